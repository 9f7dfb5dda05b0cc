/*
 * Base for actions that build an address list for one customer type and address search type.
 * execute first runs the subclass's local database query and falls back to the subclass's server
 * load when that gives nothing. It then attaches restrictions to each address. The restrictions
 * come from settings for the current customer and search type, narrowed to that search type. A
 * server list of available addresses can override them per address. Subclasses also choose which
 * server addresses count as restricted, and what to log on a database error.
 */
package com.telsaria.sherlock.mobile.client.actions.address;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAvailableAddressListAction;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.dto.address.CustomerAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public abstract class BaseGetAddressListAction
        extends ClientRestAction<AddressSearchResponse> {

    @Inject
    protected DbManager dbManager;

    /**
     * Both fields feed the restriction settings lookup, and customerType also picks the server
     * address list. The no-argument constructor leaves them null, so they reach those lookups as
     * null unless a subclass sets them.
     */
    protected CustomerType customerType;
    protected AddressSearchType addressSearchType;

    public BaseGetAddressListAction(CustomerType customerType, AddressSearchType addressSearchType) {
        this.customerType = customerType;
        this.addressSearchType = addressSearchType;
    }

    public BaseGetAddressListAction() {
    }

    public abstract List<Address> loadAddressListFromServer();

    public abstract List<Address> createAddressDbQuery(Dao<Address, UUID> dao)
            throws SQLException;

    @Override
    public AddressSearchResponse execute(ClientRestManager restManager) throws RestError {
        final AddressSearchResponse response = new AddressSearchResponse();

        try {
            // The query runs inside a transaction. An SQLException is only logged through
            // writeLogMessage, which leaves addresses unset so that the finally block falls back
            // to the server.
            dbManager.callInTransaction(() -> {
                Dao<Address, UUID> wayPointDAO = dbManager.getDao(Address.class);
                response.addresses = createAddressDbQuery(wayPointDAO);
                return null;
            });
        } catch (SQLException sqle) {
            writeLogMessage();
        } finally {
            // This runs whether or not the query failed, so a database error and an empty local
            // result both end in a server load.
            if (ArrayUtils.isEmpty(response.addresses)) {
                response.addresses = loadAddressListFromServer();
            }

            AddressesRestrictions restrictions =
                    AddressesRestrictionsHelper.getAddressRestrictions(customerType, addressSearchType);

            // When no settings exist for this customer and search type, the addresses'
            // restrictions are left untouched.
            if (restrictions != null) {
                applyRestrictions(response, restrictions);
            }
        }

        return response;
    }

    private void applyRestrictions(AddressSearchResponse response, AddressesRestrictions origRestrictions) {
        // Only the flag for the current search type is kept. For example, with search type PICKUP
        // and settings where pickupRestricted and dropRestricted are both true, the copy has
        // pickupRestricted true and the other two false. This copy is a single object, shared by
        // every address that gets the default.
        boolean pickupRestricted = addressSearchType == AddressSearchType.PICKUP
                && origRestrictions.pickupRestricted;
        boolean intermediateRestricted = addressSearchType == AddressSearchType.INTERMEDIATE
                && origRestrictions.intermediateRestricted;
        boolean dropOffRestricted = addressSearchType == AddressSearchType.DROPOFF
                && origRestrictions.dropRestricted;
        AddressesRestrictions restrictions = new AddressesRestrictions();
        restrictions.pickupRestricted = pickupRestricted;
        restrictions.intermediateRestricted = intermediateRestricted;
        restrictions.dropRestricted = dropOffRestricted;

        RestActionResult<LoadAvailableAddressListResponse> actionResult = executeAction(new LoadAvailableAddressListAction(customerType));

        // If the server call fails or returns no value, every local address takes the narrowed
        // default and the response status is left unchanged.
        if (!actionResult.isSuccessful() || actionResult.value == null) {
            // Set default restrictions for local addresses
            if (ArrayUtils.isNotEmpty(response.addresses)) {
                for (Address address : response.addresses) {
                    address.restrictions = restrictions;
                }
            }
            return;
        }

        response.status = actionResult.value.status;
        response.errorMessage = actionResult.value.errorMessage;

        if (ArrayUtils.isNotEmpty(response.addresses)) {
            for (Address address : response.addresses) {
                // A match in the server's restricted list overrides the default with that match's
                // own restrictions object. Addresses with no match get the shared default.
                List<CustomerAddressDto> restrictedAddresses = getRestrictedAddresses(actionResult);
                Address restrictedAddress =
                        AddressesRestrictionsHelper.searchRestrictedAddress(restrictedAddresses, address);
                if (restrictedAddress == null) {
                    address.restrictions = restrictions;
                } else {
                    address.restrictions = restrictedAddress.restrictions;
                }
            }
        }
    }

    public abstract List<CustomerAddressDto> getRestrictedAddresses(RestActionResult<LoadAvailableAddressListResponse> actionResult);

    public abstract void writeLogMessage();
}
