/*
 * Shows the customer's favourite drop-off addresses in a recycler list, with an animated
 * placeholder when the list is empty. The data path starts at performLoadData, which asks the
 * model for favourites of the current customer type. The result arrives in onTaskSucceeded, which
 * merges personal and global addresses, sorts them by name and drops those restricted for drop-off
 * before handing them to a new adapter. The empty placeholder is tinted by customer type and runs
 * one looping chain of animations held in emptyAnimatorSet. That set is built with each new view,
 * started or resumed in onResume, paused in onPause, and torn down whenever the empty view is
 * hidden.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.GetFavouriteAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressesActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.BaseLoadingRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.brooth.androjeta.retain.Retain;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * The list holds FavouriteAddress items and is loaded through an AddressSearchModel. Fields such
 * as emptyView, listContainer, activeModel and listItemSelectedListener come from the base
 * fragment and must exist before the placeholder helpers below are called.
 */
@Producer
public class FavoriteAddressesListFragment
        extends BaseLoadingRecyclerFragment<FavouriteAddress, AddressSearchModel, FavoriteAddressesListAdapter> {

    static {
        // Runs once when the class loads and fills the static provider, which newInstance depends
        // on.
        MetaHelper.injectStatic(FavoriteAddressesListFragment.class);
    }

    /**
     * Pixel offsets computed once from dp: the sidebar starts 110dp left of its resting place,
     * each sidebar row 80dp left.
     */
    public static final int SIDEBAR_START_TRANSLATION_X = AppUtils.dpToPx(-110);
    public static final int SIDEBAR_ROW_START_TRANSLATION_X = AppUtils.dpToPx(-80);
    /**
     * Milliseconds used by the sidebar and row slides and by a few other steps of the placeholder
     * loop.
     */
    public static final int DEFAULT_ANIMATION_DURATION = 200;
    /**
     * Alpha endpoints shared by every fade and by the resets at the start of each loop.
     */
    public static final float INVISIBLE_ALPHA = 0f;
    public static final float VISIBLE_ALPHA = 1f;

    /**
     * Filled by the static injection above; newInstance takes every instance from it.
     */
    @Inject
    protected static Provider<FavoriteAddressesListFragment> provider;

    /**
     * Chooses between the retail and corporate variants of each placeholder resource. Any value
     * other than RETAIL, null included, gets the corporate variant. It is also sent with the
     * favourites request and passed on to the add-address screen.
     */
    @Retain
    protected CustomerType customerType;

    /**
     * The looping placeholder animation. It is null while the empty view is hidden, and every
     * method that touches it checks for that first.
     */
    protected AnimatorSet emptyAnimatorSet;
    /**
     * Restarts the set when it ends. It is kept in a field so it can be detached before end();
     * otherwise ending the set would immediately start it again.
     */
    protected AnimatorListenerAdapter emptyAnimatorSetListener;
    protected ObjectAnimator addressRowDisappearAnimation;

    /**
     * Target class for the add-address intent, supplied by injection.
     */
    @Inject
    protected Class<? extends MyAddressesActivity> myAddressesActivity;

    {
        // Makes the set non-null, so the first onCreateView takes its branch that rebuilds the
        // animation against the new views.
        emptyAnimatorSet = new AnimatorSet();
    }

    @NonNull
    public static FavoriteAddressesListFragment newInstance(
            @NonNull final CustomerType customerType, final OnListItemSelectedListener<FavouriteAddress> listItemSelectedListener) {
        // Fields are set directly on the provided instance, not passed through fragment arguments;
        // customerType is the field marked for retention.
        final FavoriteAddressesListFragment instance = provider.get();
        instance.customerType = customerType;
        instance.listItemSelectedListener = listItemSelectedListener;
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container,
                             final @Nullable Bundle savedInstanceState) {
        // The base inflates the layout, including the list and the empty view. A null view skips
        // all setup below.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        if (view != null) {
            final RecyclerView addressesListView =
                    view.findViewById(R.id.baseRecyclerFragment_list);
            final RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) addressesListView.getLayoutParams();

            // The list is centred in its parent and wraps its content, so a short list sits in the
            // middle and the space around it stays clickable through listContainer.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

            addressesListView.setLayoutParams(layoutParams);
            // make RecyclerView list background transparent
            addressesListView.setBackgroundColor(Color.TRANSPARENT);
            // Removes the overscroll edge effect, which would otherwise show against the
            // transparent background.
            addressesListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

            // The tints must be applied again for each new view, because they live on the freshly
            // inflated placeholder views.
            setViewCustomerColors();
            // A set left from an earlier view still animates the old views. The loop listener is
            // detached before end() so the set does not restart itself, then a new set is built
            // against the current emptyView.
            if (emptyAnimatorSet != null) {
                emptyAnimatorSet.removeListener(emptyAnimatorSetListener);
                emptyAnimatorSet.end();
                emptyAnimatorSet = new AnimatorSet();
                buildEmptyViewAnimation();
            }
        }

        return view;
    }

    /**
     * Applies every retail or corporate variant to the placeholder. It needs emptyView inflated,
     * and those helpers that resolve colours through getContext need the fragment attached.
     */
    public void setViewCustomerColors() {
        prepareEmptyHolderToolbarPressedImage();
        prepareEmptyHolderSidebarLogoBg();
        prepareEmptyHolderSelectedRowBg();
        prepareEmptyHolderSelectedRowIcon();
        prepareEmptyHolderAddressListToolbar();
        prepareEmptyHolderAddressListConfirmButton();
        prepareEmptyHolderAddressListRecents();
        prepareEmptyHolderAddAddressButton();
    }

    /**
     * Text colour of the add-address button: the individual colour for RETAIL, the corporate one
     * for any other type.
     */
    public void prepareEmptyHolderAddAddressButton() {
        final CustomFontTextView addAddressButton =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_addAddress);

        final int addressButtonTextColorId = customerType == CustomerType.RETAIL
                ? R.color.favorite_addresses_list_empty_holder_button_text_color_individual
                : R.color.favorite_addresses_list_empty_holder_button_text_color_corporate;

        addAddressButton.setTextColor(ContextCompat.getColor(getContext(), addressButtonTextColorId));
    }

    /**
     * The recents icon is tinted with the customer type's primary colour from UiHelper, not with a
     * pair of colour resources.
     */
    public void prepareEmptyHolderAddressListRecents() {
        final AppCompatImageView recentsImageView =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_addressList_recents);
        recentsImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
    }

    /**
     * Swaps the whole confirm drawable instead of tinting it, picking the individual or corporate
     * image.
     */
    public void prepareEmptyHolderAddressListConfirmButton() {
        final AppCompatImageView confirmImageView =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_addressMapConfirm);
        final int confirmImageId = customerType == CustomerType.RETAIL
                ? R.drawable.ic_fav_addresses_empty_address_map_confirm_individual
                : R.drawable.ic_fav_addresses_empty_address_map_confirm_corporate;
        confirmImageView.setImageResource(confirmImageId);
    }

    /**
     * Tints the address-list toolbar image with the colour chosen for the customer type.
     */
    public void prepareEmptyHolderAddressListToolbar() {
        final AppCompatImageView toolbarImageView =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_addressList_toolbar);
        final int toolbarImageColorId = customerType == CustomerType.RETAIL
                ? R.color.favorite_addresses_list_empty_holder_toolbar_button_color_individual
                : R.color.favorite_addresses_list_empty_holder_toolbar_button_color_corporate;
        toolbarImageView.setColorFilter(ContextCompat.getColor(getContext(), toolbarImageColorId));
    }

    /**
     * Selected sidebar row icon: a separate drawable per customer type.
     */
    public void prepareEmptyHolderSelectedRowIcon() {
        final ImageView selectedRowIconImageView =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_sidebar_rowSelected_icon);
        final int selectedRowIconResourceId = customerType == CustomerType.RETAIL
                ? R.drawable.ic_fav_addresses_empty_sidebar_row_selected_individual
                : R.drawable.ic_fav_addresses_empty_sidebar_row_selected_corporate;
        selectedRowIconImageView.setImageResource(selectedRowIconResourceId);
    }

    /**
     * Background colour of the selected sidebar row, resolved from the customer type's colour
     * resource.
     */
    public void prepareEmptyHolderSelectedRowBg() {
        final View selectedRowBg =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_sidebar_rowSelected_bg);
        final int selectedRowBgResourceId = customerType == CustomerType.RETAIL
                ? R.color.favorite_addresses_list_empty_holder_color_individual
                : R.color.favorite_addresses_list_empty_holder_color_corporate;
        selectedRowBg.setBackgroundColor(ContextCompat.getColor(getContext(), selectedRowBgResourceId));
    }

    /**
     * Colour behind the sidebar logo, following the same RETAIL-or-corporate choice as the other
     * helpers.
     */
    public void prepareEmptyHolderSidebarLogoBg() {
        final View sidebarLogoBg =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_logo_bg);
        final int sidebarLogoBgColorId = customerType == CustomerType.RETAIL
                ? R.color.favorite_addresses_list_empty_holder_sidebar_logo_bg_individual
                : R.color.favorite_addresses_list_empty_holder_sidebar_logo_bg_corporate;
        final int sidebarLogoBgColor = ContextCompat.getColor(getContext(), sidebarLogoBgColorId);

        sidebarLogoBg.setBackgroundColor(sidebarLogoBgColor);
    }

    /**
     * Image shown while the placeholder's toolbar is being pressed. Its visibility is driven only
     * by alpha in the animation.
     */
    public void prepareEmptyHolderToolbarPressedImage() {
        final AppCompatImageView toolbarPressedImageView =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_toolbarPressed);
        final int toolbarPressedImageResourceId = customerType == CustomerType.RETAIL
                ? R.drawable.ic_fav_addresses_empty_list_toolbar_individual_pressed
                : R.drawable.ic_fav_addresses_empty_list_toolbar_corporate_pressed;

        toolbarPressedImageView.setImageResource(toolbarPressedImageResourceId);
    }

    @Override
    public void onViewCreated(final View view, final @Nullable Bundle savedInstanceState) {
        // The base must finish its view setup first, because listContainer and emptyView are used
        // right after.
        super.onViewCreated(view, savedInstanceState);

        // A tap anywhere in the container around the list behaves like the back button.
        listContainer.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Container click: back");
                getActivity().onBackPressed();
            }
        });

        final View addAddressButton =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_addAddress);
        // Opens the injected addresses activity with the customer type and a flag asking it to go
        // straight to adding an address. The current activity is then finished, so back from there
        // does not return to this list.
        addAddressButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                final Intent intent = new Intent();
                intent.putExtra("CUSTOMER_TYPE", customerType);
                intent.putExtra("OPEN_ADD_ADDRESS_ACTIVITY", true);
                intent.setClass(getActivity(), myAddressesActivity);
                startActivity(intent);
                // The slide-in transition is applied after startActivity and before finish.
                ActivityAnimationUtils.startActivityInLeft(getActivity());
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Listeners are cleared before the fragment is destroyed so none of them fire on it
        // afterwards.
        if (addressRowDisappearAnimation != null) {
            addressRowDisappearAnimation.removeAllListeners();
        }

        super.onDestroy();
        // With nothing left on the back stack, the host activity is finished as well.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        // The set is null while the empty view is hidden, and then nothing runs. Otherwise a
        // paused loop continues from where it stopped, or a new one starts.
        super.onResume();

        if (emptyAnimatorSet != null) {
            startEmptyPlaceholderAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the current position, so the resume() in startEmptyPlaceholderAnimation
        // continues rather than restarting.
        if (emptyAnimatorSet != null) {
            emptyAnimatorSet.pause();
        }
    }

    @Override
    public AddressSearchModel initActiveModel() {
        // Hook the base uses to create the model kept in activeModel.
        return new AddressSearchModel();
    }

    @Override
    public void performLoadData() {
        // Always asks for drop-off favourites of the current customer type. The result comes back
        // through onTaskSucceeded with its action id.
        activeModel.getFavouriteAddresses(customerType, AddressSearchType.DROPOFF);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int actionId) {
        // The base handling runs first for every action; only the favourites load is handled
        // further here.
        super.onTaskSucceeded(result, actionId);

        // Only the result of action C.tasks.LOAD_FAVORITE_ADDRESS_LIST is handled here. Other
        // actions get only the base handling.
        if (actionId == C.tasks.LOAD_FAVORITE_ADDRESS_LIST) {
            // The cast relies on this action id always carrying a GetFavouriteAddressesResponse.
            final GetFavouriteAddressesResponse response = (GetFavouriteAddressesResponse) result.value;
            // Any status other than OK leaves the current adapter and list unchanged.
            if (response.status == ResponseStatus.OK) {
                // The copy puts personal addresses first and global ones after, so sorting and
                // removal never touch the response's own lists.
                final List<FavouriteAddress> allFavouriteAddressesList = new ArrayList<>(response.myAddresses);
                allFavouriteAddressesList.addAll(response.globalAddresses);

                // Sorts by lower-cased name, so "Work", "gym", "Home" becomes "gym", "Home",
                // "Work". The sort is stable, so equal names keep personal-before-global order.
                allFavouriteAddressesList.sort(Comparator.comparing(a -> a.favouriteName.toLowerCase()));

                if (ArrayUtils.isNotEmpty(allFavouriteAddressesList)) {
                    // some addresses may be restricted. then exclude them
                    for (final Iterator<FavouriteAddress> iterator = allFavouriteAddressesList.iterator(); iterator.hasNext(); ) {
                        final FavouriteAddress address = iterator.next();
                        final AddressesRestrictions restrictions = address.restrictions;
                        // Addresses without restrictions are kept; only those restricted for
                        // drop-off, the same search type as the request, are removed.
                        if (restrictions != null && restrictions.isRestricted(AddressSearchType.DROPOFF)) {
                            iterator.remove();
                        }
                    }
                }

                // A new adapter is built on each successful load, even when filtering left the
                // list empty.
                setListAdapter(new FavoriteAddressesListAdapter(allFavouriteAddressesList, listItemSelectedListener));
            }
        }
    }

    @Override
    public void onTaskStarted(int actionId) {
        // Runs before the base handling, so a new load replaces any earlier connection-issue text
        // with the empty-list text.
        setEmptyViewState(false);
        super.onTaskStarted(actionId);
    }

    @Override
    public void onTaskFailed(RestActionResult result, int actionId) {
        // A failed load switches the placeholder to the connection-issue message and instruction.
        setEmptyViewState(true);
        super.onTaskFailed(result, actionId);
    }

    @Override
    public int getEmptyViewLayoutId() {
        // The base inflates this layout as emptyView; every placeholder lookup in this class
        // searches inside it.
        return R.layout.layout__favorite_addresses_empty;
    }

    /**
     * true shows the connection-issue message and instruction, false the empty-list pair; both
     * text views are always set together.
     */
    public void setEmptyViewState(final boolean withConnectionIssue) {
        final TextView messageTextView = emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_messageTextView);
        final TextView instructionTextView = emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_instructionTextView);

        if (withConnectionIssue) {
            messageTextView.setText(R.string.favoriteAddressesList_connectionIssue_msg);
            instructionTextView.setText(R.string.favoriteAddressesList_connectionIssue_instruction);
        } else {
            messageTextView.setText(R.string.favoriteAddressesListEmpty_msg);
            instructionTextView.setText(R.string.favoriteAddressesListEmpty_instruction);
        }
    }

    /**
     * Builds the placeholder loop as a chain of play(a).before(b) links on emptyAnimatorSet. The
     * chain runs: sidebar slides in, selected row fades in, sidebar leaves while the address list
     * fades in, toolbar press, address map rises, title slides in, selected address appears, title
     * and map leave, list rows shift and a row is inserted, and finally the driver map returns. It
     * must run on a fresh set after emptyView is inflated, because each call adds links and
     * listeners to emptyAnimatorSet.
     */
    public void buildEmptyViewAnimation() {
        // SIDEBAR
        final RelativeLayout sidebarLayout =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_sidebar);
        final View sidebarLogoBgView =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_logo_bg);
        final ImageView sidebarLogoImageView =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_logoImageView);
        final ImageView deselectedRow1ImageView =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_sidebar_row1);
        final ImageView deselectedRow2ImageView =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_sidebar_row2);
        final ImageView deselectedRow3ImageView =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_sidebar_row3);
        final ImageView deselectedRow4ImageView =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_sidebar_row4);
        final ImageView deselectedRow5ImageView =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_sidebar_row5);
        final FrameLayout selectedRowFrame =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_sidebar_rowSelected);

        // DESELECTED ROWS APPEAR - set of animations
        final AnimatorSet deselectedRowsAppearAnimatorSet = new AnimatorSet();
        final ObjectAnimator deselectedRow1AppearAnimation =
                getRowDeselectedAppearAnimation(deselectedRow1ImageView);
        final ObjectAnimator deselectedRow2AppearAnimation =
                getRowDeselectedAppearAnimation(deselectedRow2ImageView);
        // Rows start 0, 50, 100, 150 and 225 ms into the group, so they arrive as a cascade.
        deselectedRow2AppearAnimation.setStartDelay(50);
        final ObjectAnimator deselectedRow3AppearAnimation =
                getRowDeselectedAppearAnimation(deselectedRow3ImageView);
        deselectedRow3AppearAnimation.setStartDelay(100);
        final ObjectAnimator deselectedRow4AppearAnimation =
                getRowDeselectedAppearAnimation(deselectedRow4ImageView);
        deselectedRow4AppearAnimation.setStartDelay(150);
        final ObjectAnimator deselectedRow5AppearAnimation =
                getRowDeselectedAppearAnimation(deselectedRow5ImageView);
        deselectedRow5AppearAnimation.setStartDelay(225);
        deselectedRowsAppearAnimatorSet.playTogether(deselectedRow1AppearAnimation, deselectedRow2AppearAnimation,
                deselectedRow3AppearAnimation, deselectedRow4AppearAnimation, deselectedRow5AppearAnimation);
        // With the group delay, row 5 starts at 100 + 225 = 325 ms and finishes at 525 ms.
        deselectedRowsAppearAnimatorSet.setStartDelay(100);

        // SIDEBAR APPEAR - set of animations
        final AnimatorSet sidebarAppearAnimatorSet = new AnimatorSet();
        final ObjectAnimator sidebarLayoutAppearAnimation = getSidebarAppearAnimation(sidebarLayout);
        final ObjectAnimator logoAppearAnimation = getSidebarAppearAnimation(sidebarLogoBgView);
        final ObjectAnimator logoImageAppearAnimation = getSidebarAppearAnimation(sidebarLogoImageView);
        // The row group is nested in the sidebar set, so the next step waits for the last row,
        // about 525 ms in, and not just for the 200 ms sidebar slide.
        sidebarAppearAnimatorSet.playTogether(sidebarLayoutAppearAnimation, logoAppearAnimation,
                deselectedRowsAppearAnimatorSet, logoImageAppearAnimation);

        // SELECTED ROW ALPHA APPEAR
        final ObjectAnimator selectedRowAppearAlphaAnimation = getAppearAlphaAnimation(selectedRowFrame);
        // The selected row fades in over 200 ms after a 150 ms pause.
        selectedRowAppearAlphaAnimation.setDuration(200);
        selectedRowAppearAlphaAnimation.setStartDelay(150);

        // First link: the selected row appears only after the whole sidebar group has finished.
        emptyAnimatorSet.play(sidebarAppearAnimatorSet).before(selectedRowAppearAlphaAnimation);

        // SIDEBAR DISAPPEAR - set of animations
        final AnimatorSet sidebarDisappearAnimatorSet = new AnimatorSet();
        final ObjectAnimator deselectedRow1DisappearAnimation =
                getRowDisappearAnimation(deselectedRow1ImageView);
        final ObjectAnimator deselectedRow2DisappearAnimation =
                getRowDisappearAnimation(deselectedRow2ImageView);
        deselectedRow2DisappearAnimation.setStartDelay(50);
        // The selected row slides 100dp left over 200 ms, moving with the disappearing rows.
        final ObjectAnimator selectedRowTranslateOutAnimation = ObjectAnimator.ofFloat(selectedRowFrame,
                "translationX", 0, AppUtils.dpToPx(-100));
        selectedRowTranslateOutAnimation.setDuration(DEFAULT_ANIMATION_DURATION);
        selectedRowTranslateOutAnimation.setInterpolator(new LinearInterpolator());
        selectedRowTranslateOutAnimation.setStartDelay(50);
        final ObjectAnimator deselectedRow3DisappearAnimation =
                getRowDisappearAnimation(deselectedRow3ImageView);
        // Rows 3 to 5 share a 75 ms delay and leave together after rows 1 and 2.
        deselectedRow3DisappearAnimation.setStartDelay(75);
        final ObjectAnimator deselectedRow4DisappearAnimation =
                getRowDisappearAnimation(deselectedRow4ImageView);
        deselectedRow4DisappearAnimation.setStartDelay(75);
        final ObjectAnimator deselectedRow5DisappearAnimation =
                getRowDisappearAnimation(deselectedRow5ImageView);
        deselectedRow5DisappearAnimation.setStartDelay(75);
        final ObjectAnimator sidebarLayoutDisappearAnimation = getSidebarDisappearAnimation(sidebarLayout);
        sidebarLayoutDisappearAnimation.setStartDelay(100);

        // TRANSITION MAP DISAPPEAR
        final RelativeLayout driverMapContainer =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_driverMapContainer);
        final ObjectAnimator driverMapDisappearAlphaAnimation =
                getDisappearAlphaAnimation(driverMapContainer);
        // The driver map fades out from 50 ms while the address list fades in from 50 ms, each
        // over 300 ms, so the two screens cross-fade.
        driverMapDisappearAlphaAnimation.setStartDelay(50);

        // ADDRESS LIST APPEAR
        final RelativeLayout addressListContainer =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_addressListContainer);
        final Animator addressListAppearAlphaAnimation = getAppearAlphaAnimation(addressListContainer);
        addressListAppearAlphaAnimation.setStartDelay(50);

        sidebarDisappearAnimatorSet.playTogether(deselectedRow1DisappearAnimation, deselectedRow2DisappearAnimation,
                deselectedRow3DisappearAnimation, deselectedRow4DisappearAnimation, deselectedRow5DisappearAnimation,
                selectedRowTranslateOutAnimation, sidebarLayoutDisappearAnimation, driverMapDisappearAlphaAnimation,
                addressListAppearAlphaAnimation);
        // The whole leaving group waits 300 ms after the selected row has appeared.
        sidebarDisappearAnimatorSet.setStartDelay(300);

        // TRANSLATE EVERYTHING OUT
        emptyAnimatorSet.play(selectedRowAppearAlphaAnimation).before(sidebarDisappearAnimatorSet);

        // TOOLBAR PRESSED
        final AppCompatImageView toolbarPressedImageView =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_toolbarPressed);
        final ObjectAnimator toolbarPressedAppearAlphaAnimation = getAppearAlphaAnimation(toolbarPressedImageView);
        // The pressed toolbar fades in 300 ms after the sidebar group ends.
        toolbarPressedAppearAlphaAnimation.setStartDelay(300);

        emptyAnimatorSet.play(sidebarDisappearAnimatorSet).before(toolbarPressedAppearAlphaAnimation);

        // ADDRESS MAP APPEAR
        final RelativeLayout addressMapContainer =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_addressMapContainer);
        final Animator addressMapAppearAnimation = getAddressMapAppearAnimation(addressMapContainer);
        // Once the map has fully risen, the pressed toolbar image is hidden at once, like a
        // released press.
        addressMapAppearAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                toolbarPressedImageView.setAlpha(INVISIBLE_ALPHA);
            }
        });

        // The map starts from one screen height down and rises over 800 ms, after the press has
        // appeared.
        emptyAnimatorSet.play(toolbarPressedAppearAlphaAnimation).before(addressMapAppearAnimation);

        // ADDRESS MAP TITLE APPEAR
        final AppCompatImageView addressMapTitleImageView =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_addressMapTitle);
        final ObjectAnimator addressMapTitleAppearAnimation = getAddressMapTitleAppearAnimation(addressMapTitleImageView);

        // The title slides in only after the map has reached its resting place.
        emptyAnimatorSet.play(addressMapAppearAnimation).before(addressMapTitleAppearAnimation);

        // ADDRESS MAP SELECTED ADDRESS APPEAR
        final AppCompatImageView selectedAddressImageView =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_addressMapSelectedImage);
        final ObjectAnimator addressMapSelectedAddressAppearAnimation = getAppearAlphaAnimation(selectedAddressImageView);
        // The selected address waits 800 ms after the title has settled, then fades in over 200
        // ms.
        addressMapSelectedAddressAppearAnimation.setStartDelay(800);
        addressMapSelectedAddressAppearAnimation.setDuration(DEFAULT_ANIMATION_DURATION);

        emptyAnimatorSet.play(addressMapTitleAppearAnimation).before(addressMapSelectedAddressAppearAnimation);

        // ADDRESS MAP TITLE DISAPPEAR
        final ObjectAnimator addressMapTitleDisappearAnimation =
                getAddressMapTitleDisappearAnimation(addressMapTitleImageView);

        // The title disappear step carries its own 200 ms delay, so the title leaves 200 ms after
        // the address appears.
        emptyAnimatorSet.play(addressMapSelectedAddressAppearAnimation).before(addressMapTitleDisappearAnimation);

        // ADDRESS MAP DISAPPEAR
        final ObjectAnimator addressMapDisappearAnimation = getAddressMapDisappearAnimation(addressMapContainer);

        // The map drops back down only after the title has left.
        emptyAnimatorSet.play(addressMapTitleDisappearAnimation).before(addressMapDisappearAnimation);

        // ADDRESS LIST ROW INSERTED APPEAR
        final AnimatorSet addressListRowsAnimatorSet = new AnimatorSet();
        final AppCompatImageView addressListRowMovedImageView =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_addressList_rowsMoved);
        // Existing rows move 26dp down while the inserted row slides in from 250dp to the left,
        // 200 ms later.
        final Animator addressListRowsMovedAnimation = getAddressListRowsMovedAnimation(addressListRowMovedImageView);
        final AppCompatImageView addressListRowInsertedImageView =
                emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_addressList_rowInserted);
        final Animator addressListRowInsertedAnimation = getAddressListRowInsertedAnimation(addressListRowInsertedImageView);
        addressListRowsAnimatorSet.playTogether(addressListRowsMovedAnimation, addressListRowInsertedAnimation);

        // The list change plays once the map has left the screen.
        emptyAnimatorSet.play(addressMapDisappearAnimation).before(addressListRowsAnimatorSet);

        // DRIVER MAP APPEAR
        final ObjectAnimator driverMapAppearAlphaAnimation = getAppearAlphaAnimation(driverMapContainer);
        // After a 2000 ms hold the driver map snaps back with zero duration, which puts the
        // placeholder back at its first frame before the loop restarts.
        driverMapAppearAlphaAnimation.setStartDelay(2000);
        driverMapAppearAlphaAnimation.setDuration(0);

        emptyAnimatorSet.play(addressListRowsAnimatorSet).before(driverMapAppearAlphaAnimation);

        // WHOLE EMPTY HOLDER ANIMATION PARAMS
        emptyAnimatorSet.setStartDelay(400);

        // Each run ends with views moved, for example the map one screen height down and the rows
        // 26dp lower. Resetting them here makes every run start from the same frame.
        emptyAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // reset all animated views to their start state
                sidebarLayout.setTranslationX(SIDEBAR_START_TRANSLATION_X);
                sidebarLogoBgView.setTranslationX(SIDEBAR_START_TRANSLATION_X);
                sidebarLogoImageView.setTranslationX(SIDEBAR_START_TRANSLATION_X);
                deselectedRow1ImageView.setTranslationX(SIDEBAR_ROW_START_TRANSLATION_X);
                deselectedRow2ImageView.setTranslationX(SIDEBAR_ROW_START_TRANSLATION_X);
                deselectedRow3ImageView.setTranslationX(SIDEBAR_ROW_START_TRANSLATION_X);
                deselectedRow4ImageView.setTranslationX(SIDEBAR_ROW_START_TRANSLATION_X);
                deselectedRow5ImageView.setTranslationX(SIDEBAR_ROW_START_TRANSLATION_X);
                selectedRowFrame.setAlpha(INVISIBLE_ALPHA);
                addressListContainer.setAlpha(INVISIBLE_ALPHA);
                toolbarPressedImageView.setAlpha(INVISIBLE_ALPHA);
                addressMapContainer.setTranslationY(AppUtils.getScreenHeight());
                addressMapTitleImageView.setTranslationX(AppUtils.dpToPx(-200));
                selectedAddressImageView.setAlpha(INVISIBLE_ALPHA);
                addressListRowMovedImageView.setTranslationY(0);
                addressListRowInsertedImageView.setTranslationX(AppUtils.dpToPx(-250));
            }
        });

        // Ending the set starts it again, so the placeholder loops. The listener is stored so it
        // can be detached before end() in onCreateView and onEmptyViewVisibilityChanged.
        emptyAnimatorSet.addListener(emptyAnimatorSetListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // loop the placeholder animation
                emptyAnimatorSet.start();
            }
        });
    }

    /**
     * Returns animation: Sidebar appears.
     *
     * @param sidebarLayout Layout to perform animation on
     * @return Animation: Sidebar appears
     */
    public ObjectAnimator getSidebarAppearAnimation(final View sidebarLayout) {
        // Slides from -110dp to 0 in 200 ms at constant speed.
        final ObjectAnimator sidebarAppearAnimation = ObjectAnimator.ofFloat(sidebarLayout,
                "translationX", SIDEBAR_START_TRANSLATION_X, 0);
        sidebarAppearAnimation.setDuration(DEFAULT_ANIMATION_DURATION);
        sidebarAppearAnimation.setInterpolator(new LinearInterpolator());
        return sidebarAppearAnimation;
    }

    /**
     * Returns animation: Sidebar row deselected appears.
     *
     * @param deselectedRowImageView Image View to perform animation on
     * @return Animation: Sidebar row deselected appears
     */
    public ObjectAnimator getRowDeselectedAppearAnimation(final ImageView deselectedRowImageView) {
        // Slides a row from -80dp to 0 in 200 ms. The overshoot interpolator carries it slightly
        // past 0 before it settles.
        final ObjectAnimator deselectedRowAppearAnimation = ObjectAnimator.ofFloat(deselectedRowImageView,
                "translationX", SIDEBAR_ROW_START_TRANSLATION_X, 0);
        deselectedRowAppearAnimation.setDuration(DEFAULT_ANIMATION_DURATION);
        deselectedRowAppearAnimation.setInterpolator(new OvershootInterpolator());
        return deselectedRowAppearAnimation;
    }

    /**
     * Returns animation, that translates Sidebar back to the start translation X value.
     *
     * @param sidebarLayout that should be animated
     * @return animation
     */
    public ObjectAnimator getSidebarDisappearAnimation(final View sidebarLayout) {
        // Mirror of the appear slide: 0 to -110dp in 200 ms, linear.
        final ObjectAnimator sidebarDisappearAnimation = ObjectAnimator.ofFloat(sidebarLayout,
                "translationX", 0, SIDEBAR_START_TRANSLATION_X);
        sidebarDisappearAnimation.setDuration(DEFAULT_ANIMATION_DURATION);
        sidebarDisappearAnimation.setInterpolator(new LinearInterpolator());
        return sidebarDisappearAnimation;
    }

    /**
     * Returns animation, that translates Sidebar Row back to the start translation X value.
     *
     * @param deselectedRowImageView that should be animated
     * @return animation
     */
    public ObjectAnimator getRowDisappearAnimation(final View deselectedRowImageView) {
        // Row slide back to -80dp in 200 ms, linear. Callers add their own start delays.
        final ObjectAnimator rowDisappearAnimation = ObjectAnimator.ofFloat(deselectedRowImageView,
                "translationX", 0, SIDEBAR_ROW_START_TRANSLATION_X);
        rowDisappearAnimation.setDuration(DEFAULT_ANIMATION_DURATION);
        rowDisappearAnimation.setInterpolator(new LinearInterpolator());
        return rowDisappearAnimation;
    }

    /**
     * Returns an animation, that hides a view passed, given transition from 1 to 0.
     *
     * @param view that should be hidden
     * @return animation
     */
    public ObjectAnimator getDisappearAlphaAnimation(final View view) {
        // Fixed 300 ms, linear.
        final ObjectAnimator transitionMapDisappearAlphaAnimation = ObjectAnimator.ofFloat(view, "alpha", VISIBLE_ALPHA, INVISIBLE_ALPHA);
        transitionMapDisappearAlphaAnimation.setDuration(300);
        transitionMapDisappearAlphaAnimation.setInterpolator(new LinearInterpolator());
        return transitionMapDisappearAlphaAnimation;
    }

    /**
     * Returns an animation, that shows a view passed, given transition from 0 to 1.
     *
     * @param view that should be shown
     * @return animation
     */
    public ObjectAnimator getAppearAlphaAnimation(final View view) {
        // Fixed 300 ms, linear. Callers may override the duration, for example to 200 ms or to 0.
        final ObjectAnimator appearAlphaAnimation = ObjectAnimator.ofFloat(view, "alpha", INVISIBLE_ALPHA, VISIBLE_ALPHA);
        appearAlphaAnimation.setDuration(300);
        appearAlphaAnimation.setInterpolator(new LinearInterpolator());
        return appearAlphaAnimation;
    }

    /**
     * Returns an animation, that shows a view from the bottom.
     *
     * @param view that should be shown
     * @return animation
     */
    public ObjectAnimator getAddressMapAppearAnimation(final RelativeLayout view) {
        // Starting one screen height down keeps the view fully off screen before it rises over 800
        // ms.
        final ObjectAnimator addressMapAppearAnimation = ObjectAnimator.ofFloat(view,
                "translationY", AppUtils.getScreenHeight(), 0);
        addressMapAppearAnimation.setDuration(800);
        addressMapAppearAnimation.setInterpolator(new LinearInterpolator());
        return addressMapAppearAnimation;
    }

    /**
     * Returns an animation, that hides a view to the bottom.
     *
     * @param view that should be hidden
     * @return animation
     */
    public ObjectAnimator getAddressMapDisappearAnimation(final RelativeLayout view) {
        // Drops from 0 to one screen height over 800 ms.
        final ObjectAnimator addressMapDisappearAnimation = ObjectAnimator.ofFloat(view,
                "translationY", 0, AppUtils.getScreenHeight());
        addressMapDisappearAnimation.setDuration(800);
        addressMapDisappearAnimation.setInterpolator(new LinearInterpolator());
        return addressMapDisappearAnimation;
    }

    /**
     * Returns an animation, that shows a view passed from the left.
     *
     * @param view that should be shown
     * @return animation
     */
    public ObjectAnimator getAddressMapTitleAppearAnimation(final ImageView view) {
        // 600 ms from -200dp with overshoot, so the title passes its resting place and settles
        // back.
        final ObjectAnimator addressMapTitleAppearAnimation = ObjectAnimator.ofFloat(view,
                "translationX", AppUtils.dpToPx(-200), 0);
        addressMapTitleAppearAnimation.setDuration(600);
        addressMapTitleAppearAnimation.setInterpolator(new OvershootInterpolator());
        return addressMapTitleAppearAnimation;
    }

    /**
     * Returns an animation, that hides a view passed to the left.
     *
     * @param view that should be hidden
     * @return animation
     */
    public ObjectAnimator getAddressMapTitleDisappearAnimation(final ImageView view) {
        final ObjectAnimator addressMapTitleDisappearAnimation = ObjectAnimator.ofFloat(view,
                "translationX", 0, AppUtils.dpToPx(-200));
        // The 200 ms delay is part of the animation itself, so any chain using it inherits the
        // pause.
        addressMapTitleDisappearAnimation.setStartDelay(200);
        addressMapTitleDisappearAnimation.setDuration(400);
        addressMapTitleDisappearAnimation.setInterpolator(new LinearInterpolator());
        return addressMapTitleDisappearAnimation;
    }

    /**
     * Returns an animation, that translate a view passed to down.
     *
     * @param view that should be translated
     * @return animation
     */
    public ObjectAnimator getAddressListRowsMovedAnimation(final ImageView view) {
        // Moves 26dp down in 300 ms. The loop's start listener puts it back at 0.
        final ObjectAnimator addressListRowsMovedAnimation = ObjectAnimator.ofFloat(view,
                "translationY", 0, AppUtils.dpToPx(26));
        addressListRowsMovedAnimation.setDuration(300);
        addressListRowsMovedAnimation.setInterpolator(new LinearInterpolator());
        return addressListRowsMovedAnimation;
    }

    /**
     * Returns an animation, that translates a view passed to the right.
     *
     * @param view that should be shown
     * @return animation
     */
    public ObjectAnimator getAddressListRowInsertedAnimation(final ImageView view) {
        // Slides in from -250dp over 300 ms after a 200 ms delay, with overshoot.
        final ObjectAnimator addressListRowInsertedAnimation = ObjectAnimator.ofFloat(view,
                "translationX", AppUtils.dpToPx(-250), 0);
        addressListRowInsertedAnimation.setDuration(300);
        addressListRowInsertedAnimation.setStartDelay(200);
        addressListRowInsertedAnimation.setInterpolator(new OvershootInterpolator());
        return addressListRowInsertedAnimation;
    }

    @Override
    public void onEmptyViewVisibilityChanged(final boolean isVisible) {
        // Showing the empty view builds a set only when none exists, then starts or resumes it.
        if (isVisible) {
            if (emptyAnimatorSet == null) {
                emptyAnimatorSet = new AnimatorSet();
                buildEmptyViewAnimation();
            }
            startEmptyPlaceholderAnimation();
        } else {
            // Hiding it detaches the loop listener so end() does not restart the loop, then ends
            // the set. The listener is attached to that set again before the reference is dropped,
            // so a later show builds a new set.
            if (emptyAnimatorSet != null) {
                emptyAnimatorSet.removeListener(emptyAnimatorSetListener);
                emptyAnimatorSet.end();
                emptyAnimatorSet.addListener(emptyAnimatorSetListener);
                emptyAnimatorSet = null;
            }
        }
    }

    /**
     * The caller must ensure the set is non-null. A paused set still reports started, so it is
     * resumed from its position; a set never started, or one that has ended, starts from the
     * beginning.
     */
    private void startEmptyPlaceholderAnimation() {
        if (!emptyAnimatorSet.isStarted()) {
            emptyAnimatorSet.start();
        } else {
            emptyAnimatorSet.resume();
        }
    }

}
