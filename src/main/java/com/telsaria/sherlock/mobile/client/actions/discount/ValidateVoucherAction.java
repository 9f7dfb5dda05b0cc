/*
 * Asks the discount REST service whether a voucher number is valid for a given customer type. The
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
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateVoucherRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateVoucherResponse;

public class ValidateVoucherAction extends ClientRestAction<ValidateVoucherResponse> {

    private CustomerType customerType;
    private String number;

    public ValidateVoucherAction(CustomerType customerType, String number) {
        this.customerType = customerType;
        this.number = number;
    }

    @Override
    public ValidateVoucherResponse execute(ClientRestManager restManager) throws RestError {
        // customerType must be non-null (NullPointerException otherwise). The voucher number must
        // be non-empty (IllegalStateException otherwise). Neither failure sends a request.
        Preconditions.checkNotNull(customerType);
        Preconditions.checkState(StringUtils.isNotEmpty(number));

        ValidateVoucherRequest request = new ValidateVoucherRequest();
        request.customerType = customerType;
        request.number = number;
        return restManager.getService(DiscountRestService.class).validateVoucher(request);
    }
}
