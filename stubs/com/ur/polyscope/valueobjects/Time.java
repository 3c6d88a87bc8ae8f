// Stand-in for the host program: a value object; it is the URCap API's Time.
package com.ur.polyscope.valueobjects;

public final class Time extends SimpleValue<com.ur.urcap.api.domain.value.simple.Time.Unit>
        implements com.ur.urcap.api.domain.value.simple.Time {

    Time(double value, Enum<?> unit) {
        super(value, unit);
    }
}
