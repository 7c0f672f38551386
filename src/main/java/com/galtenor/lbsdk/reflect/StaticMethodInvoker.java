package com.galtenor.lbsdk.reflect;

import android.util.Pair;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射执行静态方法的引用定义
 */
public class StaticMethodInvoker<R> {
    private Method method;

    public StaticMethodInvoker(Class<?> declaredClass, Field field) throws ClassNotFoundException,
            NoSuchMethodException {
        Pair<String, Class<?>[]> methodSignature = ReflectUtils.resolveMethodSignature(field);
        method = declaredClass.getDeclaredMethod(methodSignature.first,
                methodSignature.second);
        method.setAccessible(true);
    }
    
    @SuppressWarnings("unchecked")
    public R invokeStatic(Object[] args) {
        R ret = null;
        try {
            ret = (R) method.invoke(null, args);
        } catch (Exception e) {
        }
        return ret;
    }
}
