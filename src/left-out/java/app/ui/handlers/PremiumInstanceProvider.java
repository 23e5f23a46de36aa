/*
 * On each invoke, returns the value reached by a fixed chain of calls in the premium helper
 * package; nothing is cached.
 */
package app.ui.handlers;

import functions.Provider0;

public final class PremiumInstanceProvider implements Provider0 {
    @Override
    public final Object invoke() {
        com.telriro.premiumhelper.h_2.D.getClass();
        return com.telriro.premiumhelper.h_2.a_2.a().J().t();
    }
}
