/*
 * Sends an edited favourite address, with its name, note and customer type, to the server. When
 * the server answers OK with an address, the result is mirrored into the local database inside one
 * transaction. The stored favourite keeps the local id of the address passed in, and a
 * recent-address row with the same address id and customer type gets the new name and note copied
 * over. A restricted book address that the helper finds for the same customer type is given the
 * requested name and note as well. dbManager has to be injected before execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.address.ShortFavouriteAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.rest.AddressBookRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.EditFavouriteAddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.EditFavouriteAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.sql.SQLException;

import org.brooth.jeta.inject.Inject;

public class EditFavouriteAddressAction extends ClientRestAction<EditFavouriteAddressResponse> {

    @Inject
    protected DbManager dbManager;

    /**
     * Required at execute time; its id becomes the id of the stored favourite record.
     */
    private Address favouriteAddress;
    private String favouriteName;
    private CustomerType customerType;
    private String note;

    public EditFavouriteAddressAction(Address favouriteAddress, String favouriteName, String note, CustomerType customerType) {
        this.favouriteAddress = favouriteAddress;
        this.favouriteName = favouriteName;
        this.note = note;
        this.customerType = customerType;
    }

    @Override
    public EditFavouriteAddressResponse execute(ClientRestManager restManager) throws RestError {
        // With no address, execute fails here with a NullPointerException before any request is
        // built or sent.
        Preconditions.checkNotNull(favouriteAddress);

        try {
            EditFavouriteAddressRequest request = new EditFavouriteAddressRequest();
            request.customerType = this.customerType;
            request.favouriteAddress = new ShortFavouriteAddressDto(this.customerType, this.favouriteName, this.note, this.favouriteAddress);

            AddressBookRestService addressBookRestService = restManager.getService(AddressBookRestService.class);
            EditFavouriteAddressResponse response = addressBookRestService.editFavouriteAddress(request);

            // A null response, a non-OK status or a missing address skips the local update, and
            // execute falls through to the null return at the end.
            if ((response != null) && (response.status == ResponseStatus.OK) && (response.address != null)) {
                dbManager.callInTransaction(() -> {
                    FavouriteAddress address = response.address;
                    // Copying the local id onto the server's copy ties the stored record to the
                    // existing favourite rather than to whatever id the response carried.
                    address.id = favouriteAddress.id;
                    dbManager.cascadeCreateOrUpdate(address);

                    // Only the first recent row matching both the address id and the customer type
                    // is updated; other matching rows keep their old name and note.
                    RecentAddress recentAddress = dbManager.getDao(RecentAddress.class).queryBuilder()
                            .where().eq("ADDRESS_ID", address.addressId).and().eq("CUSTOMER_TYPE", customerType).queryForFirst();
                    if (recentAddress != null) {
                        recentAddress.favouriteName = address.favouriteName;
                        recentAddress.note = address.note;
                        dbManager.cascadeCreateOrUpdate(recentAddress);
                    }

                    RecentAddress restrictedAddress =
                            AddressesRestrictionsHelper.searchRestrictedBookAddress(customerType, address);
                    if (restrictedAddress != null) {
                        // These are the values the caller requested, not the ones the server
                        // returned.
                        restrictedAddress.favouriteName = favouriteName;
                        restrictedAddress.note = note;
                    }

                    return null;
                });
                return response;
            }
        } catch (SQLException e) {
            // Database failures are rethrown unchecked. Server errors and other failures are passed
            // on to the caller.
            throw new RuntimeException(e);
        } catch (Exception e) {
            // A RestError is rethrown unchanged so callers still see server errors. Other
            // unchecked exceptions keep their own type, and checked ones are wrapped in a
            // RuntimeException.
            if (e instanceof RestError) {
                throw (RestError) e;
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new RuntimeException(e);
        }
        // Reached only when the server's answer was not a usable OK response.
        return null;
    }
}
