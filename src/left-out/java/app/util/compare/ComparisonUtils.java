package app.util.compare;

import java.util.Comparator;

/**
 * Utility class for comparison operations.
 */
public final class ComparisonUtils extends BaseUtils {

    /**
     * Compares two nullable values; null sorts before any non-null value.
     *
     * @param a The first object to compare.
     * @param b The second object to compare.
     * @return Return the comparison of the given objects.
     */
    public static int compareNullable(Comparable a, Comparable b) {
        // The identity check also covers both being null, so two nulls compare equal.
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        //noinspection unchecked
        return a.compareTo(b);
    }

    /**
     * @return the shared comparator instance held by {@link ComparatorHolder}.
     */
    public static Comparator nullSafeOrder() {
        return ComparatorHolder.INSTANCE;
    }
}
