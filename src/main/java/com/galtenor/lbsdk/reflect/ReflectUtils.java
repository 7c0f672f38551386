package com.galtenor.lbsdk.reflect;

import android.util.Pair;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * 解析方法签名，需要用到反射
 */
public class ReflectUtils {
    /**
     * 获取字段上的反射注解信息，如包括方法和相关参数类型
     * 
     * @param field
     *            要处理的字段
     * @return 处理后的方法签名（方法名称+参数类型）
     * @throws ClassNotFoundException
     * @throws NoSuchMethodException
     */
    public static Pair<String, Class<?>[]> resolveMethodSignature(Field field)
            throws ClassNotFoundException, NoSuchMethodException {
        String method = null;
        Class<?>[] signature = null;

        /* 先判断是否是ReflectMethod类型 */
        if (field.isAnnotationPresent(ReflectMethod.class)) {
            ReflectMethod annoMethod = field.getAnnotation(ReflectMethod.class);
            method = annoMethod.name();
            signature = annoMethod.parameterTypes();
        } else if (field.isAnnotationPresent(ReflectMethods.class)) {
            ReflectMethods annoMethods = field.getAnnotation(ReflectMethods.class);

            /* 1. 收集原始参数类型 */
            ReflectParams[] params = annoMethods.params();
            ArrayList<Class<?>> paramTypeList = new ArrayList<Class<?>>();
            for (int i = 0; i < params.length; i++) {
                ReflectParams param = params[i];
                /* 收集原始参数类型 */
                if (param.kind() == 0) {
                    Class<?>[] classes = param.types();
                    for (int j = 0; j < classes.length; j++) {
                        paramTypeList.add(classes[j]);
                    }
                }

                /* 2. 收集参数对应的类型 */
                else if (param.kind() == 1) {
                    String[] names = param.className();
                    for (int j = 0; j < names.length; j++) {
                        paramTypeList.add(Class.forName(names[j]));
                    }
                }
            }

            method = annoMethods.name();
            signature = paramTypeList.toArray(new Class<?>[paramTypeList.size()]);
        } else {
            throw new NoSuchMethodException(field.getName());
        }

        return new Pair<String, Class<?>[]>(method, signature);
    }

    /**
     * 获取指定类中的成员字段，将其转换为引用对象，并注入此字段
     * 
     * @param holder
     *            要注入的类
     * @param scope
     *            要注入类的范围（处理注解时）
     * @return scope
     */
    public static Class<?> injectFields(Class<?> holder, Class<?> scope) {
        /* 遍历此类所有字段 */
        Field[] fields = holder.getDeclaredFields();

        if (fields == null || fields.length == 0) {
            /* 无可以处理的字段 */
        } else {
            for (Field field : fields) {
                Class<?> fieldType = field.getType();

                /* 判断当前字段是否为静态字段 */
                if ((field.getModifiers() & Modifier.STATIC) == 0) {
                    continue;
                }

                try {
                    Object accessor = null;
                    if (fieldType == MethodInvoker.class) {
                        accessor = new MethodInvoker<Object>(scope, field);
                    } else if (fieldType == StaticMethodInvoker.class) {
                        accessor = new StaticMethodInvoker<Object>(scope, field);
                    } else if (fieldType == FieldAccessor.class) {
                        accessor = new FieldAccessor<Object>(scope, field);
                    } else if (fieldType == StaticFieldAccessor.class) {
                        accessor = new StaticFieldAccessor<Object>(scope, field);
                    } else if (fieldType == ConstructorInvoker.class) {
                        accessor = new ConstructorInvoker<Object>(scope, field);
                    }
                    if (accessor != null) {
                        field.setAccessible(true);
                        field.set(null, accessor);
                    }
                } catch (Exception e) {
                }
            }
        }

        return scope;
    }

    public static Class<?> injectFieldsByName(Class<?> holder, String scopeName) {
        Class<?> retVal = null;
        try {
            Class<?> scope = Class.forName(scopeName);
            retVal = injectFields(holder, scope);
        } catch (Exception e) {
            /* 无需处理 */
        }
        return retVal;
    }
}
