/*
 * Picks one address to suggest at the current map camera position. If the helper returns
 * restrictions for the customer type and search type, the choice comes from the available-address
 * list, filtered by those restrictions and by distance. When nothing qualifies, it falls back to a
 * new address marked RESTRICTED_INTERNAL_ADDRESS. Otherwise the stored recent address of that
 * customer type nearest the camera is returned, but only when it lies within a radius derived from
 * the zoom level; in every other case the result is null.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Predicate;
import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;

public class GetRecentAddressAction extends Action<Address> {

    @Inject
    protected Provider<Address> addressProvider;
    @Inject
    protected DbManager dbManager;
    @Inject
    protected SharedPreferences prefs;

    private CustomerType customerType;
    private LatLng cameraPosition;
    /**
     * Computed once in the constructor from the zoom; cameraZoom is kept as well because the
     * restricted filter recomputes the radius from it.
     */
    private int searchRadius;
    private float cameraZoom;
    private AddressSearchType addressSearchType;

    public GetRecentAddressAction(AddressSearchType addressSearchType, CustomerType customerType,
                                  LatLng cameraPosition, float cameraZoom) {
        this.customerType = customerType;
        this.cameraPosition = cameraPosition;
        this.searchRadius = getSearchRadiusByCameraZoom(cameraZoom);
        this.addressSearchType = addressSearchType;
        this.cameraZoom = cameraZoom;
    }

    @Override
    public Address execute() {
        try {
            // Для компаний, имеющих ограничения на адреса, действуют отдельные правила
            if (addressSearchType != null) {
                AddressesRestrictions restrictions =
                        AddressesRestrictionsHelper.getAddressRestrictions(customerType, addressSearchType);
                if (restrictions != null) {
                    return searchRestrictedAddress(restrictions);
                }
            }

            List<RecentAddress> recentAddressList = dbManager.getDao(RecentAddress.class).queryBuilder()
                    .where().eq("CUSTOMER_TYPE", customerType).query();
            if (ArrayUtils.isNotEmpty(recentAddressList)) {

                // Sorts in ascending order of distance from the camera, so the nearest address
                // ends up first. Both distances are recomputed on every comparison.
                Collections.sort(recentAddressList, new Comparator<RecentAddress>() {
                    @Override
                    public int compare(RecentAddress o1, RecentAddress o2) {
                        double o1Distance = GeoUtils.calculateDistance(cameraPosition, new LatLng(o1.latitude, o1.longitude));
                        double o2Distance = GeoUtils.calculateDistance(cameraPosition, new LatLng(o2.latitude, o2.longitude));
                        return Double.compare(o1Distance, o2Distance);
                    }
                });

                RecentAddress nearestAddress = recentAddressList.get(0);
                LatLng nearestPosition = new LatLng(nearestAddress.latitude, nearestAddress.longitude);
                // Only the nearest address is tested, so if it lies outside the radius no address
                // is returned.
                if (GeoUtils.isInArea(nearestPosition, cameraPosition, searchRadius)) {
                    return nearestAddress;
                }
            }
        } catch (SQLException e) {
        }
        return null;
    }

    private int getSearchRadiusByCameraZoom(float cameraZoom) {
        // Радиус поиска уменьшается примерно вдвое с каждым уровнем зума
        double radius = Math.exp(14.398 - 0.693 * cameraZoom);
        return Double.valueOf(radius).intValue();
    }

    @NonNull
    private Address searchRestrictedAddress(AddressesRestrictions restrictions) {
        // The candidate list is loaded by LoadAvailableAddressListAction. A failed or empty result
        // goes straight to the fallback address below.
        RestActionResult<? extends LoadAvailableAddressListResponse> result =
                executeAction(new LoadAvailableAddressListAction(customerType));
        if (result.isSuccessful() && result.value != null) {
            Predicate<AddressesRestrictions> restrictionPredicate =
                    AddressesRestrictionsHelper.getAllowedAddressPredicate(restrictions, addressSearchType);
            Predicate<Address> addressFilter = new Predicate<Address>() {
                @Override
                public boolean apply(Address address) {
                    // An address with no restrictions passes the restriction test. Every candidate
                    // must also lie within the zoom-based radius of the camera.
                    if (address.restrictions == null ||
                            restrictionPredicate.apply(address.restrictions)) {
                        return GeoUtils.isInArea(new LatLng(address.latitude, address.longitude),
                                cameraPosition, getSearchRadiusByCameraZoom(cameraZoom));
                    }

                    return false;
                }
            };
            Address address = AddressesRestrictionsHelper.searchRestrictedAddress(result.value, addressFilter);
            if (address != null) {
                return address;
            }
        }

        // The method never returns null. When nothing allowed is nearby, it returns a fresh
        // address from the provider with its source marked, so the caller can tell that case
        // apart.
        Address address = addressProvider.get();
        address.source = AddressSource.RESTRICTED_INTERNAL_ADDRESS;

        return address;
    }
}
