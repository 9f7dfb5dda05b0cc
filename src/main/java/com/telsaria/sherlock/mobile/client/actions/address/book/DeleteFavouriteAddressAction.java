/*
 * Deletes one favourite address on the server, then removes it locally. If the server answers OK,
 * the local favourite row is deleted, the name is cleared on the matching recent address, and the
 * in-memory restricted copy loses its name and note. The response is returned carrying the deleted
 * favourite.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.google.common.base.Preconditions;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.rest.AddressBookRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.DeleteFavouriteAddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class DeleteFavouriteAddressAction extends ClientRestAction<CreateFavouriteAddressResponse> {
    @Inject
    protected DbManager dbManager;

    private FavouriteAddress favouriteAddress;
    private CustomerType customerType;

    public DeleteFavouriteAddressAction(FavouriteAddress favouriteAddress, CustomerType customerType) {
        this.favouriteAddress = favouriteAddress;
        this.customerType = customerType;
    }

    @Override
    public CreateFavouriteAddressResponse execute(ClientRestManager restManager) throws RestError {
        // Only the favourite is checked. customerType may be null and is then sent as null.
        Preconditions.checkNotNull(favouriteAddress);
        DeleteFavouriteAddressRequest request = new DeleteFavouriteAddressRequest();
        request.customerType = this.customerType;
        request.addressId = this.favouriteAddress.addressId;
        // The server is asked to keep the recent entry, which matches the local step below that
        // only clears the recent address's name.
        request.deleteRecent = false;
        CreateFavouriteAddressResponse response = restManager.getService(AddressBookRestService.class).deleteFavouriteAddress(request);
        if (response != null && response.status == ResponseStatus.OK) {
            // The server's address is replaced by the local favourite, so callers and the
            // restriction lookup see exactly what was deleted.
            response.address = this.favouriteAddress;
            try {
                DeleteBuilder<FavouriteAddress, UUID> deleteBuilder = dbManager.getDao(FavouriteAddress.class).deleteBuilder();
                // Rows are matched on name, the favourite's own customer type (not the action's)
                // and address id. SelectArg binds the name as a parameter, so quotes in it cannot
                // break the statement.
                deleteBuilder.where()
                        .eq("FAVOURITE_NAME", new SelectArg(favouriteAddress.favouriteName))
                        .and()
                        .eq("CUSTOMER_TYPE", favouriteAddress.customerType)
                        .and()
                        .eq("ADDRESS_ID", favouriteAddress.addressId);
                deleteBuilder.delete();

                Dao<RecentAddress, UUID> recentAddressDao = dbManager.getDao(RecentAddress.class);
                RecentAddress recentAddress = recentAddressDao
                        .queryBuilder()
                        .where()
                        .eq("ADDRESS_ID", favouriteAddress.addressId).queryForFirst();
                // Only the first recent row with this address id is changed, and only its
                // favourite name; its note is left as stored.
                if (recentAddress != null) {
                    recentAddress.favouriteName = null;
                    recentAddressDao.update(recentAddress);
                }
            } catch (SQLException e) {
                // Database errors are only logged. The server delete has already succeeded, so the
                // OK response is still returned.
                Logger.INSTANCE.e(e.getMessage());
            }

            // This runs even when the database step failed, and clears both name and note on the
            // restricted copy.
            RecentAddress restrictedAddress = AddressesRestrictionsHelper.searchRestrictedBookAddress(customerType, response.address);
            if (restrictedAddress != null) {
                restrictedAddress.favouriteName = null;
                restrictedAddress.note = null;
            }
        }
        return response;
    }
}
