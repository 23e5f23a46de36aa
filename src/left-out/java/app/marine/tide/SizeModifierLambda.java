/*
 * Takes a color scheme and a count, derives a modifier from them, and writes it into the shared
 * StringState before returning Unit.
 */
package app.marine.tide;

import runtime.StringState;

import theme.ColorSchemes;

import functions.DefinitionFunction;

import androidx.compose.foundation.layout.q_2;

import core.Unit;

/**
 * Stores a size modifier computed from the scheme's size and the given count.
 */
public final class SizeModifierLambda implements DefinitionFunction {

    public final StringState state;

    public SizeModifierLambda(StringState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object scheme, Object size) {
        ColorSchemes schemes = (ColorSchemes) scheme;
        int count = (Integer) size;
        // The length passed to q_2.e is the scheme's size times the count, so a size of 8 and a
        // count of 3 give 24.
        androidx.compose.ui.e_2 modifier = q_2.e(androidx.compose.ui.e_2.a_6, schemes.getSize() * count);
        this.state.setValue(modifier);
        return Unit.INSTANCE;
    }
}
