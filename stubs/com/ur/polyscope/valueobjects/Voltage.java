// Stand-in for the host program: a value object; it is the URCap API's Voltage.
package com.ur.polyscope.valueobjects;

public final class Voltage extends SimpleValue<com.ur.urcap.api.domain.value.simple.Voltage.Unit>
        implements com.ur.urcap.api.domain.value.simple.Voltage {

    Voltage(double value, Enum<?> unit) {
        super(value, unit);
    }
}
