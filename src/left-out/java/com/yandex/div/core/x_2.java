/*
 * Implementers supply getView and e. The defaults route i to e with the event's timestamp, route h
 * to k without its flag, and leave k and u empty.
 */
package com.yandex.div.core;

import android.view.View;

public interface x_2 {
    View getView();

    void e(long timestamp, boolean flag);

    default void i(events.TimedEvent event, boolean flag) { e(event.getTimestamp(), flag); }

    default void k(String value){}

    default void h(String value, boolean flag){k(value);}

    default void u(String value){}

    default track.ExpressionResolver r() { return track.ExpressionResolver.DEFAULT; }
}
