package com.telsaria.sherlock.mobile.client.dto;

import com.telsaria.sherlock.mobile.client.dto.enums.LoginFieldType;

import java.io.Serializable;

/**
 * One entered corporate login field, sent as part of the authentication list.
 */
public class AuthFieldValue implements Serializable {

    public LoginFieldType key;
    public String value;
}
