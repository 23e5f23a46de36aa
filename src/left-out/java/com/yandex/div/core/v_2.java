/*
 * Holds one shared DefinitionHelper instance, created when the interface initialises.
 */
package com.yandex.div.core;

public interface v_2 {
    helpers.DefinitionHelper s8 = new helpers.DefinitionHelper(
            9
    );
}
