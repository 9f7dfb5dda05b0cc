/*
 * Binds views and injects preferences into ReferralProgramStatisticsFragment. The view lookup
 * takes either an activity, resolved through its window's decor view, or a root view, and assigns
 * the four statistic text views by id. inject fills the preferences field from the ChinaAppScope
 * producer. injectStatic does nothing, since the fragment has no static injected fields.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ReferralProgramStatisticsFragment_Metacode implements Metacode<ReferralProgramStatisticsFragment>, FindViewMetacode<ReferralProgramStatisticsFragment>, InjectMetacode<ReferralProgramStatisticsFragment> {

    @Override
    public Class<ReferralProgramStatisticsFragment> getMasterClass() {
        return ReferralProgramStatisticsFragment.class;
    }

    @Override
    public void applyFindViews(ReferralProgramStatisticsFragment entity, Activity activity) {
        // Searches the whole window, so the ids must be unique within the activity for the right
        // views to be found.
        applyFindViews(entity, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ReferralProgramStatisticsFragment entity, View root) {
        // Each lookup is cast to CustomFontTextView; an id missing from the layout leaves that
        // field null.
        entity.friendsCountTextView = (CustomFontTextView) root.findViewById(R.id.referralProgramStatisticsFragment_friendsCountTextView);
        entity.validaDateTextView = (CustomFontTextView) root.findViewById(R.id.referralProgramStatisticsFragment_validaDateTextView);
        entity.voucherReceivedTextView = (CustomFontTextView) root.findViewById(R.id.referralProgramStatisticsFragment_voucherReceivedTextView);
        entity.invitationNumberTextView = (CustomFontTextView) root.findViewById(R.id.referralProgramStatisticsFragment_invitationNumberTextView);
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {

    }

    @Override
    public void inject(MetaScope<?> scope, ReferralProgramStatisticsFragment target) {
        // Only a scope assignable to ChinaAppScope sets prefs; with any other scope it stays null
        // and updateViews cannot read the preferences.
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            // The preferences come from the scope's producer on each injection.
            target.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }

    }
}
