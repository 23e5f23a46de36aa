/*
 * Immutable holder of one String with equality by value; EMPTY is a single shared instance built
 * when the class loads.
 */
package app.core.model;

/**
 * Wraps a single string value; equality and hash code follow that value.
 */
public final class StringToken {
    public static final StringToken EMPTY = new StringToken("");

    private final String value;

    public StringToken(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StringToken that = (StringToken) o;
        // value is dereferenced here and in hashCode, so a token built with null throws
        // NullPointerException from either method.
        return value.equals(that.value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }
}
