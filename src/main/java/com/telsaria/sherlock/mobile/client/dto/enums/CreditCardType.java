package com.telsaria.sherlock.mobile.client.dto.enums;

public enum CreditCardType {
    CUSTOM, STRIPE, CAYMAN, CSE, PLAIN, EPP_NEW, EPP_ALL
}
