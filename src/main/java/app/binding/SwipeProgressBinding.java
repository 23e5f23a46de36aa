/*
 * Abstract binding for a swipe-refresh screen with two buttons, a header, a footer, three texts
 * and two progress indicators. It defines the state setters and the protected fields they write; a
 * subclass such as DetailSwipeProgressBinding reads those fields in its rebind pass to set
 * visibilities and text.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public abstract class SwipeProgressBinding extends ViewDataBinding {
    /// Binding Variables
    public abstract void setLoading(boolean loading);

    public abstract void setRefreshing(boolean refreshing);

    /**
     * Takes no argument; DetailSwipeProgressBinding fixes the default selection at 3.
     */
    public abstract void selectDefault();

    public abstract void setSelectedIndex(final java.lang.Integer selectedIndex);

    /// All Binding Fields
    public final androidx.appcompat.widget.AppCompatButton primaryButton;
    public final androidx.appcompat.widget.AppCompatButton secondaryButton;
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final CircularProgressBar progressCircle;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Boxed, so the value may be null; DetailSwipeProgressBinding treats a null index as 0 when
     * choosing the visible button.
     */
    protected java.lang.Integer selectedIndex;
    protected java.lang.Integer defaultSelection;
    protected boolean loading;
    protected boolean refreshing;

    /// Binding Constructor
    protected SwipeProgressBinding(final DataBindingComponent bindingComponent, final View view, final androidx.appcompat.widget.AppCompatButton primaryButton, final androidx.appcompat.widget.AppCompatButton secondaryButton, final androidx.constraintlayout.widget.ConstraintLayout headerLayout, final androidx.constraintlayout.widget.ConstraintLayout footerLayout, final TextView titleText, final TextView subtitleText, final TextView valueText, final CircularProgressBar progressCircle, final ProgressBar progressBar, final SwipeRefreshLayout swipeRefresh) {
        // Declares no observable local fields to ViewDataBinding.
        super(bindingComponent, view, 0);

        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.progressCircle = progressCircle;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
    }
}
