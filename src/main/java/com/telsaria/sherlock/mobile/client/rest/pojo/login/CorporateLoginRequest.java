package com.telsaria.sherlock.mobile.client.rest.pojo.login;

import com.telsaria.sherlock.mobile.client.dto.AuthFieldValue;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseLoginRequest;

import java.util.List;

public class CorporateLoginRequest extends BaseLoginRequest {
    public List<AuthFieldValue> authentication;
}
