/*
 * A BaseLayout whose drawing, opacity, radius, outline and drawable calls are handed to a
 * DrawDelegate built with this view as its host. drawBase and superIsOpaque expose the plain
 * BaseLayout behaviour, skipping the delegate.
 */
package app.view;

import app.drawing.DrawDelegate;
import app.drawing.DrawDelegateHost;
import app.widget.BaseLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class DelegatingView extends BaseLayout implements DrawDelegateHost {
    /**
     * Field initializers run only after BaseLayout's constructor returns, so until then this field
     * is null.
     */
    private final DrawDelegate delegate = new DrawDelegate(this);

    public DelegatingView(Context context) {
        this(context, null);
    }

    public DelegatingView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public final OutlineSpec getOutline() {
        OutlineSpec outline = this.delegate.getOutline();
        return outline;
    }

    @Override
    public final void clearState() {
        this.delegate.getClass();
    }

    @Override
    public final void setDelegateDrawable(Drawable drawable) {
        this.delegate.setDrawable(drawable);
    }

    @Override
    public final int getRadius() {
        return this.delegate.getRadius();
    }

    @Override
    public final void draw(Canvas canvas) {
        DrawDelegate delegate = this.delegate;
        // Covers draw calls made while BaseLayout's constructor is still running, before delegate
        // is assigned; those calls fall back to normal drawing.
        if (delegate != null) {
            delegate.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public final void reset() {
        this.delegate.getClass();
    }

    @Override
    public final void drawBase(Canvas canvas) {
        // Bypasses the overridden draw above, so calling it never reaches the delegate.
        super.draw(canvas);
    }

    @Override
    public final void setRadius(int i) {
        this.delegate.setRadius(i);
    }

    @Override
    public final void setOutline(OutlineSpec outline) {
        this.delegate.setOutline(outline);
    }

    @Override
    public final boolean isOpaque() {
        DrawDelegate delegate = this.delegate;
        // This is the same construction-time guard as in draw: opacity comes from the base class
        // until delegate exists.
        if (delegate != null) {
            return delegate.isOpaque();
        }
        return super.isOpaque();
    }

    @Override
    public final boolean superIsOpaque() {
        return super.isOpaque();
    }
}
