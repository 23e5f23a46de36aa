package app.sheet;

import yc.H_2;

/**
 * Takes no input and always returns the same H_2.a value.
 */
public final class UnitSupplier implements Kc.a_2 {
    @Override
    public final Object invoke() {
        return H_2.a;
    }
}
