package com.telsaria.sherlock.mobile.client.ui.listeners;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

/**
 * Implemented by the activity that takes an address picked in one of its fragments as a new stop.
 */
public interface OnCreateNewStopListener {

    void onCreateNewStop(CustomerType customerType, Address address);
}
