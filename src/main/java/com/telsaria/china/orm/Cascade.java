package com.telsaria.china.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field holding another entity that DbManager's cascade operations follow. Each operation
 * can be switched off on its own; a bare @Cascade follows all three.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Cascade {

    boolean create() default true;

    boolean query() default true;

    boolean delete() default true;
}
