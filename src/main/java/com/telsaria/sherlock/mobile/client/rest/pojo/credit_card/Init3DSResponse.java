/*
 * Response that adds a redirect and an init type to the base response fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.credit_card;

import com.telsaria.sherlock.mobile.client.dto.booking.RedirectDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class Init3DSResponse extends BaseResponse {
    public RedirectDto redirectDto;
    public InitType initType;
}
