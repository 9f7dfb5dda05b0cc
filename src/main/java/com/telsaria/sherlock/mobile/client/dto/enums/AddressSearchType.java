package com.telsaria.sherlock.mobile.client.dto.enums;

public enum AddressSearchType {
    PICKUP, INTERMEDIATE, DROPOFF
}
