// Stand-in for overscroll-decor (me.everything, not served on Maven Central): state change callback.
package me.everything.android.ui.overscroll;

public interface IOverScrollStateListener {
    void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState);
}
