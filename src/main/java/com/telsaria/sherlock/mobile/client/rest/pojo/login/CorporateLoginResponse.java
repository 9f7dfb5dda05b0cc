package com.telsaria.sherlock.mobile.client.rest.pojo.login;

import com.telsaria.sherlock.mobile.client.dto.LoginField;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class CorporateLoginResponse extends BaseResponse {
    public Contact caller;
    public AuthInfo authInfo;
    public List<LoginField> loginFields;
    public Boolean mustBeInList;

    public static class AuthInfo {
        public String caller;
    }
}
