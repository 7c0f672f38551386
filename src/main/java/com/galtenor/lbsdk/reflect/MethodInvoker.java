package com.galtenor.lbsdk.reflect;

import android.util.Pair;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射执行非静态方法的引用定义
 */
public class MethodInvoker<R> {
    private Method method;

    public MethodInvoker(Class<?> declaredClass, Field field) throws ClassNotFoundException,
            NoSuchMethodException {
        Pair<String, Class<?>[]> methodSignature = ReflectUtils.resolveMethodSignature(field);
        method = declaredClass.getDeclaredMethod(methodSignature.first,
                methodSignature.second);
        method.setAccessible(true);
    }
    
    public MethodInvoker(Method method) {
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public R invoke(Object object, Object[] args) {
        R ret = null;
        try {
            ret = (R) method.invoke(object, args);
        } catch (Exception e) {
        }
        return ret;
    }
}
