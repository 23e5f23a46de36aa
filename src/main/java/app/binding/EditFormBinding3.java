/*
 * Abstract binding base for a form with a title, three TextInputLayouts with their edit texts, and
 * an included toolbar typed as the app's LayoutToolbarBinding. The constructor stores each piece
 * in a public final field. It passes 1 as the observed-field count to ViewDataBinding, where the
 * other bases here pass 0. Subclasses supply the views in the constructor's parameter order, which
 * differs from the field order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EditFormBinding3 extends ViewDataBinding {
   public final TextInputEditText emailInput;
   public final TextInputLayout emailLayout;
   public final TextInputEditText nameInput;
   public final TextInputLayout nameLayout;
   public final TextInputEditText passwordInput;
   public final TextInputLayout passwordLayout;
   /**
    * Holds the included layout's binding, not a View.
    */
   public final briridex.nextstack.com.briridex.databinding.LayoutToolbarBinding toolbar;
   public final TextView titleText;

   protected EditFormBinding3(DataBindingComponent bindingComponent, View root, TextView titleText, TextInputLayout nameLayout, TextInputLayout emailLayout, TextInputLayout passwordLayout, TextInputEditText nameInput, TextInputEditText emailInput, TextInputEditText passwordInput, briridex.nextstack.com.briridex.databinding.LayoutToolbarBinding toolbar) {
      super(bindingComponent, root, 1);
      this.titleText = titleText;
      this.nameLayout = nameLayout;
      this.emailLayout = emailLayout;
      this.passwordLayout = passwordLayout;
      this.nameInput = nameInput;
      this.emailInput = emailInput;
      this.passwordInput = passwordInput;
      this.toolbar = toolbar;
   }
}
