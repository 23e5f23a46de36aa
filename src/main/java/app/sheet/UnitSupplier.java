/*
 * Function0 that returns Kotlin's Unit.INSTANCE on every call and has no other effect.
 */
package app.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitSupplier implements Function0<Unit> {
    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
