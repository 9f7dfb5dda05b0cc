/*
 * For each customer type in list order, syncs favourite addresses and then recent addresses
 * through their load actions. The load responses are ignored, and a new BaseResponse is returned
 * once the loop ends.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class UpdateCustomerAddressListAction extends Action<RestActionResult<BaseResponse>> {

    private List<CustomerType> customerTypes;

    public UpdateCustomerAddressListAction(List<CustomerType> customerType) {
        this.customerTypes = customerType;
    }

    @Override
    public RestActionResult<BaseResponse> execute() {
        // A null list throws NullPointerException before any request is sent; an empty list sends
        // no requests.
        Preconditions.checkNotNull(customerTypes);
        for (CustomerType customerType : customerTypes) {
            // Favourites are loaded before recents for each type.
            executeAction(new LoadAllFavouriteAddressListAction(customerType));
            executeAction(new LoadRecentAddressListAction(customerType));
        }

        return new RestActionResult<>(new BaseResponse());
    }
}
