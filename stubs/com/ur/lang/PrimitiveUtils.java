// Stand-in for the host program: number parsing that takes a comma as the decimal separator too.
package com.ur.lang;

public final class PrimitiveUtils {

    private PrimitiveUtils() {
    }

    public static double parseDouble(String value) {
        return Double.parseDouble(value.trim().replace(',', '.'));
    }
}
