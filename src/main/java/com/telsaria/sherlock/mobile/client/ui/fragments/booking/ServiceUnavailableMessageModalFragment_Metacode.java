/*
 * Saves and restores the retained availableServiceExist flag of
 * ServiceUnavailableMessageModalFragment in a bundle under a single key.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;

public class ServiceUnavailableMessageModalFragment_Metacode implements Metacode<ServiceUnavailableMessageModalFragment>,
        RetainMetacode<ServiceUnavailableMessageModalFragment> {

    public ServiceUnavailableMessageModalFragment_Metacode() {
        // empty
    }

    public Class<ServiceUnavailableMessageModalFragment> getMasterClass() {
        return ServiceUnavailableMessageModalFragment.class;
    }

    @Override
    public void applySaveRetains(ServiceUnavailableMessageModalFragment master, Bundle bundle) {
        bundle.putBoolean("ServiceUnavailableMessageModalFragment_availableServiceExist", master.availableServiceExist);
    }

    @Override
    public void applyRestoreRetains(ServiceUnavailableMessageModalFragment master, Bundle bundle) {
        // getBoolean returns false when the key is absent, so a missing entry means no alternative
        // service.
        master.availableServiceExist = bundle.getBoolean("ServiceUnavailableMessageModalFragment_availableServiceExist");
    }

}
