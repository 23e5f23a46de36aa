/*
 * Groups five public static int arrays of attribute identifiers under view names; neither the
 * fields nor the arrays are final, so any code can replace or change them.
 */
package app.core.model;

public final class StyleableIds {

    /**
     * Seven entries in ascending order, none of which also appears in IconTextView.
     */
    public static int[] ActionInputView = {
        2130969902,
        2130969904,
        2130969915,
        2130969916,
        2130969927,
        2130969928,
        2130969934
    };

    public static int[] ActionView = {
        2130969096,
        2130969097
    };

    public static int[] ButtonBar = {
        16842927,
        16843639
    };

    public static int[] FrameStateSwitcher = {
        16842754,
        16842994,
        16843087
    };

    /**
     * Twenty-seven entries, also in ascending order.
     */
    public static int[] IconTextView = {
        2130969901,
        2130969903,
        2130969905,
        2130969906,
        2130969907,
        2130969908,
        2130969909,
        2130969910,
        2130969911,
        2130969912,
        2130969913,
        2130969914,
        2130969917,
        2130969918,
        2130969919,
        2130969920,
        2130969921,
        2130969922,
        2130969923,
        2130969924,
        2130969925,
        2130969926,
        2130969930,
        2130969931,
        2130969933,
        2130969935,
        2130969936
    };
}
