// Stand-in for the host program: reflection helpers.
package com.ur.bean;

import java.lang.reflect.Field;

public final class ReflectUtils {

    private ReflectUtils() {
    }

    /** Sets the static field of that name declared by the class, private or not. */
    public static void setFieldOnClass(Class<?> type, String fieldName, Object value) {
        try {
            Field field = type.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot set " + type.getName() + "." + fieldName, e);
        }
    }
}
