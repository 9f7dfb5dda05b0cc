/*
 * Hosts one modal-style fragment on top of a blurred background. The launching intent names the
 * fragment under FRAGMENT_CONTENT_TAG, and the other intent extras supply that fragment's
 * arguments. onCreate reads the tag once and asks getFragmentByTag to build the fragment and
 * configure the transaction's animations and back stack. It then commits the transaction and
 * paints a bitmap taken from the shared StorageBean behind the fragment. Back handling also
 * follows the intent's tag: some screens refuse back, one delegates to its fragment, and list
 * screens built through getListItemSelectedListener return the picked item as the activity result
 * and then go back. The showMessageFragment overloads and onCheckWsConnectionProblem replace the
 * shown fragment with a message modal, for example after a failed network call.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.enums.CreditCardNumberType;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.LoginField;
import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.ui.fragments.RootDetectedModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AddressContactBookModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CreateFavoriteAddressModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalMeetingPointsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MeetingPointListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.RemoveFavoriteAddressConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectFavoriteAddressFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceTypesModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TerminalsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TrainStationsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddDiscountModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddProfilePaymentMethodModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AsDirectedModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingPaymentMethodModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ConfirmBookingOfferModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.EnterCvcModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.JobDateTimePickerModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.OptionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.PriceInfoModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReadContactsAgreementConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferencesModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.RemoveDiscountModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectCustomerTypeFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectServiceModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ServiceCapacityModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ServiceUnavailableMessageModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.TimeNumberPickerModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.AddCreditCardModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryStopContactModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryItemActionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryOptionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.BookingFeedbackModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.HideBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.SuccessConfirmBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.AddManualAddressModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceInfoCarouselFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.AppSettingsTransferFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.ApplicationOutdatedModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.ApplicationRatingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.ApplicationTermsUpdatedModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.LocationPermissionRequiredModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.MessageModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.NoPermissionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.TermsAndConditionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.ChangeIndividualPasswordModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.EditIndividualAccountModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.IdentityVerificationModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LogoutAccountConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.RemovePaymentConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateOptionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.brooth.androjeta.retain.Retain;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Every fragment placed by this activity goes into the single container
 * R.id.baseActionActivity_fragmentContainer. The click checks in onCreate and the back checks in
 * onBackPressed look up the current fragment by that same id.
 */
@Producer
public class BaseActionActivity extends BaseFragmentActivity {

    /**
     * Intent extra key whose string value selects the case in getFragmentByTag. onBackPressed
     * reads it again from the intent rather than from fragmentTag, so the launching intent must
     * carry it for the whole life of the activity.
     */
    public static final String FRAGMENT_CONTENT_TAG = "FRAGMENT_CONTENT_TAG";

    /**
     * Shared store read in onCreate for the blurred background bitmap under
     * BLURRED_MAIN_SCREEN_IMAGE. When nothing is stored there, the container keeps its layout
     * background and no fade runs.
     */
    @Inject
    protected StorageBean storageBean;

    @Retain
    protected String fragmentTag = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before setContentView and before getSupportFragmentManager is used, so the fragment
        // activity has restored its own state first.
        super.onCreate(savedInstanceState);

        // The layout supplies baseActionActivity_fragmentContainer, which every transaction in
        // this class targets and which receives the background and click listener below.
        setContentView(R.layout.activity__base_action_menu);
        UiHelper.setSystemBarTheme(this, true);

        if (fragmentTag == null) {
            // On first creation the screen is decided only by the intent extra; nothing else in
            // this method chooses a fragment.
            fragmentTag = getIntent().getStringExtra(FRAGMENT_CONTENT_TAG);

            Logger.INSTANCE.i("onCreate (fragmentTag = %s)", fragmentTag);

            // One transaction is shared between getFragmentByTag and the add below, and it is
            // committed at most once.
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction ft = fragmentManager.beginTransaction();

            // getFragmentByTag both builds the fragment and changes ft (animations, back-stack
            // entry). It must therefore receive this uncommitted transaction before add and commit
            // are called on it.
            Fragment fragment = getFragmentByTag(fragmentTag, ft);

            // A tag that matches no case yields null. The transaction is then dropped uncommitted
            // and the container holds no fragment, only the background set below.
            if (fragment != null) {
                ft.add(R.id.baseActionActivity_fragmentContainer, fragment).commit();
            }

            // The bitmap is shared through StorageBean rather than the intent. The cast expects
            // whatever was stored under this key to be a Bitmap.
            Bitmap blurredMainScreenImage = (Bitmap) storageBean.retrieve("BLURRED_MAIN_SCREEN_IMAGE");

            View fragmentContainer = findViewById(R.id.baseActionActivity_fragmentContainer);

            if (blurredMainScreenImage != null) {
                fragmentContainer.setBackground(new BitmapDrawable(getResources(), blurredMainScreenImage));
                // Starting from alpha 0 and animating to 1 over 300 ms fades the container, with
                // its background and new fragment, in rather than snapping on. At 150 ms it is
                // about half visible.
                fragmentContainer.setAlpha(0);
                fragmentContainer.animate().alpha(1f).setDuration(300).start();
            }

            // For the customer type picker, any tap that reaches the container itself dismisses
            // the screen as a back press, whatever the back stack holds. Taps on views inside the
            // fragment that consume their own clicks do not reach this listener.
            if (fragmentTag.equals("SELECT_CUSTOMER_TYPE_FRAGMENT")) {
                fragmentContainer.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        Logger.INSTANCE.d("Fragment container click");
                        onBackPressed();
                    }
                });
            } else {
            // For every other tag, a tap on the container backs out only in the one case checked
            // below. Other screens ignore taps outside their content.
            fragmentContainer.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    Logger.INSTANCE.d("Fragment container click");

                    // Both values are read at click time, not in onCreate, because further
                    // fragments may have been pushed or popped since, for example by
                    // showMessageFragment.
                    int fragmentStackSize = getSupportFragmentManager().getBackStackEntryCount();
                    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.baseActionActivity_fragmentContainer);

                    // Example: the history actions sheet opened by HISTORY_ITEM_ACTIONS_FRAGMENT
                    // has one back-stack entry, so a tap outside it goes back. Once a message
                    // modal replaces it, the count is 2 and the current fragment is the modal, so
                    // the tap does nothing.
                    if (fragmentStackSize == 1 && currentFragment instanceof HistoryItemActionsFragment) {
                        onBackPressed();
                    }
                }
            });
            }
        }
    }

    /**
     * Maps a tag to a new fragment built from this activity's intent extras and, as a side effect,
     * prepares ft. Most cases set slide-up and slide-down animations and add an unnamed back-stack
     * entry. When no case matches, it returns null and leaves ft untouched. Each case reads only
     * its own extras, and absent extras fall back to the defaults given in the calls or to null.
     * Being public, it can be called or overridden by a subclass that adds tags.
     */
    public Fragment getFragmentByTag(String fragmentTag, FragmentTransaction ft) {

        Fragment fragment = null;

        // A switch on a String compares with equals, so tags are case-sensitive and must match
        // these literals exactly.
        switch (fragmentTag) {

            case "OPTIONS_FRAGMENT": {
                // The four slots are enter, exit, pop-enter and pop-exit. The fragment slides up
                // when shown and slides down when its back-stack entry is popped, and pop-enter 0
                // leaves nothing animating back in.
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                // Putting even the first fragment on the back stack makes a back press pop it with
                // the slide-down animation instead of finishing the activity at once.
                ft.addToBackStack(null);
                JobContext jobContext = (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
                ArrayList extraFields = (ArrayList) getIntent().getSerializableExtra("SPECIAL_INSTRUCTION_FIELDS");
                ArrayList checkedExtraFields = (ArrayList) getIntent().getSerializableExtra("USER_SELECTED_INSTRUCTIONS");
                // The two instruction lists are forwarded as whatever ArrayList the caller
                // serialized, or null when an extra is absent; customerType is the activity's own
                // value, as in most cases.
                fragment = OptionsModalFragment.newInstance(customerType, jobContext, extraFields, checkedExtraFields);
                break;
            }
            case "MESSAGE_DIALOG_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                // Without DIALOG_ICON_RES_ID the icon id is 0, the same value the shorter
                // showMessageFragment overloads pass when they have no icon.
                int dialogIconResId = getIntent().getIntExtra("DIALOG_ICON_RES_ID", 0);
                String dialogTitle = getIntent().getStringExtra("DIALOG_TITLE");
                String dialogMessage = getIntent().getStringExtra("DIALOG_MESSAGE");
                fragment = MessageModalFragment.newInstance(dialogIconResId, dialogTitle, dialogMessage, customerType);
                break;
            }
            case "ADD_PROFILE_PAYMENT_METHOD_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                fragment = AddProfilePaymentMethodModalFragment.newInstance(customerType);
                break;
            }
            case "PRICE_INFO_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                JobContext jobContext = (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
                // SHOW_PRICE defaults to true, so a caller must set it to false explicitly to get
                // false here. CONFIRM_FIND_PARTNERS_DRIVER_FRAGMENT reads the same key with the
                // same default.
                boolean showPrice = getIntent().getBooleanExtra("SHOW_PRICE", true);
                fragment = PriceInfoModalFragment.newInstance(customerType, jobContext, showPrice);
                break;
            }
            case "MEETING_POINTS_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                Address parentAddress = (Address) getIntent().getSerializableExtra("ADDRESS");
                ArrayList<MeetingPointAddressDto> meetingPoints = (ArrayList<MeetingPointAddressDto>) getIntent().getSerializableExtra("MEETING_POINTS");
                // Defaults to false, so the fragment receives false unless the caller sets
                // MEETING_POINT_REQUIRED.
                boolean meetingPointMustBeSelected = getIntent().getBooleanExtra("MEETING_POINT_REQUIRED", false);
                fragment = MeetingPointListModalFragment.newInstance(customerType, parentAddress, meetingPoints, meetingPointMustBeSelected);
                break;
            }
            case "ADDRESS_CONTACT_BOOK_FRAGMENT": {
                // Same animation pair as the other modal cases, only held in locals first, so the
                // behaviour is identical.
                int animationEnter = R.anim.animation__slide_in_up;
                int animationExit = R.anim.animation__slide_out_bottom;
                ft.setCustomAnimations(animationEnter, animationExit, 0, animationExit);
                ft.addToBackStack(null);
                fragment = AddressContactBookModalFragment.newInstance(customerType);
                break;
            }
            case "SPECIAL_PLACE_TYPES_FRAGMENT": {
                int animationEnter = R.anim.animation__slide_in_up;
                int animationExit = R.anim.animation__slide_out_bottom;
                ft.setCustomAnimations(animationEnter, animationExit, 0, animationExit);
                ft.addToBackStack(null);
                AddressSearchType addressType = (AddressSearchType) getIntent().getSerializableExtra("ADDRESS_TYPE");
                fragment = SpecialPlaceTypesModalFragment.newInstance(customerType, addressType);
                break;
            }
            // TERMINALS_FRAGMENT and CRUISE_TERMINAL_MEETING_POINTS_FRAGMENT read the same three
            // extras and differ only in the fragment class they build.
            case "TERMINALS_FRAGMENT": {
                int animationEnter = R.anim.animation__slide_in_up;
                int animationExit = R.anim.animation__slide_out_bottom;
                ft.setCustomAnimations(animationEnter, animationExit, 0, animationExit);
                ft.addToBackStack(null);
                AddressSearchType addressType = (AddressSearchType) getIntent().getSerializableExtra("ADDRESS_TYPE");
                // The list is cast from the serialized extra as it stands and is null when the
                // caller put no TERMINALS.
                List<Address> terminals = (List<Address>) getIntent().getSerializableExtra("TERMINALS");
                String parentAddressName = getIntent().getStringExtra("PARENT_ADDRESS_NAME");
                fragment = TerminalsFragment.newInstance(customerType, addressType, terminals, parentAddressName);
                break;
            }
            case "CRUISE_TERMINAL_MEETING_POINTS_FRAGMENT": {
                int animationEnter = R.anim.animation__slide_in_up;
                int animationExit = R.anim.animation__slide_out_bottom;
                ft.setCustomAnimations(animationEnter, animationExit, 0, animationExit);
                ft.addToBackStack(null);
                AddressSearchType addressType = (AddressSearchType) getIntent().getSerializableExtra("ADDRESS_TYPE");
                List<Address> terminals = (List<Address>) getIntent().getSerializableExtra("TERMINALS");
                String parentAddressName = getIntent().getStringExtra("PARENT_ADDRESS_NAME");
                fragment = CruiseTerminalMeetingPointsFragment.newInstance(customerType, addressType, terminals, parentAddressName);
                break;
            }
            case "AS_DIRECTED_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                // All three picker values default to 0 when absent, so a caller that omits them
                // passes a current, minimum and maximum of 0. TIME_NUMBER_PICKER_FRAGMENT reads
                // the same keys with the same defaults.
                int dialogNumberCurrentValue = getIntent().getIntExtra("DIALOG_NUMBER_CURRENT_VALUE", 0);
                int dialogNumberMinValue = getIntent().getIntExtra("DIALOG_NUMBER_MIN_VALUE", 0);
                int dialogNumberMaxValue = getIntent().getIntExtra("DIALOG_NUMBER_MAX_VALUE", 0);
                fragment = AsDirectedModalFragment.newInstance(customerType, dialogNumberCurrentValue, dialogNumberMinValue, dialogNumberMaxValue);
                break;
            }
            case "DELIVERY_SIGNATURE_MODAL_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                // The stop arrives serialized under DELIVERY_STOP, which
                // DELIVERY_STOP_CONTACT_FRAGMENT also reads.
                Stop stop = (Stop) getIntent().getSerializableExtra("DELIVERY_STOP");
                fragment = DeliverySignatureModalFragment.newInstance(customerType, stop);
                break;
            }
            // The list screens set no custom animations. This case and
            // MAIN_FAVORITE_ADDRESSES_FRAGMENT still add a back-stack entry.
            // FAVORITE_BOOKINGS_FRAGMENT adds none, so a back press there goes straight to the
            // default handling that finishes the activity.
            case "ACTIVE_BOOKINGS_FRAGMENT": {
                ArrayList bookings = (ArrayList) getIntent().getSerializableExtra("ACTIVE_BOOKINGS_LIST");
                // A selected booking is returned to the caller under the ACTIVE_BOOKING extra,
                // with no internet check first.
                ActionListItemSelectedListener listItemSelectedListener = getListItemSelectedListener("ACTIVE_BOOKING", false);
                ft.addToBackStack(null);
                fragment = ActiveBookingsListFragment.newInstance(bookings, customerType, listItemSelectedListener);
                break;
            }
            case "MAIN_FAVORITE_ADDRESSES_FRAGMENT": {
                // A selected favourite address comes back under FAVOURITE_ADDRESS, also without
                // checking the connection first.
                ActionListItemSelectedListener<FavouriteAddress> listItemSelectedListener
                        = getListItemSelectedListener("FAVOURITE_ADDRESS", false);
                ft.addToBackStack(null);
                fragment = FavoriteAddressesListFragment.newInstance(customerType, listItemSelectedListener);
                break;
            }
            case "FAVORITE_BOOKINGS_FRAGMENT": {
                // This is the only case here that passes true. Picking a favourite booking while
                // offline reports the connection problem instead of returning a result; with a
                // connection, the item comes back under FAVOURITE_BOOKING.
                ActionListItemSelectedListener listItemSelectedListener = getListItemSelectedListener("FAVOURITE_BOOKING", true);
                fragment = FavoriteBookingsListFragment.newInstance(customerType, listItemSelectedListener);
                break;
            }
            case "CRUISE_TERMINALS_FRAGMENT": {
                int animationEnter = R.anim.animation__slide_in_up;
                int animationExit = R.anim.animation__slide_out_bottom;
                ft.setCustomAnimations(animationEnter, animationExit, 0, animationExit);
                ft.addToBackStack(null);
                AddressSearchType addressType = (AddressSearchType) getIntent().getSerializableExtra("ADDRESS_TYPE");
                fragment = CruiseTerminalsFragment.newInstance(customerType, addressType);
                break;
            }
            case "SERVICE_UNAVAILABLE_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                String dialogMessage = getIntent().getStringExtra("DIALOG_MESSAGE");
                // AVAILABLE_SERVICE_EXIST defaults to false when the caller omits it.
                boolean availableServiceExist = getIntent().getBooleanExtra("AVAILABLE_SERVICE_EXIST", false);
                fragment = ServiceUnavailableMessageModalFragment.newInstance(customerType, dialogMessage, availableServiceExist);
                break;
            }
            case "PERMISSIONS_SETTINGS_TRANSFER_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                fragment = AppSettingsTransferFragment.newInstance(customerType);
                break;
            }
            // These five tags share one animation setup, one back-stack entry and one
            // BookingDetails extra. The inner switch then picks the fragment class.
            case "HISTORY_ITEM_FEEDBACK_FRAGMENT":
            case "HISTORY_ITEM_HIDE_FRAGMENT":
            case "HISTORY_ITEM_CANCEL_RIDE_FRAGMENT":
            case "HISTORY_ITEM_ACTIONS_FRAGMENT":
            case "LOST_PROPERTY_MODAL_FRAGMENT": {
                // Only the enter and pop-exit slots carry an animation: the fragment slides up
                // when shown and slides down when popped.
                ft.setCustomAnimations(R.anim.animation__slide_in_up, 0, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);

                // Read once for all five tags; each fragment receives null when the extra is
                // absent.
                BookingDetails bookingHistoryItem = (BookingDetails) getIntent().getSerializableExtra("BOOKING_HISTORY_ITEM");

                // The inner switch repeats exactly the outer labels, so fragment is assigned for
                // each of the five.
                switch (fragmentTag) {
                    case "HISTORY_ITEM_ACTIONS_FRAGMENT":
                        fragment = HistoryItemActionsFragment.newInstance(bookingHistoryItem);
                        break;
                    case "HISTORY_ITEM_FEEDBACK_FRAGMENT":
                        fragment = BookingFeedbackModalFragment.newInstance(bookingHistoryItem);
                        break;
                    case "LOST_PROPERTY_MODAL_FRAGMENT":
                        fragment = LostPropertyModalFragment.newInstance(bookingHistoryItem);
                        break;
                    case "HISTORY_ITEM_HIDE_FRAGMENT":
                        fragment = HideBookingModalFragment.newInstance(bookingHistoryItem);
                        break;
                    case "HISTORY_ITEM_CANCEL_RIDE_FRAGMENT":
                        // MESSAGE_ID defaults to -1 when absent.
                        int messageId = getIntent().getIntExtra("MESSAGE_ID", -1);
                        // Read through getSerializableExtra and cast, which also returns a String
                        // put with putExtra because String is Serializable. The result is null
                        // when absent.
                        String errorMessage = (String) getIntent().getSerializableExtra("ERROR_MESSAGE");
                        fragment = CancelBookingModalFragment.newInstance(bookingHistoryItem, messageId, errorMessage);
                        break;
                }
                break;
            }
            case "DISCOUNTS_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                JobContext jobContext = (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
                fragment = DiscountsModalFragment.newInstance(customerType, jobContext);
                break;
            }
            case "ADD_CREDIT_CARD_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                PaymentType selectedPaymentMethod = (PaymentType) getIntent().getSerializableExtra("PAYMENT_METHOD");
                // CVC_REQUIRED defaults to true and CONFIRM_BOOKING_AFTER to false, so an intent
                // without them passes true and false.
                boolean cvcRequired = getIntent().getBooleanExtra("CVC_REQUIRED", true);
                boolean confirmOfferAfter = getIntent().getBooleanExtra("CONFIRM_BOOKING_AFTER", false);
                fragment = AddCreditCardModalFragment.newInstance(customerType, selectedPaymentMethod, cvcRequired, confirmOfferAfter);
                break;
            }
            case "ENTER_CVC_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                // The card type is an enum read back from its serialized form, or null when
                // absent.
                CreditCardNumberType creditCardType = (CreditCardNumberType) getIntent().getSerializableExtra("CREDIT_CARD_TYPE");
                fragment = EnterCvcModalFragment.newInstance(customerType, creditCardType);
                break;
            }
            case "CONFIRM_FIND_PARTNERS_DRIVER_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                // The two prices come from separate extras, OFFER_PRICE and OFFER_EXT_PRICE, and
                // either is null when absent.
                Price price = (Price) getIntent().getSerializableExtra("OFFER_PRICE");
                Price extendedPrice = (Price) getIntent().getSerializableExtra("OFFER_EXT_PRICE");
                boolean showPrice = getIntent().getBooleanExtra("SHOW_PRICE", true);
                fragment = ConfirmBookingOfferModalFragment.newInstance(customerType, price, extendedPrice, showPrice);
                break;
            }
            case "ADD_MANUAL_ADDRESS_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                // Unlike the other cases, the arguments arrive as a whole Bundle under the
                // lowercase key "data" and are passed through unopened.
                Bundle dto = getIntent().getBundleExtra("data");
                fragment = AddManualAddressModalFragment.newInstance(customerType, dto);
                break;
            }
            case "SELECT_SERVICE_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                JobContext jobContext = (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
                // The extra DISTANT_REGION_RESTRICTIONS_ENABLED lands in a local with a different
                // name and defaults to false.
                boolean isDistantRegionExist = getIntent().getBooleanExtra("DISTANT_REGION_RESTRICTIONS_ENABLED", false);
                fragment = SelectServiceModalFragment.newInstance(customerType, jobContext, isDistantRegionExist);
                break;
            }
            case "REMOVE_DISCOUNT_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                JobContext jobContext = (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
                // REMOVE_DISCOUNT_FRAGMENT and ADD_DISCOUNT_FRAGMENT read the same JOB_CONTEXT and
                // DISCOUNT_TYPE extras and differ only in the fragment they build.
                DiscountType discountType = (DiscountType) getIntent().getSerializableExtra("DISCOUNT_TYPE");
                fragment = RemoveDiscountModalFragment.newInstance(customerType, jobContext, discountType);
                break;
            }
            case "JOB_TIME_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                // DIALOG_TITLE is read here as an int resource id defaulting to -1, while
                // MESSAGE_DIALOG_FRAGMENT reads the same key as a String. The caller must match
                // the value's type to the tag, since Bundle returns the default for an extra of
                // another type.
                int dialogTitle = getIntent().getIntExtra("DIALOG_TITLE", -1);
                String dialogMessage = getIntent().getStringExtra("DIALOG_MESSAGE");
                // Both picker cases read DIALOG_ASAP_BUTTON_TEXT_ID as a resource id with default
                // -1.
                int asapButtonTextResId = getIntent().getIntExtra("DIALOG_ASAP_BUTTON_TEXT_ID", -1);
                Date date = (Date) getIntent().getSerializableExtra("DATE");
                Date minDate = (Date) getIntent().getSerializableExtra("MIN_DATE");
                // Defaults to true, so the flag passed on is true unless the caller clears it.
                boolean isNegativeDialogButtonAvailable = getIntent().getBooleanExtra("IS_NEGATIVE_DIALOG_BUTTON_AVAILABLE", true);
                fragment = JobDateTimePickerModalFragment.newInstance(customerType, dialogTitle,
                        dialogMessage, asapButtonTextResId, date, minDate, isNegativeDialogButtonAvailable);
                break;
            }
            case "TIME_NUMBER_PICKER_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                int dialogTitle = getIntent().getIntExtra("DIALOG_TITLE", -1);
                int asapButtonTextResId = getIntent().getIntExtra("DIALOG_ASAP_BUTTON_TEXT_ID", -1);
                int value = getIntent().getIntExtra("DIALOG_NUMBER_CURRENT_VALUE", 0);
                int minValue = getIntent().getIntExtra("DIALOG_NUMBER_MIN_VALUE", 0);
                int maxValue = getIntent().getIntExtra("DIALOG_NUMBER_MAX_VALUE", 0);
                fragment = TimeNumberPickerModalFragment.newInstance(customerType, dialogTitle, asapButtonTextResId, value, minValue, maxValue);
                break;
            }
            case "LOGIN_CORPORATE_OPTIONS_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                // This case and the root, terms and history cases do not pass customerType to
                // their fragments.
                LoginField loginField = (LoginField) getIntent().getSerializableExtra("LOGIN_FIELD");
                fragment = LoginCorporateOptionsModalFragment.newInstance(loginField);
                break;
            }
            case "TRAIN_STATIONS_FRAGMENT": {
                int animationEnter = R.anim.animation__slide_in_up;
                int animationExit = R.anim.animation__slide_out_bottom;
                ft.setCustomAnimations(animationEnter, animationExit, 0, animationExit);
                ft.addToBackStack(null);

                AddressSearchType addressType = (AddressSearchType) getIntent().getSerializableExtra("ADDRESS_TYPE");
                // getBooleanExtra returns a primitive, which is boxed into the Boolean local
                // before being passed on; it is false when the extra is absent.
                Boolean isAsapOnlyService = getIntent().getBooleanExtra("IS_ASAP_ONLY_SERVICE", false);
                fragment = TrainStationsFragment.newInstance(customerType, addressType, isAsapOnlyService);
                break;
            }
            case "SELECT_FAVOURITE_ADDRESSES_FRAGMENT": {
                int animationEnter = R.anim.animation__slide_in_up;
                int animationExit = R.anim.animation__slide_out_bottom;
                ft.setCustomAnimations(animationEnter, animationExit, 0, animationExit);
                ft.addToBackStack(null);

                AddressSearchType addressType = (AddressSearchType) getIntent().getSerializableExtra("ADDRESS_TYPE");
                fragment = SelectFavoriteAddressFragment.newInstance(customerType, addressType);
                break;
            }
            case "CHANGE_PASSWORD_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                // Two back-stack calls on one transaction still record a single entry, and it
                // carries the name from the later call, so it can be popped by name.
                // IDENTITY_VERIFICATION_MODAL_FRAGMENT builds its entry the same way.
                ft.addToBackStack("CHANGE_PASSWORD_FRAGMENT");
                // Built through a public method instead of directly, so a subclass can override it
                // to supply another fragment for this tag.
                fragment = getChangePasswordModalFragment();
                break;
            }
            case "REFERENCES_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                ArrayList references = (ArrayList) getIntent().getSerializableExtra("REFERENCES");
                fragment = ReferencesModalFragment.newInstance(customerType, references);
                break;
            }
            case "GET_CONTACTS_LIST_AGREEMENT_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                fragment = ReadContactsAgreementConfirmModalFragment.newInstance(customerType);
                break;
            }
            case "LOGOUT_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                fragment = LogoutAccountConfirmModalFragment.newInstance(customerType);
                break;
            }
            case "REMOVE_PAYMENT_METHOD_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                fragment = RemovePaymentConfirmModalFragment.newInstance(customerType);
                break;
            }
            case "APPLICATION_RATING_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                fragment = ApplicationRatingModalFragment.newInstance(customerType);
                break;
            }
            case "APPLICATION_OUTDATED_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                // The store address is forwarded as given. onBackPressed blocks back on this
                // screen and on APPLICATION_TERMS_UPDATED_FRAGMENT.
                String appGooglePlayUrl = getIntent().getStringExtra("APP_GOOGLE_PLAY_URL");
                fragment = ApplicationOutdatedModalFragment.newInstance(customerType, appGooglePlayUrl);
                break;
            }
            case "APPLICATION_TERMS_UPDATED_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                // Both terms cases take only INITIAL_SETTINGS, which is null when absent.
                InitialSettingsDto initialSettingsDto = (InitialSettingsDto) getIntent().getSerializableExtra("INITIAL_SETTINGS");
                fragment = ApplicationTermsUpdatedModalFragment.newInstance(initialSettingsDto);
                break;
            }
            case "TERMS_AND_CONDITIONS_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                InitialSettingsDto initialSettingsDto = (InitialSettingsDto) getIntent().getSerializableExtra("INITIAL_SETTINGS");
                fragment = TermsAndConditionsModalFragment.newInstance(initialSettingsDto);
                break;
            }
            case "AIRLINES_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                fragment = AirlinesFragment.newInstance(customerType);
                break;
            }
            case "AIRPORTS_FRAGMENT": {
                int animationEnter = R.anim.animation__slide_in_up;
                int animationExit = R.anim.animation__slide_out_bottom;
                ft.setCustomAnimations(animationEnter, animationExit, 0, animationExit);
                ft.addToBackStack(null);
                AddressSearchType addressType = (AddressSearchType) getIntent().getSerializableExtra("ADDRESS_TYPE");
                // Same IS_ASAP_ONLY_SERVICE key and false default as TRAIN_STATIONS_FRAGMENT, held
                // here in a primitive.
                boolean isAsapOnly = getIntent().getBooleanExtra("IS_ASAP_ONLY_SERVICE", false);
                fragment = AirportsFragment.newInstance(customerType, addressType, isAsapOnly);
                break;
            }
            case "ADD_DISCOUNT_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                JobContext jobContext = (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
                DiscountType discountType = (DiscountType) getIntent().getSerializableExtra("DISCOUNT_TYPE");
                fragment = AddDiscountModalFragment.newInstance(customerType, jobContext, discountType);
                break;
            }
            case "SELECT_CUSTOMER_TYPE_FRAGMENT": {
                // This tag alone uses its own enter and exit animations. onCreate also gives it
                // the listener that dismisses the screen on any container tap.
                int animationEnter = R.anim.animation__select_customer_type_fragment_in;
                int animationExit = R.anim.animation__select_customer_type_fragment_out;
                ft.setCustomAnimations(animationEnter, animationExit, 0, animationExit);
                ft.addToBackStack(null);
                fragment = SelectCustomerTypeFragment.newInstance(customerType);
                break;
            }
            case "DELIVERY_STOP_CONTACT_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                Stop stop = (Stop) getIntent().getSerializableExtra("DELIVERY_STOP");
                // DELIVERY_STOP_VARIANT defaults to -1 when absent.
                int variant = getIntent().getIntExtra("DELIVERY_STOP_VARIANT", -1);
                fragment = DeliveryStopContactModalFragment.newInstance(customerType, stop, variant);
                break;
            }
            case "HISTORY_ITEM_OPTIONS_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                // Same BOOKING_HISTORY_ITEM key as the five history tags above, but with the
                // standard modal animations and with customerType passed.
                BookingDetails bookingHistoryItem = (BookingDetails) getIntent().getSerializableExtra("BOOKING_HISTORY_ITEM");
                fragment = HistoryOptionsModalFragment.newInstance(customerType, bookingHistoryItem);
                break;
            }
            case "PAYMENT_TYPE_NOT_SUPPORTED_MESSAGE_DIALOG_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                String dialogMessage = getIntent().getStringExtra("DIALOG_MESSAGE");
                // Same MessageModalFragment as MESSAGE_DIALOG_FRAGMENT, but built through the
                // two-argument factory from DIALOG_MESSAGE alone, with no icon or title read from
                // the intent.
                fragment = MessageModalFragment.newInstance(dialogMessage, customerType);
                break;
            }
            case "IDENTITY_VERIFICATION_MODAL_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                // As with CHANGE_PASSWORD_FRAGMENT, the single back-stack entry ends up named
                // after this tag.
                ft.addToBackStack("IDENTITY_VERIFICATION_MODAL_FRAGMENT");
                fragment = IdentityVerificationModalFragment.newInstance(customerType);
                break;
            }
            case "SERVICE_CAPACITY_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                JobContext jobContext = (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
                fragment = ServiceCapacityModalFragment.newInstance(customerType, jobContext);
                break;
            }
            case "SUCCESS_CONFIRM_BOOKING_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                String bookingNumber = getIntent().getStringExtra("BOOKING_NUMBER");
                BookingOperationType operationType = (BookingOperationType) getIntent().getSerializableExtra("JOB_OPERATION_TYPE");
                // SPECIAL_ROUTE defaults to false. The operation type is an enum read from its
                // serialized form, or null when absent.
                boolean specialRoute = getIntent().getBooleanExtra("SPECIAL_ROUTE", false);
                fragment = SuccessConfirmBookingModalFragment.newInstance(customerType, bookingNumber, operationType, specialRoute);
                break;
            }
            case "REMOVE_FAVOURITE_ADDRESS_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                // The ADDRESS extra may hold either entity type, and instanceof picks the matching
                // factory overload. An absent extra is null, fails instanceof and reaches the
                // FavouriteAddress overload as null.
                if (getIntent().getSerializableExtra("ADDRESS") instanceof RecentAddress) {
                    RecentAddress recentAddress = (RecentAddress) getIntent().getSerializableExtra("ADDRESS");
                    fragment = RemoveFavoriteAddressConfirmModalFragment.newInstance(customerType, recentAddress);
                } else {
                    FavouriteAddress favouriteAddress = (FavouriteAddress) getIntent().getSerializableExtra("ADDRESS");
                    fragment = RemoveFavoriteAddressConfirmModalFragment.newInstance(customerType, favouriteAddress);
                }
                break;
            }
            case "CREATE_FAVOURITE_ADDRESS_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                // Same type dispatch on ADDRESS as REMOVE_FAVOURITE_ADDRESS_FRAGMENT, here
                // choosing between the two create overloads.
                if (getIntent().getSerializableExtra("ADDRESS") instanceof RecentAddress) {
                    RecentAddress recentAddress = (RecentAddress) getIntent().getSerializableExtra("ADDRESS");
                    fragment = CreateFavoriteAddressModalFragment.newInstance(customerType, recentAddress);
                } else {
                    FavouriteAddress favouriteAddress = (FavouriteAddress) getIntent().getSerializableExtra("ADDRESS");
                    fragment = CreateFavoriteAddressModalFragment.newInstance(customerType, favouriteAddress);
                }
                break;
            }
            case "ROOT_DETECTED_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                // The root warning is built with no arguments at all.
                fragment = RootDetectedModalFragment.newInstance();
                break;
            }
            case "LOCATION_PERMISSION_REQUIRED_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                fragment = LocationPermissionRequiredModalFragment.newInstance(customerType);
                break;
            }
            case "NO_PERMISSIONS_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                fragment = NoPermissionsModalFragment.newInstance(customerType);
                break;
            }
            case "EDIT_INDIVIDUAL_ACCOUNT_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                fragment = EditIndividualAccountModalFragment.newInstance(customerType);
                break;
            }
            case "SELECT_PAYMENT_FRAGMENT": {
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom, 0, R.anim.animation__slide_out_bottom);
                ft.addToBackStack(null);
                JobContext jobContext = (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
                // PAYMENT_TYPES is read with a typed cast and CREDIT_CARDS as a plain ArrayList;
                // both are null when absent.
                ArrayList<PaymentType> paymentTypes = (ArrayList<PaymentType>) getIntent().getSerializableExtra("PAYMENT_TYPES");
                ArrayList creditCards = (ArrayList) getIntent().getSerializableExtra("CREDIT_CARDS");
                fragment = BookingPaymentMethodModalFragment.newInstance(customerType, jobContext, paymentTypes, creditCards);
                break;
            }
            case "SERVICE_INFO_CAROUSEL_FRAGMENT": {
                ArrayList carouselItems = (ArrayList) getIntent().getSerializableExtra("SERVICE_CAROUSEL_ITEMS");
                int position = getIntent().getIntExtra("SERVICE_CAROUSEL_POSITION", 0);
                // Unlike the modal cases, this uses the standard fragment-open transition rather
                // than custom slide animations. onBackPressed hands back presses for this tag to
                // the fragment itself.
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null);
                fragment = ServiceInfoCarouselFragment.newInstance(carouselItems, position);
                break;
            }
        }
        // Null here means the tag matched none of the cases.
        return fragment;
    }

    public Fragment getChangePasswordModalFragment() {
        return ChangeIndividualPasswordModalFragment.newInstance(customerType);
    }

    /**
     * Switches on the intent's tag rather than on the fragment now showing. The rules below
     * therefore apply to the whole activity, even after showMessageFragment has replaced the
     * original fragment.
     */
    @Override
    public void onBackPressed() {
        String fragmentContentTag = getIntent().getStringExtra(FRAGMENT_CONTENT_TAG);
        switch (fragmentContentTag) {
            case "APPLICATION_OUTDATED_FRAGMENT":
            case "APPLICATION_TERMS_UPDATED_FRAGMENT":
                // back navigation is blocked on these screens
                return;
            case "SERVICE_INFO_CAROUSEL_FRAGMENT": {
                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment currentFragment = fragmentManager.findFragmentById(R.id.baseActionActivity_fragmentContainer);
                // RESULT_OK is set before delegating, so the caller receives OK however the
                // carousel fragment then closes. super.onBackPressed is not reached, leaving the
                // back stack to the fragment.
                setResult(Activity.RESULT_OK);
                ((ServiceInfoCarouselFragment) currentFragment).onBackPressed();
                return;
            }
            case "CHANGE_PASSWORD_FRAGMENT": {
                // The lookup is by container id, so if a message modal has replaced the password
                // fragment, the instanceof test fails and back proceeds normally.
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.baseActionActivity_fragmentContainer);
                if (currentFragment instanceof ChangeIndividualPasswordModalFragment) {
                    // While the password fragment reports this layout as displayed, back is
                    // swallowed. Otherwise control leaves the switch and reaches the default
                    // handling below.
                    if (((ChangeIndividualPasswordModalFragment) currentFragment).isRequestPasswordMethodLayoutDisplay()) {
                        Logger.INSTANCE.i("Ignore onBackPressed");
                        return;
                    }
                }
            }
        }
        // Default handling pops the top back-stack entry if there is one and otherwise finishes
        // the activity.
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that zero enter and exit animations replace the window
        // transition for this finish; the activity closes without a slide or fade.
        overridePendingTransition(0, 0);
    }

    /**
     * Builds a list listener bound to this activity. Example:
     * getListItemSelectedListener("FAVOURITE_ADDRESS", false) returns a listener that, on a tap,
     * puts the item into a result intent under FAVOURITE_ADDRESS, sets RESULT_OK and goes back. T
     * is bounded by Serializable so putExtra(String, Serializable) accepts the item.
     */
    public <T extends Serializable>
    ActionListItemSelectedListener<T> getListItemSelectedListener(final String extraTag, boolean checkWsConnection) {
        return new ActionListItemSelectedListener<T>(this) {

            @Override
            public void onItemSelected(T object) {
                // The connection is checked only when requested. When offline, no result is set
                // and no back press happens here; the problem is reported through AppUtils with a
                // null result and this activity's customerType.
                if (checkWsConnection && !AppUtils.checkInternetConnection()) {
                    Logger.INSTANCE.d("Item selected: no internet connection");
                    AppUtils.onCheckWsConnectionProblem(activity, null, BaseActionActivity.this.customerType);
                } else {
                    Logger.INSTANCE.d("Item selected: back with result - OK");
                    // A fresh intent carries only the selected item. setResult comes before the
                    // back press because the result reaches the launching activity when this one
                    // finishes.
                    Intent intent = new Intent();
                    intent.putExtra(extraTag, object);
                    BaseActionActivity.this.setResult(Activity.RESULT_OK, intent);
                    // Goes through this class's onBackPressed, so the tag rules there still apply
                    // to a selection.
                    BaseActionActivity.this.onBackPressed();
                }
            }
        };
    }

    /**
     * Base listener whose header and footer taps both act as a back press on the stored activity.
     * getListItemSelectedListener subclasses it anonymously to add item handling.
     */
    public static class ActionListItemSelectedListener<T> extends OnListItemSelectedListener<T> {

        /**
         * Set once by the constructor; the anonymous subclass reads it to report connection
         * problems.
         */
        public Activity activity;

        public ActionListItemSelectedListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onHeaderSelected() {
            Logger.INSTANCE.d("Header selected: back");
            activity.onBackPressed();
        }

        @Override
        public void onFooterSelected() {
            Logger.INSTANCE.d("Footer selected: back");
            activity.onBackPressed();
        }
    }

    @Override
    public void showMessageFragment(@StringRes int messageId) {
        showMessageFragment(getString(messageId));
    }

    @Override
    public void showMessageFragment(String message) {
        showMessageFragment(0, null, message);
    }

    /**
     * Same as the single-message form but with a title; the icon is still 0.
     */
    public void showMessageFragment(String title, String message) {
        showMessageFragment(0, title, message);
    }

    /**
     * Shows msg in a message modal by replacing whatever fragment the container holds. The
     * back-stack entry lets back return to the replaced fragment. A blank or null msg shows
     * nothing.
     */
    public void showMessageFragment(int iconResId, String title, String msg) {
        if (StringUtils.isNotBlank(msg)) {
            Logger.INSTANCE.i("Show message dialog (message = \"%s\"", msg);

            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction ft = fragmentManager.beginTransaction();

            // Unlike getFragmentByTag, all four slots are set, because this transaction removes a
            // fragment. The old one leaves with animationExit; on pop it returns with
            // animationPopEnter while the message slides down with animationPopExit.
            int animationEnter = R.anim.animation__slide_in_up;
            int animationExit = R.anim.animation__slide_exit_rtl;
            int animationPopEnter = R.anim.animation__slide_enter_ltr;
            int animationPopExit = R.anim.animation__slide_out_bottom;

            ft.setCustomAnimations(animationEnter, animationExit, animationPopEnter, animationPopExit);
            // replace rather than add keeps one fragment in the container at a time, which is what
            // the click and back checks by container id rely on.
            ft.replace(R.id.baseActionActivity_fragmentContainer, MessageModalFragment.newInstance(iconResId, title, msg, customerType));
            ft.addToBackStack(null);
            // commitAllowingStateLoss lets this run after the activity has saved its state, for
            // example from a late network callback, without throwing. The cost is that the message
            // can be lost if the activity is later restored.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Turns a REST outcome into a message modal. A successful result or a finishing activity shows
     * nothing. A null result, or one with a networkError, shows the network-problem text; any
     * other failure shows the generic server-error text.
     */
    @Override
    public void onCheckWsConnectionProblem(@Nullable RestActionResult restActionResult) {
        // Returns before any fragment work once finishing has begun.
        if (isFinishing()) {
            return;
        }

        // A null result is not treated as success; it falls through and is reported below.
        if (restActionResult != null && restActionResult.isSuccessful()) {
            return;
        }

        @StringRes
        int messageResId = R.string.serverError;

        // Trace: null gives networkProblems; a failed result whose networkError is null keeps
        // serverError; a failed result with a networkError gives networkProblems.
        if (restActionResult == null || restActionResult.networkError != null) {
            messageResId = R.string.networkProblems;
        }

        // Uses the network-problem icon and no title, and goes through showMessageFragment, so the
        // modal replaces the current fragment and a blank message would show nothing.
        showMessageFragment(R.drawable.ic_network_problem_modal, null, getString(messageResId));
    }
}
