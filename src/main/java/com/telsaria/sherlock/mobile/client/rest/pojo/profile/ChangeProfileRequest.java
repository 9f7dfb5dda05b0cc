/*
 * Request holding a profile and a customer type, with no base request class.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.profile;

import com.telsaria.sherlock.mobile.client.dto.ProfileDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class ChangeProfileRequest {
    public ProfileDto profile;
    public CustomerType customerType;
}
