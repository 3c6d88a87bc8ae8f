// Stand-in for the host program: a value object made of parts; equal to one of its class with equal parts.
package com.ur.polyscope.valueobjects;

import java.util.Arrays;

abstract class ValueParts {

    private final Object[] parts;

    ValueParts(Object... parts) {
        this.parts = parts;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && Arrays.equals(parts, ((ValueParts) other).parts);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(parts);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + Arrays.toString(parts);
    }
}
