/*
 * Static helpers that decide whether address input is restricted for a customer and find addresses
 * in restricted lists. Restrictions come from booking settings fetched through the statically
 * injected actionExecutor. Only corporate customers whose settings report at least one restriction
 * get a non-null result, and the overloads that take a search type then check the pickup,
 * intermediate or drop flag. Lookups walk a list in order and return the first address the
 * predicate accepts; a LoadAvailableAddressListResponse is searched book, then airports, then
 * trains. searchRestrictedBookAddress chains these steps: it checks restrictions, loads the
 * available list and matches against its book entries.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAvailableAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;

import java.util.List;

import org.brooth.jeta.inject.Inject;

public class AddressesRestrictionsHelper {

    static {
        // Runs when the class is loaded, so actionExecutor is filled before any static method can
        // use it.
        MetaHelper.injectStatic(AddressesRestrictionsHelper.class);
    }

    /**
     * Used to run both the booking settings action and the available address list action.
     */
    @Inject
    protected static ActionExecutor actionExecutor;

    @Nullable
    public static <T extends Address> T searchRestrictedAddress(@Nullable List<T> preparedAddressList,
                                                                @NonNull final Address matchingAddress) {
        return searchRestrictedAddress(preparedAddressList, new Predicate<Address>() {
            @Override
            public boolean apply(Address listAddress) {
                // An entry matches if either the caption test or the id test holds. The caption
                // test passes at once when the matching caption is blank, so the first entry in
                // the list is returned; otherwise captions must be equal ignoring case, as
                // "Office" and "OFFICE" are. The id test needs both ids non-null and equal.
                return (StringUtils.isBlank(matchingAddress.caption) || (StringUtils.isNotBlank(listAddress.caption)
                        && matchingAddress.caption.equalsIgnoreCase(listAddress.caption)))
                        | (matchingAddress.addressId != null
                        && listAddress.addressId != null
                        && matchingAddress.addressId.equals(listAddress.addressId));
            }
        });
    }

    @Nullable
    public static <T extends Address> T searchRestrictedAddress(@Nullable List<T> preparedAddressList,
                                                                @NonNull Predicate<Address> addressPredicate) {
        // A null or empty list skips the loop and yields null.
        if (ArrayUtils.isNotEmpty(preparedAddressList)) {
            for (T searchAddress : preparedAddressList) {
                if (addressPredicate.apply(searchAddress)) {
                    return searchAddress;
                }
            }
        }
        return null;
    }

    @Nullable
    public static Address searchRestrictedAddress(@NonNull LoadAvailableAddressListResponse response,
                                                  @NonNull Predicate<Address> addressPredicate) {
        Address address;

        // Order sets priority: a book match wins over an airport or train match for the same
        // predicate.
        address = searchRestrictedAddress(response.book, addressPredicate);
        if (address != null) {
            return address;
        }

        address = searchRestrictedAddress(response.airports, addressPredicate);
        if (address != null) {
            return address;
        }

        address = searchRestrictedAddress(response.trains, addressPredicate);
        if (address != null) {
            return address;
        }

        return null;
    }

    /**
     * Returns address from address book by matching address
     */
    @Nullable
    public static RecentAddress searchRestrictedBookAddress(@NonNull CustomerType customerType, @NonNull Address matchingAddress) {
        // address book can contains restricted address
        // if address restrictions are enabled
        // and list may contains it
        if (getAddressRestrictions(customerType) != null) {
            // Runs only when restrictions exist, which means a corporate customer with at least
            // one restriction flag set.
            RestActionResult<LoadAvailableAddressListResponse> result = actionExecutor.execute(new LoadAvailableAddressListAction(customerType));
            // A failed call or an empty value falls through to null; only the book list is
            // searched, not airports or trains.
            if (result.isSuccessful()
                    && result.value != null) {
                return searchRestrictedAddress(result.value.book, matchingAddress);
            }
        }
        return null;
    }

    /**
     * Returns predicate for restricted address input
     */
    public static Predicate<AddressesRestrictions> getRestrictedAddressPredicate(@NonNull AddressesRestrictions addressesRestrictions,
                                                                                 @NonNull AddressSearchType searchType) {
        // Stays null when the search type's flag is off, or when the type is not PICKUP,
        // INTERMEDIATE or DROPOFF.
        Predicate<AddressesRestrictions> addressesRestrictionsPredicate = null;

        if (searchType == AddressSearchType.PICKUP
                && addressesRestrictions.pickupRestricted) {
            // The returned predicate reads the flag of the object later passed to apply, not the
            // addressesRestrictions argument given here.
            addressesRestrictionsPredicate = new Predicate<AddressesRestrictions>() {
                @Override
                public boolean apply(AddressesRestrictions addressesRestrictions) {
                    return addressesRestrictions.pickupRestricted;
                }
            };
        } else if (searchType == AddressSearchType.INTERMEDIATE
                && addressesRestrictions.intermediateRestricted) {
            addressesRestrictionsPredicate = new Predicate<AddressesRestrictions>() {
                @Override
                public boolean apply(AddressesRestrictions addressesRestrictions) {
                    return addressesRestrictions.intermediateRestricted;
                }
            };
        } else if (searchType == AddressSearchType.DROPOFF
                && addressesRestrictions.dropRestricted) {
            addressesRestrictionsPredicate = new Predicate<AddressesRestrictions>() {
                @Override
                public boolean apply(AddressesRestrictions addressesRestrictions) {
                    return addressesRestrictions.dropRestricted;
                }
            };
        }

        return addressesRestrictionsPredicate;
    }

    /**
     * Returns predicate for none restricted address input
     */
    public static Predicate<AddressesRestrictions> getAllowedAddressPredicate(@NonNull AddressesRestrictions addressesRestrictions,
                                                                              @NonNull AddressSearchType searchType) {
        // Negates whatever the restricted predicate returns for each object it is later applied
        // to.
        Predicate<AddressesRestrictions> restrictedPredicate = getRestrictedAddressPredicate(addressesRestrictions, searchType);
        return Predicates.not(restrictedPredicate);
    }

    /**
     * Returns decision of address restrictions usage by address search type
     */
    public static boolean isAddressesRestricted(@NonNull AddressesRestrictions addressesRestrictions,
                                                @NonNull AddressSearchType searchType) {
        // True only when the search type matches and that type's flag is set; for example DROPOFF
        // with only pickupRestricted set gives false.
        boolean pickupRestricted = searchType == AddressSearchType.PICKUP
                && addressesRestrictions.pickupRestricted;
        boolean intermediateRestricted = searchType == AddressSearchType.INTERMEDIATE
                && addressesRestrictions.intermediateRestricted;
        boolean dropRestricted = searchType == AddressSearchType.DROPOFF
                && addressesRestrictions.dropRestricted;

        return pickupRestricted || intermediateRestricted || dropRestricted;
    }

    /**
     * Return restrictions for address input or null if no restrictions
     */
    @Nullable
    public static AddressesRestrictions getAddressRestrictions(@NonNull CustomerType customerType) {
        AddressesRestrictions addressesRestrictions = null;
        // Any customer type other than CORPORATE gets null without fetching settings.
        if (customerType == CustomerType.CORPORATE) {
            BookingSettings bookingSettings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
            // Settings without restrictions, or with every restriction off, count as unrestricted
            // and give null.
            if (bookingSettings != null
                    && bookingSettings.restrictions != null
                    && bookingSettings.restrictions.anyRestrictions()) {
                addressesRestrictions = bookingSettings.restrictions;
            }
        }
        return addressesRestrictions;
    }

    /**
     * Return restrictions for input depends on address search type
     */
    @Nullable
    public static AddressesRestrictions getAddressRestrictions(@NonNull CustomerType customerType,
                                                               @NonNull AddressSearchType searchType) {
        // Non-null only when restrictions exist and the flag for this search type is set.
        AddressesRestrictions restrictions = getAddressRestrictions(customerType);
        if (restrictions != null
                && isAddressesRestricted(restrictions, searchType)) {
            return restrictions;
        }
        return null;
    }

    /**
     * Returns address list without restricted addresses
     * Returns never null list
     */
    @NonNull
    public static <T extends Address> List<T> getAllowedAddresses(@Nullable List<T> preparedAddressList,
                                                                  @NonNull Predicate<Address> addressPredicate) {
        // Starts from a new list, so the caller gets an empty list instead of null for null or
        // empty input.
        List<T> allowedAddresses = Lists.newArrayList();
        if (ArrayUtils.isNotEmpty(preparedAddressList)) {
            for (T searchAddress : preparedAddressList) {
                // Keeps the entries the predicate accepts, in their original order; the caller's
                // predicate defines which entries count as allowed.
                if (addressPredicate.apply(searchAddress)) {
                    allowedAddresses.add(searchAddress);
                }
            }
        }
        return allowedAddresses;
    }

}
