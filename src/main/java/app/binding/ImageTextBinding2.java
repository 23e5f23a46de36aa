/*
 * Abstract base that stores a ShapeableImageView icon and title and subtitle TextViews in public
 * final fields. It declares no observed fields; a subclass finds the views and passes them in the
 * order icon, title, subtitle.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageTextBinding2 extends ViewDataBinding {
   public final ShapeableImageView icon;
   public final TextView subtitleText;
   public final TextView titleText;

   protected ImageTextBinding2(DataBindingComponent bindingComponent, View root, ShapeableImageView icon, TextView titleText, TextView subtitleText) {
      super(bindingComponent, root, 0);
      this.icon = icon;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }
}
