/*
 * Shows the customer's active bookings in a centred, transparent list. When the adapter reports an
 * item removal, the fragment asks jobHistoryModel for the cancellation charge. The answer returns
 * through onTaskSucceeded or onTaskFailed, which call the adapter's onItemRemoved with a callback.
 * The success callback either opens CancelBookingModalFragment, targeted back at this fragment, or
 * shows the error message. A confirmed cancellation comes back through onActivityResult, which
 * finishes the removal and hands the current list to the host activity as its result. Event-bus
 * updates replace the list, and an empty list shows a looping placeholder animation that is built
 * once, paused in onPause and resumed in onResume.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CancellationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.cancellation.CancelBookingResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.brooth.androjeta.retain.Retain;
import org.brooth.jeta.eventbus.Subscribe;
import org.brooth.jeta.inject.Inject;

/**
 * Implements ActiveModel.Observer so the jobHistoryModel registered in onCreate can deliver its
 * task callbacks to onTaskStarted, onTaskSucceeded and onTaskFailed.
 */
public class ActiveBookingsListFragment extends BaseRecyclerFragment<ActiveBookingsListAdapter>
        implements ActiveModel.Observer {

    /**
     * Durations are in milliseconds, as Animator.setDuration expects; with 500 here, the disappear
     * step is 3 * 500 / 5 = 300, the driver path is 10 * 500 = 5000 and the pause between loops is
     * 500.
     */
    private static final int APPEAR_ANIMATION_DURATION = 500;
    private static final int DISAPPEAR_ANIMATION_DURATION = 3 * APPEAR_ANIMATION_DURATION / 5;
    private static final int DRIVER_ANIMATION_DURATION = 10 * APPEAR_ANIMATION_DURATION;
    private static final int RESTART_ANIMATION_DELAY = APPEAR_ANIMATION_DURATION;

    /**
     * Offsets are pixel values converted from dp once, when the class loads; the top view starts
     * 40dp above its resting place and the bottom view 28dp below it.
     */
    private static final int EMPTY_PLACEHOLDER_TOP_VIEW_TRANSLATION_Y = -AppUtils.dpToPx(40);
    private static final int EMPTY_PLACEHOLDER_BOTTOM_VIEW_TRANSLATION_Y = AppUtils.dpToPx(28);
    private static final int EMPTY_PLACEHOLDER_DRIVER_VIEW_INITIAL_TRANSLATION_X = AppUtils.dpToPx(20);
    private static final int EMPTY_PLACEHOLDER_DRIVER_VIEW_INITIAL_TRANSLATION_Y = AppUtils.dpToPx(62);

    /**
     * One instance is shared by every "in" animator that overshoots; the disappear animators keep
     * the default interpolator.
     */
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator();

    @Retain
    protected ArrayList<BookingListDto> activeBookings;
    @Retain
    protected CustomerType customerType;

    /**
     * Null while no placeholder animation exists; it is built in prepareEmptyViewAnimation and set
     * back to null when the empty view is hidden.
     */
    protected AnimatorSet emptyPlaceholderAnimatorSet;
    /**
     * Kept in a field so onEmptyViewVisibilityChanged can detach it before calling end();
     * otherwise ending the set would restart the loop.
     */
    protected AnimatorListenerAdapter emptyPlaceholderEndAnimationListener;
    /**
     * Each fragment owns its own model; it is registered in onCreate, unregistered in onDestroy
     * and released only when the activity is finishing.
     */
    protected JobHistoryModel jobHistoryModel = new JobHistoryModel();
    protected OnListItemSelectedListener<BookingListDto> listItemSelectedListener;

    /**
     * Filled in by ActiveBookingsListFragment_Metacode.inject, and only when the scope is a
     * ClientAppScope; initAdapter needs it whenever the device is online.
     */
    @Inject
    protected MetaFactory factory;

    /**
     * The values are set directly on the fields rather than through fragment arguments, so the
     * listener lives only in this instance.
     */
    public static ActiveBookingsListFragment newInstance(ArrayList<BookingListDto> activeBookings, CustomerType customerType,
                                                         OnListItemSelectedListener<BookingListDto> listener) {

        ActiveBookingsListFragment instance = new ActiveBookingsListFragment();
        instance.activeBookings = activeBookings;
        instance.customerType = customerType;
        instance.listItemSelectedListener = listener;
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any removal triggers getCancellationCharge; otherwise the charge result
        // would never reach onTaskSucceeded or onTaskFailed.
        jobHistoryModel.registerObserver(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            RecyclerView recyclerView = view.findViewById(R.id.baseRecyclerFragment_list);
            // The list is centred vertically and wraps its content, so the space around it belongs
            // to listContainer, whose click handler goes back.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(layoutParams);

            // With a transparent background, what lies behind the list stays visible, and a tap on
            // it reaches listContainer.
            recyclerView.setBackgroundColor(Color.TRANSPARENT);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A tap outside the list rows acts as the back button.
        listContainer.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("List container click: back");
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public ActiveBookingsListAdapter initAdapter() {
        ActiveBookingsListAdapter adapter = null;
        // Offline, no adapter is built and null is returned; setEmptyView then replaces the empty
        // view's texts with the connection-issue message.
        if (AppUtils.checkInternetConnection()) {
            adapter = factory.getActiveBookingsListAdapter(activeBookings, dto -> {
                        // The item is not cancelled here; this only requests the charge for the
                        // booking's id and customer type, and the answer reaches onTaskSucceeded
                        // or onTaskFailed.
                        jobHistoryModel.getCancellationCharge(dto.id, dto.customerType);
                    },
                    listItemSelectedListener);
        }
        return adapter;
    }

    @Override
    public int getEmptyViewLayoutId() {
        return R.layout.layout__item_active_job_list_empty;
    }

    @Override
    public void setEmptyView(LayoutInflater inflater, View container) {
        super.setEmptyView(inflater, container);

        if (!AppUtils.checkInternetConnection()) {
            TextView messageTextView = emptyView.findViewById(R.id.activeBookingsListFragment_messageTextView);
            TextView instructionTextView = emptyView.findViewById(R.id.activeBookingsListFragment_instructionTextView);

            messageTextView.setText(R.string.activeBookingsListFragment_connectionIssue_msg);
            instructionTextView.setText(R.string.activeBookingsListFragment_connectionIssue_instruction);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing happens until the empty view has been shown once and the set has been built; a
        // set paused in onPause resumes from where it stopped.
        if (emptyPlaceholderAnimatorSet != null) {
            startEmptyPlaceholderAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (emptyPlaceholderAnimatorSet != null) emptyPlaceholderAnimatorSet.pause();
    }

    @Override
    public void onDestroy() {
        jobHistoryModel.unregisterObserver(this);
        // The observer is removed first so no task callback reaches a destroyed fragment; the
        // shared model is released only when the whole activity is going away.
        if (getActivity().isFinishing()) {
            jobHistoryModel.release();
        }
        super.onDestroy();

        // When no back-stack entry remains after this fragment is destroyed, the host activity is
        // closed as well.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        switch (requestCode) {
            // C.requests.CONFIRM_CANCEL_BOOKING is the request code given to the cancel dialog
            // through setTargetFragment.
            case C.requests.CONFIRM_CANCEL_BOOKING:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // On a confirmed cancellation, the result code
                    // C.results.ACTIVE_BOOKINGS_LIST_CHANGED returns the current activeBookings
                    // list under "ACTIVE_BOOKINGS_LIST".
                    adapter.onItemRemoved(true, false, null);

                    Intent intent = new Intent();
                    intent.putExtra("ACTIVE_BOOKINGS_LIST", activeBookings);
                    getActivity().setResult(C.results.ACTIVE_BOOKINGS_LIST_CHANGED, intent);
                }
                break;
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, final int taskId) {
        // Only task C.tasks.GET_CANCELLATION_CHARGE is handled here; every other task id is
        // ignored.
        if (taskId != C.tasks.GET_CANCELLATION_CHARGE) return;

        // For this task id the result value is expected to be a CancelBookingResponse.
        final CancelBookingResponse response = (CancelBookingResponse) result.value;
        // The dialog or the error is shown from the callback given to the adapter, so it happens
        // only when the adapter runs that callback.
        adapter.onItemRemoved(false, true, new Runnable() {
            @Override
            public void run() {
                if (response.status == ResponseStatus.OK) {
                    String rideCancellationMessage = getString(R.string.historyActionMenuFragment_cancelRideDialog_msg);
                    // For a COA cancellation the server's errorMessage is used as the message
                    // text; otherwise the string resource is used.
                    if (response.type == CancellationType.COA) {
                        rideCancellationMessage = response.errorMessage;
                    }

                    Logger.INSTANCE.i("On get cancellation charge result: show cancel booking dialog");
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl,
                            R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);
                    // The extra text is the errorMessage only for a COA cancellation, and null for
                    // every other type.
                    Fragment cancelDialogFragment = CancelBookingModalFragment.newInstance(response.bookingId, response.customerType, R.string.historyActionMenuFragment_cancelRideDialog_msg,
                            response.type == CancellationType.COA
                                    ? response.errorMessage
                                    : null);
                    // Routes the dialog's result back to onActivityResult under request code
                    // C.requests.CONFIRM_CANCEL_BOOKING.
                    cancelDialogFragment.setTargetFragment(ActiveBookingsListFragment.this, C.requests.CONFIRM_CANCEL_BOOKING);
                    // Replacing the container and adding the transaction to the back stack lets
                    // back return to this list. commitAllowingStateLoss lets the commit go through
                    // even if the callback runs after the activity's state has been saved.
                    ft.replace(R.id.baseActionActivity_fragmentContainer, cancelDialogFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                } else {
                    ((BaseFragmentActivity) getActivity()).showMessageFragment(response.errorMessage);
                }
            }
        });
    }

    @Override
    public void onTaskFailed(final RestActionResult result, final int taskId) {
        if (taskId != C.tasks.GET_CANCELLATION_CHARGE) return;

        // A failed charge request also goes through the adapter's callback, then asks the host
        // activity, which must implement ActivityDialogProvider, to handle the connection problem.
        adapter.onItemRemoved(false, true, new Runnable() {
            @Override
            public void run() {
                ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(result);
            }
        });
    }

    @Subscribe
    public void onUpdateActiveJobEvent(final BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent event) {
        // The field is replaced even while there is no adapter, so an adapter built later starts
        // from the newest list. The copy keeps the fragment's list apart from the event's
        // collection.
        activeBookings = new ArrayList<>(event.getActiveBookings());

        if (adapter != null) {
            // The event may arrive off the main thread, so the adapter update is posted to the UI
            // thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity can be gone or finishing by the time the posted task runs, so
                    // the update is dropped in that case.
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    adapter.replaceData(activeBookings);
                }
            });
        }
    }

    @Override
    public void onTaskStarted(int taskId) {
        // not used
    }

    @Override
    public void onEmptyViewVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            // The set is built only once per visible period; a second visible call just starts or
            // resumes the existing set.
            if (emptyPlaceholderAnimatorSet == null) {
                prepareEmptyViewAnimation();
            }
            startEmptyPlaceholderAnimation();
        } else {
            if (emptyPlaceholderAnimatorSet != null) {
                // The loop listener is detached around end() so ending does not call start()
                // again. It is then re-attached, and the field is nulled so the next visible
                // period builds a fresh set.
                emptyPlaceholderAnimatorSet.removeListener(emptyPlaceholderEndAnimationListener);
                emptyPlaceholderAnimatorSet.end();
                emptyPlaceholderAnimatorSet.addListener(emptyPlaceholderEndAnimationListener);
                emptyPlaceholderAnimatorSet = null;
            }
        }
    }

    /**
     * Timeline after the 500 ms set delay. The top view moves in at 0–500 and the bottom view at
     * 500–1000; the pin scales up at 1000–1500 and the driver at 1250–1750. The route fades in at
     * 1750–2250, and the driver moves along its keyframes at 2250–7250. The route fades out at
     * 7250–7550, the pin at 7550–7850 and the bottom view at 7850–8150. The driver scales down at
     * 8150–8450 and the top view moves out at 8300–8600.
     */
    public void prepareEmptyViewAnimation() {
        final View topView = emptyView.findViewById(R.id.activeBookingsListFragment_emptyPlaceholder_topView),
                bottomView = emptyView.findViewById(R.id.activeBookingsListFragment_emptyPlaceholder_bottomView);
        final ImageView pinImageView = emptyView.findViewById(R.id.activeBookingsListFragment_emptyPlaceholder_positionPinImageView);
        final View driverView = emptyView.findViewById(R.id.activeBookingsListFragment_emptyPlaceholder_driverView),
                routeImageView = emptyView.findViewById(R.id.activeBookingsListFragment_emptyPlaceholder_routeImageView);

        emptyPlaceholderAnimatorSet = new AnimatorSet();
        emptyPlaceholderAnimatorSet.setStartDelay(RESTART_ANIMATION_DELAY);

        // start animation
        Animator topViewInAnimator = ObjectAnimator.ofFloat(topView, "translationY",
                EMPTY_PLACEHOLDER_TOP_VIEW_TRANSLATION_Y, 0.f).setDuration(APPEAR_ANIMATION_DURATION);
        topViewInAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);
        Animator bottomViewInAnimator = ObjectAnimator.ofFloat(bottomView, "translationY",
                EMPTY_PLACEHOLDER_BOTTOM_VIEW_TRANSLATION_Y, 0.f).setDuration(APPEAR_ANIMATION_DURATION);
        bottomViewInAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);
        Animator pinScaleXInAnimator = ObjectAnimator.ofFloat(pinImageView, "scaleX", 0, 1).setDuration(APPEAR_ANIMATION_DURATION);
        pinScaleXInAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);
        Animator pinScaleYInAnimator = ObjectAnimator.ofFloat(pinImageView, "scaleY", 0, 1).setDuration(APPEAR_ANIMATION_DURATION);
        pinScaleYInAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);
        Animator driverScaleXInAnimator = ObjectAnimator.ofFloat(driverView, "scaleX", 0, 1).setDuration(APPEAR_ANIMATION_DURATION);
        // The driver's pop-in starts 250 ms after the pin's. The route fade is chained after this
        // delayed animator, so it waits for the driver to finish appearing.
        driverScaleXInAnimator.setStartDelay(APPEAR_ANIMATION_DURATION / 2);
        driverScaleXInAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);
        Animator driverScaleYInAnimator = ObjectAnimator.ofFloat(driverView, "scaleY", 0, 1).setDuration(APPEAR_ANIMATION_DURATION);
        driverScaleYInAnimator.setStartDelay(APPEAR_ANIMATION_DURATION / 2);
        driverScaleYInAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);
        Animator routeInAnimator = ObjectAnimator.ofFloat(routeImageView, "alpha", 0, 1).setDuration(APPEAR_ANIMATION_DURATION);

        emptyPlaceholderAnimatorSet.play(topViewInAnimator).before(bottomViewInAnimator);
        emptyPlaceholderAnimatorSet.play(pinScaleXInAnimator).with(pinScaleYInAnimator).with(driverScaleXInAnimator)
                .with(driverScaleYInAnimator).after(bottomViewInAnimator);
        emptyPlaceholderAnimatorSet.play(routeInAnimator).after(driverScaleXInAnimator);

        // driver animation
        Animator driverTranslationXAnimator = ObjectAnimator.ofFloat(driverView, "translationX",
                EMPTY_PLACEHOLDER_DRIVER_VIEW_INITIAL_TRANSLATION_X, AppUtils.dpToPx(42), AppUtils.dpToPx(16), AppUtils.dpToPx(10),
                -AppUtils.dpToPx(2)).setDuration(DRIVER_ANIMATION_DURATION);
        Animator driverTranslationYAnimator = ObjectAnimator.ofFloat(driverView, "translationY",
                EMPTY_PLACEHOLDER_DRIVER_VIEW_INITIAL_TRANSLATION_Y, -AppUtils.dpToPx(11), -AppUtils.dpToPx(16), AppUtils.dpToPx(7),
                AppUtils.dpToPx(9)).setDuration(DRIVER_ANIMATION_DURATION);
        emptyPlaceholderAnimatorSet.play(driverTranslationXAnimator).with(driverTranslationYAnimator).after(routeInAnimator);

        // end animation
        Animator routeOutAnimator = ObjectAnimator.ofFloat(routeImageView, "alpha", 1, 0).setDuration(DISAPPEAR_ANIMATION_DURATION);
        Animator pinScaleXOutAnimator = ObjectAnimator.ofFloat(pinImageView, "scaleX", 1, 0).setDuration(DISAPPEAR_ANIMATION_DURATION);
        Animator pinScaleYOutAnimator = ObjectAnimator.ofFloat(pinImageView, "scaleY", 1, 0).setDuration(DISAPPEAR_ANIMATION_DURATION);
        Animator bottomViewOutAnimator = ObjectAnimator.ofFloat(bottomView, "translationY", 0, EMPTY_PLACEHOLDER_BOTTOM_VIEW_TRANSLATION_Y)
                .setDuration(DISAPPEAR_ANIMATION_DURATION);
        Animator driverScaleXOutAnimator = ObjectAnimator.ofFloat(driverView, "scaleX", 1, 0).setDuration(DISAPPEAR_ANIMATION_DURATION);
        Animator driverScaleYOutAnimator = ObjectAnimator.ofFloat(driverView, "scaleY", 1, 0).setDuration(DISAPPEAR_ANIMATION_DURATION);

        Animator topViewOutAnimator = ObjectAnimator.ofFloat(topView, "translationY", 0, EMPTY_PLACEHOLDER_TOP_VIEW_TRANSLATION_Y)
                .setDuration(DISAPPEAR_ANIMATION_DURATION);
        // A 150 ms delay lets the top view leave halfway through the driver's shrink.
        topViewOutAnimator.setStartDelay(DISAPPEAR_ANIMATION_DURATION / 2);

        emptyPlaceholderAnimatorSet.play(routeOutAnimator).after(driverTranslationXAnimator);
        emptyPlaceholderAnimatorSet.play(pinScaleXOutAnimator).with(pinScaleYOutAnimator).after(routeOutAnimator);
        emptyPlaceholderAnimatorSet.play(bottomViewOutAnimator).after(pinScaleXOutAnimator);
        emptyPlaceholderAnimatorSet.play(driverScaleXOutAnimator).with(driverScaleYOutAnimator).with(topViewOutAnimator)
                .after(bottomViewOutAnimator);

        emptyPlaceholderEndAnimationListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting when the set ends makes it loop, and the 500 ms set start delay gives
                // the pause between cycles.
                emptyPlaceholderAnimatorSet.start();
            }
        };
        emptyPlaceholderAnimatorSet.addListener(emptyPlaceholderEndAnimationListener);
        emptyPlaceholderAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The views are reset to their starting state on every start, because the previous
                // cycle leaves them at the end values, for example the driver at (-2dp, 9dp).
                initEmptyPlaceholder(topView, bottomView, pinImageView, driverView, routeImageView);
            }
        });
    }

    /**
     * Sets the same values the "in" animators and the driver path start from, so no view jumps
     * when the first animator runs.
     */
    private void initEmptyPlaceholder(View topView, View bottomView, ImageView positionPinImageView, View driverView,
                                      View routeImageView) {
        topView.setTranslationY(EMPTY_PLACEHOLDER_TOP_VIEW_TRANSLATION_Y);
        bottomView.setTranslationY(EMPTY_PLACEHOLDER_BOTTOM_VIEW_TRANSLATION_Y);

        positionPinImageView.setScaleX(.0f);
        positionPinImageView.setScaleY(.0f);

        driverView.setScaleX(.0f);
        driverView.setScaleY(.0f);

        driverView.setTranslationX(EMPTY_PLACEHOLDER_DRIVER_VIEW_INITIAL_TRANSLATION_X);
        driverView.setTranslationY(EMPTY_PLACEHOLDER_DRIVER_VIEW_INITIAL_TRANSLATION_Y);

        routeImageView.setAlpha(.0f);
    }

    /**
     * isStarted stays true while the set is paused, so a set paused in onPause is resumed rather
     * than started again from its delay.
     */
    private void startEmptyPlaceholderAnimation() {
        // a paused animation is resumed rather than restarted
        if (!emptyPlaceholderAnimatorSet.isStarted()) {
            emptyPlaceholderAnimatorSet.start();
        } else {
            emptyPlaceholderAnimatorSet.resume();
        }
    }

    /**
     * Implemented in ActiveBookingsListFragment_Metacode.inject, which passes each call to the
     * ClientAppScope adapter producer.
     */
    public interface MetaFactory {
        ActiveBookingsListAdapter getActiveBookingsListAdapter(List<BookingListDto> bookings,
                                                               SwipeToRemoveAdapter.OnItemRemoveListener<BookingListDto> itemRemoveListener,
                                                               OnListItemSelectedListener<BookingListDto> listItemSelectedListener);
    }
}
