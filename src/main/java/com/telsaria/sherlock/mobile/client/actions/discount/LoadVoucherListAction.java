/*
 * Loads the vouchers available for a set of customer types from the discount REST service. It uses
 * the same request shape and checks as the loyalty-card list, with an optional amend job id.
 */
package com.telsaria.sherlock.mobile.client.actions.discount;

import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.DiscountRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.VouchersRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.VouchersResponse;

import java.util.List;
import java.util.UUID;

public class LoadVoucherListAction extends ClientRestAction<VouchersResponse>  {

    private List<CustomerType> customerTypes;
    private UUID amendJobId;

    /**
     * amendJobId is nullable and passed through as is. The list is not validated until execute
     * runs.
     */
    public LoadVoucherListAction(List<CustomerType> customerTypes, @Nullable UUID amendJobId) {
        this.customerTypes = customerTypes;
        this.amendJobId = amendJobId;
    }

    @Override
    public VouchersResponse execute(ClientRestManager restManager) throws RestError {
        // Fails with IllegalStateException, before any request is built, unless
        // ArrayUtils.isNotEmpty accepts customerTypes.
        Preconditions.checkState(ArrayUtils.isNotEmpty(customerTypes));

        VouchersRequest request = new VouchersRequest();
        request.customerTypes = customerTypes;
        request.amendJobId = amendJobId;
        return restManager.getService(DiscountRestService.class).loadVouchers(request);
    }
}
