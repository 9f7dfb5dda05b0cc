package com.telsaria.sherlock.mobile.client.rest.pojo.language;

import com.telsaria.sherlock.mobile.client.dto.LanguageDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

public class SetLanguageRequest extends CustomerRequest {
    public LanguageDto language;
}
