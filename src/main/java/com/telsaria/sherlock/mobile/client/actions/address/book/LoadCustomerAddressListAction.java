/*
 * Refreshes all address data for a list of customer types. It first syncs favourite and recent
 * addresses through UpdateCustomerAddressListAction, then reads the system settings once. For each
 * type it loads or deletes the airport and train-station hierarchies, depending on whether the
 * settings mark them as used. Ship terminals are handled once after the loop and take no customer
 * type. Sub-action results are not inspected, and a completed run returns a result wrapping a new
 * BaseResponse.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.actions.address.airport.DeleteAirportHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.DeleteShipTerminalHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.LoadShipTerminalHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.DeleteTrainStationHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class LoadCustomerAddressListAction extends Action<RestActionResult<BaseResponse>> {

    private List<CustomerType> customerTypes;

    public LoadCustomerAddressListAction(List<CustomerType> customerType) {
        this.customerTypes = customerType;
    }

    @Override
    public RestActionResult<BaseResponse> execute() {
        // A null list throws NullPointerException before any sub-action runs. An empty list does
        // no airport or train work but still runs the ship-terminal step.
        Preconditions.checkNotNull(customerTypes);

        //Обновляем зщвы избранных и недавних адресов
        executeAction(new UpdateCustomerAddressListAction(customerTypes));

        //Обновляем данные по справочникам в соответствии с настройками
        SystemSettings settings = executeAction(new GetSystemSettingsAction());
        // The delete actions take no customer type, so with two types and airports disabled,
        // DeleteAirportHierarchyAction runs twice.
        for (CustomerType customerType : customerTypes) {
            if (settings.airportStopSettings.airportsUsed) {
                executeAction(new LoadAirportHierarchyAction(customerType));
            } else {
                executeAction(new DeleteAirportHierarchyAction());
            }
            if (settings.trainStopSettings.trainStationsUsed) {
                executeAction(new LoadTrainStationHierarchyAction(customerType));
            } else {
                executeAction(new DeleteTrainStationHierarchyAction());
            }
        }
        // Outside the loop because the ship-terminal actions take no customer type.
        if (settings.shipTerminalStopSettings.shipTerminalsUsed) {
            executeAction(new LoadShipTerminalHierarchyAction());
        } else {
            executeAction(new DeleteShipTerminalHierarchyAction());
        }

        return new RestActionResult<>(new BaseResponse());
    }
}
