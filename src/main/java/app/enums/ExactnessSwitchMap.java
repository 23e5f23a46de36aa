/*
 * Maps each coil Precision constant's ordinal to a fixed case number: EXACT to 1, INEXACT to 2 and
 * AUTOMATIC to 3. Any ordinal not set here stays 0.
 */
package app.enums;

import coil.size.Precision;

public final class ExactnessSwitchMap {
    public static final int[] $SwitchMap$app$modes$Exactness = new int[Precision.values().length];

    static {
        $SwitchMap$app$modes$Exactness[Precision.EXACT.ordinal()] = 1;
        $SwitchMap$app$modes$Exactness[Precision.INEXACT.ordinal()] = 2;
        $SwitchMap$app$modes$Exactness[Precision.AUTOMATIC.ordinal()] = 3;
    }
}
