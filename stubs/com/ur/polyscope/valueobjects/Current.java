// Stand-in for the host program: a value object; it is the URCap API's Current.
package com.ur.polyscope.valueobjects;

public final class Current extends SimpleValue<com.ur.urcap.api.domain.value.simple.Current.Unit>
        implements com.ur.urcap.api.domain.value.simple.Current {

    Current(double value, Enum<?> unit) {
        super(value, unit);
    }
}
