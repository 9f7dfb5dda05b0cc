/*
 * Connects ProfileDiscountsActivity to the injection library: it binds the activity's view fields
 * to their layout ids, offers a producer that hands out the activity class and new instances, and
 * fills the injected fields from the scope it is given. applyFindViews only looks views up, so it
 * must run after the layout is set. inject takes the executor and preferences from a ChinaAppScope
 * and the two target activity classes from a ClientAppScope, each only when the scope is
 * assignable to that type.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.discount;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ProfileDiscountsActivity_Metacode implements Metacode<ProfileDiscountsActivity>,FindViewMetacode<ProfileDiscountsActivity>,InjectMetacode<ProfileDiscountsActivity> {
    public Class<ProfileDiscountsActivity> getMasterClass() {
        return ProfileDiscountsActivity.class;
    }

    /**
     * Producer for ClientAppScope: getEntityClass gives this activity class and getInstance a new
     * object on each call.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_MetaProducer {
        public ClientAppScope __scope__;
        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__=__scope__;
        }
        public boolean isImplemented() {
            return true;
        }
        public Class<? extends ProfileDiscountsActivity> getEntityClass() {
            return ProfileDiscountsActivity.class;
        }
        public ProfileDiscountsActivity getInstance() {
            return new ProfileDiscountsActivity();
        }

    }

    public void applyFindViews(ProfileDiscountsActivity object, Activity source) {
        // Searches from the window's decor view, so any view in the activity's window can be
        // found.
        applyFindViews(object,source.getWindow().getDecorView());
    }

    public void applyFindViews(ProfileDiscountsActivity object, View source) {
        // findViewById returns null for an id absent from the current layout; each cast assumes
        // the layout's view type matches the field.
        object.cityProfileHeaderView= (CityProfileHeaderView2)source.findViewById(R.id.profileDiscountsActivity_cityProfileHeaderView);
        object.enterCodeDescTextView= (CustomFontTextView)source.findViewById(R.id.profileDiscountsActivity_enterCodeDescTextView);
        object.baseLayout= (ConstraintLayout)source.findViewById(R.id.profileDiscountsActivity_baseLayout);
        object.scrollView= (NestedScrollView)source.findViewById(R.id.profileDiscountsActivity_scrollView);
        object.enterCodeEditText= (CustomFontEditText)source.findViewById(R.id.profileDiscountsActivity_enterCodeEditText);
        object.discountListLayout= (LinearLayout)source.findViewById(R.id.profileDiscountsActivity_discountListLayout);
        // The toolbar uses the shared toolbar id rather than a screen-prefixed one.
        object.toolbarView= (ToolbarView)source.findViewById(R.id.toolbar);
        object.enterCodeEditTextDivider=source.findViewById(R.id.profileDiscountsActivity_enterCodeEditTextDivider);
        object.enterCodeLayout= (LinearLayout)source.findViewById(R.id.profileDiscountsActivity_enterCodeLayout);
    }

    /**
     * The activity declares no static injected fields, so there is nothing to set.
     */
    public void injectStatic(MetaScope<?> scope) {
    }

    public void inject(MetaScope<?> scope, ProfileDiscountsActivity object) {
        // A scope can pass both checks, in which case all four fields are set.
        if(scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> subscope=((ChinaAppScope_Metacode.MetaScopeImpl<?>)scope);
            object.actionExecutor = subscope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            object.prefs = subscope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        if(scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl<?> subscope=((ClientAppScope_Metacode.MetaScopeImpl<?>)scope);
            // Only the classes are taken, through getEntityClass, because the activity launches
            // these screens by Intent.
            object.profileDiscountListActivityClass = subscope.com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_ClientAppScope_MetaProducer().getEntityClass();
            object.profileReferralProgramActivityClass = subscope.com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

}
