/*
 * Binds a SurveyModalFragment to its views, saved state and dependencies. applyFindViews copies
 * fifteen views from the layout into the fragment's fields by id. applySaveRetains and
 * applyRestoreRetains carry the shown flag through a Bundle. inject fills prefs, executor,
 * actionExecutor and storageBean from whichever app scopes the given scope matches, and
 * injectStatic installs a static provider. MetaProducerImpl implements the ClientAppScope producer
 * interface for this type.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;
import com.willy.ratingbar.ScaleRatingBar;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SurveyModalFragment_Metacode implements Metacode<SurveyModalFragment>,
        FindViewMetacode<SurveyModalFragment>,
        RetainMetacode<SurveyModalFragment>, InjectMetacode<SurveyModalFragment> {
    @Override
    public Class<SurveyModalFragment> getMasterClass() {
        return SurveyModalFragment.class;
    }

    @Override
    public void applyFindViews(SurveyModalFragment entity, Activity activity) {
        // Searches the whole activity window through its decor view, so the ids may sit anywhere
        // in the activity's hierarchy, not only under the fragment's own view.
        applyFindViews(entity, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SurveyModalFragment entity, View view) {
        // Each lookup is cast to the field's declared type, so an id bound to a view of another
        // class throws ClassCastException. An id absent from the view leaves the field null.
        // dividerBox, imageBox and placeholderView are plain Views and take no cast.
        entity.dividerBox = view.findViewById(R.id.surveyModalFragment_dividerBox);
        entity.tipMessageTextView = (TextView) view.findViewById(R.id.surveyModalFragment_tipMessageTextView);
        entity.journeyRateRatingBar = (ScaleRatingBar) view.findViewById(R.id.surveyModalFragment_journeyRateRatingBar);
        entity.imageBox = view.findViewById(R.id.surveyModalFragment_imageBox);
        entity.driverNameTextView = (TextView) view.findViewById(R.id.surveyModalFragment_driverNameTextView);
        entity.mapImageView = (ImageView) view.findViewById(R.id.surveyModalFragment_mapImageView);
        entity.priceTextView = (TextView) view.findViewById(R.id.surveyModalFragment_priceTextView);
        entity.positiveButton = (CustomerTypeButton) view.findViewById(R.id.surveyModalFragment_positiveButton);
        entity.placeholderView = view.findViewById(R.id.surveyModalFragment_placeholderView);
        entity.dateTextView = (TextView) view.findViewById(R.id.surveyModalFragment_dateTextView);
        entity.journeyRateTextView = (TextView) view.findViewById(R.id.surveyModalFragment_journeyRateTextView);
        entity.tipButton = (TextView) view.findViewById(R.id.surveyModalFragment_tipButton);
        entity.journeyRateRatingBarFilled = (ScaleRatingBar) view.findViewById(R.id.surveyModalFragment_journeyRateRatingBarFilled);
        entity.driverImageView = (ImageView) view.findViewById(R.id.surveyModalFragment_driverImageView);
        entity.toolbarView = (ToolbarView) view.findViewById(R.id.surveyModalFragment_toolbarView);
    }

    @Override
    public void applySaveRetains(SurveyModalFragment entity, Bundle saveTo) {
        // The key written here must match the one read in applyRestoreRetains, or the flag is lost
        // on restore.
        saveTo.putBoolean("SurveyModalFragment_shown", entity.shown);
    }

    @Override
    public void applyRestoreRetains(SurveyModalFragment entity, Bundle restoreFrom) {
        // Bundle.getBoolean returns false when the key is missing, so a Bundle never filled by
        // applySaveRetains restores shown as false.
        entity.shown = restoreFrom.getBoolean("SurveyModalFragment_shown");
    }

    @Override
    public void inject(MetaScope<?> scope, SurveyModalFragment entity) {
        // The two scope checks are independent. A scope assignable to both ChinaAppScope and
        // ClientAppScope fills all four fields, and a scope matching neither leaves them
        // untouched.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            entity.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            // executor and actionExecutor each come from a separate getInstance call on the same
            // producer, so whether they are one object depends on that producer.
            entity.executor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            entity.actionExecutor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            entity.storageBean = s.com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;

            // The provider captures the scope s and asks its producer on every get call instead of
            // caching a fragment. For any scope that is not a ClientAppScope, the existing static
            // provider is left unchanged.
            SurveyModalFragment.provider = new Provider<SurveyModalFragment>() {
                public SurveyModalFragment get() {
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * isImplemented always reports true, and getInstance builds a fresh fragment with the
     * no-argument constructor on every call.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends SurveyModalFragment> getEntityClass() {
            return SurveyModalFragment.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public SurveyModalFragment getInstance() {
            return new SurveyModalFragment();
        }
    }
}
