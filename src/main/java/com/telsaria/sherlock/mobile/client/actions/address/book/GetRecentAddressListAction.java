/*
 * Builds the list of recent addresses stored for a customer type. Matching rows are queried first,
 * then each one is loaded again by id through cascadeQuery. If restrictions apply for the search
 * type, the helper narrows the list to entries whose restrictions are absent or allowed. When
 * onlyRecentAddresses is set, entries with a usageCount of zero are dropped, and the result is
 * wrapped in a GetRecentAddressResponse.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.GetRecentAddressResponse;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.brooth.jeta.inject.Inject;

public class GetRecentAddressListAction extends ClientRestAction<GetRecentAddressResponse> {

    @Inject
    protected DbManager dbManager;

    private CustomerType customerType;
    private AddressSearchType addressSearchType;
    private boolean onlyRecentAddresses;

    public GetRecentAddressListAction(AddressSearchType addressSearchType, CustomerType customerType,
                                      boolean onlyRecentAddresses) {
        this.customerType = customerType;
        this.addressSearchType = addressSearchType;
        this.onlyRecentAddresses = onlyRecentAddresses;
    }

    @Override
    public GetRecentAddressResponse execute(ClientRestManager restManager) throws RestError {
        try {
            List<RecentAddress> recentAddressList = new ArrayList<>();
            QueryBuilder<RecentAddress, ?> recentAddressQueryBuilder = dbManager.getDao(RecentAddress.class).queryBuilder();
            recentAddressQueryBuilder.where().eq("CUSTOMER_TYPE", customerType);
            Iterator<RecentAddress> iterator = recentAddressQueryBuilder.query().iterator();
            while (iterator.hasNext()) {
                RecentAddress recentAddress = iterator.next();
                // Each row is reloaded by its id, so the list holds what cascadeQuery returns, not
                // the rows from the first query.
                recentAddressList.add(dbManager.cascadeQuery(RecentAddress.class, recentAddress.id));
            }

            // Для компаний, имеющих ограничения на адреса, последние адреса фильтруются отдельно
            AddressesRestrictions restrictions =
                    AddressesRestrictionsHelper.getAddressRestrictions(customerType, addressSearchType);
            // Filtering happens only when restrictions exist and the helper also reports them as
            // restricting this search type.
            if (restrictions != null && AddressesRestrictionsHelper.isAddressesRestricted(restrictions, addressSearchType)) {
                final Predicate<AddressesRestrictions> restrictionPredicate =
                        AddressesRestrictionsHelper.getAllowedAddressPredicate(restrictions, addressSearchType);
                recentAddressList = AddressesRestrictionsHelper.getAllowedAddresses(recentAddressList, new Predicate<Address>() {
                    @Override
                    public boolean apply(Address address) {
                        // Null entries are rejected, and entries without restrictions are kept.
                        if (address != null) {
                            return (address.restrictions == null || restrictionPredicate.apply(address.restrictions));
                        }
                        return false;
                    }
                });
            }

            // Iterables.filter returns a lazy view, so Lists.newArrayList copies the matching
            // entries into a new list. Without the flag, the same list is passed on.
            List<RecentAddress> newRecentAddressList =
                    this.onlyRecentAddresses ? Lists.newArrayList(Iterables.filter(recentAddressList, address -> (address.usageCount != 0))) : recentAddressList;

            return new GetRecentAddressResponse(newRecentAddressList);

        } catch (SQLException e) {
            // Database errors reach the caller as unchecked exceptions.
            throw new RuntimeException(e);
        }
    }
}
