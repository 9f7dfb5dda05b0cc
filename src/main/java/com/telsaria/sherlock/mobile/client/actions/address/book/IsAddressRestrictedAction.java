/*
 * Decides whether an address is off-limits for a customer type and search type. With no
 * restrictions the answer is false. With restrictions, special places and ship terminals are
 * always restricted. Other addresses are looked up in the available list, in its book, airports
 * and trains in that order, and count as restricted when not found or when their restrictions
 * match the restricted predicate. A missing list, or one whose createTs is -1, gives false.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.google.common.base.Predicate;
import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;

public class IsAddressRestrictedAction extends Action<Boolean> {

    protected CustomerType customerType;
    protected Address address;
    protected AddressSearchType addressSearchType;

    public IsAddressRestrictedAction(CustomerType customerType, Address address, AddressSearchType addressSearchType) {
        this.customerType = customerType;
        this.address = address;
        this.addressSearchType = addressSearchType;
    }

    @Override
    public Boolean execute() {
        // Для компаний, имеющих ограничения на адреса, действуют отдельные правила
        AddressesRestrictions restrictions =
                AddressesRestrictionsHelper.getAddressRestrictions(customerType, addressSearchType);
        if (restrictions != null) {
            // address must be non-null whenever restrictions exist, because its source is read
            // here.
            AddressSource addressSource = address.source;
            if (addressSource == AddressSource.SPECIAL_PLACE || addressSource == AddressSource.SHIP_TERMINAL) {
                    return Boolean.TRUE;
            }
            LoadAvailableAddressListResponse loadAvailableAddressListResponse =
                    executeAction(new GetAvailableAddressListAction(customerType));
            // A createTs of -1 is treated the same as having no list, so the address counts as
            // unrestricted.
            if (loadAvailableAddressListResponse != null && loadAvailableAddressListResponse.createTs != -1) {
                return searchRestrictedAddress(loadAvailableAddressListResponse,
                        AddressesRestrictionsHelper.getRestrictedAddressPredicate(restrictions, addressSearchType));
            }
        }

        return Boolean.FALSE;
    }

    /**
     * The first collection that contains the address decides the result. Worked case: an address
     * found in the book with null restrictions gives false, while an address missing from all
     * three collections gives true.
     */
    private boolean searchRestrictedAddress(LoadAvailableAddressListResponse loadAvailableAddressListResponse,
                                            Predicate<AddressesRestrictions> restrictionsPredicate) {
        Address restrictedAddress =
                AddressesRestrictionsHelper.searchRestrictedAddress(loadAvailableAddressListResponse.book, address);
        if (restrictedAddress == null) {
            restrictedAddress =
                    AddressesRestrictionsHelper.searchRestrictedAddress(loadAvailableAddressListResponse.airports, address);
            if (restrictedAddress == null) {
                restrictedAddress =
                        AddressesRestrictionsHelper.searchRestrictedAddress(loadAvailableAddressListResponse.trains, address);
            }
        }
        // Адрес, не найденный среди доступных, считается ограниченным
        return (restrictedAddress == null || (restrictedAddress.restrictions != null
                && restrictionsPredicate.apply(restrictedAddress.restrictions)));
    }
}
