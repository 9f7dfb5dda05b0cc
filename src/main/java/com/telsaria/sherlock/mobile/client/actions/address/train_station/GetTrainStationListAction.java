/*
 * Supplies the train station details that BaseGetAddressListAction needs. These are the local
 * database query, the server loader, the log message for SQL errors, and which restricted address
 * list to pick from an availability response.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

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

public class GetTrainStationListAction extends BaseGetAddressListAction {

    public GetTrainStationListAction(CustomerType customerType, AddressSearchType addressSearchType) {
        super(customerType, addressSearchType);
    }

    @Override
    public List<Address> createAddressDbQuery(Dao<Address, UUID> addressDao) throws SQLException {
        // Selects only train source rows flagged ADDRESS_SEARCH, which are the same rows the train
        // hierarchy sync writes and returns.
        return addressDao.queryBuilder().where()
                .eq("ADDRESS_SOURCE", AddressSource.TRAIN).and()
                .eq("ADDRESS_SEARCH", true).query();
    }

    @Override
    public List<Address> loadAddressListFromServer() {
        // Runs the hierarchy sync synchronously. On an OK response its address list has already
        // been replaced with every local searchable train address, so this returns the merged list
        // rather than just the changes.
        RestActionResult<AddressHierarchyResponse> result = executeAction(new LoadTrainStationHierarchyAction(customerType));
        return result.value.addresses;
    }

    @Override
    public void writeLogMessage() {
        Logger.INSTANCE.w("sql exception: GetTrainStationListAction");
    }

    @Override
    public List<CustomerAddressDto> getRestrictedAddresses(RestActionResult<LoadAvailableAddressListResponse> result) {
        // Takes the trains list from the availability response as the restricted train addresses.
        return result.value.trains;
    }
}
