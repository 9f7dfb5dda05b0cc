/*
 * Binds the activity's view fields by id lookup and supplies the producer that creates the
 * activity for the client app scope. The Activity overload of applyFindViews delegates to the View
 * overload using the window's decor view, and each found view is cast to the field's declared
 * type. MetaProducerImpl keeps the scope it was given, reports the activity class, and builds a
 * fresh instance on each request.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CircleImageWithCityBackgroundView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class SuccessRegistrationActivity_Metacode implements Metacode<SuccessRegistrationActivity>, FindViewMetacode<SuccessRegistrationActivity> {

    @Override
    public Class<SuccessRegistrationActivity> getMasterClass() {
        return SuccessRegistrationActivity.class;
    }

    @Override
    public void applyFindViews(SuccessRegistrationActivity object, Activity activity) {
        // The decor view is the root of the whole window, so the lookup covers the content set by
        // setContentView and must run after it.
        applyFindViews(object, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SuccessRegistrationActivity object, View view) {
        // If an id is not in the layout, the field is left null; if the view has another type, the
        // cast throws ClassCastException.
        object.placeholderImageView = (CircleImageWithCityBackgroundView) view.findViewById(R.id.successRegistrationActivity_placeholderImageView);
        object.avatarImageView = (ImageView) view.findViewById(R.id.successRegistrationActivity_avatarImageView);
        object.accountTextView = (TextView) view.findViewById(R.id.successRegistrationActivity_accountTextView);
        object.progressBar = (ProgressBar) view.findViewById(R.id.successRegistrationActivity_progressBar);
        object.continueButton = (BottomButton) view.findViewById(R.id.successRegistrationActivity_continueButton);
    }

    public static class MetaProducerImpl
            implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends SuccessRegistrationActivity> getEntityClass() {
            return SuccessRegistrationActivity.class;
        }

        @Override
        public SuccessRegistrationActivity getInstance() {
            // No caching: every call constructs a new activity object.
            return new SuccessRegistrationActivity();
        }

        @Override
        public boolean isImplemented() {
            // Returning true marks this producer as a real implementation for the scope.
            return true;
        }
    }
}
