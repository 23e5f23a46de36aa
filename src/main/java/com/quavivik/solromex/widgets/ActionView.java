/*
 * Builds its label and progress bar in code at construction, then on attach records every other
 * child, so that showProgress and showText can hide and restore those children together. The label
 * copies the frame's own background and tint and fills the frame; the progress bar sits centred on
 * top and starts gone. The label text from the layout attribute is kept in a field, so showText
 * can put it back after showProgress empties the label.
 */
package com.quavivik.solromex.widgets;

import briridex.nextstack.com.briridex.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import java.util.ArrayList;

/**
 * Text label that can be swapped for an indeterminate progress indicator; other child views are hidden while the
 * progress is shown.
 */
public class ActionView extends FrameLayout {

    /**
     * Children other than the label and the progress bar, filled on attach and emptied on detach.
     */
    private final ArrayList extraViews = new ArrayList();

    public ActionView(Context context) {
        this(context, null);
    }

    public ActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textView = new TextView(new ContextThemeWrapper(context, 2132082688));
        // Background and tint are read after super has applied the XML attributes, so the label
        // repeats what the layout declared.
        if (getBackground() != null) {
            textView.setBackground(getBackground());
        }
        if (getBackgroundTintList() != null) {
            textView.setBackgroundTintList(getBackgroundTintList());
        }
        textView.setLayoutParams(new LayoutParams(-1, -1));
        addView(textView);

        // The colour comes from a plain ColorDrawable, otherwise from the tint list's default
        // colour, otherwise 0, which has black channels and so gives a white indicator.
        Color color = Color.valueOf(
                getBackground() != null && getBackground() instanceof ColorDrawable ?
                        ((ColorDrawable) getBackground()).getColor() :
                        getBackgroundTintList() != null ?
                                getBackgroundTintList().getDefaultColor() :
                                0

        );

        // Perceived brightness of the background decides between black and white for the progress tint
        double gray = 255 * color.red() * 0.299 + color.green() * 255 * 0.587 + color.blue() * 255 * 0.114;
        // Example: a white background has red, green and blue at 1, so gray is 255 and 255/255 = 1
        // > 0.5, which gives a black tint. Pure blue gives 29.07/255 ≈ 0.11, which gives white.
        // Alpha plays no part.
        int primaryTextColor = gray / 255 > 0.5f ? 0 : 255;

        float component = primaryTextColor / 255f;
        // Components are 0 or 1, giving black or white, fully opaque.
        primaryTextColor = Color.argb(
                1f,
                component,
                component,
                component
        );
        progressBar = new ProgressBar(context);
        // Wrap width, full height and centre gravity keep the spinner in the middle of the label;
        // because it is added after the label, the frame draws it on top.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(layoutParams);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);
        progressBar.setProgressTintList(ColorStateList.valueOf(primaryTextColor));
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(primaryTextColor));
        // The same pixel inset on all four sides shrinks the spinner within the full height.
        int space = context.getResources().getDimensionPixelOffset(2131165816);
        progressBar.setPadding(space, space, space, space);
        addView(progressBar);
        // Without attributes, text stays null.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ActionView);
            // Index 0 of the ActionView styleable is the label text, kept for showText.
            text = array.getString(0);
            textView.setText(text);
            array.recycle();
        }
    }

    /**
     * Restores the saved label and reveals the recorded children; the label view itself is never
     * hidden, only emptied.
     */
    public final void showText() {
        textView.setText(text);
        progressBar.setVisibility(View.GONE);
        for (Object view : extraViews) {
            ((View) view).setVisibility(View.VISIBLE);
        }
    }

    public final void showProgress() {
        // The label is emptied rather than hidden, so its background stays behind the spinner.
        textView.setText("");
        progressBar.setVisibility(View.VISIBLE);
        for (Object view : extraViews) {
            ((View) view).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Children added after attach are not recorded until the next attach.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != progressBar && child != textView) {
                extraViews.add(getChildAt(i));
            }
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing here stops a detach and re-attach from recording the same children twice.
        extraViews.clear();
    }

    private ProgressBar progressBar;
    private TextView textView;
    private String text;
}
