package com.telsaria.sherlock.mobile.client.dto;

import java.io.Serializable;

/**
 * countryCode is the two-letter region code, phoneCode the international dialling code.
 */
public class PhoneCountryCode implements Serializable {

    public String countryCode;
    public String countryName;
    public int phoneCode;
}
