package com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station;

import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;
import java.util.UUID;

public class TerminalMeetingPointsResponse extends BaseResponse {
    public List<MeetingPointAddressDto> meetingPoints;
    /**
     * Set on the device: the station or terminal the points belong to.
     */
    public Address parentAddress;
    /**
     * Set on the device: the point that was picked.
     */
    public UUID meetingPointId;
}
