/*
 * Serializable bag of settings values kept in public mutable fields, with no logic of its own.
 */
package com.telsaria.sherlock.mobile.client.dto;

import java.io.Serializable;

import org.brooth.jeta.inject.Producer;

@Producer
public class InitialSettingsDto implements Serializable {

    public String supportEmail;
    public String customerServicePhone;
    public boolean passwordRecoveryCallbackEnabled;
    public int passwordLength;
    public String termsAndConditionUrl;
    public String privacyPolicyUrl;
    public String pricingPolicyURL;
    public boolean requirePolicyAgreement;
    public String website;
    /**
     * A boxed Integer, so unlike passwordLength it can be null when unset.
     */
    public Integer initialCreditCardScreenMode;


}
