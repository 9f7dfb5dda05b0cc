package com.telsaria.sherlock.mobile.client.dto.enums;

public enum CancellationType {
    COA
}
