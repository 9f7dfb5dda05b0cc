/*
 * Turns a map position into an Address, either by picking a nearby allowed address from the
 * customer's available list or by asking the address search service. When restrictions apply for
 * the customer type and search type, only the available-address list is consulted and the server
 * search is skipped. Otherwise the server is asked for one address, and a manual address at the
 * given coordinates replaces an empty or failed response. The injected addressProvider supplies
 * the blank Address instances used for both fallbacks.
 */
package com.telsaria.sherlock.mobile.client.actions.address.search;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAvailableAddressListAction;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressPositionRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;

/**
 * Runs as a SecurityRestAction whose result is a single Address. The result is never null: each
 * path ends with either a found address or a fallback from addressProvider.
 */
public class AddressSearchByPositionAction extends SecurityRestAction<Address> {

    /**
     * Filled by AddressSearchByPositionAction_Metacode when the injection scope is a
     * ClientAppScope, and read only when a fallback address has to be built.
     */
    @Inject
    protected Provider<Address> addressProvider;

    /**
     * May be null, in which case execute never looks up restrictions and goes straight to the
     * server search.
     */
    private AddressSearchType addressSearchType;
    private double latitude;
    private double longitude;
    private CustomerType customerType;

    public AddressSearchByPositionAction(AddressSearchType addressSearchType, double latitude, double longitude, CustomerType customerType) {
        this.addressSearchType = addressSearchType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.customerType = customerType;
    }

    /**
     * The restricted path returns its address as is. Only the server path stamps fromLatitude and
     * fromLongitude on the result.
     */
    @Override
    public Address execute(RestManager restManager) throws RestError {
        // Если адрес был выбран с карты из доступных, то ищем адрес в списке
        if (addressSearchType != null) {
            // A null result means nothing restricts this customer type for this search type, so
            // control falls through to the server search.
            AddressesRestrictions restrictions = AddressesRestrictionsHelper.getAddressRestrictions(customerType, addressSearchType);
            if (restrictions != null) {
                return searchRestrictedAddress(restrictions);
            }
        }

        AddressPositionRequest request = new AddressPositionRequest();
        request.customerType = customerType;
        request.latitude = latitude;
        request.longitude = longitude;
        // Only the first returned address is used, so one result is enough.
        request.limit = 1;

        Address address = null;
        try {
            AddressSearchRestService service = restManager.getService(AddressSearchRestService.class);
            AddressSearchResponse response = service.searchAddressByPosition(request);
            // A non-OK status or an empty list leaves address null, which the finally block then
            // replaces.
            if (response.status == ResponseStatus.OK && ArrayUtils.isNotEmpty(response.addresses)) {
                address = response.addresses.get(0);
            }
        } catch (RestError e) {
            // A RestError is logged as a warning and not rethrown, so a failed lookup still ends
            // in the manual fallback rather than an error.
            Logger.INSTANCE.w(e.getMessage());
        } finally {
            // The fallback keeps the requested coordinates and is marked MANUAL, so the caller can
            // tell it was not matched to a known address.
            if (address == null) {
                address = addressProvider.get();
                address.longitude = longitude;
                address.latitude = latitude;
                address.source = AddressSource.MANUAL;
            }
        }

        // These keep the point that was actually searched, even when the server's address lies at
        // slightly different coordinates.
        address.fromLongitude = longitude;
        address.fromLatitude = latitude;
        return address;
    }

    @NonNull
    private Address searchRestrictedAddress(AddressesRestrictions restrictions) {
        RestActionResult<LoadAvailableAddressListResponse> result = executeAction(new LoadAvailableAddressListAction(customerType));
        if (result.isSuccessful() && result.value != null) {
            // The radius comes from the inherited prefs, with 100 as the default when the key is
            // absent.
            int searchDistance = prefs.getInt("ADDRESS_POSITION_SEARCH_DISTANCE", 100);
            final LatLng searchPosition = new LatLng(latitude, longitude);

            final com.google.common.base.Predicate<AddressesRestrictions> restrictionPredicate = AddressesRestrictionsHelper.getAllowedAddressPredicate(restrictions, addressSearchType);
            com.google.common.base.Predicate<Address> addressPredicate = new com.google.common.base.Predicate<Address>() {
                @Override
                public boolean apply(Address address) {
                    AddressesRestrictions restrictions = address.restrictions;
                    // An address with no restrictions of its own counts as allowed, but it must
                    // still be inside the search area.
                    return (restrictions == null || restrictionPredicate.apply(restrictions)) &&
                            GeoUtils.isInArea(new LatLng(address.latitude, address.longitude), searchPosition, searchDistance);
                }
            };

            Address address = AddressesRestrictionsHelper.searchRestrictedAddress(result.value, addressPredicate);
            if (address != null) {
                return address;
            }
        }

        // No latitude or longitude is copied here, unlike the manual fallback in execute.
        Address address = addressProvider.get();
        address.source = AddressSource.RESTRICTED_INTERNAL_ADDRESS;
        return address;
    }

}
