/*
 * Binds the date-title view of ShipTerminalDetailsActivity and lets the client app scope produce
 * either its class or a new instance. The Activity overload searches the window's decor view, so
 * it finds the view only after the activity's content view contains it. The View overload accepts
 * any root that holds arrivalDetailsActivity_dateTitleTextView; if the root does not hold it,
 * findViewById returns null and the field is set to null.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class ShipTerminalDetailsActivity_Metacode implements FindViewMetacode<ShipTerminalDetailsActivity>, Metacode<ShipTerminalDetailsActivity> {

    public Class<ShipTerminalDetailsActivity> getMasterClass() {
        return ShipTerminalDetailsActivity.class;
    }

    public void applyFindViews(ShipTerminalDetailsActivity instance, Activity activity) {
        applyFindViews(instance, activity.getWindow().getDecorView());
    }

    public void applyFindViews(ShipTerminalDetailsActivity instance, View view) {
        instance.dateTitleTextView = (TextView) view.findViewById(R.id.arrivalDetailsActivity_dateTitleTextView);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_MetaProducer {

        // Keeps the scope passed at construction; no method of this producer reads it.
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
        public Class<? extends ShipTerminalDetailsActivity> getEntityClass() {
            Class<? extends ShipTerminalDetailsActivity> clazz = ShipTerminalDetailsActivity.class;
            return clazz;
        }

        public ShipTerminalDetailsActivity getInstance() {
            // Each call creates a new activity object with the plain constructor and injects
            // nothing into it.
            ShipTerminalDetailsActivity instance = new ShipTerminalDetailsActivity();
            return instance;
        }

        public boolean isImplemented() {
            // Reports to the scope that this producer can supply the activity.
            return true;
        }
    }

}
