/*
 * Returns the available addresses for a customer type, preferring the copy read through
 * GetAvailableAddressListAction. It calls the REST service only when that copy is missing or older
 * than a refresh timeout read from resources. On an OK reply it stamps the current time into
 * createTs and stores the response under the "AVAILABLE_ADDRESSES" key, so the next call can serve
 * it from the cache.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import android.content.res.Resources;

import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.AddressBookRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import org.brooth.jeta.inject.Inject;

public class LoadAvailableAddressListAction extends ClientRestAction<LoadAvailableAddressListResponse> {
    @Inject
    protected Resources resources;
    @Inject
    protected StorageBean storageBean;
    @Inject
    protected TimeProvider timeProvider;

    /**
     * Passed to the cache read and sent in the REST request.
     */
    protected CustomerType customerType;

    public LoadAvailableAddressListAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    public LoadAvailableAddressListResponse execute(ClientRestManager restManager) throws RestError {
        LoadAvailableAddressListResponse cacheResponse = executeAction(new GetAvailableAddressListAction(customerType));
        // Отсутствие и нулевой rest response обозначают отсутсвие доступных адресов
        if (cacheResponse != null && cacheResponse.createTs == -1) {
            return cacheResponse;
        }

        // Если в кеше адреса, отдаем их, а запрос на бэк отключаем
        int refreshTimeoutMins = resources.getInteger(R.integer.availableAddressesCacheRefreshTimeoutMins);
        // Timeout minutes become milliseconds. For example, with 10 minutes the limit is 600000
        // ms: an entry stamped at 1000000 and checked at 1500000 is 500000 old and is returned,
        // but checked at 1700000 it is 700000 old and a request is sent. The multiplication is
        // done in int.
        if (cacheResponse != null && timeProvider.getTimeMillis() - cacheResponse.createTs < refreshTimeoutMins * 60000) {
            return cacheResponse;
        }
        CustomerRequest loadAvailableAddressesRequest = new CustomerRequest();
        loadAvailableAddressesRequest.customerType = this.customerType;
        LoadAvailableAddressListResponse response = restManager.getService(AddressBookRestService.class)
                .loadAvailableAddresses(loadAvailableAddressesRequest);
        if (response != null && response.status == ResponseStatus.OK) {
            // Stamped before storing, so the next freshness check measures from this fetch; non-OK
            // or null replies are returned but never cached.
            response.createTs = timeProvider.getTimeMillis();
            storageBean.store("AVAILABLE_ADDRESSES", response);
        }
        return response;
    }
}
