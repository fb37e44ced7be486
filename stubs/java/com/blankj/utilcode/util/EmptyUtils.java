// Stand-in for utilcode's com.blankj.utilcode.util.EmptyUtils, which utilcode 1.30.7 no longer has; it hands on
// to that version's ObjectUtils.
package com.blankj.utilcode.util;

/**
 * Emptiness checks: null, an empty CharSequence, array, Collection, Map or sparse array counts as empty.
 */
public final class EmptyUtils {

    private EmptyUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean isEmpty(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return ObjectUtils.isNotEmpty(obj);
    }
}
