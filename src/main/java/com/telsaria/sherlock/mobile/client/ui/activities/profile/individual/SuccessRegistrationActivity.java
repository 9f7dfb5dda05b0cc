/*
 * Runs the screen shown after a successful registration and returns a result when the user
 * continues. Each resume resets the progress bar, plays the placeholder's phone animation after
 * 500 ms, then 1000 ms later advances the bar one step every 5 ms until it reaches 100. Pausing
 * cancels everything pending on the shared handler, so the sequence replays from zero on the next
 * resume. The continue button sets RESULT_OK with a boolean extra and finishes the activity.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CircleImageWithCityBackgroundView;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Producer;

@Producer
public class SuccessRegistrationActivity extends BaseFragmentActivity {

    /**
     * Milliseconds between progress steps; a full run from 0 to 100 takes 100 steps, so at least
     * about 500 ms.
     */
    protected static final int PROGRESS_DELAY = 5;

    @FindView
    protected CircleImageWithCityBackgroundView placeholderImageView;
    @FindView
    protected ImageView avatarImageView;
    @FindView
    protected TextView accountTextView;
    @FindView
    protected ProgressBar progressBar;
    @FindView
    protected BottomButton continueButton;

    /**
     * Both runnables are posted here, so onPause can cancel them with a single call.
     */
    protected Handler handler = new Handler();

    /**
     * Each run adds one to the bar and reposts itself. Starting from 0, it runs 100 times and then
     * stops once the bar reads 100.
     */
    protected Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            int progress = progressBar.getProgress();
            if (progress >= 100) {
                handler.removeCallbacks(this);
                return;
            }
            progressBar.setProgress(++progress);
            handler.postDelayed(this, PROGRESS_DELAY);
        }
    };

    @Override
    public void initViews() {
        // The layout is set first, and the view fields are used only after super.initViews, so the
        // views exist before anything touches them.
        setContentView(R.layout.activity__success_registration);
        super.initViews();
        InsetsExtensionsKt.applyTopInsetsAsMargin(accountTextView);
        InsetsExtensionsKt.applyBottomInsetsAsPadding(continueButton);

        placeholderImageView.setImageGravity(Gravity.BOTTOM, 4);
        avatarImageView.setImageBitmap(UiHelper.getCircleBitmap(R.drawable.ic_profile_individual));
        continueButton.setBackgroundResource(R.drawable.selector__success_registration_button);
        continueButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Continue button click: back with result - OK");
                // The extra tells the caller to go on and set the push notification token.
                setResult(RESULT_OK, new Intent().putExtra("SET_PUSH_NOTIFICATION_TOKEN", true));
                finish();
            }
        });
        continueButton.setCustomerType(CustomerType.RETAIL);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here makes every resume replay the full animation rather than continue from
        // where it stopped.
        progressBar.setProgress(0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                placeholderImageView.animatePhone();
                handler.postDelayed(animationRunnable, 1000);
            }
        }, 500);
    }

    @Override
    public void onPause() {
        // Passing null removes every pending runnable on this handler, both the delayed starter
        // and the ticking one, so nothing updates the views while the activity is paused.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }
}
