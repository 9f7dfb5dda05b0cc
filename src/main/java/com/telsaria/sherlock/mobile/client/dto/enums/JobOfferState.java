package com.telsaria.sherlock.mobile.client.dto.enums;

public enum JobOfferState {
    SEARCHING, DRIVER_FOUND, DRIVER_NOT_FOUND, UNKNOWN
}
