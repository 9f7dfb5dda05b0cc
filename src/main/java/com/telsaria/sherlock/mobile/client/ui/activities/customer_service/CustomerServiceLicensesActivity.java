/*
 * Shows a screen that lists libraries along with their licenses. initViews inflates the layout and
 * sets up the toolbar with a title and a back button. initFragments puts a LibsBuilder license
 * fragment into the container. finish adds a slide-out animation to every way the screen closes.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.customer_service;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;
import com.mikepenz.aboutlibraries.LibsBuilder;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Producer;

@Producer
public class CustomerServiceLicensesActivity extends BaseFragmentActivity {

    @FindView
    protected ToolbarView toolbarView;

    // region Lifecycle

    @Override
    public void initViews() {
        // The layout is set first so that the toolbar view exists before super.initViews() runs
        // and before toolbarView is used below.
        setContentView(R.layout.activity__licenses);
        super.initViews();

        InsetsExtensionsKt.applyTopInsetsAsPadding(toolbarView);

        toolbarView.setTitleText(R.string.customerServiceActivity_license);
        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar back click");
                // This call goes through the overridden finish() below, so the back button also
                // plays the exit animation.
                CustomerServiceLicensesActivity.this.finish();
            }
        });
    }

    @Override
    public void initFragments() {
        super.initFragments();
        FragmentManager fm = getSupportFragmentManager();

        int containerLayoutId = R.id.licensesActivity_fragmentContainer;
        // The fragment is added only when the container is empty. After the activity is recreated,
        // the FragmentManager restores the earlier fragment, and adding another would stack a
        // second copy.
        if (fm.findFragmentById(containerLayoutId) == null) {
            Fragment fragment = new LibsBuilder().withLicenseShown(true).supportFragment();

            fm.beginTransaction().add(containerLayoutId, fragment).commit();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish(), so the transition applies to the activity that is
        // closing.
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    // endregion

}
