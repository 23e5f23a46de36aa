/*
 * Holds one shared ErrorMessages instance, which the i constructor installs.
 */
package com.yandex.div.core;

public interface u_2 {
    errors.ErrorMessages r8 = new errors.ErrorMessages(
            6
    );
}
