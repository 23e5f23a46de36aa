/*
 * Three one-element attribute id arrays; the first two hold the same id.
 */
package app.observers;

/**
 * Attribute resource id arrays.
 */
public final class AttrIds {
    public static int[] attrsFirst = new int[] {16842755};
    public static int[] attrsSecond = new int[] {16842755};
    public static int[] attrsThird = new int[] {2130969027};
}
