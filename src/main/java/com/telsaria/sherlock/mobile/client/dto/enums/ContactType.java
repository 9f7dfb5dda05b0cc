package com.telsaria.sherlock.mobile.client.dto.enums;

public enum ContactType {
    CONTACT, PASSENGER
}
