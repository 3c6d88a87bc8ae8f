// Stand-in for the host program: a field of an object set by reflection.
package com.ur.bean;

import java.lang.reflect.Field;

public class InvokeField {

    private final Object target;
    private final Field field;

    public InvokeField(Object target, Field field) {
        this.target = target;
        this.field = field;
    }

    public Field getField() {
        return field;
    }

    public void set(Object value) {
        field.setAccessible(true);
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
