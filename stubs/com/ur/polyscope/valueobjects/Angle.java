// Stand-in for the host program: a value object; it is the URCap API's Angle.
package com.ur.polyscope.valueobjects;

public final class Angle extends SimpleValue<com.ur.urcap.api.domain.value.simple.Angle.Unit>
        implements com.ur.urcap.api.domain.value.simple.Angle {

    Angle(double value, Enum<?> unit) {
        super(value, unit);
    }
}
