/*
 * Returns the berths under one ship terminal, wrapped in a response whose parentAddress is that
 * terminal. The source depends on SHIP_TERMINAL_LAST_UPDATE_DATE. A value of 0 (never synced, or
 * cleared by DeleteShipTerminalHierarchyAction) sends the query to the server; any other value
 * reads the berths that LoadShipTerminalHierarchyAction cached locally.
 */
package com.telsaria.sherlock.mobile.client.actions.address.ship_terminal;

import android.content.SharedPreferences;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.RelatedAddressesRequest;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class LoadBerthListAction extends SecurityRestAction<LoadRelatedAddressesResponse> {

    @Inject
    protected DbManager dbManager;

    @Inject
    protected SharedPreferences prefs;

    private Address shipTerminal;

    public LoadBerthListAction(Address shipTerminal) {
        this.shipTerminal = shipTerminal;
    }

    @Override
    public LoadRelatedAddressesResponse execute(RestManager restManager) throws RestError {
        // A null terminal fails here, before either the server or the database is used.
        Preconditions.checkNotNull(shipTerminal);

        LoadRelatedAddressesResponse response = new LoadRelatedAddressesResponse();
        // For example, after a sync that stored a non-zero time, the local branch runs and no
        // network call is made.
        if (prefs.getLong("SHIP_TERMINAL_LAST_UPDATE_DATE", 0L) == 0) {
            RelatedAddressesRequest request = new RelatedAddressesRequest();
            request.parentId = shipTerminal.addressId;
            AddressSearchRestService service = restManager.getService(AddressSearchRestService.class);
            // The server response replaces the empty one built above; a null return would make the
            // parentAddress assignment below throw.
            response = service.loadBerths(request);
        } else {
            try {
                QueryBuilder<Address, UUID> addressesDb = dbManager.getDao(Address.class).queryBuilder();
                // Matches berth rows whose PARENT_ID equals the terminal's addressId and whose
                // search flag is set, the same flag the hierarchy sync writes.
                addressesDb.where()
                        .eq("ADDRESS_SOURCE", AddressSource.BERTH)
                        .and()
                        .eq("PARENT_ID", shipTerminal.addressId)
                        .and()
                        .eq("ADDRESS_SEARCH", true);

                response.addresses = new ArrayList<>(addressesDb.query());
            } catch (SQLException e) {
                // Database errors leave as an unchecked exception, not as RestError.
                throw new RuntimeException(e);
            }
        }
        // Set on both branches, so callers always get the terminal back with its berths.
        response.parentAddress = shipTerminal;
        return response;
    }
}
