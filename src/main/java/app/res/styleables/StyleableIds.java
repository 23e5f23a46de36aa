/*
 * Holds five public, non-final int arrays of attribute ids with 5, 7, 10, 12 and 2 entries. The
 * fields are neither final nor copied when accessed, so any code that writes into an array or
 * reassigns a field changes it for every reader.
 */
package app.res.styleables;

// Styleable attribute id arrays
public final class StyleableIds {

    public static int[] styleableIdsA = {
            0x010101a5, 0x0101031f, 0x01010647, 0x7f04003b, 0x7f0402e3
    };

    public static int[] styleableIdsB = {
            0x7f040271, 0x7f040272, 0x7f040273, 0x7f040274, 0x7f040275, 0x7f040276, 0x7f040277
    };

    public static int[] styleableIdsC = {
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f04026f, 0x7f040278, 0x7f040279, 0x7f04027a, 0x7f0405ea
    };

    public static int[] styleableIdsD = {
            0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201,
            0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513
    };

    public static int[] styleableIdsE = {
            0x010101a5, 0x01010514
    };
}
