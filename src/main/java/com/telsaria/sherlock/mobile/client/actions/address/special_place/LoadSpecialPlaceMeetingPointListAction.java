/*
 * Loads the meeting points under a special place address from the server and wraps each one as a
 * customer address DTO tagged with the given customer type. The result object is built locally
 * rather than taken from the server. It always carries the parent address and a meeting point list
 * that is never null but may be empty.
 */
package com.telsaria.sherlock.mobile.client.actions.address.special_place;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.address.CustomerAddressDto;
import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.RelatedAddressesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;

import java.util.ArrayList;

public class LoadSpecialPlaceMeetingPointListAction extends SecurityRestAction<TerminalMeetingPointsResponse> {

    private Address parentAddress;
    private CustomerType customerType;

    public LoadSpecialPlaceMeetingPointListAction(Address parentAddress, CustomerType customerType) {
        this.parentAddress = parentAddress;
        this.customerType = customerType;
    }

    @Override
    public TerminalMeetingPointsResponse execute(RestManager restManager) throws RestError {
        // Only the parent is checked. customerType may be null and is copied as it is onto every
        // DTO.
        Preconditions.checkNotNull(parentAddress);
        RelatedAddressesRequest request = new RelatedAddressesRequest();
        // The parent is identified by its server addressId, not by its local id.
        request.parentId = parentAddress.addressId;
        TerminalMeetingPointsResponse response = new TerminalMeetingPointsResponse();
        response.meetingPoints = new ArrayList<>();
        response.parentAddress = parentAddress;
        AddressSearchResponse result = restManager.getService(AddressSearchRestService.class)
                .loadSpecialPlaceMeetingPoints(request);
        // A null result or an empty address list leaves the empty list created above, so callers
        // get zero meeting points rather than null.
        if (result != null && ArrayUtils.isNotEmpty(result.addresses)) {
            for (Address address : result.addresses) {
                CustomerAddressDto customerAddressDto = MeetingPointAddressDto.createMeetingPointAddress(address);
                customerAddressDto.customerType = customerType;
                response.meetingPoints.add(customerAddressDto);
            }
        }
        return response;
    }
}
