// Stand-in for the host program: a value object; it is the URCap API's AngularAcceleration.
package com.ur.polyscope.valueobjects;

public final class AngularAcceleration extends SimpleValue<com.ur.urcap.api.domain.value.simple.AngularAcceleration.Unit>
        implements com.ur.urcap.api.domain.value.simple.AngularAcceleration {

    AngularAcceleration(double value, Enum<?> unit) {
        super(value, unit);
    }
}
