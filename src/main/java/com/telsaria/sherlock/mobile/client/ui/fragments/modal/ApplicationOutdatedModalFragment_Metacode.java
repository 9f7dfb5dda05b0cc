/*
 * Wires the outdated-version screen. It copies view references out of the inflated layout, writes
 * the customer type and url into the state Bundle and reads them back, and assigns the shared
 * preferences from the app scope. The fragment's onViewCreated dereferences the view and
 * preference fields, so binding and injection must run first. Saving and restoring use the same
 * keys, so both sides stay in step.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CircleImageWithCityBackgroundView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings("unchecked")
public class ApplicationOutdatedModalFragment_Metacode implements Metacode<ApplicationOutdatedModalFragment>,
        FindViewMetacode<ApplicationOutdatedModalFragment>,
        RetainMetacode<ApplicationOutdatedModalFragment>,
        InjectMetacode<ApplicationOutdatedModalFragment> {

    @Override
    public Class<ApplicationOutdatedModalFragment> getMasterClass() {
        return ApplicationOutdatedModalFragment.class;
    }

    @Override
    public void applyFindViews(ApplicationOutdatedModalFragment master, Activity activity) {
        // The activity variant searches the whole window's decor view rather than a fragment root.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ApplicationOutdatedModalFragment master, View view) {
        // A lookup whose id is absent from the view tree returns null, which is then stored in the
        // field without complaint.
        master.positiveButton = (BottomButton) view.findViewById(R.id.applicationOutdatedModalFragment_positiveButton);
        master.placeholderImageView = (CircleImageWithCityBackgroundView) view.findViewById(R.id.applicationOutdatedModalFragment_placeholderImageView);
        master.versionTextView = (TextView) view.findViewById(R.id.applicationOutdatedModalFragment_versionTextView);
    }

    @Override
    public void applySaveRetains(ApplicationOutdatedModalFragment master, Bundle bundle) {
        // Keys are prefixed with the class name so this fragment's entries do not collide with
        // other entries in the same Bundle.
        bundle.putSerializable("ApplicationOutdatedModalFragment_customerType", master.customerType);
        bundle.putString("ApplicationOutdatedModalFragment_url", master.url);
    }

    @Override
    public void applyRestoreRetains(ApplicationOutdatedModalFragment master, Bundle bundle) {
        // A missing key yields null for both fields; the url null case is handled by the update
        // click's market fallback.
        master.customerType = (CustomerType) bundle.getSerializable("ApplicationOutdatedModalFragment_customerType");
        master.url = bundle.getString("ApplicationOutdatedModalFragment_url");
    }

    @Override
    public void inject(MetaScope<?> scope, ApplicationOutdatedModalFragment master) {
        // Preferences are assigned only when the scope is compatible with the app scope; otherwise
        // prefs stays null.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
