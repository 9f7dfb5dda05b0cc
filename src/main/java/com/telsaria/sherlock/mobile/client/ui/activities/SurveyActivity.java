/*
 * Runs a post-trip survey screen. On create it chains three requests through JobHistoryModel
 * (survey, then tips range, then booking details), each one started from the previous one's
 * success in onTaskSucceeded, and together they fill one SurveyContext kept in StorageBean under
 * "SURVEY_CONTEXT". If the loaded booking already has a rate, the screen returns it at once;
 * otherwise it shows SurveyModalFragment, whose submit or cancel goes through submitSurvey and
 * ends in onSubmitComplete with the booking as the result. It also serves map snapshots to the
 * survey panel from a hidden, off-screen map fragment that each pause tears down and
 * getMapSnapshot rebuilds, with retries posted to a main-thread handler.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.rate.AnswerDto;
import com.telsaria.sherlock.mobile.client.dto.rate.QuestionDto;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingDetailsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.LoadSurveyResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.TipsRangeResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.BookingItemPreviewMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.SurveyContext;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.SurveyModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.MessageModalFragment;

import java.util.List;
import java.util.UUID;

import org.brooth.androjeta.retain.Retain;
import org.brooth.jeta.inject.Inject;

public class SurveyActivity extends BaseFragmentActivity implements ActiveModel.Observer, SurveyModalFragment.MapSnapshotProvider {

    /**
     * Off-screen map used only for snapshots. It is null until getMapSnapshot first needs it and
     * is reset to null in onPause, and each queued retry checks it for null before use.
     */
    private BookingItemPreviewMapFragment mapFragment;

    @Inject
    protected StorageBean storageBean;

    /**
     * SurveyActivity_Metacode saves and restores this flag across recreation, so a cancel started
     * before a configuration change still closes the screen when its request fails.
     */
    @Retain
    protected boolean canceling = false;

    /**
     * Main-looper handler that runs the delayed snapshot retries; onDestroy clears all of its
     * pending callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs the REST calls; this activity observes it and gets every task callback through
     * onTaskStarted, onTaskSucceeded and onTaskFailed.
     */
    protected JobHistoryModel jobHistoryModel = new JobHistoryModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.INSTANCE.d("onCreate");
        super.onCreate(savedInstanceState);
        // The observer is registered before loadSurvey below, so both the start and the result of
        // LOAD_SURVEY reach this activity.
        jobHistoryModel.registerObserver(this);
        setContentView(R.layout.activity__survey);

        UiHelper.setSystemBarTheme(this, true);

        // The booking id and customer type come from the launching Intent; the context built here
        // holds only these two values until the load chain fills in the rest.
        UUID bookingId = (UUID) getIntent().getSerializableExtra("BOOKING_HISTORY_ITEM_ID");
        CustomerType customerType = (CustomerType) getIntent().getSerializableExtra("CUSTOMER_TYPE");

        SurveyContext surveyContext = new SurveyContext();
        BookingDetails bookingDetails = new BookingDetails();
        surveyContext.bookingDetails = bookingDetails;
        bookingDetails.id = bookingId;
        bookingDetails.customerType = customerType;
        // Only a fresh start stores this new context. After recreation the context stored earlier
        // is read back instead, keeping what it had collected, and the one built above goes
        // unused.
        if (savedInstanceState == null) {
            storageBean.store("SURVEY_CONTEXT", surveyContext);
        }

        // Runs on every create, recreation included, and so restarts the survey, tips range and
        // booking details chain each time.
        jobHistoryModel.loadSurvey(customerType, bookingId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the map on pause keeps snapshot work from running in the background. commitNow
        // removes the fragment before the field is cleared; queued retries then see null and stop,
        // and the next getMapSnapshot builds a new fragment.
        if (mapFragment != null) {
            Logger.INSTANCE.i("Remove map fragment");
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(mapFragment)
                    .commitNow();
            mapFragment = null;
        }
    }

    /**
     * Drops queued snapshot retries so none run after destroy. The model is a plain field built
     * by each instance, so it is released on every destroy, a configuration change included.
     */
    @Override
    public void onDestroy() {
        Logger.INSTANCE.d("onDestroy");
        handler.removeCallbacksAndMessages(null);
        jobHistoryModel.unregisterObserver(this);
        jobHistoryModel.release();
        super.onDestroy();
    }

    /**
     * The retained canceling flag makes onTaskFailed finish via onSubmitComplete instead of
     * showing an error, so cancelling always closes the screen. Closing the survey panel finishes
     * the screen, so the skipped booking is handed back before the panel goes.
     */
    public void cancelSurvey() {
        Logger.INSTANCE.i("cancelSurvey: back");
        canceling = true;
        SurveyContext surveyContext = (SurveyContext) storageBean.get("SURVEY_CONTEXT");
        setResult(RESULT_OK, new Intent().putExtra("BOOKING_HISTORY_ITEM", surveyContext.bookingDetails));
        getSupportFragmentManager().popBackStack();
        submitSurvey(surveyContext, true);
    }

    /**
     * Sends the answers, rating and survey id for the booking, with cancel marking it as skipped.
     * It needs surveyContext.survey, which only a successful LOAD_SURVEY sets. The reply arrives
     * as CONFIRM_SURVEY in onTaskSucceeded or through onTaskFailed.
     */
    public void submitSurvey(SurveyContext surveyContext, boolean cancel) {
        UUID bookingId = surveyContext.bookingDetails.id;
        jobHistoryModel.confirmSurvey(bookingId, customerType, surveyContext.answers, surveyContext.rating, cancel,
                surveyContext.survey.id);
    }

    @Override
    public void onTaskStarted(int taskId) {
        // Only these two tasks raise the progress dialog. During loading it stays up through tips
        // range and booking details, which start from inside the success handler, and it is
        // dismissed on the first error or when booking details or the confirm reply arrive.
        if (taskId == C.tasks.LOAD_SURVEY || taskId == C.tasks.CONFIRM_SURVEY) {
            showProgressDialog();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            case C.tasks.LOAD_SURVEY: {
                LoadSurveyResponse response = (LoadSurveyResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    SurveyContext surveyContext = (SurveyContext) storageBean.get("SURVEY_CONTEXT");
                    surveyContext.survey = response.survey;
                    List<QuestionDto> questions = surveyContext.survey.questions;
                    // One answer is pre-built per question, in question order, holding only the
                    // question id and code. When the check fails, answers keeps its previous
                    // value.
                    if (ArrayUtils.isNotEmpty(questions)) {
                        surveyContext.answers = Lists.newArrayListWithCapacity(questions.size());
                        for (QuestionDto question : questions) {
                            AnswerDto answerDto = new AnswerDto(question.id, question.code);
                            surveyContext.answers.add(answerDto);
                        }
                    }
                    Logger.INSTANCE.i("On load survey result: load tips range");
                    // Success here only starts the next request, so the progress dialog stays
                    // shown.
                    jobHistoryModel.loadTipsRange(surveyContext.bookingDetails.customerType, surveyContext.bookingDetails.id);
                } else {
                    dismissProgressDialog();
                    showMessageFragment(response.errorMessage);
                }
            }
            break;
            case C.tasks.LOAD_TIPS_RANGE: {
                TipsRangeResponse response = (TipsRangeResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    Logger.INSTANCE.i("On load tips range result: load booking details");
                    SurveyContext surveyContext = (SurveyContext) storageBean.get("SURVEY_CONTEXT");
                    // Stored as a new ArrayList built from the response value.
                    surveyContext.tipsRange = Lists.newArrayList(response.tipsRange);
                    jobHistoryModel.loadBookingDetails(surveyContext.bookingDetails.customerType, surveyContext.bookingDetails.id);
                } else {
                    dismissProgressDialog();
                    showMessageFragment(response.errorMessage);
                }
            }
            break;
            case C.tasks.LOAD_BOOKING_DETAILS: {
                dismissProgressDialog();
                BookingDetailsResponse response = (BookingDetailsResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    SurveyContext surveyContext = (SurveyContext) storageBean.get("SURVEY_CONTEXT");
                    // The full server booking replaces the stub from onCreate. A non-null rate
                    // means the survey was already answered, so the booking goes straight back as
                    // the result and no panel is shown.
                    surveyContext.bookingDetails = response.booking;
                    if (surveyContext.bookingDetails.rate != null) {
                        Logger.INSTANCE.i("On load booking details result: rate is not null - back with result OK");
                        Intent data = new Intent();
                        data.putExtra("BOOKING_HISTORY_ITEM", surveyContext.bookingDetails);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        // The empty-container check stops a recreated activity, which reloads
                        // everything, from adding a second survey panel over the restored one. The
                        // "SURVEY" back-stack entry is what cancelSurvey pops, and
                        // commitAllowingStateLoss lets the panel be added even after state was
                        // saved.
                        if (getSupportFragmentManager().findFragmentById(R.id.surveyActivity_fragmentContainer) == null) {
                            Logger.INSTANCE.i("On load booking details result: show survey screen");
                            getSupportFragmentManager().beginTransaction().setCustomAnimations(
                                    R.anim.animation__slide_in_up, 0, 0, R.anim.animation__slide_out_bottom)
                                    .addToBackStack("SURVEY")
                                    .add(R.id.surveyActivity_fragmentContainer, SurveyModalFragment
                                            .newInstance(surveyContext.bookingDetails.customerType, this))
                                    .commitAllowingStateLoss();
                        }
                    }
                } else {
                    // The progress dialog was already dismissed above for both outcomes.
                    showMessageFragment(response.errorMessage);
                }
            }
            break;
            case C.tasks.CONFIRM_SURVEY: {
                dismissProgressDialog();
                BaseResponse response = (BaseResponse) result.value;
                ResponseStatus status = response.status;
                // BOOKING_ALREADY_PROCESSED is treated like OK, so a booking the server reports as
                // already processed still closes the screen with a result.
                if (status == ResponseStatus.OK || status == ResponseStatus.BOOKING_ALREADY_PROCESSED) {
                    onSubmitComplete();
                } else {
                    showMessageFragment(response.errorMessage);
                }
            }
            break;
        }
    }

    /**
     * Copies the collected rating into the booking's rate and returns that booking as
     * "BOOKING_HISTORY_ITEM" with RESULT_OK. It is reached on a confirmed submit, or on any task
     * failure while canceling is set.
     */
    public void onSubmitComplete() {
        Logger.INSTANCE.i("onSubmitComplete: back with result - OK");
        SurveyContext surveyContext = (SurveyContext) storageBean.retrieve("SURVEY_CONTEXT");
        surveyContext.bookingDetails.rate = surveyContext.rating;
        Intent data = new Intent();
        data.putExtra("BOOKING_HISTORY_ITEM", surveyContext.bookingDetails);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskID) {
        // Every failure, whatever the task, dismisses the dialog first.
        dismissProgressDialog();
        if (canceling) {
            onSubmitComplete();
        } else {
            onCheckWsConnectionProblem(result);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations remove the exit transition on every finish path of this screen.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCheckWsConnectionProblem(RestActionResult result) {
        // No message is shown once the activity is finishing, since the modal would be added to a
        // closing screen.
        if (isFinishing()) return;
        if (result == null || !result.isSuccessful()) {
            int descStringId;
            // A null result counts as a network problem. A result with networkError set also gives
            // networkProblems, an unsuccessful one without it gives serverError, and a successful
            // result shows nothing.
            if (result == null || result.networkError != null) {
                descStringId = R.string.networkProblems;
            } else {
                descStringId = R.string.serverError;
            }
            showMessageFragment(R.drawable.ic_network_problem_modal, getString(descStringId));
        }
    }

    @Override
    public void showMessageFragment(String desc) {
        // Delegates to the two-argument overload with 0 as the image id.
        showMessageFragment(0, desc);
    }

    public void showMessageFragment(@DrawableRes int imgId, String desc) {
        Logger.INSTANCE.i("showMessageFragment (message = \"%s\")", desc);
        // Replaces whatever sits in the survey container, the survey panel included, and records
        // it on the back stack so that popping brings the replaced fragment back.
        // commitAllowingStateLoss lets errors be shown after state was saved.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction
                .setCustomAnimations(R.anim.animation__slide_in_up,
                        R.anim.animation__slide_exit_rtl,
                        R.anim.animation__slide_enter_ltr,
                        R.anim.animation__slide_out_bottom
                )
                .replace(
                        R.id.surveyActivity_fragmentContainer,
                        MessageModalFragment.newInstance(imgId, desc, customerType))
                .addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void getMapSnapshot(final BookingDetails bookingDetails, final int snapshotWidth, final int snapshotHeight,
                               final GoogleMap.SnapshotReadyCallback callback) {
        // The first call after create or pause builds the map and takes the snapshot once the map
        // is ready. Later calls reuse the map, waiting 200 ms first if the fragment is not yet
        // resumed.
        int delay = 0;
        if (mapFragment == null) {
            Logger.INSTANCE.i("Init map fragment");
            final View mapFragmentView = findViewById(R.id.surveyActivity_mapFragment);
            //waiting view size to be calculated
            mapFragmentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mapFragmentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    //move off screen
                    mapFragmentView.setTranslationX(AppUtils.getScreenWidth());
                    ViewGroup.LayoutParams layoutParams = mapFragmentView.getLayoutParams();
                    layoutParams.height = snapshotHeight;
                    layoutParams.width = snapshotWidth;
                    mapFragmentView.setLayoutParams(layoutParams);
                }
            });
            mapFragment = new BookingItemPreviewMapFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.surveyActivity_mapFragment, mapFragment).commitAllowingStateLoss();
            // The ready callback starts with no delay; takeMapSnapshot still checks the resumed
            // state and retries if needed.
            mapFragment.getMap(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    takeMapSnapshot(bookingDetails, snapshotWidth, snapshotHeight, callback, 0);
                }
            });
        } else {
            //waiting for map fragment to be fully resumed
            if (!mapFragment.isResumed()) {
                delay = 200;
            }
            takeMapSnapshot(bookingDetails, snapshotWidth, snapshotHeight, callback, delay);
        }
    }

    private void takeMapSnapshot(final BookingDetails bookingDetails, final int snapshotWidth, final int snapshotHeight,
                                 final GoogleMap.SnapshotReadyCallback callback, int delay) {
        // Posts to the main handler after delay ms. When it runs, it stops if onPause has dropped
        // the map, goes on if the fragment is resumed, and otherwise tries again in 200 ms. For
        // example, with delay 0 and a fragment that resumes at 450 ms, the checks run at 0, 200,
        // 400 and 600 ms, and the fourth one goes on.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mapFragment == null) return;
                if (mapFragment.isResumed()) {
                    takeMapSnapshot(bookingDetails, snapshotWidth, snapshotHeight, callback);
                } else {
                    takeMapSnapshot(bookingDetails, snapshotWidth, snapshotHeight, callback, 200);
                }
            }
        }, delay);
    }

    private void takeMapSnapshot(final BookingDetails bookingDetails, final int snapshotWidth, final int snapshotHeight,
                                 final GoogleMap.SnapshotReadyCallback callback) {
        // Draws the booking's route at the snapshot size, then waits for the map to report it has
        // loaded before capturing. A cancel, a missing map or a loss of resumed state sends the
        // work back to the delayed path at 200 ms.
        mapFragment.updateRoute(bookingDetails, snapshotWidth, snapshotHeight, new GoogleMap.CancelableCallback() {
            @Override
            public void onCancel() {
                takeMapSnapshot(bookingDetails, snapshotWidth, snapshotHeight, callback, 200);
            }

            @Override
            public void onFinish() {
                if (!mapStateResumed()) return;
                // The loaded callback is set only after the route update finishes, so the capture
                // waits for a load that follows the route change.
                mapFragment.getMap().setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        if (mapFragment == null) return;
                        GoogleMap map = mapFragment.getMap();
                        if (map == null) {
                            takeMapSnapshot(bookingDetails, snapshotWidth, snapshotHeight, callback, 200);
                            return;
                        }
                        // Cleared before capturing so that a later load event cannot take a second
                        // snapshot.
                        map.setOnMapLoadedCallback(null);
                        if (!mapStateResumed()) return;
                        map.snapshot(new GoogleMap.SnapshotReadyCallback() {
                            @Override
                            public void onSnapshotReady(Bitmap bitmap) {
                                // The bitmap goes unchanged to the caller's callback.
                                callback.onSnapshotReady(bitmap);
                            }
                        });
                    }
                });
            }

            // Returns true only for a resumed fragment. A paused fragment queues its own 200 ms
            // retry, and a null fragment ends the attempt with no retry.
            private boolean mapStateResumed() {
                if (mapFragment == null) return false;
                if (mapFragment.isResumed()) {
                    return true;
                } else {
                    takeMapSnapshot(bookingDetails, snapshotWidth, snapshotHeight, callback, 200);
                    return false;
                }
            }
        });
    }
}
