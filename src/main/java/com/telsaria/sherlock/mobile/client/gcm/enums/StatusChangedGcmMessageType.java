package com.telsaria.sherlock.mobile.client.gcm.enums;

import com.telsaria.china.IdEnum;

/**
 * Values of StatusChangedGcmMessage.messageType, which the push carries as plain text.
 */
public enum StatusChangedGcmMessageType implements IdEnum<String> {
    DONE("DONE");

    private String id;

    StatusChangedGcmMessageType(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
