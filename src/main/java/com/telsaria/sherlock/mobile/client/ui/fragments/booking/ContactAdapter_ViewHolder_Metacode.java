/*
 * Assigns the three @FindView fields of ContactAdapter.ViewHolder by looking each one up by
 * resource id, in either a given view or an activity's window.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class ContactAdapter_ViewHolder_Metacode implements Metacode<ContactAdapter.ViewHolder>, 
    FindViewMetacode<ContactAdapter.ViewHolder>  {

    @Override
    public Class<ContactAdapter.ViewHolder> getMasterClass() {
        return ContactAdapter.ViewHolder.class;
    }

    @Override
    public void applyFindViews(ContactAdapter.ViewHolder master, Activity activity) {
        // Delegates to the View overload with the window's decor view, so the lookup covers the
        // whole window hierarchy.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ContactAdapter.ViewHolder master, View container) {
        // findViewById returns null for an id absent from the container, which leaves that field
        // null.
        master.nameTextView = (TextView) container.findViewById(R.id.contactItem_nameTextView);
        master.iconImageView = (ImageView) container.findViewById(R.id.contactItem_iconImageView);
        master.phoneTextView = (TextView) container.findViewById(R.id.contactItem_phoneTextView);
    }
}
