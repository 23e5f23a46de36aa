/*
 * Public static arrays of attribute ids, many of them empty; every non-empty array lists its ids
 * in ascending order.
 */
package app.styles;

/**
 * Contains styleable resource identifiers used for custom view attributes.
 */
public final class StyleableIds {
    /**
     * An empty array asks for no attributes.
     */
    public static int[] styleableA = new int[] { };
    public static int[] styleableB = new int[] { };
    /**
     * If an array is passed to obtainStyledAttributes, each id's position in it is the index for
     * reading its value from the returned TypedArray, so reordering shifts those indices.
     */
    public static int[] styleableC = new int[] { 2130968942, 2130969648 };
    public static int[] styleableD = new int[] { };
    public static int[] styleableE = new int[] { };
    public static int[] styleableF = new int[] { };
    public static int[] styleableG = new int[] { };
    public static int[] styleableH = new int[] { };
    public static int[] styleableI = new int[] { };
    public static int[] styleableJ = new int[] { };
    public static int[] styleableK = new int[] { };
    public static int[] styleableL = new int[] { };
    public static int[] styleableM = new int[] { };
    public static int[] styleableN = new int[] { 2130969604, 2130969607 };
    /**
     * This is the longest array, with six ids; its fifth id, 2130969579, is also listed in
     * styleableS.
     */
    public static int[] styleableO = new int[] { 2130968646, 2130968997, 2130969328, 2130969539, 2130969579, 2130969809 };
    public static int[] styleableP = new int[] { 2130969025, 2130969329 };
    public static int[] styleableQ = new int[] { 2130968832, 2130969937 };
    public static int[] styleableR = new int[] { };
    public static int[] styleableS = new int[] { 16842972, 16843551, 2130969371, 2130969579, 2130970116 };
    /**
     * Its second id is the same as the first id of styleableX.
     */
    public static int[] styleableT = new int[] { 16842960, 2130968941 };
    public static int[] styleableU = new int[] { 2130969030 };
    public static int[] styleableV = new int[] { };
    public static int[] styleableW = new int[] { };
    public static int[] styleableX = new int[] { 2130968941, 2130969716, 2130969717, 2130969718, 2130969719 };
    public static int[] styleableY = new int[] { };
    public static int[] styleableZ = new int[] { 2130968936 };
}
