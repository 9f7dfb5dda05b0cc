/*
 * Supplies the airport-specific pieces of an address-list lookup to BaseGetAddressListAction: a
 * local query, a server load, a log line and a selector for restricted addresses. Both the local
 * query and the server load yield airports carrying the ADDRESS_SEARCH flag. The server load runs
 * LoadAirportHierarchyAction, whose result after a successful sync is the full local airport list
 * rather than only the changes.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.actions.address.BaseGetAddressListAction;
import com.telsaria.sherlock.mobile.client.dto.address.CustomerAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressHierarchyResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class GetAirportListAction extends BaseGetAddressListAction {

    public GetAirportListAction(CustomerType customerType, AddressSearchType addressSearchType) {
        super(customerType, addressSearchType);
    }

    @Override
    public List<Address> createAddressDbQuery(Dao<Address, UUID> addressDao) throws SQLException {
        // Returns only AIRPORT rows with ADDRESS_SEARCH set; terminals are stored under their own
        // source and are left out.
        return addressDao.queryBuilder().where()
                .eq("ADDRESS_SOURCE", AddressSource.AIRPORT)
                .and()
                .eq("ADDRESS_SEARCH", true)
                .query();
    }

    @Override
    public void writeLogMessage() {
        Logger.INSTANCE.w("sql error occurred: GetAirportListAction");
    }

    @Override
    public List<Address> loadAddressListFromServer() {
        // Runs the hierarchy sync as a nested action with this action's customer type and hands
        // back its address list.
        RestActionResult<AddressHierarchyResponse> addressHierarchyActionResult
                = executeAction(new LoadAirportHierarchyAction(customerType));
        return addressHierarchyActionResult.value.addresses;
    }

    @Override
    public List<CustomerAddressDto> getRestrictedAddresses(RestActionResult<LoadAvailableAddressListResponse> responseRestActionResult) {
        // Picks the airports field out of the available-address response.
        return responseRestActionResult.value.airports;
    }
}
