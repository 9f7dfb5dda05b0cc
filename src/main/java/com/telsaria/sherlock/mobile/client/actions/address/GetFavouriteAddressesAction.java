/*
 * Loads the favourite addresses stored for one customer type and splits them into global and own
 * lists. When settings restrict this address type, it drops the ones the restriction predicate
 * rejects. Rows are first fetched by ID only and then reloaded through cascadeQuery. Filtering
 * merges both lists, filters once, then rebuilds the two lists from the result.
 */
package com.telsaria.sherlock.mobile.client.actions.address;

import com.google.common.base.Predicate;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.GetFavouriteAddressesResponse;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class GetFavouriteAddressesAction
        extends ClientRestAction<GetFavouriteAddressesResponse> {

    @Inject
    protected DbManager dbManager;

    /**
     * A null addressType skips filtering unless customerType is CORPORATE.
     */
    private CustomerType customerType;
    private AddressSearchType addressType;

    public GetFavouriteAddressesAction(CustomerType customerType, AddressSearchType addressType) {
        this.customerType = customerType;
        this.addressType = addressType;
    }

    @Override
    public GetFavouriteAddressesResponse execute(ClientRestManager restManager) throws RestError {

        GetFavouriteAddressesResponse response = new GetFavouriteAddressesResponse();
        response.myAddresses = new ArrayList<>();
        response.globalAddresses = new ArrayList<>();
        try {
            QueryBuilder<FavouriteAddress, UUID> queryBuilder =
                dbManager.getDao(FavouriteAddress.class).queryBuilder();
            queryBuilder.selectColumns("ID");
            queryBuilder.where().eq("CUSTOMER_TYPE", customerType);
            // Each row carries only its ID here, and cascadeQuery reloads the full entity. A null
            // result is skipped.
            for (FavouriteAddress a : queryBuilder.query()) {
                a = dbManager.cascadeQuery(FavouriteAddress.class, a.id);
                if (a != null) {
                    // Boolean.TRUE.equals treats a null global flag as false, so such addresses go
                    // to myAddresses.
                    if (Boolean.TRUE.equals(a.global)) {
                        response.globalAddresses.add(a);
                    } else {
                        response.myAddresses.add(a);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure here, SQL errors included, is rethrown unchecked instead of as a
            // RestError.
            throw new RuntimeException(e);
        }

        if (null == addressType &&
            !CustomerType.CORPORATE.equals(customerType)) {
            return response;
        }

        // The merged list holds global addresses first, then own ones. The split below goes by
        // each address's global flag, not by this order.
        List<FavouriteAddress> checkedAddresses = new ArrayList<>(response.globalAddresses);
        checkedAddresses.addAll(response.myAddresses);

        AddressesRestrictions settingsRestrictions =
                AddressesRestrictionsHelper.getAddressRestrictions(customerType, addressType);
        // Filtering happens only when settings exist and the helper reports this address type as
        // restricted. Otherwise both lists are returned as loaded.
        if (settingsRestrictions != null
                && AddressesRestrictionsHelper.isAddressesRestricted(settingsRestrictions, addressType)) {
            // applying restriction filter
            Predicate<AddressesRestrictions> predicate =
                    AddressesRestrictionsHelper.getAllowedAddressPredicate(settingsRestrictions, addressType);
            List<FavouriteAddress> allowedFavouriteAddresses =
                    AddressesRestrictionsHelper.getAllowedAddresses(checkedAddresses, address -> {
                        if (address != null) {
                            AddressesRestrictions addressRestrictions = address.restrictions;
                            // An address with no restrictions of its own is always kept. One that
                            // has restrictions is kept only if the settings predicate accepts
                            // them. Null entries are dropped.
                            if (addressRestrictions == null || predicate.apply(addressRestrictions)) {
                                return true;
                            }
                        }
                        return false;
                    });
            // clearing the lists of global and own addresses
            response.globalAddresses.clear();
            response.myAddresses.clear();
            // adding the allowed addresses to the corresponding lists
            for (FavouriteAddress address : allowedFavouriteAddresses) {
                if (BooleanUtils.isTrue(address.global)) {
                    response.globalAddresses.add(address);
                } else {
                    response.myAddresses.add(address);
                }
            }
        }

        // Both lists are non-null here, though either may be empty.
        return response;
    }
}
