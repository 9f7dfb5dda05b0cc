/*
 * Syncs recent addresses for one customer type from the REST service into the local database. On
 * an OK reply with at least one address, one transaction deletes local rows of that type whose
 * ADDRESS_ID is absent from the reply. Each reply address then reuses the id of a matching local
 * row, matched by ADDRESS_ID and its own customer type, or gets fresh ids, and is written with
 * cascadeCreateOrUpdate. A null type returns a new response without a request, and any other reply
 * is returned with the local data unchanged.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.google.common.collect.Collections2;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.rest.AddressBookRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadRecentAddressListRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadRecentAddressListResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.brooth.jeta.inject.Inject;

public class LoadRecentAddressListAction extends ClientRestAction<LoadRecentAddressListResponse> {
    @Inject
    protected DbManager dbManager;

    /**
     * Sent in the request and used to scope the local delete.
     */
    private CustomerType customerType;

    public LoadRecentAddressListAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    public LoadRecentAddressListResponse execute(ClientRestManager restManager) throws RestError {
        if (customerType == null) {
            return new LoadRecentAddressListResponse();
        }
        LoadRecentAddressListRequest loadRecentAddressListRequest = new LoadRecentAddressListRequest();
        loadRecentAddressListRequest.customerTypes = Collections.singletonList(customerType);
        try {
            final LoadRecentAddressListResponse response = restManager.getService(AddressBookRestService.class).loadRecentAddresses(loadRecentAddressListRequest);

            // Unlike the favourites sync, an OK reply with an empty or null list skips the
            // transaction, so local recent rows of this type are kept.
            if (response != null && response.status == ResponseStatus.OK && !ArrayUtils.isEmpty(response.addresses)) {
                dbManager.callInTransaction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {

                        // local delete
                        Dao recentAddressDao = dbManager.getDao(RecentAddress.class);
                        // Collects each reply item's addressId for the notIn filter. For example,
                        // reply ids 5 and 7 against local rows 5, 7 and 9 select only row 9 for
                        // deletion.
                        List<Object> ids = new ArrayList<>(Collections2.transform(response.addresses, item -> item.addressId));
                        // Only the ID column is loaded for the rows to delete, and the query is
                        // limited to this action's customer type.
                        List<RecentAddress> deleteAddresses = (List<RecentAddress>) recentAddressDao.queryBuilder()
                                .selectColumns("ID")
                                .where().eq("CUSTOMER_TYPE", customerType).and().notIn("ADDRESS_ID", ids)
                                .query();
                        for (RecentAddress address : deleteAddresses) {
                            dbManager.cascadeDelete(address);
                        }

                        // local update
                        for (RecentAddress responseAddress : response.addresses) {
                            // Matched on the reply item's own customerType field, not on this
                            // action's customerType.
                            RecentAddress localAddress = (RecentAddress) recentAddressDao.queryBuilder().where()
                                    .eq("ADDRESS_ID", responseAddress.addressId)
                                    .and()
                                    .eq("CUSTOMER_TYPE", responseAddress.customerType)
                                    .queryForFirst();
                            if (localAddress == null) {
                                responseAddress.genarateId();
                                if (responseAddress.restrictions != null) responseAddress.restrictions.genarateId();
                            } else {
                                // Reusing the local id makes the write update the existing row
                                // instead of adding a second row with the same ADDRESS_ID.
                                responseAddress.id = localAddress.id;
                                if (responseAddress.restrictions != null) {
                                    // Keeps the local restrictions id when one exists;
                                    // restrictions new to this address get a fresh id.
                                    if (localAddress.restrictions != null) {
                                        responseAddress.restrictions.id = localAddress.restrictions.id;
                                    } else {
                                        responseAddress.restrictions.genarateId();
                                    }
                                }
                            }
                            dbManager.cascadeCreateOrUpdate(responseAddress);
                        }
                        return null;
                    }
                });
                // Both paths return the same response; only this branch has written to the
                // database.
                return response;
            }
            return response;
        } catch (SQLException e) {
            // An SQLException is rethrown unchecked; a RestError is rethrown as is and any other
            // exception is rethrown unchecked.
            throw new RuntimeException(e);
        } catch (Exception e) {
            // Пробрасываем ошибку
            if (e instanceof RestError) {
                // A RestError from the service call is passed on unchanged.
                throw (RestError) e;
            }
            throw new RuntimeException(e);
        }
    }
}
