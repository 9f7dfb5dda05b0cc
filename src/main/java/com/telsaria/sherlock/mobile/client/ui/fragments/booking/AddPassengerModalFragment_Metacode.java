/*
 * Binds the views, saved state and dependencies of AddPassengerModalFragment by writing straight
 * into its fields. applyFindViews looks up eight widgets by id under a root view and casts each
 * one to its field type. applySaveRetains and applyRestoreRetains move retainContext through a
 * Bundle under one fixed key. inject fills fields from whichever app scopes the given scope can be
 * assigned to. The fragment's view must be inflated before applyFindViews runs, and a restore only
 * brings back what an earlier save put under the same key.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AddPassengerModalFragment_Metacode
        implements Metacode<AddPassengerModalFragment>
          , FindViewMetacode<AddPassengerModalFragment>
          , RetainMetacode<AddPassengerModalFragment>
          , InjectMetacode<AddPassengerModalFragment>  {

    /**
     * Tells the framework which class this helper serves; it must name the same class as the type
     * parameters.
     */
    public Class<AddPassengerModalFragment> getMasterClass() {
        return AddPassengerModalFragment.class;
    }

    /**
     * Searches the whole window's decor view, so it finds these ids only if the fragment's layout
     * is attached to that activity's window.
     */
    public void applyFindViews(AddPassengerModalFragment master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    /**
     * The parameter is any root view, not an activity. A missing id leaves its field null, and a
     * widget of another type under that id throws ClassCastException at the cast.
     */
    public void applyFindViews(AddPassengerModalFragment master, View activity) {
        master.importContactLayout = (LinearLayout) activity.findViewById(R.id.addPassengerModalFragment_importContactLayout);
        master.phoneImageView = (ImageView) activity.findViewById(R.id.addPassengerModalFragment_phoneImageView);
        master.emailEditText = (CustomFontEditText) activity.findViewById(R.id.addPassengerModalFragment_emailEditText);
        master.phoneNumberEditText = (PhoneNumberEditText) activity.findViewById(R.id.addPassengerModalFragment_phoneNumberEditText);
        master.nameEditText = (CustomFontEditText) activity.findViewById(R.id.addPassengerModalFragment_nameEditText);
        master.emailImageView = (ImageView) activity.findViewById(R.id.addPassengerModalFragment_emailImageView);
        master.importContactButton = (CustomerTypeButton) activity.findViewById(R.id.addPassengerModalFragment_importContactButton);
        master.nameImageView = (ImageView) activity.findViewById(R.id.addPassengerModalFragment_nameImageView);
    }

    public void applySaveRetains(AddPassengerModalFragment master, Bundle state) {
        // The key must match the one read in applyRestoreRetains exactly, or the restore gets
        // nothing back.
        state.putSerializable("AddPassengerModalFragment_retainContext", master.retainContext);
    }

    public void applyRestoreRetains(AddPassengerModalFragment master, Bundle state) {
        // If the bundle has no value under this key, getSerializable returns null and
        // retainContext becomes null.
        master.retainContext = (AddPassengerModalFragment.RetainContext) state.getSerializable("AddPassengerModalFragment_retainContext");
    }

    /**
     * The two scope checks are independent. A scope assignable to both fills all three fields, and
     * a scope assignable to neither leaves them unchanged. Each cast relies on the scope being
     * that scope's MetaScopeImpl.
     */
    public void inject(MetaScope<?> scope, AddPassengerModalFragment bean) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            bean.prefs = scopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            bean.actionExecutor = scopeImpl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl scopeImpl = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // getEntityClass stores a Class, not an instance, so the fragment can later name this
            // activity, for example in an Intent.
            bean.phoneCountryCodeListActivity = scopeImpl.com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    /**
     * Nothing static needs injecting.
     */
    public void injectStatic(MetaScope<?> scope) {
    }
}
