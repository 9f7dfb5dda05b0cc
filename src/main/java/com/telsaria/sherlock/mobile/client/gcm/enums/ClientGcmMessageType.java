/*
 * Push message types known to the client; each constant pairs a string id equal to its name with
 * the class its payload is read into, and getType returns the constant itself. All five name
 * StatusChangedGcmMessage as their payload class.
 */
package com.telsaria.sherlock.mobile.client.gcm.enums;

import androidx.annotation.Nullable;

import com.telsaria.china.gcm.GcmMessageType;
import com.telsaria.sherlock.mobile.client.gcm.StatusChangedGcmMessage;

import org.brooth.jeta.inject.Producer;

@Producer
public enum ClientGcmMessageType implements GcmMessageType {
    STATUS_CHANGED("STATUS_CHANGED", StatusChangedGcmMessage.class),
    BONUS_PROGRAM("BONUS_PROGRAM", StatusChangedGcmMessage.class),
    REFERRAL_CODE("REFERRAL_CODE", StatusChangedGcmMessage.class),
    JOB_IS_CHANGED_BY_DRIVER("JOB_IS_CHANGED_BY_DRIVER", StatusChangedGcmMessage.class),
    DRIVER_TO_CLIENT_CHAT("DRIVER_TO_CLIENT_CHAT", StatusChangedGcmMessage.class),
    ;

    private String id;
    private Class<?> payloadClass;

    /**
     * The annotation permits a null payload class, though every constant here passes one.
     */
    ClientGcmMessageType(String id, @Nullable Class<?> payloadClass) {
        this.id = id;
        this.payloadClass = payloadClass;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Class<?> getPayloadClass() {
        return payloadClass;
    }

    @Override
    public ClientGcmMessageType getType() {
        return this;
    }
}
