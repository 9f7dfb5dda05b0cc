/*
 * Loads the meeting points of a train station when one of its meeting points is already chosen.
 * After a successful load it writes the chosen meeting point's id into the response. It then looks
 * up the parent station from the local database: the train search address saved under parentId,
 * which the base class stores during execute. Both steps run only when the base class calls
 * prepareResponse, which happens on an OK response.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class LoadTrainStationMPsListByTrainMPAction extends LoadTrainStationMPsListAction {
    private UUID trainStationMPId;

    public LoadTrainStationMPsListByTrainMPAction(UUID trainStationAddressId, UUID trainStationMPId,
                                                  CustomerType customerType){
        super(trainStationAddressId, customerType);
        this.trainStationMPId = trainStationMPId;
    }

    @Override
    public void prepareResponse(TerminalMeetingPointsResponse response) {
        // The id is copied as given, even if null.
        response.meetingPointId = trainStationMPId;

        try {
            QueryBuilder addressQB = dbManager.getDao(Address.class).queryBuilder();
            // The three conditions match a station row saved as a search address with source
            // TRAIN. If the server returned the station itself with that source, the base class
            // stores it as such a row.
            addressQB.where()
                    .eq("ADDRESS_SOURCE", AddressSource.TRAIN)
                    .and()
                    .eq("ADDRESS_ID", parentId)
                    .and()
                    .eq("ADDRESS_SEARCH", Boolean.TRUE);
            // queryForFirst returns null when no row matches, so parentAddress may be null.
            response.parentAddress = (Address) addressQB.queryForFirst();
        } catch (SQLException e) {
            // Database errors surface as an unchecked exception from execute.
            throw new RuntimeException(e);
        }
    }
}
