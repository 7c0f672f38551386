package com.galtenor.lbsdk.reflect;

import android.util.Pair;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * 反射调用目标类中的构造函数
 */
public class ConstructorInvoker<T> {
    private final Constructor<T> constructor;

    /**
     * 依据参数构造一个构造函数调用器
     * 
     * @param declaredClass
     *            构造函数所在的类
     * @param field
     *            附带方法名及方法参数类型注释的描述字段
     * @throws ClassNotFoundException
     * @throws NoSuchMethodException
     */
    public ConstructorInvoker(Class<?> declaredClass, Field field) throws ClassNotFoundException,
            NoSuchMethodException {
        Pair<String, Class<?>[]> methodSignature = ReflectUtils.resolveMethodSignature(field);

        constructor = (Constructor<T>) declaredClass
                .getDeclaredConstructor(methodSignature.second);
        constructor.setAccessible(true);
    }

    public T newInstance(Object[] args) {
        T ret = null;
        try {
            ret = constructor.newInstance(args);
        } catch (Exception e) {
        }
        return ret;
    }
}
