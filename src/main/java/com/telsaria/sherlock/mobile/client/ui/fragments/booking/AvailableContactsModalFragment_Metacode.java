/*
 * Binds AvailableContactsModalFragment's two @FindView fields to views by id, and copies its three
 * @Retain fields into and out of a Bundle. The find-views pair and the save and restore pair each
 * work the same way on a given fragment.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.ProfileSettings;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

/*
 * This is generated file. DO NOT MODIFY!
 */
public class AvailableContactsModalFragment_Metacode implements Metacode<com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailableContactsModalFragment>, FindViewMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailableContactsModalFragment>, RetainMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailableContactsModalFragment> {

    @Override
    public Class<com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailableContactsModalFragment> getMasterClass() {
        return com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailableContactsModalFragment.class;
    }

    @Override
    public void applyFindViews(com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailableContactsModalFragment holder, Activity root) {
        // The Activity overload searches from the window's decor view and otherwise does the same
        // lookup as the View overload.
        applyFindViews(holder, root.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailableContactsModalFragment holder, View root) {
        // findViewById returns null when the id is not under root, and the field is then left
        // null.
        holder.importContactButton = (CustomerTypeButton) root.findViewById(R.id.availableContactsModalFragment_importContactButton);
        holder.searchToolbarView = (SearchToolbarView) root.findViewById(R.id.search_toolbar);
    }

    @Override
    public void applySaveRetains(com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailableContactsModalFragment holder, Bundle out) {
        // Each field is stored as a Serializable under a key prefixed with the class name, and
        // applyRestoreRetains must read the same three keys.
        out.putSerializable("AvailableContactsModalFragment_contact", holder.contact);        out.putSerializable("AvailableContactsModalFragment_customerType", holder.customerType);        out.putSerializable("AvailableContactsModalFragment_profileSettings", holder.profileSettings);    }

    @Override
    public void applyRestoreRetains(com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailableContactsModalFragment holder, Bundle in) {
        // Reads back the keys written in applySaveRetains; a key that is absent from the Bundle
        // sets its field to null.
        holder.contact = (Contact) in.getSerializable("AvailableContactsModalFragment_contact");        holder.customerType = (CustomerType) in.getSerializable("AvailableContactsModalFragment_customerType");        holder.profileSettings = (ProfileSettings) in.getSerializable("AvailableContactsModalFragment_profileSettings");    }

}
