// Stand-in for the host program: a length value object; it is the URCap API's Length.
package com.ur.polyscope.valueobjects;

public final class Length extends SimpleValue<com.ur.urcap.api.domain.value.simple.Length.Unit>
        implements com.ur.urcap.api.domain.value.simple.Length {

    public enum Unit {
        M, MM
    }

    Length(double value, Enum<?> unit) {
        super(value, unit);
    }

    public static Length from(double value, Unit unit) {
        return new Length(value, unit);
    }

    public static Length from(double value, com.ur.urcap.api.domain.value.simple.Length.Unit unit) {
        return new Length(value, unit);
    }

    public double getIn(Unit unit) {
        return in(unit);
    }

    public double asDouble() {
        return in(Unit.M);
    }
}
