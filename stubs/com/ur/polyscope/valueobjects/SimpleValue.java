// Stand-in for the host program: a value in a unit. The host's value objects are the URCap API's simple values.
package com.ur.polyscope.valueobjects;

public abstract class SimpleValue<U extends Enum<U>> {

    private final double value;
    private final Enum<?> unit;
    private final double baseValue;

    protected SimpleValue(double value, Enum<?> unit) {
        this.value = value;
        this.unit = unit;
        this.baseValue = value * scale(unit);
    }

    public double getAs(U unit) {
        return in(unit);
    }

    protected double in(Enum<?> target) {
        return baseValue / scale(target);
    }

    private static double scale(Enum<?> unit) {
        String name = unit.name();
        if (name.startsWith("MM") || name.equals("mA")) {
            return 0.001;
        }
        if (name.startsWith("DEG")) {
            return Math.PI / 180;
        }
        return 1;
    }

    /** The value of the given API simple value (a host value object) in the given unit. */
    @SuppressWarnings("unchecked")
    public static <U extends Enum<U>> double valueIn(Object simpleValue, U unit) {
        return ((SimpleValue<U>) simpleValue).getAs(unit);
    }

    /** A new host value object of the API type that the unit belongs to. */
    @SuppressWarnings("unchecked")
    public static <V> V create(double value, Enum<?> unit) {
        String type = unit.getDeclaringClass().getEnclosingClass().getSimpleName();
        if (type.equals("Length")) {
            return (V) new Length(value, unit);
        } else if (type.equals("Speed")) {
            return (V) new Speed(value, unit);
        } else if (type.equals("Acceleration")) {
            return (V) new Acceleration(value, unit);
        } else if (type.equals("AngularAcceleration")) {
            return (V) new AngularAcceleration(value, unit);
        } else if (type.equals("Angle")) {
            return (V) new Angle(value, unit);
        } else if (type.equals("Current")) {
            return (V) new Current(value, unit);
        } else if (type.equals("Voltage")) {
            return (V) new Voltage(value, unit);
        }
        return (V) new Time(value, unit);
    }

    /** The value object that {@code type} (the simple name of its class) and {@code text} (its toString) describe. */
    public static Object parse(String type, String text) {
        String[] valueAndUnit = text.split(" ");
        String unit = valueAndUnit[1];
        Enum<?> unitConstant;
        if (type.equals("Length")) {
            unitConstant = com.ur.urcap.api.domain.value.simple.Length.Unit.valueOf(unit);
        } else if (type.equals("Speed")) {
            unitConstant = com.ur.urcap.api.domain.value.simple.Speed.Unit.valueOf(unit);
        } else if (type.equals("Acceleration")) {
            unitConstant = com.ur.urcap.api.domain.value.simple.Acceleration.Unit.valueOf(unit);
        } else if (type.equals("AngularAcceleration")) {
            unitConstant = com.ur.urcap.api.domain.value.simple.AngularAcceleration.Unit.valueOf(unit);
        } else if (type.equals("Angle")) {
            unitConstant = com.ur.urcap.api.domain.value.simple.Angle.Unit.valueOf(unit);
        } else if (type.equals("Current")) {
            unitConstant = com.ur.urcap.api.domain.value.simple.Current.Unit.valueOf(unit);
        } else if (type.equals("Voltage")) {
            unitConstant = com.ur.urcap.api.domain.value.simple.Voltage.Unit.valueOf(unit);
        } else {
            unitConstant = com.ur.urcap.api.domain.value.simple.Time.Unit.valueOf(unit);
        }
        return create(Double.parseDouble(valueAndUnit[0]), unitConstant);
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass()
                && Double.compare(((SimpleValue<?>) other).baseValue, baseValue) == 0;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(baseValue).hashCode();
    }

    @Override
    public String toString() {
        return value + " " + unit;
    }
}
