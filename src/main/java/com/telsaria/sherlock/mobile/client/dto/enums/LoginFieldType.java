package com.telsaria.sherlock.mobile.client.dto.enums;

public enum LoginFieldType {
    ACCOUNT, PIN, CALLER
}
