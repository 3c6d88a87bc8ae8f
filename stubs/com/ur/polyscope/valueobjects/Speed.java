// Stand-in for the host program: a value object; it is the URCap API's Speed.
package com.ur.polyscope.valueobjects;

public final class Speed extends SimpleValue<com.ur.urcap.api.domain.value.simple.Speed.Unit>
        implements com.ur.urcap.api.domain.value.simple.Speed {

    Speed(double value, Enum<?> unit) {
        super(value, unit);
    }
}
