/*
 * Binds LoginActivity's toolbar, content layout and continue button by resource id. When given an
 * Activity, it starts from the window's decor view and passes that to the View overload. An id
 * missing from the layout leaves its field null, and a view of the wrong type fails the cast.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class LoginActivity_Metacode implements Metacode<LoginActivity>, FindViewMetacode<LoginActivity> {
    @Override
    public Class<LoginActivity> getMasterClass() {
        return LoginActivity.class;
    }

    @Override
    public void applyFindViews(LoginActivity target, Activity root) {
        applyFindViews(target, root.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(LoginActivity target, View root) {
        // Only the toolbar uses the shared toolbar id; the other two ids carry the login prefix.
        target.toolbarView = (ToolbarView) root.findViewById(R.id.toolbar);
        target.contentLayout = (RelativeLayout) root.findViewById(R.id.loginActivity_contentLayout);
        target.continueButton = (BottomButton) root.findViewById(R.id.loginActivity_continueButton);
    }
}
