/*
 * Creates a favourite address on the server and mirrors the result in the local database. If the
 * server reports DATA_NOT_FOUND, the address is looked up by caption and coordinates, and the
 * first match is sent in a second request. An OK reply carrying an address is written locally
 * inside one transaction, together with any matching recent address. Finally, the in-memory
 * restricted copy gets the new name and note.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.LoadAddressByQueryAction;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.address.ShortFavouriteAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.rest.AddressBookRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchByQueryResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.sql.SQLException;

import org.brooth.jeta.inject.Inject;

public class CreateFavouriteAddressAction extends ClientRestAction<CreateFavouriteAddressResponse> {
    /**
     * Filled by CreateFavouriteAddressAction_Metacode when injected from a ChinaAppScope;
     * otherwise it stays null.
     */
    @Inject
    protected DbManager dbManager;

    private Address address;
    private String favouriteName;
    private String note;
    private CustomerType customerType;

    public CreateFavouriteAddressAction(String favouriteName, String note, Address address, CustomerType customerType) {
        this.address = address;
        this.favouriteName = favouriteName;
        this.note = note;
        this.customerType = customerType;
    }

    /**
     * Only address and customerType are required. favouriteName and note may be null and are
     * passed along as they are.
     */
    @Override
    public CreateFavouriteAddressResponse execute(ClientRestManager restManager) throws RestError {
        Preconditions.checkNotNull(address);
        Preconditions.checkNotNull(customerType);
        CreateFavouriteAddressRequest request = new CreateFavouriteAddressRequest();
        request.customerType = this.customerType;
        request.favouriteAddress = new ShortFavouriteAddressDto(customerType, favouriteName, note, address);
        CreateFavouriteAddressResponse response = restManager.getService(AddressBookRestService.class).createFavouriteAddress(request);
        if (response != null && response.status == ResponseStatus.DATA_NOT_FOUND) {
            //если адреса нет на сервере, то пытаемся найти по нему вариант, в котором он есть
            //и создать ему favoriteName

            RestActionResult<AddressSearchByQueryResponse> result = executeAction(new LoadAddressByQueryAction(null, address.getCaption(), address.latitude, address.longitude, customerType, Lists.newArrayList()));
            // Only the first search hit is used. With no hits, the original DATA_NOT_FOUND
            // response is returned and nothing is written locally.
            if (!ArrayUtils.isEmpty(result.value.addresses)) {
                request.favouriteAddress = new ShortFavouriteAddressDto(customerType, favouriteName, note, result.value.addresses.get(0));
                // The retried response replaces the first and then passes through the same OK
                // check below. A second DATA_NOT_FOUND is not retried.
                response = restManager.getService(AddressBookRestService.class).createFavouriteAddress(request);
            } else {
                return response;
            }
        }

        // Local storage runs only on OK with a non-null address. Any other status returns the
        // response untouched.
        if (response != null && response.status == ResponseStatus.OK && response.address != null) {
            try {
                // The lambda needs an effectively final reference, and response may have been
                // reassigned by the retry above.
                CreateFavouriteAddressResponse createdResponse = response;
                dbManager.callInTransaction(() -> {
                    // If a favourite row already has this server address id and customer type, its
                    // local id is reused, so cascadeCreateOrUpdate updates that row instead of
                    // adding a second one; otherwise a fresh id is generated.
                    FavouriteAddress foundAddress = dbManager.getDao(FavouriteAddress.class).queryBuilder().where().eq("ADDRESS_ID", createdResponse.address.addressId).and().eq("CUSTOMER_TYPE", customerType).queryForFirst();
                    if (foundAddress != null) {
                        createdResponse.address.id = foundAddress.id;
                    } else {
                        createdResponse.address.genarateId();
                    }
                    // Restrictions get a new id on every save, even when the favourite itself
                    // keeps its old id.
                    if (createdResponse.address.restrictions != null) {
                        createdResponse.address.restrictions.genarateId();
                    }
                    dbManager.cascadeCreateOrUpdate(createdResponse.address);

                    // The first recent address with the same address id, of any customer type,
                    // mirrors the server's favourite name and note.
                    RecentAddress recentAddress = dbManager.getDao(RecentAddress.class).queryBuilder().where().eq("ADDRESS_ID", createdResponse.address.addressId).queryForFirst();
                    if (recentAddress != null) {
                        recentAddress.favouriteName = createdResponse.address.favouriteName;
                        recentAddress.note = createdResponse.address.note;
                        dbManager.cascadeCreateOrUpdate(recentAddress);
                    }
                    // callInTransaction needs a callable, so null is returned only to satisfy it.
                    return null;
                });
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }

            // This runs outside the transaction and uses the constructor's name and note rather
            // than the values the server returned.
            RecentAddress restrictedAddress = AddressesRestrictionsHelper.searchRestrictedBookAddress(customerType, response.address);
            if (restrictedAddress != null) {
                restrictedAddress.favouriteName = favouriteName;
                restrictedAddress.note = note;
            }
        }
        return response;
    }

}
