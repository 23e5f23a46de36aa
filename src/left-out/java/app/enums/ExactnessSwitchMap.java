package app.enums;

import app.modes.Exactness;

public final class ExactnessSwitchMap {
    public static final int[] $SwitchMap$app$modes$Exactness = new int[Exactness.values().length];

    static {
        $SwitchMap$app$modes$Exactness[Exactness.EXACT.ordinal()] = 1;
        $SwitchMap$app$modes$Exactness[Exactness.INEXACT.ordinal()] = 2;
        $SwitchMap$app$modes$Exactness[Exactness.AUTOMATIC.ordinal()] = 3;
    }
}
