package com.galtenor.lbsdk.reflect;

import java.lang.reflect.Field;

/**
 * 访问某个类的静态成员变量
 */
public class StaticFieldAccessor<T> {
    private final Field field;

    public StaticFieldAccessor(Class<?> declaredClass, Field ref) throws NoSuchFieldException {
        if (ref.isAnnotationPresent(FieldTarget.class)) {
            FieldTarget annoField = ref.getAnnotation(FieldTarget.class);
            field = declaredClass.getDeclaredField(annoField.name());
            field.setAccessible(true);
        } else {
            throw new NoSuchFieldException(ref.getName());
        }
    }

    @SuppressWarnings("unchecked")
    public T get() {
        T ret = null;
        try {
            ret = (T) field.get(null);
        } catch (Exception e) {
        }
        return ret;
    }

    public void set(T val) {
        try {
            field.set(null, val);
        } catch (Exception e) {
        }
    }
}
