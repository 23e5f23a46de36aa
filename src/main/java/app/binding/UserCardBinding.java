/*
 * Abstract base for a user card. It holds its root ConstraintLayout, an avatar, name and email
 * texts and a list, and declares setUser for a subclass to fill them from a User.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavivik.domain.model.results.User;
import com.quavivik.solromex.util.AvatarImageView;

public abstract class UserCardBinding extends ViewDataBinding {

    public final RecyclerView listView;
    public final TextView nameView;
    public final TextView emailView;
    public final ConstraintLayout rootLayout;
    public final AvatarImageView avatarView;

    /**
     * Null until setUser runs; the subclass reads it on each binding pass.
     */
    protected User user;

    protected UserCardBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout,
                              AvatarImageView avatarView, TextView emailView,
                              TextView nameView, RecyclerView listView) {
        // 0 local fields, so no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.emailView = emailView;
        this.nameView = nameView;
        this.listView = listView;
    }

    public abstract void setUser(User user);

}
