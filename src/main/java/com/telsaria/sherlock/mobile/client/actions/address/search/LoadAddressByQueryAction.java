/*
 * Searches addresses by a text query and returns the caller's local recent addresses followed by
 * the server's matches. The request carries the query, the customer type, a result limit read from
 * preferences and, when known, the device position. When the server response is null, the result
 * holds only the local list, with no status or error message. The inherited addAddresses and
 * excludeDuplicates do the merging, and duplicates are removed only after both sources are in the
 * list.
 */
package com.telsaria.sherlock.mobile.client.actions.address.search;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchByQueryRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchByQueryResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;

import java.util.ArrayList;
import java.util.List;

public class LoadAddressByQueryAction extends GetAddressByQueryAction {

    /**
     * Local entries that go at the head of every result; they are copied into a new list, so this
     * list itself is not changed.
     */
    private List<RecentAddress> dbAddresses;

    public LoadAddressByQueryAction(AddressSearchType type, String searchString, double latitude, double longitude,
                                    CustomerType customerType, List<RecentAddress> dbAddresses) {
        super(type, searchString, latitude, longitude, customerType);
        this.dbAddresses = dbAddresses;
    }

    @Override
    public AddressSearchByQueryResponse execute(RestManager restManager) throws RestError {
        AddressSearchByQueryRequest request = new AddressSearchByQueryRequest();
        request.customerType = customerType;
        request.searchString = searchString;
        // The limit comes from the inherited prefs under ADDRESS_LOADING_LIMIT and falls back to
        // 100 when that key was never stored.
        request.limit = prefs.getInt("ADDRESS_LOADING_LIMIT", 100);
        // Both coordinates must be non-zero for the position to be sent. For example, latitude 0.0
        // with longitude 30.5 counts as no position, and the request fields keep their defaults.
        if (latitude != 0 && longitude != 0) {
            request.latitude = latitude;
            request.longitude = longitude;
        }
        AddressSearchRestService service = restManager.getService(AddressSearchRestService.class);
        AddressSearchResponse response = service.searchAddressByName(request);

        AddressSearchByQueryResponse result = new AddressSearchByQueryResponse();
        result.addresses = new ArrayList<>();
        // A null dbAddresses list would throw NullPointerException here, before any server data is
        // used.
        result.addresses.addAll(dbAddresses);
        if (response != null) {
            result.status = response.status;
            result.errorMessage = response.errorMessage;

            if (ArrayUtils.isNotEmpty(response.addresses)) {
                addAddresses(result, response.addresses);
            }
        }
        // Duplicates are filtered last, so an address that came from both the local list and the
        // server is checked against both.
        excludeDuplicates(result.addresses);
        return result;
    }
}
