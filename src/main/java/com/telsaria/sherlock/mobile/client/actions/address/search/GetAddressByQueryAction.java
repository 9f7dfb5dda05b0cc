/*
 * Searches addresses by a text query and returns them as one AddressSearchByQueryResponse that
 * also echoes the query and coordinates. When restrictions apply for the customer type and search
 * type, the query runs against the customer's available-address list from the server. That list is
 * filtered by restriction, caption, favourite name or nearness. Otherwise three local database
 * queries run in order, favourites and recents for the customer type and then all cached
 * addresses. Every hit is copied into a RecentAddress by addAddresses. excludeDuplicates then
 * keeps the first address per caption or address id, so earlier sources win.
 */
package com.telsaria.sherlock.mobile.client.actions.address.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAvailableAddressListAction;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchByQueryResponse;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.inject.Inject;

/**
 * The injected prefs, dbManager and context are filled by GetAddressByQueryAction_Metacode.
 */
public class GetAddressByQueryAction extends SecurityRestAction<AddressSearchByQueryResponse> {

    @Inject
    protected SharedPreferences prefs;
    @Inject
    protected DbManager dbManager;
    @Inject
    protected Context context;

    /**
     * Read from prefs when the object is built, with 100 as the default. It is the radius used for
     * the nearness match in the restricted search.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final int searchDistance;

    /**
     * Если это поле используется, то результат поиска ограничивается адресами доступными, а не в целом мире
     */
    private AddressSearchType addressSearchType;

    /**
     * Stays null when either coordinate is exactly 0, which turns off the nearness match. For
     * example, (0, 37.6) gives no search position.
     */
    private LatLng searchPosition = null;

    protected String searchString;
    protected double latitude;
    protected double longitude;
    protected CustomerType customerType;

    public GetAddressByQueryAction(AddressSearchType addressSearchType, String searchString, double latitude, double longitude, CustomerType customerType) {
        this.addressSearchType = addressSearchType;
        this.searchString = searchString;
        this.latitude = latitude;
        this.longitude = longitude;
        this.customerType = customerType;
        this.searchDistance = prefs.getInt("ADDRESS_POSITION_SEARCH_DISTANCE", 100);

        if (latitude != 0 && longitude != 0) {
            searchPosition = new LatLng(latitude, longitude);
        }
    }

    @Override
    public AddressSearchByQueryResponse execute(RestManager restManager) throws RestError {
        // A null query fails fast here, before any response is built or any lookup runs.
        Preconditions.checkNotNull(searchString);

        AddressSearchByQueryResponse resultResponse = new AddressSearchByQueryResponse();
        resultResponse.addresses = new ArrayList<>();
        resultResponse.searchString = searchString;
        resultResponse.latitude = latitude;
        resultResponse.longitude = longitude;

        // Non-null restrictions switch the whole search to the available-address list, and the
        // local database is not queried at all.
        AddressesRestrictions restrictions = AddressesRestrictionsHelper.getAddressRestrictions(customerType, addressSearchType);
        if (restrictions != null) {
            searchRestrictedAddresses(resultResponse, restrictions);
            return resultResponse;
        }

        try {
            // Favourites and recents are kept per customer type, so they are queried only when one
            // is given. The general address table is searched either way.
            if (customerType != null) {
                Dao<FavouriteAddress, ?> favouriteAddressDao = dbManager.getDao(FavouriteAddress.class);
                QueryBuilder<FavouriteAddress, ?> builder = favouriteAddressDao.queryBuilder();
                // ORMLite combines the clauses from the end: or(2) joins the two LIKE clauses, and
                // and(3) joins the remaining three. The result is ADDRESS_ID not null AND
                // CUSTOMER_TYPE matches AND (FAVOURITE_NAME or CAPTION contains the query).
                // SelectArg binds the pattern as a parameter, so the query text is never spliced
                // into the SQL, though a % or _ in it still acts as a wildcard.
                builder.where()
                        .isNotNull("ADDRESS_ID")
                        .eq("CUSTOMER_TYPE", customerType)
                        .like("FAVOURITE_NAME", new SelectArg("%" + searchString + "%"))
                        .like("CAPTION", new SelectArg("%" + searchString + "%"))
                        .or(2)
                        .and(3);
                addAddresses(resultResponse, builder.query());

                Dao<RecentAddress, ?> recentDao = dbManager.getDao(RecentAddress.class);
                QueryBuilder<RecentAddress, ?> recentBuilder = recentDao.queryBuilder();
                recentBuilder.where()
                        .isNotNull("ADDRESS_ID").and()
                        .eq("CUSTOMER_TYPE", customerType).and()
                        .like("CAPTION", new SelectArg("%" + searchString + "%"));
                addAddresses(resultResponse, recentBuilder.query());

            }

            Dao<Address, ?> addressDao = dbManager.getDao(Address.class);
            QueryBuilder<Address, ?> addressBuilder = addressDao.queryBuilder();
            // Airport meeting points are left out of the general search.
            addressBuilder.where()
                    .isNotNull("ADDRESS_ID").and()
                    .like("CAPTION", new SelectArg("%" + searchString + "%")).and()
                    .ne("ADDRESS_SOURCE", AddressSource.AIRPORT_MEETING_POINT);
            addAddresses(resultResponse, addressBuilder.query());

        } catch (SQLException e) {
            Logger.INSTANCE.e(e.getMessage());
        }
        excludeDuplicates(resultResponse.addresses);
        return resultResponse;
    }

    /**
     * Each entry becomes a new RecentAddress whatever its source type. Favourite-only fields are
     * copied when the input is a FavouriteAddress, and usage counters when it is a RecentAddress.
     * The output list therefore has a single element type.
     */
    public void addAddresses(AddressSearchByQueryResponse response, List<? extends Address> addressList) {
        for (Address address : addressList) {
            RecentAddress copy = new RecentAddress();
            copy.id = address.id;
            copy.addressId = address.addressId;
            copy.caption = address.caption;
            copy.latitude = address.latitude;
            copy.longitude = address.longitude;
            copy.source = address.source;
            copy.data = address.data;
            copy.addressSearch = address.addressSearch;
            copy.parentId = address.parentId;
            copy.note = address.note;
            if (address instanceof FavouriteAddress) {
                copy.favouriteName = ((FavouriteAddress) address).favouriteName;
                copy.global = ((FavouriteAddress) address).global;
                copy.customerType = ((FavouriteAddress) address).customerType;
                copy.lastUsedTs = ((FavouriteAddress) address).lastUsedTs;
            }
            if (address instanceof RecentAddress) {
                copy.usageCount = ((RecentAddress) address).usageCount;
                copy.pickupUsageCount = ((RecentAddress) address).pickupUsageCount;
                copy.dropUsageCount = ((RecentAddress) address).dropUsageCount;
            }
            response.addresses.add(copy);
        }
    }

    /**
     * Для адресов с одинаковым названием и расположением оставляет только один адрес
     *
     * @param overcompleteResult список всех адресов - кандидатов, полученный из разных источников и объединенный в один список
     */
    public void excludeDuplicates(List<RecentAddress> overcompleteResult) {
        // Compares each candidate only against addresses already kept, so the first occurrence
        // wins. Booking addresses are always dropped. A candidate is skipped when its caption
        // equals a kept caption ignoring case, or its non-null addressId equals a kept one. A
        // blank caption is also skipped once any address has been kept. For example, kept "Home"
        // drops a later "HOME", and also a later "Office" that shares Home's addressId.
        ArrayList<RecentAddress> result = new ArrayList<>();

        next_address:
        for (Address addressFromSearch : overcompleteResult) {
            if (addressFromSearch.source == AddressSource.BOOKING_ADDRESS) {
                continue;
            }
            // Iterating as FavouriteAddress works because every RecentAddress here is also a
            // FavouriteAddress.
            for (FavouriteAddress addressFromResults : result) {
                if (StringUtils.isBlank(addressFromSearch.caption) || (StringUtils.isNotBlank(addressFromResults.caption) && addressFromSearch.caption.equalsIgnoreCase(addressFromResults.caption))) {
                    continue next_address;
                } else if (addressFromSearch.addressId != null && addressFromResults.addressId != null && addressFromSearch.addressId.equals(addressFromResults.addressId)) {
                    continue next_address;
                }
            }
            // The cast holds because addAddresses only ever puts RecentAddress copies into the
            // list.
            result.add((RecentAddress) addressFromSearch);
        }

        // The list is rewritten in place, so the response keeps the same list object.
        overcompleteResult.clear();
        overcompleteResult.addAll(result);
    }

    /**
     * When the list fails to load, the response keeps an empty address list and no status is set.
     * On success, the server's status and error message are passed through together with the
     * filtered addresses.
     */
    private void searchRestrictedAddresses(AddressSearchByQueryResponse resultResponse, AddressesRestrictions restrictions) {
        RestActionResult<LoadAvailableAddressListResponse> actionResult = executeAction(new LoadAvailableAddressListAction(customerType));
        if (actionResult.isSuccessful() && actionResult.value != null) {
            resultResponse.status = actionResult.value.status;
            resultResponse.errorMessage = actionResult.value.errorMessage;

            final com.google.common.base.Predicate<AddressesRestrictions> restrictionPredicate = AddressesRestrictionsHelper.getAllowedAddressPredicate(restrictions, addressSearchType);
            addAddresses(resultResponse, searchRestrictedAddress(actionResult.value, restrictionPredicate));
            excludeDuplicates(resultResponse.addresses);
        }
    }

    private List<Address> searchRestrictedAddress(LoadAvailableAddressListResponse listResponse, final com.google.common.base.Predicate<AddressesRestrictions> restrictionPredicate) {

        // The query is lowercased once and compared against lowercased captions, so the match
        // ignores case.
        final String searchString = this.searchString.toLowerCase();
        com.google.common.base.Predicate<Address> addressPredicate = new com.google.common.base.Predicate<Address>() {
            @Override
            public boolean apply(Address address) {
                boolean result =  false;

                AddressesRestrictions restrictions = address.restrictions;
                // Unrestricted addresses and allowed restricted ones are tested further. An
                // address passes when it lies within searchDistance of searchPosition or its
                // caption contains the query. A favourite whose caption misses can still pass
                // through a non-blank favourite name.
                if (restrictions == null || restrictionPredicate.apply(restrictions)) {
                    boolean isInSearchArea = searchPosition != null && GeoUtils.isInArea(new LatLng(address.latitude, address.longitude), searchPosition, searchDistance);
                    boolean containsString = address.getCaption().toLowerCase().contains(searchString);
                    if (!containsString && address instanceof FavouriteAddress) {
                        FavouriteAddress favouriteAddress = (FavouriteAddress) address;
                        containsString = StringUtils.isNotBlank(favouriteAddress.favouriteName) && favouriteAddress.favouriteName.toLowerCase().contains(searchString);
                    }
                    result = isInSearchArea || containsString;
                }

                return result;
            }
        };

        List<Address> addresses = Lists.newArrayList();
        // Candidates are gathered in a fixed order, book first, then airports, then trains, and
        // this order decides which duplicate survives.
        addresses.addAll(AddressesRestrictionsHelper.getAllowedAddresses(listResponse.book, addressPredicate));
        addresses.addAll(AddressesRestrictionsHelper.getAllowedAddresses(listResponse.airports, addressPredicate));
        addresses.addAll(AddressesRestrictionsHelper.getAllowedAddresses(listResponse.trains, addressPredicate));
        return addresses;
    }

}
