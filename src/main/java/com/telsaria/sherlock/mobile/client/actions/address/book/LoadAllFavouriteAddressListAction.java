/*
 * Fetches the favourite addresses for one customer type from the address book REST service. When
 * the reply's status is OK, the local favourite rows of that type are replaced with the reply's
 * list inside one callInTransaction call. A null customer type returns a freshly constructed
 * response without sending any request. The service's response is returned whatever its status,
 * and it is null if the service returned null, so callers check the status themselves.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.rest.AddressBookRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAllFavouriteAddressListResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.Collections;
import java.util.List;

import org.brooth.jeta.inject.Inject;

public class LoadAllFavouriteAddressListAction extends ClientRestAction<LoadAllFavouriteAddressListResponse> {
    @Inject
    protected DbManager dbManager;

    /**
     * Filters both the REST request and the local delete, so only favourites of this one type are
     * touched.
     */
    private CustomerType customerType;

    public LoadAllFavouriteAddressListAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    public LoadAllFavouriteAddressListResponse execute(ClientRestManager restManager) throws RestError {
        LoadAllFavouriteAddressListResponse response = new LoadAllFavouriteAddressListResponse();
        // No request and no database work happen here; the caller gets a default response object.
        if (customerType == null) {
            return response;
        }
        try {
            CustomerDataRequest loadAllFavouriteAddressRequest = new CustomerDataRequest();
            loadAllFavouriteAddressRequest.customerTypes = Collections.singletonList(customerType);
            response = restManager.getService(AddressBookRestService.class)
                    .loadAllFavouriteAddresses(loadAllFavouriteAddressRequest);

            if (response != null && response.status == ResponseStatus.OK) {
                List<FavouriteAddress> addresses = response.addresses;
                // The delete runs before the insert, so local favourites of this type that the
                // server no longer returns disappear; a null or empty list leaves no local
                // favourites of this type at all.
                dbManager.callInTransaction(() -> {

                    // local delete
                    for (FavouriteAddress address : dbManager.getDao(FavouriteAddress.class).queryBuilder().where()
                            .eq("CUSTOMER_TYPE", customerType).query()) {
                        dbManager.cascadeDelete(address);
                    }

                    // local update
                    if (ArrayUtils.isNotEmpty(addresses)) {
                        for (FavouriteAddress address : addresses) {
                            // Every incoming address and its restrictions get fresh ids, because
                            // all rows of this type were just deleted and nothing local is matched
                            // against them.
                            address.genarateId();
                            if (address.restrictions != null) address.restrictions.genarateId();
                            dbManager.cascadeCreateOrUpdate(address);
                        }
                    }
                    return null;
                });
            }
            // Reached both for OK and non-OK replies; only an OK reply changes the database.
            return response;
        } catch (Exception e) {
            // Пробрасываем ошибку вызывающему
            if (e instanceof RestError) throw (RestError) e;
            throw new RuntimeException(e);
        }
    }
}
