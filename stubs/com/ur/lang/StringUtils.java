// Stand-in for the host program: string checks.
package com.ur.lang;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrOnlyWhitespace(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
