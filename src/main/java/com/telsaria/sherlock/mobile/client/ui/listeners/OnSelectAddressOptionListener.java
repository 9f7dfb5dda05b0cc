package com.telsaria.sherlock.mobile.client.ui.listeners;

import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

/**
 * Told which of the address search options (map, airports, contacts, ...) the user picked.
 */
public interface OnSelectAddressOptionListener {

    void onSearchAddressOnMapSelect();

    void onAirportsSelect();

    void onTrainStationsSelect();

    void onSpecialPlacesSelect();

    void onCruiseTerminalsSelect();

    void onFavouriteAddressesSelect();

    void onSearchContactAddressSelect();

    void onDestinationUnknownSelect(JobService service, boolean isSupported);

    void onAsDirectedSelect(JobService service, boolean isSupported);
}
