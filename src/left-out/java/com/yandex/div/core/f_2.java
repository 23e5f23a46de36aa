/*
 * Declares b(int) returning a ColorDrawable, plus one shared DrawableBinder that the i constructor
 * stores.
 */
package com.yandex.div.core;

import android.graphics.drawable.ColorDrawable;

import bridge.DrawableBinder;

public interface f_2 {
    ColorDrawable b(int color);

    DrawableBinder q8 = new DrawableBinder(
            8
    );
}
