/*
 * Abstract binding for a profile screen holding twelve views: a download button, a favorite
 * button, a shimmer layout, a content group, two avatar views, a container, name and email labels,
 * a list, a swipe-refresh layout and a title. Subclasses supply these views and implement setUser,
 * and the protected mUser field is available to them for the bound User. The 0 passed to
 * ViewDataBinding means no observable local fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quavivik.domain.model.results.User;
import com.quavivik.solromex.features.view.download.DownloadButtonView;
import com.quavivik.solromex.util.AvatarImageView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public abstract class ProfileBinding extends ViewDataBinding {
    public final DownloadButtonView downloadButton;
    public final FloatingActionButton favoriteButton;
    public final ShimmerLayout shimmerLayout;
    public final Group contentGroup;
    public final ImageView avatarImage;
    public final AvatarImageView avatarView;
    public final ConstraintLayout container;
    public final TextView nameLabel;
    public final TextView emailLabel;
    public final RecyclerView recyclerList;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView title;

    /**
     * Never assigned in this class, so it stays null until a subclass sets it.
     */
    protected User mUser;

    /**
     * The parameter order differs from the field order (title comes second), so subclasses must
     * pass views in this order, not in declaration order.
     */
    protected ProfileBinding(DataBindingComponent bindingComponent, View root, DownloadButtonView downloadButton, TextView title, FloatingActionButton favoriteButton, ShimmerLayout shimmerLayout, Group contentGroup, ImageView avatarImage, AvatarImageView avatarView, ConstraintLayout container, TextView nameLabel, TextView emailLabel, RecyclerView recyclerList, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, 0);
        this.downloadButton = downloadButton;
        this.title = title;
        this.favoriteButton = favoriteButton;
        this.shimmerLayout = shimmerLayout;
        this.contentGroup = contentGroup;
        this.avatarImage = avatarImage;
        this.avatarView = avatarView;
        this.container = container;
        this.nameLabel = nameLabel;
        this.emailLabel = emailLabel;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setUser(User user);
}
