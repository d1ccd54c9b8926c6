/*
 * Null-safe equality: two nulls or the same reference are equal; otherwise o1.equals decides.
 */
package app.util;

public final class ObjectUtils {

    public static boolean areEqual(Object o1, Object o2) {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }
}
