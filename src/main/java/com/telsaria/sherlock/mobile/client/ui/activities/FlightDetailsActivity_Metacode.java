/*
 * Binds FlightDetailsActivity's four view fields to their resource ids, and supplies the scope
 * producer that creates the activity.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class FlightDetailsActivity_Metacode implements Metacode<FlightDetailsActivity>, FindViewMetacode<FlightDetailsActivity> {
    @Override
    public Class<FlightDetailsActivity> getMasterClass() {
        return FlightDetailsActivity.class;
    }

    @Override
    public void applyFindViews(FlightDetailsActivity entity, Activity activity) {
        // Looks up through the window's decor view, so the content view must already be set.
        applyFindViews(entity, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(FlightDetailsActivity entity, View view) {
        // findViewById returns null for an id the inflated layout lacks, which would leave that
        // field null.
        entity.airlineImageView = (ImageView)view.findViewById(R.id.flightDetailsActivity_airlineImageView);
        entity.airlineLayout = (ConstraintLayout)view.findViewById(R.id.flightDetailsActivity_airlineLayout);
        entity.airlineArrowImageView = (AppCompatImageView)view.findViewById(R.id.arrivalDetailsActivity_airlineArrowImageView);
        entity.airlineTextView = (TextView)view.findViewById(R.id.flightDetailsActivity_airlineTextView);
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_MetaProducer {
        public MetaProducerImpl(ClientAppScope app) {
            this.__scope__ = app;
        }

        public ClientAppScope __scope__;

        @Override
        public Class<? extends FlightDetailsActivity> getEntityClass() {
            return FlightDetailsActivity.class;
        }

        @Override
        public boolean isImplemented() {
            // Tells the scope that this producer can create instances.
            return true;
        }

        @Override
        public FlightDetailsActivity getInstance() {
            // Each call builds a new activity; nothing is cached.
            FlightDetailsActivity result = new FlightDetailsActivity();
            return result;
        }
    }
}
