/*
 * Abstract data-binding base for a search result row with an icon, an image, a progress bar, a
 * title and a subtitle, bound to a search Data model. A subclass implements setData, and the
 * static bind attaches an existing row view through the default binding component and casts the
 * result to this type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quavivik.domain.model.results.search.Data;

public abstract class SearchItemBinding extends ViewDataBinding {
    /**
     * Last value passed to setData, which the subclass's binding pass reads.
     */
    protected Data data;
    public final AppCompatImageView icon;
    public final ImageView image;
    public final ProgressBar progress;
    public final TextView title;
    public final TextView subtitle;

    protected SearchItemBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView icon, ImageView image, ProgressBar progress, TextView title, TextView subtitle) {
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.image = image;
        this.progress = progress;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static SearchItemBinding bind(View view) {
        return (SearchItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131559128);
    }

    public abstract void setData(Data data);
}
