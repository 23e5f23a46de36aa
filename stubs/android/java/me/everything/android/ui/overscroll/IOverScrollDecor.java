// Stand-in for overscroll-decor (me.everything, not served on Maven Central): an over-scroll decorator.
package me.everything.android.ui.overscroll;

public interface IOverScrollDecor {
    void setOverScrollStateListener(IOverScrollStateListener listener);
}
