/*
 * Wires MeetingPointListModalFragment to the jeta helpers. It looks up the three @FindView views
 * by layout id, writes the three @Retain fields into and out of a state Bundle under fixed keys,
 * and installs the static provider. injectStatic sets the provider only for a ClientAppScope. The
 * provider then asks that scope's producer for an instance, and MetaProducerImpl's getInstance
 * builds a new fragment on every call.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class MeetingPointListModalFragment_Metacode
        implements Metacode<MeetingPointListModalFragment>,
        FindViewMetacode<MeetingPointListModalFragment>,
        RetainMetacode<MeetingPointListModalFragment>,
        InjectMetacode<MeetingPointListModalFragment> {

    @Override
    public Class<MeetingPointListModalFragment> getMasterClass() {
        return MeetingPointListModalFragment.class;
    }

    @Override
    public void applyFindViews(MeetingPointListModalFragment _this, Activity activity) {
        // The activity variant searches the window's whole decor view rather than the fragment's
        // own view.
        applyFindViews(_this, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(MeetingPointListModalFragment _this, View view) {
        // Each view must exist in the given view tree under these ids, or the field is left null.
        _this.searchToolbarView = (SearchToolbarView) view.findViewById(R.id.search_toolbar);
        _this.noMeetingPointLayout = (LinearLayout) view.findViewById(R.id.meetingPointListModalFragment_noMeetingPointLayout);
        _this.noMeetingPointTextView = (TextView) view.findViewById(R.id.meetingPointListModalFragment_noMeetingPointTextView);
    }

    @Override
    public void applySaveRetains(MeetingPointListModalFragment _this, Bundle outState) {
        // Restore has to read the same keys. The list's elements must be Serializable for the list
        // to be stored.
        outState.putSerializable("MeetingPointListModalFragment_selectedCustomerType", _this.selectedCustomerType);
        outState.putSerializable("MeetingPointListModalFragment_meetingPoints", _this.meetingPoints);
        outState.putSerializable("MeetingPointListModalFragment_parentAddress", _this.parentAddress);
    }

    @Override
    public void applyRestoreRetains(MeetingPointListModalFragment _this, Bundle inState) {
        _this.selectedCustomerType = (CustomerType)inState.getSerializable("MeetingPointListModalFragment_selectedCustomerType");
        // A raw ArrayList cast, so the element types are not checked when the list is read back.
        _this.meetingPoints = (ArrayList)inState.getSerializable("MeetingPointListModalFragment_meetingPoints");
        _this.parentAddress = (Address)inState.getSerializable("MeetingPointListModalFragment_parentAddress");
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
        // For any other scope, the provider is not assigned.
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl metaScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;

            MeetingPointListModalFragment.provider = new Provider<MeetingPointListModalFragment>() {
                @Override
                public MeetingPointListModalFragment get() {
                    return metaScope.com_telsaria_sherlock_mobile_client_ui_fragments_address_MeetingPointListModalFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    @Override
    public void inject(MetaScope<?> scope, MeetingPointListModalFragment _this) {

    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_MeetingPointListModalFragment_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends MeetingPointListModalFragment> getEntityClass() {
            return MeetingPointListModalFragment.class;
        }

        @Override
        public boolean isImplemented() {
            // Reports that this producer is implemented, so the scope can use getInstance.
            return true;
        }

        @Override
        public MeetingPointListModalFragment getInstance() {
            return new MeetingPointListModalFragment();
        }


    }
}
