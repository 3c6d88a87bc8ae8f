// Stand-in for the host program: a value object; it is the URCap API's Acceleration.
package com.ur.polyscope.valueobjects;

public final class Acceleration extends SimpleValue<com.ur.urcap.api.domain.value.simple.Acceleration.Unit>
        implements com.ur.urcap.api.domain.value.simple.Acceleration {

    Acceleration(double value, Enum<?> unit) {
        super(value, unit);
    }
}
