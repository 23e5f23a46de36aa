/*
 * Holds the views of a download list screen: a refreshable list, a title, a container and a
 * download button, which a subclass hands in already located.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavivik.solromex.features.view.download.DownloadButtonView;

public abstract class BaseDownloadListBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final DownloadButtonView downloadButton;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView titleLabel;

    /**
     * The 0 given to ViewDataBinding means no observable local fields are tracked; this class only
     * keeps references and binds no data.
     */
    protected BaseDownloadListBinding(DataBindingComponent bindingComponent, View view, DownloadButtonView downloadButton, TextView titleLabel, LinearLayout container, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, view, 0);
        this.downloadButton = downloadButton;
        this.titleLabel = titleLabel;
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
