package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class TextHeaderBinding extends ViewDataBinding {
   public final TextView title;

   protected TextHeaderBinding(DataBindingComponent bindingComponent, View root, TextView title) {
      super(bindingComponent, root, 0);
      this.title = title;
   }

   public static TextHeaderBinding inflate(LayoutInflater inflater, LinearLayout parent) {
      // The value read here is not used
      // attachToParent is false, so the parent only supplies layout params. The caller must add
      // the returned root to it.
      return (TextHeaderBinding)ViewDataBinding.inflateInternal(inflater, 2131559143, parent, false, DataBindingUtil.getDefaultComponent());
   }
}
