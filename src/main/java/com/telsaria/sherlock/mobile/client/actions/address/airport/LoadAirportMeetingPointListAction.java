/*
 * Loads the meeting points of an airport terminal for several customer types and folds entries for
 * the same address into one. The server may return one entry per address and customer type. Each
 * entry of the primary type is marked available for that type. An entry of another type either
 * marks the primary entry with the same address id and is removed, or marks itself when no such
 * primary entry exists. When built from an Address, that address is attached to an OK response as
 * its parent.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class LoadAirportMeetingPointListAction extends ClientRestAction<TerminalMeetingPointsResponse> {

    /**
     * Set by both constructors; the Address constructor takes it from the address's addressId.
     */
    private UUID parentId;
    private Address airportAddress;
    private CustomerType primaryCustomerType;
    /**
     * Must pass ArrayUtils.isNotEmpty when execute runs; it is sent as the request's customer
     * types.
     */
    private List<CustomerType> customerTypes;

    public LoadAirportMeetingPointListAction(UUID parentId, CustomerType primaryCustomerType, List<CustomerType> customerTypes) {
        this.parentId = parentId;
        this.primaryCustomerType = primaryCustomerType;
        this.customerTypes = customerTypes;
    }

    public LoadAirportMeetingPointListAction(Address airportAddress, CustomerType primaryCustomerType, List<CustomerType> customerTypes) {
        this.parentId = airportAddress.addressId;
        this.airportAddress = airportAddress;
        this.primaryCustomerType = primaryCustomerType;
        this.customerTypes = customerTypes;
    }

    @Override
    public TerminalMeetingPointsResponse execute(ClientRestManager restManager) throws RestError {
        // A null parent id fails here with NullPointerException and a rejected type list with
        // IllegalStateException, both before any request is sent.
        Preconditions.checkNotNull(parentId);
        Preconditions.checkState(ArrayUtils.isNotEmpty(customerTypes));
        TerminalMeetingPointsRequest request = new TerminalMeetingPointsRequest();
        request.customerTypes = this.customerTypes;
        request.parentId = this.parentId;
        TerminalMeetingPointsResponse response = restManager.getService(AddressSearchRestService.class).loadTerminalMeetingPoints(request);

        if (response != null && response.status == ResponseStatus.OK) {
            List<MeetingPointAddressDto> meetingPoints = response.meetingPoints;
            // Example with primary RETAIL and entries A/RETAIL, A/CORPORATE, B/CORPORATE. A/RETAIL
            // gets the retail flag; A/CORPORATE sets the corporate flag on A/RETAIL and is
            // removed; B/CORPORATE keeps its own corporate flag. Two entries are left.
            if (ArrayUtils.isNotEmpty(meetingPoints) && meetingPoints.size() > 1) {
                // the same address may come once per customer type; such a duplicate is merged
                // into the primary type's entry and removed from the list
                Iterator<MeetingPointAddressDto> iterator = meetingPoints.iterator();
                while (iterator.hasNext()) {
                    MeetingPointAddressDto meetingPoint = iterator.next();
                    if (meetingPoint.customerType != this.primaryCustomerType) {
                        boolean remove = false;
                        for (MeetingPointAddressDto meetingPoint1 : meetingPoints) {
                            if (meetingPoint.addressId.equals(meetingPoint1.addressId)
                                    && meetingPoint1.customerType == this.primaryCustomerType) {
                                setMeetingPointAvailableForCustomerType(meetingPoint1, meetingPoint.customerType);
                                // The list is changed only through the outer iterator. The break
                                // right after this stops the inner for-each before it advances
                                // over the modified list, which would throw
                                // ConcurrentModificationException. The response list must also
                                // support removal.
                                iterator.remove();
                                remove = true;
                                break;
                            }
                        }
                        // No primary entry shares this address, so the entry stays and is marked
                        // for its own type.
                        if (!remove) {
                            setMeetingPointAvailableForCustomerType(meetingPoint, meetingPoint.customerType);
                        }
                    } else {
                        setMeetingPointAvailableForCustomerType(meetingPoint, this.primaryCustomerType);
                    }
                }
            }
            // Only the Address constructor sets this, so with the id-only constructor
            // parentAddress stays as the server sent it.
            if (airportAddress != null) {
                response.parentAddress = airportAddress;
            }
        }
        return response;
    }

    /**
     * RETAIL sets the retail flag, and every other type, not only corporate, sets the corporate
     * flag. Flags are only ever set to TRUE here, never cleared.
     */
    private void setMeetingPointAvailableForCustomerType(MeetingPointAddressDto meetingPoint, CustomerType type) {
        if (type == CustomerType.RETAIL) {
            meetingPoint.isAvailableForRetail = Boolean.TRUE;
        } else {
            meetingPoint.isAvailableForCorporate = Boolean.TRUE;
        }
    }
}
