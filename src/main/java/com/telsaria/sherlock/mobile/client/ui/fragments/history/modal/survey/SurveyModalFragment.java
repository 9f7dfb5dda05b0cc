/*
 * Shows the post-trip survey screen and sends its result: it reads a SurveyContext stored under
 * "SURVEY_CONTEXT" in storageBean and fills in the map snapshot, driver, date, price and tip area
 * from it. A submit click with no stars plays a hint animation on the rating bar. Otherwise it
 * stores the rounded rating and either confirms the tip through jobHistoryModel first or goes
 * straight to confirmSurvey, which submits through the host SurveyActivity or opens the first
 * question screen. Task callbacks from jobHistoryModel drive the submit button's progress and
 * chain the tip confirmation into the survey. A staggered entry animation runs once, guarded by
 * the retained shown flag: prepareToAnimate sets start positions in onViewCreated and animate
 * plays them in onResume.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey;

import android.animation.Animator;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.gms.maps.GoogleMap;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.rate.TipsDto;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.SurveyActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.RoundedTransformation;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.willy.ratingbar.ScaleRatingBar;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Instances come from the injected static provider in newInstance, not from a plain constructor
 * call.
 */
@Producer
public class SurveyModalFragment extends BaseModalFragment implements ActiveModel.Observer,
        FragmentManager.OnBackStackChangedListener {

    /**
     * Every entry animator runs for ANIMATION_DURATION ms; the delays below are start offsets in
     * ms that stagger the views, and which view gets which delay depends on whether tips are
     * shown.
     */
    private static final int ANIMATION_DURATION = 300;
    private static final int ANIMATION_DELAY_INITIAL = 400;
    private static final int ANIMATION_DELAY_STEP_2 = 550;
    private static final int ANIMATION_DELAY_STEP_2_5 = 650;
    private static final int ANIMATION_DELAY_STEP_3 = 850;
    private static final int ANIMATION_DELAY_STEP_4 = 1150;
    private static final int ANIMATION_DELAY_STEP_5 = 1300;
    /**
     * One shared interpolator instance eases the driver name and price slide-ins.
     */
    private static final LinearOutSlowInInterpolator TEXT_TRANSLATION_INTERPOLATOR = new LinearOutSlowInInterpolator();

    @Inject
    protected static Provider<SurveyModalFragment> provider;

    static {
        // Runs once at class load, so provider is injected before the first newInstance call reads
        // it.
        MetaHelper.injectStatic(SurveyModalFragment.class);
    }

    /**
     * Read for "SHOW_DRIVER_DETAILS", which defaults to true when unset.
     */
    @Inject
    protected SharedPreferences prefs;

    /**
     * Holds the SurveyContext under "SURVEY_CONTEXT"; it is fetched afresh in onViewCreated, the
     * submit click, onTaskSucceeded and animate, so values set on it in between, such as
     * selectedTip, are picked up.
     */
    @Inject
    protected StorageBean storageBean;

    @Inject
    protected ActionExecutor executor;
    /**
     * Used to run CheckShowPriceAction synchronously for a boolean result.
     */
    @Inject
    protected ActionExecutor actionExecutor;

    @FindView
    protected View imageBox;
    @FindView
    protected ImageView mapImageView;
    @FindView
    protected View placeholderView;
    @FindView
    protected View dividerBox;
    @FindView
    protected ImageView driverImageView;
    @FindView
    protected TextView driverNameTextView;
    @FindView
    protected TextView dateTextView;
    @FindView
    protected TextView priceTextView;
    @FindView
    protected TextView tipMessageTextView;
    @FindView
    protected TextView tipButton;
    @FindView
    protected TextView journeyRateTextView;
    @FindView
    protected ScaleRatingBar journeyRateRatingBar;
    @FindView
    protected ScaleRatingBar journeyRateRatingBarFilled;
    @FindView
    protected CustomerTypeButton positiveButton;
    @FindView
    protected ToolbarView toolbarView;

    /**
     * One model per fragment: registered as observer in onCreate, unregistered in onDestroy, and
     * released there only when the activity is finishing.
     */
    protected JobHistoryModel jobHistoryModel = new JobHistoryModel();
    /**
     * Set by newInstance, or cast from the host activity when the fragment is recreated.
     */
    protected MapSnapshotProvider mapSnapshotProvider;

    /**
     * Both are loaded in onViewCreated on either branch, so they exist before a submit click or
     * the rating bar's fade-in end listener starts them.
     */
    protected Animation emptyRateBarAnimation;
    protected Animation filledRateBarAnimation;

    /**
     * Retained across recreation so the entry animation plays once; once true, views keep their
     * laid-out positions and no start offsets are applied.
     */
    @Retain
    protected boolean shown = false;

    /**
     * onBackStackChanged compares the top back stack entry's name with this value to cancel the
     * survey.
     */
    public static final String BACK_STACK_ENTRY_NAME = "SURVEY";

    /**
     * customerType and the snapshot provider are assigned straight onto the new instance's fields.
     */
    public static SurveyModalFragment newInstance(CustomerType customerType,
                                                  MapSnapshotProvider mapSnapshotProvider) {
        SurveyModalFragment surveyModalFragment = provider.get();
        surveyModalFragment.customerType = customerType;
        surveyModalFragment.mapSnapshotProvider = mapSnapshotProvider;
        return surveyModalFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system builds again did not pass through newInstance; the host activity
        // is the one that gave the snapshot provider there.
        if (savedInstanceState != null) {
            mapSnapshotProvider = (MapSnapshotProvider) getActivity();
        }
        jobHistoryModel.registerObserver(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ADJUST_RESIZE lets the window shrink for the soft keyboard instead of panning over it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__modal_survey, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The stored context must be present here; bookingDetails from it feeds every section
        // below.
        SurveyContext context = (SurveyContext) storageBean.get("SURVEY_CONTEXT");
        BookingDetails bookingDetails = context.bookingDetails;

        // top panel

        toolbarView.addLeftButton(getFragmentManager().getBackStackEntryCount() == 1 ? R.drawable.ic_navigation_close : R.drawable.ic_navigation_back
                , new OnOneClickAdapter() {
                    // The icon was picked from the back stack count: close when this screen is the
                    // only entry, a back arrow otherwise; either way the click cancels the whole
                    // survey through SurveyActivity.
                    @Override
                    public void onOneClick(View v) {
                        Logger.INSTANCE.d("Close button click");
                        SurveyActivity surveyActivity = (SurveyActivity) getActivity();
                        surveyActivity.cancelSurvey();
                    }
                });
        // The toolbar button color follows this fragment's customerType: RETAIL gets the
        // individual color, any other type the corporate one.
        toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL ?
                R.color.individual_toolbar_button_image_color :
                R.color.corporate_toolbar_button_image_color
        );

        // The date pattern comes from a string resource and is formatted in the device's default
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.surveyModalFragment_date_format),
                Locale.getDefault());
        dateTextView.setText(sdf.format(bookingDetails.date));

        // map

        placeholderView.setVisibility(View.VISIBLE);
        // The map stays hidden and the placeholder visible until an image is ready from either the
        // file or the provider.
        mapImageView.setVisibility(View.INVISIBLE);

        // The cached snapshot's file name joins booking id and version, e.g. id 42 and version 3
        // give "history_item_42_3", so a booking with a new version looks for a different file.
        final File file = new File(getContext().getFilesDir(), "history_item_"
                + bookingDetails.getId().toString() + "_" + bookingDetails.getVersion());
        Picasso.get()
                .load(file)
                .noPlaceholder()
                .into(mapImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        placeholderView.clearAnimation();
                        placeholderView.setVisibility(View.GONE);
                        mapImageView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        // When the file can't be loaded, a fresh snapshot is requested at the
                        // placeholder's current size and shown the same way onSuccess shows the
                        // file.
                        mapSnapshotProvider.getMapSnapshot(
                                bookingDetails,
                                placeholderView.getWidth(),
                                placeholderView.getHeight(),
                                bitmap -> {
                                    placeholderView.clearAnimation();
                                    placeholderView.setVisibility(View.GONE);
                                    mapImageView.setVisibility(View.VISIBLE);
                                    mapImageView.setImageBitmap(bitmap);
                                });
                    }
                });


        // driver

        Driver driver = bookingDetails.driver;
        // The photo is read from a cache file named by photoId only when an id exists and driver
        // details are enabled; it is cropped to 56dp and rounded with a 28dp radius, with the
        // default icon as placeholder.
        if (driver.photoId != null && prefs.getBoolean("SHOW_DRIVER_DETAILS", true)) {
            Picasso.get()
                    .load(new File(getContext().getCacheDir(), driver.photoId.toString()))
                    .resize(AppUtils.dpToPx(56), AppUtils.dpToPx(56))
                    .centerCrop()
                    .placeholder(R.drawable.ic_driver_default)
                    .transform(new RoundedTransformation(AppUtils.dpToPx(28)))
                    .into(driverImageView);
        } else {
            driverImageView.setImageResource(R.drawable.ic_driver_default);
        }

        // With driver details hidden, the vehicle name takes the place of the driver's name.
        if (prefs.getBoolean("SHOW_DRIVER_DETAILS", true)) {
            driverNameTextView.setText(driver.name);
        } else {
            driverNameTextView.setText(driver.getVehicleName());
        }

        // price

        if (actionExecutor.execute(
                new CheckShowPriceAction(bookingDetails.customerType, bookingDetails.routeInfo))) {
            // The price is set only when CheckShowPriceAction returns true; otherwise the view
            // keeps whatever text the layout gives it.
            priceTextView.setText(bookingDetails.price.gross.formattedValue);
        }

        // tip

        if (isTipsNotAvailable(context)) {

            // The same availability check in prepareToAnimate and animate keeps these hidden views
            // out of the entry animation.
            tipMessageTextView.setVisibility(View.GONE);
            tipButton.setVisibility(View.GONE);

        } else {

            tipMessageTextView.setVisibility(View.VISIBLE);
            tipButton.setVisibility(View.VISIBLE);

            // With no tip chosen the button offers to add one at normal size in the customer
            // color; with a tip chosen it shows the amount larger in the primary text color.
            TipsDto selectedTip = context.selectedTip;
            if (selectedTip == null) {
                tipButton.setText(R.string.surveyModalFragment_tipAddButton);
                // getTextSize turns the pixel dimension back into sp, so setting it with
                // COMPLEX_UNIT_SP yields the resource's size.
                tipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize(R.dimen.view_textSize));
                tipButton.setTextColor(UiHelper.getCustomerTypePrimaryColor(bookingDetails.customerType));
            } else {
                tipButton.setText(selectedTip.tips.formattedValue);
                tipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize(R.dimen.view_textVeryBigSize));
                tipButton.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text));
            }

            tipButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("Tip button click");
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom
                            , R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom);
                    // The tip screen replaces this one and goes on the back stack, so coming back
                    // runs onViewCreated again and re-reads selectedTip from the stored context.
                    fragmentTransaction.replace(R.id.surveyActivity_fragmentContainer, new TipsModalFragment());
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });
        }

        // rating bars

        LayerDrawable emptyRateBarDrawable = (LayerDrawable) ContextCompat.getDrawable(getActivity(),
                R.drawable.journey_rate_rating_bar);
        // RETAIL bookings get the individual fill color, all other customer types the corporate
        // one.
        int color = ContextCompat.getColor(getContext(),
                bookingDetails.customerType == CustomerType.RETAIL
                        ? R.color.individual_journey_rating_filled
                        : R.color.corporate_journey_rating_filled
        );
        // Layer 2 of the rating bar layer-list is taken as the filled star and tinted with
        // SRC_ATOP; the same Drawable instance goes to both bars, so they share one tint.
        Drawable filledStarDrawable = emptyRateBarDrawable.getDrawable(2);
        filledStarDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        journeyRateRatingBar.setFilledDrawable(filledStarDrawable);

        journeyRateRatingBarFilled.setFilledDrawable(filledStarDrawable);

        // Submit button

        positiveButton.setCustomerType(customerType);
        positiveButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Submit button click");
                SurveyContext surveyContext = (SurveyContext) storageBean.get("SURVEY_CONTEXT");
                // Math.round maps the star value to a whole rating, e.g. 2.5 gives 3 and 0.4 gives
                // 0; zero counts as no rating and plays the hint instead of submitting.
                int rating = Math.round(journeyRateRatingBar.getRating());
                if (rating <= 0) {
                    startEmptyRatingBarAnimation();
                    startFilledRatingBarAnimation();
                } else {
                    surveyContext.rating = rating;
                    // With a tip selected, the tip is confirmed first as task C.tasks.CONFIRM_TIPS.
                    // The survey is only confirmed from onTaskSucceeded once that reply has status
                    // OK.
                    if (surveyContext.selectedTip != null) {
                        jobHistoryModel.confirmTips(customerType, surveyContext.bookingDetails.id,
                                surveyContext.selectedTip.tips);
                    } else {
                        confirmSurvey(surveyContext);
                    }
                }
            }
        });

        // First show: move views to their animation start state. Later passes, such as returning
        // from the tip or question screen, only load the hint animations and leave views where the
        // layout puts them.
        if (!shown) {
            prepareToAnimate(context);
        } else {
            emptyRateBarAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.animation__fade_out_rating_bar);
            filledRateBarAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.animation__fade_in_rating_bar);
        }

    }

    /**
     * Draws the drawable with the color filter at its intrinsic size into an ARGB_8888 bitmap and
     * wraps that bitmap; the filter is also left set on the drawable passed in.
     */
    private Drawable recolorStarDrawable(Drawable currentStarDrawable, int color) {
        Bitmap myBitmap = Bitmap.createBitmap(currentStarDrawable.getIntrinsicWidth(), currentStarDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas myCanvas = new Canvas(myBitmap);
        currentStarDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        currentStarDrawable.setBounds(0, 0, currentStarDrawable.getIntrinsicWidth(), currentStarDrawable.getIntrinsicHeight());
        currentStarDrawable.draw(myCanvas);
        return new BitmapDrawable(getActivity().getResources(), myBitmap);
    }

    /**
     * True when there is no context, no tip range, or payment happens in the car; otherwise only
     * tips above zero are kept and written back into tipsRange, e.g. [0, 5, 10] becomes [5, 10]
     * and gives false, while [0] gives true and leaves tipsRange as it was. Repeat calls return
     * the same answer because the filter leaves an already filtered list unchanged.
     */
    private boolean isTipsNotAvailable(SurveyContext context) {
        if (context == null || ArrayUtils.isEmpty(context.tipsRange) ||
                context.bookingDetails.paymentType.payInCar) {
            return true;
        }
        ArrayList<TipsDto> validTips =
                Lists.newArrayList(Iterables.filter(context.tipsRange,
                        new Predicate<TipsDto>() {
                            @Override
                            public boolean apply(TipsDto input) {
                                return input.tips.value.compareTo(BigDecimal.ZERO) > 0;
                            }
                        }));
        if (validTips.size() > 0) {
            context.tipsRange = validTips;
            return false;
        } else {
            return true;
        }
    }

    /**
     * Divides pixels by scaledDensity to get sp, e.g. 32px at scaledDensity 2.0 gives 16sp.
     */
    private float getTextSize(@DimenRes int dimen) {
        return (getResources().getDimension(dimen)
                / getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The empty bar fades out while the filled bar, below, fades in, together hinting that stars
     * must be chosen.
     */
    private void startEmptyRatingBarAnimation() {
        journeyRateRatingBar.startAnimation(emptyRateBarAnimation);
    }

    /**
     * The listener is set again on each call, replacing the previous one; it keeps the filled bar
     * visible only while its animation runs and hides it again at the end.
     */
    private void startFilledRatingBarAnimation() {
        filledRateBarAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                journeyRateRatingBarFilled.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                journeyRateRatingBarFilled.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        journeyRateRatingBarFilled.startAnimation(filledRateBarAnimation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // shown is set before animate, so later resumes, including after recreation, skip the
        // entry animation.
        if (!shown) {
            shown = true;
            animate();
        }
    }


    @Override
    public void onDestroy() {
        // Animations are stopped first; the model is only released when the activity itself is
        // finishing, otherwise just unregistered.
        clearAnimation();
        jobHistoryModel.unregisterObserver(this);
        if (getActivity().isFinishing()) {
            jobHistoryModel.release();
        }
        getFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
        // If no back stack entries remain after this fragment goes away, the host activity is
        // closed.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    // task ids: C.tasks.CONFIRM_SURVEY - survey confirmation, C.tasks.CONFIRM_TIPS - tips
    // confirmation
    @Override
    public void onTaskStarted(int taskId) {
        // Both tasks put the button into progress; in the tip-then-survey chain progress is not
        // stopped between them, so it spans both requests.
        if (taskId == C.tasks.CONFIRM_SURVEY
                || taskId == C.tasks.CONFIRM_TIPS) {
            positiveButton.startProgress();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // A survey success (C.tasks.CONFIRM_SURVEY) just ends the progress. A tip success
        // (C.tasks.CONFIRM_TIPS) with status OK goes on to the survey, and any other status shows
        // the server's message.
        if (taskId == C.tasks.CONFIRM_SURVEY) {
            positiveButton.stopProgress();
        } else if (taskId == C.tasks.CONFIRM_TIPS) {
            // A tip confirmation's result value is read as a BaseResponse carrying a status and an
            // error message.
            BaseResponse response = (BaseResponse) result.value;
            if (response.status == ResponseStatus.OK) {
                confirmSurvey((SurveyContext) storageBean.get("SURVEY_CONTEXT"));
            } else {
                positiveButton.stopProgress();
                ((SurveyActivity) getActivity()).showMessageFragment(response.errorMessage);
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        if (taskId == C.tasks.CONFIRM_SURVEY) {
            positiveButton.stopProgress();
        } else if (taskId == C.tasks.CONFIRM_TIPS) {
            positiveButton.stopProgress();
            // A failed tip request ends progress and hands the result to
            // onCheckWsConnectionProblem from the base class.
            onCheckWsConnectionProblem(result);
        }
    }

    private void confirmSurvey(SurveyContext surveyContext) {
        // Without questions the survey is submitted straight away with a false flag; with
        // questions the first question screen, index 0, replaces this one on the back stack.
        if (ArrayUtils.isEmpty(surveyContext.survey.questions)) {
            ((SurveyActivity) getActivity()).submitSurvey(surveyContext, false);
        } else {
            Logger.INSTANCE.i("confirmSurvey: open questionnaire screen");
            // The back stack listener is registered only on this path; it is removed in
            // onBackStackChanged or in onDestroy.
            getFragmentManager().addOnBackStackChangedListener(this);
            //show questions screen
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(
                    R.anim.animation__slide_enter_rtl,
                    R.anim.animation__slide_exit_rtl,
                    R.anim.animation__slide_enter_ltr,
                    R.anim.animation__slide_exit_ltr);
            fragmentTransaction.replace(R.id.surveyActivity_fragmentContainer,
                    BaseQuestionModalFragment.newInstance(0));
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onBackStackChanged() {
        // Called on every back stack change once the questionnaire is open; only when the top
        // entry's name is BACK_STACK_ENTRY_NAME does it detach itself and cancel the survey, so
        // the cancel happens once.
        FragmentManager fm = getFragmentManager();
        int entryCount = fm.getBackStackEntryCount();
        if (entryCount > 0 && BACK_STACK_ENTRY_NAME.equals(fm.getBackStackEntryAt(entryCount - 1).getName())) {
            //remove listener
            fm.removeOnBackStackChangedListener(this);
            ((SurveyActivity) getActivity()).cancelSurvey();
        }
    }

    //UI

    private void prepareToAnimate(SurveyContext surveyContext) {
        // Sets each view's start state for animate: faded out or moved off its place, with the
        // targets of 0 translation and full alpha set by AnimationContext.
        imageBox.setAlpha(0f);
        int translationXDelta = AppUtils.dpToPx(78);
        driverImageView.setTranslationX(-translationXDelta);
        // Texts start pushed right by screen width minus 60dp, 78dp and 16dp, e.g. on a 1080px
        // screen at density 3: 1080 − 180 − 234 − 48 = 618px.
        float translationXTextDelta = AppUtils.getScreenWidth()
                - AppUtils.dpToPx(60)
                - translationXDelta
                - AppUtils.dpToPx(16);
        driverNameTextView.setTranslationX(translationXTextDelta);
        priceTextView.setTranslationX(translationXTextDelta);
        dividerBox.setAlpha(0f);
        // Tip views get start offsets only when they are shown.
        if (!isTipsNotAvailable(surveyContext)) {
            tipMessageTextView.setAlpha(0f);
            tipMessageTextView.setTranslationY(-AppUtils.dpToPx(14));
            tipButton.setAlpha(0f);
        }
        journeyRateTextView.setAlpha(0f);
        journeyRateRatingBar.setAlpha(0f);
        // The submit button starts 60dp below its place and slides up.
        positiveButton.setTranslationY(AppUtils.dpToPx(60));
        emptyRateBarAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.animation__fade_out_rating_bar);
        filledRateBarAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.animation__fade_in_rating_bar);
    }

    /**
     * Each field initializer calls animate() on its view when an AnimationContext is built, so
     * construction sets every target value; animate then adds duration and delay. The views must
     * already be found when it is built. The rating bar's end listener plays the empty/filled hint
     * once the bar has faded in.
     */
    public class AnimationContext {
        private ViewPropertyAnimator mapImageAnimator =
                imageBox.animate().alpha(1f);
        private ViewPropertyAnimator dividerAnimator =
                dividerBox.animate().alpha(1f);
        private ViewPropertyAnimator driverNameTextAnimator =
                driverNameTextView.animate()
                        .translationX(0f)
                        .setInterpolator(TEXT_TRANSLATION_INTERPOLATOR);
        private ViewPropertyAnimator priceTextAnimator =
                priceTextView.animate()
                        .translationX(0f)
                        .setInterpolator(TEXT_TRANSLATION_INTERPOLATOR);
        private ViewPropertyAnimator driverImageAnimator =
                driverImageView.animate().translationX(0f);
        private ViewPropertyAnimator journeyRatingBarAnimator =
                journeyRateRatingBar.animate().alpha(1f).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startEmptyRatingBarAnimation();
                        startFilledRatingBarAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
        private ViewPropertyAnimator positiveButtonAnimator = positiveButton.animate().translationY(0f);
        private ViewPropertyAnimator journeyRatingTextAnimator = journeyRateTextView.animate().alpha(1f);
    }

    /**
     * Two orders: without tips the rating bar and button lead at 400ms, then the rating label 550,
     * map, divider and name 650, price 850, driver image 1150; with tips the tip views lead at
     * 400, map, divider and name 550, price 650, driver image 850, bar and button 1150, rating
     * label 1300. Each runs 300ms.
     */
    private void animate() {
        SurveyContext context = (SurveyContext) storageBean.get("SURVEY_CONTEXT");
        AnimationContext animationContext = new AnimationContext();
        if (isTipsNotAvailable(context)) {
            animationContext.journeyRatingBarAnimator.setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DELAY_INITIAL);
            animationContext.positiveButtonAnimator.setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DELAY_INITIAL);
            animationContext.journeyRatingTextAnimator.setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DELAY_STEP_2);
            animationContext.mapImageAnimator.setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DELAY_STEP_2_5);
            animationContext.dividerAnimator.setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DELAY_STEP_2_5);
            animationContext.driverNameTextAnimator.setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DELAY_STEP_2_5);
            animationContext.priceTextAnimator.setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DELAY_STEP_3);
            animationContext.driverImageAnimator.setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DELAY_STEP_4).start();
        } else {
            tipMessageTextView.animate().alpha(1f).translationY(0f).setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DELAY_INITIAL);
            tipButton.animate().alpha(1f).setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DELAY_INITIAL);
            animationContext.mapImageAnimator.setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DELAY_STEP_2);
            animationContext.dividerAnimator.setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DELAY_STEP_2);
            animationContext.driverNameTextAnimator.setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DELAY_STEP_2);
            animationContext.priceTextAnimator.setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DELAY_STEP_2_5);
            animationContext.driverImageAnimator.setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DELAY_STEP_3);
            animationContext.journeyRatingBarAnimator.setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DELAY_STEP_4);
            animationContext.positiveButtonAnimator.setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DELAY_STEP_4);
            animationContext.journeyRatingTextAnimator.setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DELAY_STEP_5).start();
        }
    }

    private void clearAnimation() {
        // The null check covers the case where the views were never found; the filled bar is
        // cleared along with the empty one.
        if (journeyRateRatingBar != null) {
            journeyRateRatingBar.animate().cancel();
            journeyRateRatingBar.clearAnimation();
            journeyRateRatingBarFilled.clearAnimation();
        }
    }

    /**
     * After recreation the host activity is cast to this type, so the activity must implement it;
     * the callback receives a bitmap sized to the width and height given.
     */
    public interface MapSnapshotProvider {
        void getMapSnapshot(BookingDetails bookingDetails, int width, int height, GoogleMap.SnapshotReadyCallback callback);
    }

}
