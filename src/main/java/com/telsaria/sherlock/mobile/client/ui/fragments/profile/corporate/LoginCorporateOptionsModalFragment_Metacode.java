/*
 * Binds LoginCorporateOptionsModalFragment for the androjeta framework. It resolves the three
 * @FindView fields by resource id and writes the @Retain loginField to a Bundle and reads it back.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.LoginField;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class LoginCorporateOptionsModalFragment_Metacode
        implements Metacode<LoginCorporateOptionsModalFragment>,
            FindViewMetacode<LoginCorporateOptionsModalFragment>,
            RetainMetacode<LoginCorporateOptionsModalFragment> {

    @Override
    public Class<LoginCorporateOptionsModalFragment> getMasterClass() {
        return LoginCorporateOptionsModalFragment.class;
    }

    @Override
    public void applyFindViews(LoginCorporateOptionsModalFragment target, Activity source) {
        // Delegates to the View variant with the window's decor view, so the lookup searches the
        // whole activity window.
        applyFindViews(target, source.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(LoginCorporateOptionsModalFragment target, View source) {
        // Each id must exist in the searched hierarchy; otherwise findViewById yields null and the
        // field stays null.
        target.baseLayout = (LinearLayout) source.findViewById(R.id.loginCorporateOptionsModalFragment_baseLayout);
        target.searchEditText = (CustomFontEditText) source.findViewById(R.id.loginCorporateOptionsModalFragment_searchEditText);
        target.cancelButton = (CustomFontTextView) source.findViewById(R.id.loginCorporateOptionsModalFragment_cancelButton);
    }

    @Override
    public void applySaveRetains(LoginCorporateOptionsModalFragment target, Bundle bundle) {
        // Stores loginField as a Serializable under a class-prefixed key. applyRestoreRetains
        // reads the same key, so the two strings must match.
        bundle.putSerializable("LoginCorporateOptionsModalFragment_loginField", target.loginField);
    }

    @Override
    public void applyRestoreRetains(LoginCorporateOptionsModalFragment target, Bundle bundle) {
        // If the bundle lacks the key, loginField becomes null, and the fragment's later reads of
        // it would fail.
        target.loginField = (LoginField) bundle.getSerializable("LoginCorporateOptionsModalFragment_loginField");
    }
}
