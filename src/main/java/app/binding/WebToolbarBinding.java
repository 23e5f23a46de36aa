/*
 * Base binding that holds an included toolbar's own binding and a WebView as final fields. It
 * passes 1 to ViewDataBinding as its local field count, reserving one observed field slot.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WebToolbarBinding extends ViewDataBinding {

    public final briridex.nextstack.com.briridex.databinding.LayoutToolbarBinding toolbar;
    public final android.webkit.WebView webView;

    protected WebToolbarBinding(DataBindingComponent bindingComponent, View root, briridex.nextstack.com.briridex.databinding.LayoutToolbarBinding toolbar, WebView webView) {
        super(bindingComponent, root, 1);
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
