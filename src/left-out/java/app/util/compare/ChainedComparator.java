package app.util.compare;

import functions.Callback1;

import java.util.Comparator;

/**
 * Compares two objects by the Comparable values each extractor returns, one extractor at a time.
 * <p/>
 * The first non-zero result is returned; if every extracted value is equal, the result is 0.
 */
public final class ChainedComparator implements Comparator {
    public final Callback1[] comparators;

    public ChainedComparator(Callback1[] comparators) {
        this.comparators = comparators;
    }

    @Override
    public final int compare(Object first, Object second) {
        Callback1[] cs = comparators;
        int res = 0;
        // An empty extractor array makes every pair compare equal. Each extractor runs once per
        // side, and later extractors are skipped after the first non-zero result.
        for (Callback1 c : cs) {
            int r = ComparisonUtils.compareNullable((Comparable) c.invoke(first), (Comparable) c.invoke(second));
            if (r != 0) {
                res = r;
                break;
            }
        }
        return res;
    }
}
