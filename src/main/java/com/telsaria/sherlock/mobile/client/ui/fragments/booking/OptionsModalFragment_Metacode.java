/*
 * Connects OptionsModalFragment to the jeta and androjeta runtime. It looks up the fragment's
 * views by id, writes its retained fields into a Bundle and reads them back, fills its instance
 * fields from a ChinaAppScope, and installs a static Provider backed by a ClientAppScope. Save and
 * restore share one set of Bundle keys, so a value survives recreation only when both sides use
 * the same string. MetaProducerImpl implements the ClientAppScope producer interface for this
 * fragment and builds a fresh fragment on each call. View lookup needs an inflated hierarchy,
 * while retention and injection touch only plain fields.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * The unchecked warning comes from the raw ArrayList casts in applyRestoreRetains.
 */
@SuppressWarnings("unchecked") public class OptionsModalFragment_Metacode implements Metacode<OptionsModalFragment>, FindViewMetacode<OptionsModalFragment>, RetainMetacode<OptionsModalFragment>, InjectMetacode<OptionsModalFragment> {
    @Override public Class<OptionsModalFragment> getMasterClass() {
        return OptionsModalFragment.class;
    }
    /**
     * Searches the whole window through its decor view, so an id anywhere in the activity's layout
     * can match, not only one inside the fragment's own view.
     */
    @Override public void applyFindViews(OptionsModalFragment instance, final Activity activity) {
        applyFindViews(instance, activity.getWindow().getDecorView());
    }
    /**
     * Each field is taken from the given root. findViewById returns null for an id not under the
     * root, and a view of another type at that id fails the cast with ClassCastException. This
     * must run after inflation and before the fragment reads these fields.
     */
    @Override public void applyFindViews(OptionsModalFragment instance, final View view) {
        instance.passengerRecyclerView = (androidx.recyclerview.widget.RecyclerView)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_passengerRecyclerView);
        instance.passengerCountTextView = (android.widget.TextView)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_passengerCountTextView);
        instance.changePassengersButton = (android.widget.TextView)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_changePassengersButton);
        instance.passengersLayout = (android.widget.LinearLayout)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_passengersLayout);
        instance.callerImageView = (android.widget.ImageView)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_callerImageView);
        instance.increasePassengerCountButton = (com.google.android.material.floatingactionbutton.FloatingActionButton)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_increasePassengerCountButton);
        instance.instructionListLayout = (android.widget.LinearLayout)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_instructionListLayout);
        instance.toolbarView = (com.telsaria.sherlock.mobile.client.ui.views.ToolbarView)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_toolbarView);
        instance.contentLayout = (android.widget.LinearLayout)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_contentLayout);
        instance.callerNameTextView = (android.widget.TextView)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_callerNameTextView);
        instance.decreasePassengerCountButton = (com.google.android.material.floatingactionbutton.FloatingActionButton)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_decreasePassengerCountButton);
        instance.callerPhoneTextView = (android.widget.TextView)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_callerPhoneTextView);
        instance.callerTitleTextView = (android.widget.TextView)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_callerTitleTextView);
        instance.callerLayout = (android.widget.LinearLayout)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_callerLayout);
        instance.notesTextView = (android.widget.TextView)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_notesTextView);
        instance.passengersImageView = (android.widget.ImageView)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_passengersImageView);
        instance.callerEmailTextView = (android.widget.TextView)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_callerEmailTextView);
        instance.notesImageView = (android.widget.ImageView)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_notesImageView);
        instance.scrollView = (androidx.core.widget.NestedScrollView)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_scrollView);
        instance.doneButton = (com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_doneButton);
        instance.addDriverNoteLayout = (android.widget.LinearLayout)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.optionsModalFragment_addDriverNoteLayout);
    }
    /**
     * Keys carry the class name as a prefix and are the exact strings applyRestoreRetains reads.
     * The job and the three lists go in as Serializable, so their elements must serialize too when
     * the Bundle is written out.
     */
    @Override public void applySaveRetains(OptionsModalFragment instance, Bundle bundle) {
        bundle.putSerializable("OptionsModalFragment_job", instance.job);
        bundle.putSerializable("OptionsModalFragment_specialInstructions", instance.specialInstructions);
        bundle.putSerializable("OptionsModalFragment_specialInstructionFields", instance.specialInstructionFields);
        bundle.putSerializable("OptionsModalFragment_userSelectedInstructions", instance.userSelectedInstructions);
        // scrollViewPosition is an int and uses putInt. Restoring reads 0 if the key is absent.
        bundle.putInt("OptionsModalFragment_scrollViewPosition", instance.scrollViewPosition);
    }
    /**
     * getSerializable yields null for a missing key, so a Bundle without these entries leaves job
     * and all three lists null.
     */
    @Override public void applyRestoreRetains(OptionsModalFragment instance, Bundle bundle) {
        instance.job = (JobContext)bundle.getSerializable("OptionsModalFragment_job");
        // The raw ArrayList cast drops the element type, so a wrong element type only surfaces
        // when an element is read later.
        instance.specialInstructions = (ArrayList)bundle.getSerializable("OptionsModalFragment_specialInstructions");
        instance.specialInstructionFields = (ArrayList)bundle.getSerializable("OptionsModalFragment_specialInstructionFields");
        instance.userSelectedInstructions = (ArrayList)bundle.getSerializable("OptionsModalFragment_userSelectedInstructions");
        instance.scrollViewPosition = bundle.getInt("OptionsModalFragment_scrollViewPosition");
    }
    /**
     * Fills actionExecutor and timeProvider only for a ChinaAppScope. For any other scope both
     * fields keep their current values.
     */
    @Override public void inject(final MetaScope<?> __scope__, final OptionsModalFragment instance) {
        if (__scope__.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            // The cast assumes a scope assignable to ChinaAppScope is this MetaScopeImpl, which is
            // where the producer accessors live.
            final com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> __s__ = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>)__scope__;
            instance.actionExecutor = __s__.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            instance.timeProvider = __s__.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }
    /**
     * Sets OptionsModalFragment.provider only for a ClientAppScope. Other scopes leave the
     * provider as it was.
     */
    @Override public void injectStatic(final MetaScope<?> __scope__) {
        if (__scope__.isAssignable(com.telsaria.sherlock.mobile.client.meta.ClientAppScope.class)) {
            final com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.MetaScopeImpl __s__ = (com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.MetaScopeImpl)__scope__;
            // The Provider captures the scope and asks its producer on every get() instead of
            // caching, so two calls may return two different fragments.
            OptionsModalFragment.provider = new Provider<com.telsaria.sherlock.mobile.client.ui.fragments.booking.OptionsModalFragment>() {
                @Override public OptionsModalFragment get() {
                    return __s__.com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }
    /**
     * Keeps the scope it was built with. The scope is not used when creating fragments, which are
     * made with the no-argument constructor.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_MetaProducer {
        public ClientAppScope __scope__;
        public MetaProducerImpl(final ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }
        @Override public Class<? extends com.telsaria.sherlock.mobile.client.ui.fragments.booking.OptionsModalFragment> getEntityClass() {
            return OptionsModalFragment.class;
        }
        /**
         * The returned fragment has no fields injected and no state restored; those steps go
         * through inject and applyRestoreRetains.
         */
        @Override public com.telsaria.sherlock.mobile.client.ui.fragments.booking.OptionsModalFragment getInstance() {
            return new com.telsaria.sherlock.mobile.client.ui.fragments.booking.OptionsModalFragment();
        }
        @Override public boolean isImplemented() {
            return true;
        }
    }
}
