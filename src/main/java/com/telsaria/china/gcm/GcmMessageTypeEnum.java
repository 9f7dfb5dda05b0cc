package com.telsaria.china.gcm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an enum of push message types (an enum implementing GcmMessageType). FcmMessageService
 * collects the marked enums to look up the type of each incoming push.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GcmMessageTypeEnum {
}
