/*
 * Null-tolerant equality under two names, with equal forwarding to isEqual.
 */
package app.core.common.utils.base.lang;

/**
 * Null-safe equality.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /** True when both are null or a.equals(b). */
    public static boolean isEqual(Object a, Object b) {
        // a == b first covers two nulls and the same object, so equals runs only when a is
        // non-null.
        return a == b || (a != null && a.equals(b));
    }

    public static boolean equal(Object a, Object b) {
        return isEqual(a, b);
    }
}
