package com.telsaria.sherlock.mobile.client.dto.booking;

import com.telsaria.sherlock.mobile.client.dto.enums.RedirectMethod;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A page the user must pass through (3-D Secure, a payment provider). Either url is opened, with
 * params posted when method is POST, or html is shown as it is.
 */
public class RedirectDto implements Serializable {

    public String url;
    public RedirectMethod method;
    public HashMap<String, String> params;
    public String html;

    public static RedirectDto fromUrl(String url) {
        RedirectDto redirectDto = new RedirectDto();
        redirectDto.url = url;
        return redirectDto;
    }
}
