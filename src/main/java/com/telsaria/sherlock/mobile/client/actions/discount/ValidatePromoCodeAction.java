/*
 * Asks the discount REST service to validate a promo code for a customer type on a given date. The
 * service's response is returned unchanged.
 */
package com.telsaria.sherlock.mobile.client.actions.discount;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.DiscountRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidatePromoCodeRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidatePromoCodeResponse;

import java.util.Date;

public class ValidatePromoCodeAction extends ClientRestAction<ValidatePromoCodeResponse> {

    private CustomerType customerType;
    private String code;
    private Date date;

    public ValidatePromoCodeAction(CustomerType customerType, String code, Date date) {
        this.customerType = customerType;
        this.code = code;
        this.date = date;
    }

    @Override
    public ValidatePromoCodeResponse execute(ClientRestManager restManager) throws RestError {
        // A null customerType throws NullPointerException. A null or empty code throws
        // IllegalStateException. Both fail before the request is built. The date is not checked
        // and may be sent as null.
        Preconditions.checkNotNull(customerType);
        Preconditions.checkState(StringUtils.isNotEmpty(code));

        ValidatePromoCodeRequest request = new ValidatePromoCodeRequest();
        request.customerType = customerType;
        request.code = code;
        request.date = date;
        return restManager.getService(DiscountRestService.class).validatePromoCode(request);
    }
}
