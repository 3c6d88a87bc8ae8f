// Stand-in for the host program: a value in a unit. The host's value objects are the URCap API's simple values.
package com.ur.polyscope.valueobjects;

import java.util.Arrays;
import java.util.List;

public abstract class SimpleValue<U extends Enum<U>> {

    /** The units of the API's simple values that the host has value objects of. */
    @SuppressWarnings("rawtypes")
    private static final List<Class<? extends Enum>> UNITS = Arrays.<Class<? extends Enum>>asList(
            com.ur.urcap.api.domain.value.simple.Length.Unit.class, com.ur.urcap.api.domain.value.simple.Speed.Unit.class,
            com.ur.urcap.api.domain.value.simple.Acceleration.Unit.class, com.ur.urcap.api.domain.value.simple.AngularAcceleration.Unit.class,
            com.ur.urcap.api.domain.value.simple.Angle.Unit.class, com.ur.urcap.api.domain.value.simple.Current.Unit.class,
            com.ur.urcap.api.domain.value.simple.Voltage.Unit.class, com.ur.urcap.api.domain.value.simple.Time.Unit.class);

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
    @SuppressWarnings("unchecked")
    public static Object parse(String type, String text) {
        String[] valueAndUnit = text.split(" ");
        for (Class<? extends Enum> units : UNITS) {
            if (units.getEnclosingClass().getSimpleName().equals(type)) {
                return create(Double.parseDouble(valueAndUnit[0]), Enum.valueOf(units, valueAndUnit[1]));
            }
        }
        throw new IllegalArgumentException("No simple value of type " + type);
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
