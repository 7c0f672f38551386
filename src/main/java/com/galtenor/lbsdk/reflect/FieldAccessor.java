package com.galtenor.lbsdk.reflect;

import java.lang.reflect.Field;

/**
 * 访问某个类的成员变量
 */
public class FieldAccessor<T> {
    private final Field field;

    /**
     * 构造字段访问器
     * 
     * @param declaredClass
     *            字段定义的对象类
     * @param ref
     *            包含字段引用信息的描述定义
     * @throws NoSuchFieldException
     *             如果无法找到指定字段
     */
    public FieldAccessor(Class<?> declaredClass, Field ref) throws NoSuchFieldException {
        if (ref.isAnnotationPresent(FieldTarget.class)) {
            FieldTarget annoField = ref.getAnnotation(FieldTarget.class);
            field = declaredClass.getDeclaredField(annoField.name());
            field.setAccessible(true);
        } else {
            throw new NoSuchFieldException(ref.getName());
        }
    }
    
    public FieldAccessor(Field ref) {
        field = ref;
    }

    @SuppressWarnings("unchecked")
    public T get(Object object) {
        T ret = null;
        try {
            ret = (T) field.get(object);
        } catch (Exception e) {
        }
        return ret;
    }

    public void set(Object object, T val) {
        try {
            field.set(object, val);
        } catch (Exception e) {
        }
    }
}
