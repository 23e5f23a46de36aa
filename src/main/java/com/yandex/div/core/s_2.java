/*
 * Image task whose cancel does nothing, because there is no work to stop.
 */
package com.yandex.div.core;

public final class s_2 implements app.image3.ImageTask {
    @Override
    public final void cancel() {
        //do nothing
    }
}
