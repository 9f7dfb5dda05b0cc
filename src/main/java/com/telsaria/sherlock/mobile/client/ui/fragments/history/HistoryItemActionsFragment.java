/*
 * Shows the action menu for one booking in the history and carries out the chosen action.
 * addMenuItems reads flags and status from bookingDetails to decide which entries appear. Each
 * entry does one of three things: it closes the menu by setting an activity result that carries
 * the booking, it opens a modal fragment in the activity's fragment container, or it starts a
 * request on jobHistoryModel. Requests report back through the ActiveModel.Observer callbacks,
 * which show and dismiss the activity's progress dialog and then share a link or open the cancel
 * dialog. The fragment is registered with the model from onCreate to onDestroy.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CancellationType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.cancellation.CancelBookingResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingLinkResponse;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.BookingFeedbackModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CreateFavoriteBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.HideBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.RemoveFavoriteBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseMenuModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import org.brooth.androjeta.retain.Retain;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Instances come from the static provider, which injectStatic in
 * HistoryItemActionsFragment_Metacode sets when the scope is assignable to ClientAppScope.
 */
@Producer
public class HistoryItemActionsFragment extends BaseMenuModalFragment implements ActiveModel.Observer {

    @Inject
    protected static Provider<HistoryItemActionsFragment> provider;

    static {
        // Runs once at class load so that provider is in place before the static factory methods
        // use it.
        MetaHelper.injectStatic(HistoryItemActionsFragment.class);
    }

    public static HistoryItemActionsFragment newInstance() {
        return provider.get();
    }

    /**
     * Sets bookingDetails directly on the new instance; addMenuItems and the click handlers
     * dereference this field, so a fragment from the no-argument newInstance cannot build its menu
     * until the field is set.
     */
    public static HistoryItemActionsFragment newInstance(BookingDetails bookingDetails) {
        HistoryItemActionsFragment fragment = newInstance();
        fragment.bookingDetails = bookingDetails;
        return fragment;
    }

    /**
     * Created in the constructor rather than injected; it runs the booking-link and
     * cancellation-charge requests whose progress and results come back through onTaskStarted,
     * onTaskSucceeded and onTaskFailed.
     */
    protected JobHistoryModel jobHistoryModel;

    @Inject
    protected StorageBean storageBean;

    /**
     * applySaveRetains and applyRestoreRetains in HistoryItemActionsFragment_Metacode write this
     * field to a Bundle and read it back under the key HistoryItemActionsFragment_bookingDetails.
     */
    @Retain
    protected BookingDetails bookingDetails;

    /**
     * Each fragment, including one recreated by the framework through this constructor, gets its
     * own JobHistoryModel.
     */
    public HistoryItemActionsFragment() {
        jobHistoryModel = new JobHistoryModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jobHistoryModel.registerObserver(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters first so the model no longer calls back into this fragment; the model is
        // released only when the activity is finishing, otherwise it is left unreleased.
        jobHistoryModel.unregisterObserver(this);
        if (getActivity().isFinishing()) {
            jobHistoryModel.release();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resize the window when the soft keyboard is shown
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public boolean isDisplayArrowImage() {
        return false;
    }

    /**
     * Entries are added in a fixed order and each depends only on bookingDetails: repeat and
     * feedback always; return when the destination is known and not as-directed; edit when
     * amendable; remove or create favourite by the favourite flag; hide when not hidden and DONE
     * or CANCELLED; rate when DONE and unrated; share when shareable; cancel when cancellable;
     * lost property when DONE. For example a visible DONE booking with rate null, not favourite,
     * not amendable and not cancellable gets repeat, create favourite, hide, rate, feedback and
     * lost property, plus return and share when their flags allow.
     */
    @Override
    public void addMenuItems(LinearLayout menuItemsContainerLayout) {
        //Repeat booking
        addMenuItem(menuItemsContainerLayout,
                R.string.historyItemActivity_repeatAction,
                R.drawable.ic_history_item_action_repeat,
                R.color.repeat_booking_icon_bg,
                new OnOneClickAdapter(700L) {
                    @Override
                    public void onOneClick(View v) {
                        Logger.INSTANCE.d("Menu item click: Repeat booking");
                        // Integer result codes close the menu and leave the action itself to
                        // whatever reads the activity result.
                        onActionButtonClick(C.results.REPEAT_BOOKING);
                    }
                });
        RouteInfo routeInfo = bookingDetails.routeInfo;
        if (!routeInfo.destinationUnknown && !routeInfo.asDirected) {
            //Return booking
            addMenuItem(menuItemsContainerLayout,
                    R.string.historyItemActivity_returnAction,
                    R.drawable.ic_history_item_action_return,
                    R.color.return_booking_icon_bg,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Menu item click: Return booking");
                            onActionButtonClick(C.results.RETURN_BOOKING);
                        }
                    });
        }
        // The amendable flag alone decides the Edit entry, whatever the status.
        if (bookingDetails.amendable) {
            //Edit booking
            addMenuItem(menuItemsContainerLayout,
                    R.string.historyItemActivity_editAction,
                    R.drawable.ic_history_item_action_edit,
                    R.color.edit_booking_icon_bg,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Menu item click: Edit booking");
                            onActionButtonClick(C.results.EDIT_BOOKING);
                        }
                    });
        }
        // Exactly one of the two favourite entries appears; each opens a modal for the same
        // booking rather than changing it here.
        if (bookingDetails.favourite) {
            //Remove favorite from booking
            addMenuItem(menuItemsContainerLayout,
                    R.string.historyItemActivity_removeFavouriteBookingAction,
                    R.drawable.ic_main_favourite_booking,
                    R.color.create_favourite_icon_bg,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Menu item click: Remove favorite");
                            onActionButtonClick(RemoveFavoriteBookingModalFragment.newInstance(bookingDetails));
                        }
                    });
        } else {
            //Create favorite from booking
            addMenuItem(menuItemsContainerLayout,
                    R.string.historyItemActivity_createFavouriteBookingAction,
                    R.drawable.ic_main_favourite_booking,
                    R.color.create_favourite_icon_bg,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Menu item click: Create favorite");
                            onActionButtonClick(CreateFavoriteBookingModalFragment.newInstance(bookingDetails));
                        }
                    });
        }
        if (!bookingDetails.hidden && (bookingDetails.status == BookingStatus.DONE || bookingDetails.status == BookingStatus.CANCELLED)) {
            //Hide booking
            addMenuItem(menuItemsContainerLayout,
                    R.string.historyItemActivity_hideAction,
                    R.drawable.ic_history_item_action_hide,
                    R.color.hide_booking_icon_bg,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Menu item click: Hide booking");
                            onActionButtonClick(HideBookingModalFragment.newInstance(bookingDetails));
                        }
                    });
        }
        // A null rate counts as not yet rated; once any rate is stored the entry no longer
        // appears.
        if (bookingDetails.status == BookingStatus.DONE && bookingDetails.rate == null) {
            //Rate booking
            addMenuItem(menuItemsContainerLayout,
                    R.string.historyItemActivity_rateAction,
                    R.drawable.ic_history_item_action_rate,
                    R.color.rate_icon_bg,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Menu item click: Rate booking");
                            onActionButtonClick(C.results.RATE_BOOKING);
                        }
                    });
        }
        //Feedback
        addMenuItem(menuItemsContainerLayout,
                R.string.historyItemActivity_feedbackAction,
                R.drawable.ic_history_item_action_feedback,
                R.color.feedback_icon_bg,
                new OnOneClickAdapter(700L) {
                    @Override
                    public void onOneClick(View v) {
                        Logger.INSTANCE.d("Menu item click: Feedback");
                        onActionButtonClick(BookingFeedbackModalFragment.newInstance(bookingDetails));
                    }
                });
        //Share booking
        if (BooleanUtils.isTrue(bookingDetails.shareable)) {
            addMenuItem(menuItemsContainerLayout,
                    R.string.historyItemActivity_shareActionFull,
                    R.drawable.ic_history_item_action_share,
                    R.color.share_booking_icon_bg,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Menu item click: Share booking");
                            // This does not leave the menu. The link arrives in onTaskSucceeded
                            // with id C.tasks.LOAD_BOOKING_LINK.
                            jobHistoryModel.loadBookingLink(bookingDetails.id, bookingDetails.customerType);
                        }
                    });
        }
        //Cancel booking
        if (bookingDetails.cancellable) {
            addMenuItem(menuItemsContainerLayout,
                    R.string.historyItemActivity_cancelBookingAction,
                    R.drawable.ic_history_item_action_cancel,
                    R.color.cancel_ride_icon_bg,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Menu item click: Cancel booking");
                            // The charge is fetched first. The cancel dialog opens only from
                            // onTaskSucceeded with id C.tasks.GET_CANCELLATION_CHARGE.
                            jobHistoryModel.getCancellationCharge(bookingDetails);
                        }
                    });
        }
        //Report lost property
        if (bookingDetails.status == BookingStatus.DONE) {
            addMenuItem(menuItemsContainerLayout,
                    R.string.historyItemActivity_lostPropertyAction,
                    R.drawable.ic_history_item_action_lost_property,
                    R.color.lost_property_icon_bg,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Menu item click: Lost property");
                            onActionButtonClick(LostPropertyModalFragment.newInstance(bookingDetails));
                        }
                    });
        }
    }

    /**
     * Closes the menu with a result: the booking travels in the result Intent under
     * BOOKING_HISTORY_ITEM. setResult is called before onBackPressed so the result is already set
     * when the back action leaves the screen.
     */
    public void onActionButtonClick(int resultCode) {
        Logger.INSTANCE.i("onActionButtonClick: back with result - %d", resultCode);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("BOOKING_HISTORY_ITEM", bookingDetails);
        getActivity().setResult(resultCode, resultIntent);
        getActivity().onBackPressed();
    }

    public void onActionButtonClick(Fragment fragment) {
        onActionButtonClick(fragment, null);
    }

    /**
     * Replaces the content of baseActionActivity_fragmentContainer with the given fragment and
     * pushes the transaction on the back stack under backStack, which is null for the one-argument
     * overload, so Back pops the modal and restores the previous content. The four animations are,
     * in order, enter, exit, pop-enter and pop-exit.
     */
    public void onActionButtonClick(Fragment fragment, @Nullable String backStack) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);
        transaction.replace(R.id.baseActionActivity_fragmentContainer, fragment);
        transaction.addToBackStack(backStack);
        transaction.commit();
    }

    /**
     * The host activity must implement ActivityDialogProvider, since this and the other callbacks
     * cast getActivity to it. Only these two tasks show the progress dialog; onTaskSucceeded
     * dismisses it for both, and onTaskFailed dismisses it for any task.
     */
    @Override
    public void onTaskStarted(int taskId) {
        // C.tasks.GET_CANCELLATION_CHARGE - cancellation charge, C.tasks.LOAD_BOOKING_LINK -
        // booking link
        if (taskId == C.tasks.GET_CANCELLATION_CHARGE || taskId == C.tasks.LOAD_BOOKING_LINK) {
            //noinspection ConstantConditions
            ((ActivityDialogProvider) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // Task ids other than these two are ignored.
        switch (taskId) {
            // After the share chooser starts, the menu closes with result code
            // C.results.SHARE_BOOKING.
            case C.tasks.LOAD_BOOKING_LINK:
                //noinspection ConstantConditions
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                BookingLinkResponse bookingLinkResponse = (BookingLinkResponse) result.value;
                // Only ResponseStatus.OK shares the link; any other status shows errorMessage and
                // leaves the menu open.
                if (bookingLinkResponse.status == ResponseStatus.OK) {
                    // The plain-text share chooser carries the link text in EXTRA_TEXT and uses
                    // the share entry's label as its title.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, bookingLinkResponse.text);
                    getActivity().startActivity(Intent.createChooser(shareIntent, getString(R.string.historyItemActivity_shareActionFull)));
                    Logger.INSTANCE.i("On get cancellation chard result: show cancel booking dialog");
                    onActionButtonClick(C.results.SHARE_BOOKING);
                } else {
                    //noinspection ConstantConditions
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(bookingLinkResponse.errorMessage);
                }
                break;
            case C.tasks.GET_CANCELLATION_CHARGE:
                //noinspection ConstantConditions
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                CancelBookingResponse cancelBookingResponse = (CancelBookingResponse) result.value;
                // On OK the cancel dialog gets a fixed message and, only for CancellationType.COA,
                // a detail text taken from errorMessage; for other types detailsMessage stays
                // null. The dialog receives the bookingDetails from the response rather than this
                // fragment's field.
                if (cancelBookingResponse.status == ResponseStatus.OK) {
                    int message = R.string.historyActionMenuFragment_cancelRideDialog_msg;
                    String detailsMessage = null;
                    if (cancelBookingResponse.type == CancellationType.COA) {
                        detailsMessage = cancelBookingResponse.errorMessage;
                    }
                    Logger.INSTANCE.i("On get cancellation chard result: show cancel booking dialog");
                    onActionButtonClick(CancelBookingModalFragment.newInstance(cancelBookingResponse.bookingDetails, message, detailsMessage));
                } else {
                    //noinspection ConstantConditions
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(cancelBookingResponse.errorMessage);
                }
                break;
        }
    }

    /**
     * Dismisses the dialog without checking taskId and hands the result to the activity's
     * onCheckWsConnectionProblem; the menu stays open.
     */
    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        //noinspection ConstantConditions
        ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
        //noinspection ConstantConditions
        ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(result);
    }
}
