/*
 * Connects the rating screen to its layout, state and preferences. It assigns five view references
 * from the inflated tree and keeps the customer type in the state Bundle under a class-prefixed
 * key. It also gives the fragment the app-scope shared preferences that its three click handlers
 * write to. View binding and injection must happen before onViewCreated, which dereferences these
 * fields right away.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings("unchecked")
public class ApplicationRatingModalFragment_Metacode implements Metacode<ApplicationRatingModalFragment>,
        FindViewMetacode<ApplicationRatingModalFragment>,
        RetainMetacode<ApplicationRatingModalFragment>,
        InjectMetacode<ApplicationRatingModalFragment> {

    @Override
    public Class<ApplicationRatingModalFragment> getMasterClass() {
        return ApplicationRatingModalFragment.class;
    }

    @Override
    public void applyFindViews(ApplicationRatingModalFragment master, Activity activity) {
        // The activity variant searches from the window's decor view, covering the whole screen
        // hierarchy.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ApplicationRatingModalFragment master, View view) {
        // Each id is prefixed with the fragment name; an id that is missing from the layout leaves
        // the matching field null.
        master.appIconImageView = (AppCompatImageView) view.findViewById(R.id.applicationRatingModalFragment_appIconImageView);
        master.negativeButton = (CustomFontTextView) view.findViewById(R.id.applicationRatingModalFragment_negativeButton);
        master.backButtonImageView = (AppCompatImageView) view.findViewById(R.id.applicationRatingModalFragment_backButtonImageView);
        master.messageTextView = (TextView) view.findViewById(R.id.applicationRatingModalFragment_messageTextView);
        master.rateButton = (CustomerTypeButton) view.findViewById(R.id.applicationRatingModalFragment_rateButton);
    }

    @Override
    public void applySaveRetains(ApplicationRatingModalFragment master, Bundle bundle) {
        // Only the customer type is retained, because it is the only state the fragment needs to
        // rebuild its themed views.
        bundle.putSerializable("ApplicationRatingModalFragment_customerType", master.customerType);
    }

    @Override
    public void applyRestoreRetains(ApplicationRatingModalFragment master, Bundle bundle) {
        // With no saved value the customer type becomes null, and the tint and button theming then
        // receive null.
        master.customerType = (CustomerType) bundle.getSerializable("ApplicationRatingModalFragment_customerType");
    }

    @Override
    public void inject(MetaScope<?> scope, ApplicationRatingModalFragment master) {
        // Preferences are injected only for an app-compatible scope; any other scope leaves the
        // field untouched.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
