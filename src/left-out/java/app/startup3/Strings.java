/*
 * Joins two strings by delegating to StringCombiner.combine.
 */
package app.startup3;

public final class Strings {

    static public String combineStrings(final String string1, final String string2) {
        return StringCombiner.combine(string1, string2);
    }
}
