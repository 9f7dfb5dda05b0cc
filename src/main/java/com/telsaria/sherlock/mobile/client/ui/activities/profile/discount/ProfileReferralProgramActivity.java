/*
 * Shows one referral code, read as a serialized ReferralCodeDto from the launching Intent, and
 * lets the user share it. updateViews wires the toolbar back button and the customer-type colour,
 * and sets up the share actions. Sharing an ACTIVE code opens a system chooser with the code's
 * subject and message; any other status shows a message that names the code. When a preference
 * flag is on and the code has been used at least once, two tabs appear and a statistics fragment
 * is added. Switching tabs rearranges constraints with an animation that moves the fragment
 * container and fades the share block.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.discount;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.material.tabs.TabLayout;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.ReferralCodeDto;
import com.telsaria.sherlock.mobile.client.dto.enums.ReferralCodeStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ReferralProgramStatisticsFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class ProfileReferralProgramActivity extends BaseFragmentActivity {

    /**
     * Filled by the metacode's applyFindViews through findViewById; a field stays null if its id
     * is missing from the inflated layout.
     */
    @FindView protected ToolbarView toolbarView;
    @FindView protected CustomFontTextView shareCodeTextView;
    @FindView protected AppCompatImageView shareButton;
    @FindView protected ConstraintLayout shareLayout;
    @FindView protected CustomFontTextView inviteFriendDescTextView;
    @FindView protected FrameLayout fragmentContainer;
    @FindView protected TabLayout tabLayout;
    @FindView protected View centerGradientView;
    @FindView protected CityProfileHeaderView2 cityProfileHeaderView;

    /**
     * Set by the metacode's inject only when the scope is a ChinaAppScope; otherwise both stay
     * null.
     */
    @Inject protected ActionExecutor actionExecutor;
    @Inject protected SharedPreferences prefs;

    /**
     * Null when the Intent has no "REFERRAL_CODE" extra; updateViews then stops after the toolbar
     * and header setup.
     */
    protected ReferralCodeDto referralCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set for any work the base class does
        // during creation.
        referralCode = (ReferralCodeDto) getIntent().getSerializableExtra("REFERRAL_CODE");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        Logger.INSTANCE.d("initViews()");

        // The layout must be set first, because view lookup through the activity searches the
        // window's decor view, which only holds these views once the content is set.
        setContentView(R.layout.activity__profile_referral_program);
        super.initViews();

        InsetsExtensionsKt.applyTopInsetsAsPadding(toolbarView);
    }

    @Override
    public void finish() {
        Logger.INSTANCE.d("finish");
        super.finish();
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    @Override
    public void updateViews() {
        super.updateViews();
        Logger.INSTANCE.d("updateViews()");

        int customerTypeColor = UiHelper.getCustomerTypePrimaryColor(customerType);

        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("toolbar: back");
                onBackPressed();
            }
        });
        toolbarView.setCustomerTypeColor(customerTypeColor);

        cityProfileHeaderView.setCustomerType(customerType);


        // With no code there are no tabs, no statistics fragment, no code text and no share
        // listeners.
        if (referralCode == null) return;

        // if statistics is available then show fragment
        if(isStatisticsAvailable()) {
            initTabLayout();

            // The fragment is added only when the container is empty, because after recreation the
            // fragment manager restores the old one and a second add would stack a copy;
            // commitAllowingStateLoss lets the commit run even after state has been saved.
            if(getSupportFragmentManager().findFragmentById(R.id.profileReferralProgramActivity_fragmentContainer) == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.profileReferralProgramActivity_fragmentContainer, ReferralProgramStatisticsFragment.newInstance(referralCode))
                        .commitAllowingStateLoss();
            }
        }

        shareCodeTextView.setText(referralCode.code);
        // Tapping the code text forwards to the share button's listener, so both run the same
        // status check.
        shareCodeTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                shareButton.callOnClick();
            }
        });

        shareButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                ReferralCodeStatus status = referralCode.status;

                // Only ACTIVE shares. For BANNED or EXPIRED, the matching string is formatted with
                // the code. Any other status, including a null status, falls through to the "used"
                // message.
                if(status == ReferralCodeStatus.ACTIVE) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, referralCode.subject);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, referralCode.message);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.profileReferralProgram_inviteFriends_shareTitle)));

                } else {
                    String message;

                    if(status == ReferralCodeStatus.BANNED) {
                        message = getString(R.string.profileReferralProgram_codeBanned, referralCode.code);

                    } else if(status == ReferralCodeStatus.EXPIRED) {
                        message = getString(R.string.profileReferralProgram_codeExpired, referralCode.code);

                    } else {
                        message = getString(R.string.profileReferralProgram_codeUsed, referralCode.code);
                    }

                    showMessageFragment(message);
                }
            }
        });
    }

    /**
     * Tab 0 is the share view and tab 1 the statistics view. The first tab is added already
     * selected before the listener is attached, so no animation runs during setup. Reselecting a
     * tab does nothing.
     */
    private void initTabLayout() {
        tabLayout.setVisibility(View.VISIBLE);

        tabLayout.addTab(tabLayout.newTab()
                .setText(R.string.profileReferralProgram_shareTab), true);

        tabLayout.addTab(tabLayout.newTab()
                .setText(R.string.profileReferralProgram_statisticsTab));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                animateStatisticsLayout(tab.getPosition() == 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private boolean isStatisticsAvailable() {
        // The flag defaults to false; even with it on, a usageCount of 0 keeps statistics hidden.
        boolean forceShowStatistics = prefs.getBoolean("SHOW_REFERRAL_CODE_USAGE_COUNT", false);
        return forceShowStatistics && referralCode.usageCount > 0;
    }

    /**
     * Works in two passes. The first applyTo runs before beginDelayedTransition, so the
     * container's cleared edge takes effect at once without animation. Only the second pass is
     * animated: ChangeBounds over 800 ms with overshoot tension 1. For statistics, the header gets
     * bias 1 with a 40dp bottom margin, and the container's top is pinned below the tabs. For
     * share, the header gets bias 0 with no margin, and the container's bottom is pinned to the
     * tabs' bottom.
     */
    private void animateStatisticsLayout(boolean isStatistics) {
        // The toolbar's parent is cast to ConstraintLayout and must be the layout holding the
        // container, the tabs and the header; any other parent fails the cast.
        ConstraintLayout constraintLayout = (ConstraintLayout) toolbarView.getParent();

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);

        if(isStatistics) {
            constraintSet.clear(R.id.profileReferralProgramActivity_fragmentContainer, ConstraintSet.BOTTOM);
        } else {
            constraintSet.clear(R.id.profileReferralProgramActivity_fragmentContainer, ConstraintSet.TOP);
        }

        constraintSet.applyTo(constraintLayout);


        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setInterpolator(new OvershootInterpolator(1));
        changeBounds.setDuration(800);
        TransitionManager.beginDelayedTransition(constraintLayout, changeBounds);

        // A fresh clone captures the layout after the first pass, including the cleared edge.
        constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        constraintSet.setVerticalBias(R.id.profileReferralProgramActivity_cityProfileHeaderView, isStatistics ? 1f : 0f);
        constraintSet.setMargin(R.id.profileReferralProgramActivity_cityProfileHeaderView, ConstraintSet.BOTTOM, isStatistics ? AppUtils.dpToPx(40) : 0);

        if(isStatistics) {
            constraintSet.connect(R.id.profileReferralProgramActivity_fragmentContainer, ConstraintSet.TOP, R.id.profileReferralProgramActivity_tabLayout, ConstraintSet.BOTTOM);

        } else {
            constraintSet.connect(R.id.profileReferralProgramActivity_fragmentContainer, ConstraintSet.BOTTOM, R.id.profileReferralProgramActivity_tabLayout, ConstraintSet.BOTTOM);
        }

        constraintSet.applyTo(constraintLayout); // animation starts here

        // Fading out to statistics takes 250 ms. Fading back in to share reuses the 800 ms bounds
        // duration, so the fade matches the movement.
        shareLayout.animate()
                .alpha(isStatistics ? 0 : 1)
                .setInterpolator(new LinearInterpolator())
                .setDuration(isStatistics ? 250 : changeBounds.getDuration())
                .start();
    }

}
