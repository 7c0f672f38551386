package com.galtenor.lbsdk.reflect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 一段参数类型：kind 为 0 时取 types，为 1 时按 className 加载
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ReflectParams {
    int kind() default 0;

    String[] className() default {};

    Class<?>[] types() default {};
}
