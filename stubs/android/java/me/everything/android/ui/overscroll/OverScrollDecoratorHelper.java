// Stand-in for overscroll-decor (me.everything, not served on Maven Central): reports drags past a list's edge; draws no bounce.
package me.everything.android.ui.overscroll;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class OverScrollDecoratorHelper {
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    private OverScrollDecoratorHelper() {
    }

    public static IOverScrollDecor setUpOverScroll(RecyclerView recyclerView, int orientation) {
        // Any orientation other than horizontal is taken as vertical here, where the library
        // throws IllegalArgumentException for an unknown orientation.
        EdgeDragDecor decor = new EdgeDragDecor(recyclerView, orientation == ORIENTATION_HORIZONTAL);
        recyclerView.addOnItemTouchListener(decor);
        return decor;
    }

    /**
     * Watches the list's touches: a drag toward an edge the list can't scroll past is a drag on
     * that side, and lifting the finger from it bounces back to idle.
     */
    private static final class EdgeDragDecor implements IOverScrollDecor, RecyclerView.OnItemTouchListener {
        private final RecyclerView view;
        private final boolean horizontal;
        private IOverScrollStateListener listener;
        private int state = IOverScrollState.STATE_IDLE;
        private float lastPosition;

        EdgeDragDecor(RecyclerView view, boolean horizontal) {
            this.view = view;
            this.horizontal = horizontal;
        }

        @Override
        public void setOverScrollStateListener(IOverScrollStateListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            float position = horizontal ? event.getX() : event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastPosition = position;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float delta = position - lastPosition;
                    lastPosition = position;
                    if (delta > 0 && !canScroll(-1)) {
                        moveTo(IOverScrollState.STATE_DRAG_START_SIDE);
                    } else if (delta < 0 && !canScroll(1)) {
                        moveTo(IOverScrollState.STATE_DRAG_END_SIDE);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (state != IOverScrollState.STATE_IDLE) {
                        // Bounce-back is left for idle at once, within the same event, whereas the
                        // library stays in that state while the view animates back.
                        moveTo(IOverScrollState.STATE_BOUNCE_BACK);
                        moveTo(IOverScrollState.STATE_IDLE);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private boolean canScroll(int direction) {
            return horizontal ? view.canScrollHorizontally(direction) : view.canScrollVertically(direction);
        }

        private void moveTo(int newState) {
            if (newState == state) {
                return;
            }
            int oldState = state;
            state = newState;
            if (listener != null) {
                listener.onOverScrollStateChange(this, oldState, newState);
            }
        }
    }
}
