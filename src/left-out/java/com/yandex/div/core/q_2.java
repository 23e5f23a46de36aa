package com.yandex.div.core;

/**
 * Stateless. Every instance behaves the same, and cancel() may be called any number of times.
 */
public final class q_2 implements p_2.e_2 {
    @Override
    public final void cancel() {
        // do nothing because there is nothing to cancel
    }
}
