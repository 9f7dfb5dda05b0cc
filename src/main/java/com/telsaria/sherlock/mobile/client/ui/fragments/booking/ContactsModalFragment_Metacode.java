/*
 * Assigns the search toolbar view of ContactsModalFragment by id, and saves and restores its
 * customerType through a Bundle.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class ContactsModalFragment_Metacode implements Metacode<ContactsModalFragment>, FindViewMetacode<ContactsModalFragment>,
    RetainMetacode<ContactsModalFragment> {
    @Override
    public Class<ContactsModalFragment> getMasterClass() {
        return ContactsModalFragment.class;
    }

    @Override
    public void applyFindViews(ContactsModalFragment master, Activity activity) {
        // Delegates to the View overload with the activity's decor view, so the whole window is
        // searched.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ContactsModalFragment master, View container) {
        // A container lacking R.id.search_toolbar leaves the field null.
        master.searchToolbarView = (SearchToolbarView) container.findViewById(R.id.search_toolbar);
    }

    @Override
    public void applySaveRetains(ContactsModalFragment master, Bundle out) {
        // Stored under a key that includes the class name; the enum is written as a Serializable.
        out.putSerializable("ContactsModalFragment_customerType", master.customerType);
    }

    @Override
    public void applyRestoreRetains(ContactsModalFragment master, Bundle in) {
        // Reads the same key back; if it was never written, getSerializable gives null and
        // customerType becomes null.
        master.customerType = (CustomerType) in.getSerializable("ContactsModalFragment_customerType");
    }
}
