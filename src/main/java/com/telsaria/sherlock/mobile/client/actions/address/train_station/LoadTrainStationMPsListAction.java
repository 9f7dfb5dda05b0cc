/*
 * Fetches the meeting points under one parent address from the address search REST service, saves
 * each returned address in the local database as a search address, and returns them as
 * meeting-point DTOs tagged with the caller's customer type. execute sends the parent id, upserts
 * every returned address through the injected DbManager, builds the DTO list from those same
 * address objects, and then calls the prepareResponse hook. Subclasses override that hook to add
 * context to the response. The dbManager field must be injected before execute runs, because the
 * storing step uses it.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.address.CustomerAddressDto;
import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.RelatedAddressesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class LoadTrainStationMPsListAction extends SecurityRestAction<TerminalMeetingPointsResponse> {
    @Inject
    protected DbManager dbManager;
    /**
     * Protected so subclasses can use the same id in their own lookups inside prepareResponse.
     */
    protected UUID parentId;
    private CustomerType customerType;

    public LoadTrainStationMPsListAction(UUID parentId, CustomerType customerType) {
        this.parentId = parentId;
        this.customerType = customerType;
    }

    @Override
    public TerminalMeetingPointsResponse execute(RestManager restManager) throws RestError {
        // A null parent id fails here with NullPointerException, before any network call.
        Preconditions.checkNotNull(parentId);

        RelatedAddressesRequest request = new RelatedAddressesRequest();
        request.parentId = parentId;
        LoadRelatedAddressesResponse response =
                restManager.getService(AddressSearchRestService.class).loadTrainStationMeetingPoints(request);

        TerminalMeetingPointsResponse result = new TerminalMeetingPointsResponse();

        // A null response or a non-OK status returns an empty result: meetingPoints stays unset
        // and prepareResponse is not called.
        if (response != null && response.status == ResponseStatus.OK) {
            // With a null or empty address list nothing is stored and meetingPoints stays unset,
            // but prepareResponse below still runs.
            if (ArrayUtils.isNotEmpty(response.addresses)) {
                try {
                    Dao addressDao = dbManager.getDao(Address.class);
                    for (Address address : response.addresses) {
                        // reuse the id of an already stored search address, if any
                        Address existingAddress = (Address) addressDao.queryBuilder()
                                .selectColumns("ID")
                                .where()
                                    .eq("ADDRESS_ID", address.addressId)
                                    .and()
                                    .eq("ADDRESS_SEARCH", Boolean.TRUE)
                                .queryForFirst();
                        // An address not stored yet gets a fresh id. A stored one takes over the
                        // existing row's id, so the cascade write updates that row instead of
                        // adding a second search row for the same ADDRESS_ID.
                        if (existingAddress == null) {
                            address.genarateId();
                        } else {
                            address.id = existingAddress.id;
                        }
                        // The flag is set before saving so the lookup above, and the subclass
                        // query in prepareResponse, can find this row later.
                        address.addressSearch = Boolean.TRUE;
                        dbManager.cascadeCreateOrUpdate(address);
                    }
                } catch (SQLException e) {
                    // The checked database error is rethrown unchecked, so callers of execute see
                    // a RuntimeException rather than a RestError.
                    throw new RuntimeException(e);
                } finally {
                    // The DTOs are built from the same address objects the loop changed, one per
                    // address and in response order, so each carries the id assigned above.
                    result.meetingPoints = new ArrayList<>();
                    for (Address address : response.addresses) {
                        CustomerAddressDto customerAddressDto = MeetingPointAddressDto.createMeetingPointAddress(address);
                        customerAddressDto.customerType = customerType;
                        result.meetingPoints.add(customerAddressDto);
                    }
                }
            }
            // Runs only for an OK response, after meetingPoints has been filled.
            prepareResponse(result);
        }

        return result;
    }

    /**
     * Hook that does nothing by default. Subclasses override it to set extra response fields.
     */
    public void prepareResponse(TerminalMeetingPointsResponse response) {
    }
}
