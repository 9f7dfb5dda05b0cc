/*
 * Loads meeting points for a known train station address and attaches that address to the response
 * as its parent. The constructor chooses the id to query: the station's own addressId, or its
 * parentId when addressId is null.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;

public class LoadTrainStationMPsListByTrainAddressAction extends LoadTrainStationMPsListAction {
    private Address trainStationAddress;

    public LoadTrainStationMPsListByTrainAddressAction(Address trainStationAddress, CustomerType customerType){
        // Example: a station address with addressId null and parentId P queries the meeting points
        // under P. A null station address throws NullPointerException here.
        super(trainStationAddress.addressId == null ? trainStationAddress.parentId : trainStationAddress.addressId, customerType);
        this.trainStationAddress = trainStationAddress;
    }

    @Override
    public void prepareResponse(TerminalMeetingPointsResponse response) {
        response.parentAddress = trainStationAddress;
    }
}
