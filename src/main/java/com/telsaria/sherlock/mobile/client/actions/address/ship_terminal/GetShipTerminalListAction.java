/*
 * Plugs ship-terminal behaviour into BaseGetAddressListAction. It supplies the local database
 * query, the server loader, the choice of the ships list among the restricted addresses, and the
 * warning text used for SQL errors.
 */
package com.telsaria.sherlock.mobile.client.actions.address.ship_terminal;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.actions.address.BaseGetAddressListAction;
import com.telsaria.sherlock.mobile.client.dto.address.CustomerAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressHierarchyResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class GetShipTerminalListAction extends BaseGetAddressListAction {

    public GetShipTerminalListAction() {
    }

    @Override
    public void writeLogMessage() {
        Logger.INSTANCE.w("sql exception: GetShipTerminalListAction");
    }

    @Override
    public List<Address> createAddressDbQuery(Dao<Address, UUID> addressDao) throws SQLException {
        // Selects only rows with source SHIP_TERMINAL and ADDRESS_SEARCH true, the flag
        // LoadShipTerminalHierarchyAction sets on every address it stores; berths are excluded.
        QueryBuilder<Address, UUID> addressesDb = addressDao.queryBuilder();
        addressesDb.where()
                .eq("ADDRESS_SOURCE", AddressSource.SHIP_TERMINAL)
                .and()
                .eq("ADDRESS_SEARCH", true);

        return addressesDb.query();
    }

    @Override
    public List<Address> loadAddressListFromServer() {
        // Runs the hierarchy sync, which also updates the local table and the stored sync
        // timestamp when the server answers OK.
        RestActionResult<?> restResult = executeAction(new LoadShipTerminalHierarchyAction());

        // When the sync succeeded, this list is every stored ship terminal rather than just the
        // changes. A null result value throws NullPointerException at the cast.
        return ((AddressHierarchyResponse) restResult.value).addresses;
    }

    @Override
    public List<CustomerAddressDto> getRestrictedAddresses(
            RestActionResult<LoadAvailableAddressListResponse> result){
        // From the available-address response, only the ships list is used as the restriction for
        // this list.
        return result.value.ships;
    }
}
