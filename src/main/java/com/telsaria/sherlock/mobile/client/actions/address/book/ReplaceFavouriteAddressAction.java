/*
 * Replaces one favourite address with another for a customer type. It asks the server to delete
 * the old favourite with deleteRecent false, and only after an OK reply asks it to create the new
 * favourite from the name, note and new address. When creation returns OK with an address, one
 * transaction removes the local favourite and recent rows of the old address id. The same
 * transaction writes the returned favourite and a recent entry built from it, then the create
 * response is returned.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.address.ShortFavouriteAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.rest.AddressBookRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.DeleteFavouriteAddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import org.brooth.jeta.inject.Inject;

public class ReplaceFavouriteAddressAction extends ClientRestAction<CreateFavouriteAddressResponse> {
    @Inject
    protected DbManager dbManager;

    /**
     * Not null-checked. A null here throws NullPointerException when its addressId is read inside
     * the try, and the general catch turns that into a null result.
     */
    private Address oldFavAddress;
    private Address newFavAddress;
    /**
     * Sent to the server together with note as part of the new favourite's data.
     */
    private String favouriteName;
    private String note;
    private CustomerType customerType;

    public ReplaceFavouriteAddressAction(Address oldFavAddress, Address newFavAddress, String favouriteName,
                                         String note, CustomerType customerType) {
        this.newFavAddress = newFavAddress;
        this.oldFavAddress = oldFavAddress;
        this.favouriteName = favouriteName;
        this.note = note;
        this.customerType = customerType;
    }

    @Override
    public CreateFavouriteAddressResponse execute(ClientRestManager restManager) throws RestError {
        // Only the new address is checked. This check runs before the try, so its
        // NullPointerException reaches the caller instead of being swallowed.
        Preconditions.checkNotNull(newFavAddress);
        try {
            // Delete old fav
            DeleteFavouriteAddressRequest deleteFavouriteAddressRequest = new DeleteFavouriteAddressRequest();
            deleteFavouriteAddressRequest.customerType = customerType;
            deleteFavouriteAddressRequest.addressId = oldFavAddress.addressId;
            // Asks the server to keep its recent entry, but the local recent row for the old
            // address is still deleted in the transaction below.
            deleteFavouriteAddressRequest.deleteRecent = Boolean.FALSE;
            BaseResponse deleteFavouriteResponse = restManager.getService(AddressBookRestService.class).deleteFavouriteAddress(deleteFavouriteAddressRequest);

            // If the delete fails or returns null, no create request is sent and the method falls
            // through to its null return.
            if (deleteFavouriteResponse != null && deleteFavouriteResponse.status == ResponseStatus.OK) {

                CreateFavouriteAddressRequest createFavouriteAddressRequest = new CreateFavouriteAddressRequest();
                createFavouriteAddressRequest.customerType = this.customerType;
                // Uses the customer type just copied into the request, which equals
                // this.customerType.
                createFavouriteAddressRequest.favouriteAddress = new ShortFavouriteAddressDto(
                        createFavouriteAddressRequest.customerType, favouriteName, note, newFavAddress);
                CreateFavouriteAddressResponse response = restManager.getService(AddressBookRestService.class)
                        .createFavouriteAddress(createFavouriteAddressRequest);

                // If creation fails here, the server-side delete above has already succeeded,
                // while local rows are left unchanged and null is returned.
                if (response != null && response.address != null && response.status == ResponseStatus.OK) {
                    dbManager.callInTransaction(() -> {

                        // local delete
                        Dao favouriteAddressDao = dbManager.getDao(FavouriteAddress.class);
                        // Only the first local favourite with the old address id and this customer
                        // type is deleted.
                        FavouriteAddress favouriteAddress = (FavouriteAddress) favouriteAddressDao.queryBuilder().where()
                                .eq("ADDRESS_ID", oldFavAddress.addressId)
                                .and()
                                .eq("CUSTOMER_TYPE", customerType)
                                .queryForFirst();
                        if (favouriteAddress != null) {
                            dbManager.cascadeDelete(favouriteAddress);
                        }

                        Dao recentAddressDao = dbManager.getDao(RecentAddress.class);
                        // Removes the recent row for the old address locally; only the first match
                        // is deleted.
                        RecentAddress recentAddress = (RecentAddress) recentAddressDao.queryBuilder().where()
                                .eq("ADDRESS_ID", oldFavAddress.addressId)
                                .and()
                                .eq("CUSTOMER_TYPE", customerType)
                                .queryForFirst();
                        if (recentAddress != null) {
                            dbManager.cascadeDelete(recentAddress);
                        }

                        // local update
                        FavouriteAddress responseFavouriteAddress = response.address;
                        // When the new address id equals the old one, the row deleted above is no
                        // longer found, so this branch falls to a fresh id.
                        FavouriteAddress localFavouriteAddress = (FavouriteAddress) favouriteAddressDao.queryBuilder().where()
                                .eq("ADDRESS_ID", responseFavouriteAddress.addressId)
                                .and()
                                .eq("CUSTOMER_TYPE", responseFavouriteAddress.customerType)
                                .queryForFirst();
                        if (localFavouriteAddress != null) {
                            responseFavouriteAddress.id = localFavouriteAddress.id;
                            // The favourite reuses the local row's id, but its restrictions get a
                            // fresh id either way.
                            if (responseFavouriteAddress.restrictions != null) responseFavouriteAddress.restrictions.genarateId();
                        } else {
                            responseFavouriteAddress.genarateId();
                            if (responseFavouriteAddress.restrictions != null) responseFavouriteAddress.restrictions.genarateId();
                        }
                        // The favourite is written before the recent entry that is built from it.
                        dbManager.cascadeCreateOrUpdate(responseFavouriteAddress);

                        // The recent entry built from the new favourite keeps the id and usage
                        // counts of an existing local recent row, so the write updates it;
                        // otherwise it gets a fresh id.
                        RecentAddress newRecentAddress = RecentAddress.createRecentAddress(responseFavouriteAddress);
                        RecentAddress localRecentAddress = (RecentAddress) recentAddressDao.queryBuilder().where()
                                .eq("ADDRESS_ID", responseFavouriteAddress.addressId)
                                .and()
                                .eq("CUSTOMER_TYPE", responseFavouriteAddress.customerType)
                                .queryForFirst();
                        // For example, a local recent row with usageCount 4 keeps that count after
                        // the new entry is written over it.
                        if (localRecentAddress != null) {
                            newRecentAddress.id = localRecentAddress.id;
                            newRecentAddress.usageCount = localRecentAddress.usageCount;
                            newRecentAddress.pickupUsageCount = localRecentAddress.pickupUsageCount;
                            newRecentAddress.dropUsageCount = localRecentAddress.dropUsageCount;
                        } else {
                            newRecentAddress.genarateId();
                        }
                        // In both branches the recent entry's restrictions get a fresh id.
                        if (newRecentAddress.restrictions != null) newRecentAddress.restrictions.genarateId();
                        dbManager.cascadeCreateOrUpdate(newRecentAddress);

                        return null;
                    });
                    // Returned only after the local transaction completes.
                    return response;
                }
            }

        } catch (RestError e) {
            // A RestError from either request reaches the caller unchanged.
            throw e;
        } catch (SQLException e) {
            // A RestError is rethrown as is and an SQLException is rethrown unchecked; any other
            // exception falls through to the null return.
            throw new RuntimeException(e);
        } catch (Exception e) {
            // Пока пропускаем
        }
        // Null means the replace did not finish: the delete or create failed, or an exception
        // other than RestError or SQLException was thrown.
        return null;
    }
}
