/*
 * Shows the bottom confirm panel of the address details screen: a confirm button layout and a
 * container holding a my-location button. Both stay below the bottom edge until the activity's
 * screen state slides them in. MyAddressDetailsActivity gets the fragment through newInstance,
 * which returns whatever the statically injected provider supplies, and then drives it with
 * setScreenState. The fragment calls back into the activity for confirm clicks, location
 * permission requests and moving to the user's location. The offsets set before the first draw
 * match those used by hideConfirmContainer, so hiding returns the views to exactly where they
 * started.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import java.util.List;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class MyAddressConfirmFragment extends ChinaFragment {
    @Inject
    protected static Provider<MyAddressConfirmFragment> provider;

    static {
        MetaHelper.injectStatic(MyAddressConfirmFragment.class);
    }

    public static MyAddressConfirmFragment newInstance() {
        // Relies on the static block having assigned provider; each call returns whatever that
        // provider's get yields.
        return provider.get();
    }

    public MyAddressDetailsActivity getDetailsActivity() {
        // Casts the host, so the fragment must be attached to a MyAddressDetailsActivity; any
        // other host throws ClassCastException here.
        return ((MyAddressDetailsActivity) getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__my_address_confirm_container, container, false);
    }

    @FindView
    protected LinearLayout confirmAddressLayout;

    @FindView
    protected CustomFontTextView confirmTitle;

    @FindView
    protected LinearLayout myLocationButton;

    @FindView
    protected LinearLayout confirmContainer;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InsetsExtensionsKt.applyBottomInsetsAsPadding(confirmAddressLayout);

        // Heights are known by the first pre-draw, so confirmAddressLayout is pushed down by its
        // full height and confirmContainer by that height minus the bottom padding. For example, a
        // 200 px layout with 48 px bottom padding puts the layout at 200 and the container at 152.
        confirmContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                confirmAddressLayout.setTranslationY(confirmAddressLayout.getHeight());
                confirmContainer.setTranslationY(confirmAddressLayout.getHeight() - confirmAddressLayout.getPaddingBottom());
                // Removing the listener makes this run only once; returning false cancels the
                // current frame so the untranslated position never shows.
                confirmContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        myLocationButton.setOnClickListener(new OnOneClickAdapter(1000) {
            @Override
            @SuppressLint("MissingPermission")
            public void onOneClick(View v) {
                // Clicks do nothing until the activity reports that its map fragment is created.
                if (getDetailsActivity().isMapFragmentCreated()) {
                    List<String> permissions = PermissionsUtils.getDeniedLocationPermissions(getContext());
                    // With no location permission denied, the activity enters
                    // LOOKING_UP_FOR_ADDRESS before gotoMyLocation runs; otherwise only the
                    // still-denied permissions are requested and gotoMyLocation is not called.
                    if (permissions.isEmpty()) {
                        Logger.INSTANCE.d("My location click");
                        getDetailsActivity().setScreenState(MyAddressDetailsActivity.ScreenState.LOOKING_UP_FOR_ADDRESS);
                        getDetailsActivity().gotoMyLocation();
                    } else {
                        Logger.INSTANCE.d("My location click: no permissions");
                        // The array is sized to the list, so toArray fills this array rather than
                        // allocating another.
                        String[] deniedPermissions = new String[permissions.size()];
                        getDetailsActivity().askLocationPermissions(permissions.toArray(deniedPermissions));
                    }
                }
            }
        });
        confirmAddressLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                getDetailsActivity().onConfirmButtonClick();
            }
        });

        // Without a favourite address the location button starts fully opaque; with one, it keeps
        // the layout's alpha until showMyLocationButton fades it in.
        if (getDetailsActivity().getFavouriteAddress() == null) {
            myLocationButton.setAlpha(1f);
        }

        prepareFragmentColors();
    }

    public void prepareFragmentColors() {
        // Retail customers get the individual button background; every other customer type gets
        // the corporate one.
        confirmAddressLayout.setBackgroundResource(getDetailsActivity().getCustomerType() == CustomerType.RETAIL ?
                R.drawable.selector__confirm_pickup_button_individual :
                R.drawable.selector__confirm_pickup_button_corporate);
    }

    public void setScreenState(MyAddressDetailsActivity.ScreenState screenState) {
        // States without a case here, such as EDIT_STATE, leave both views unchanged.
        switch (screenState) {
            case START_STATE:
                hideMyLocationButton();
                hideConfirmContainer();
                break;
            case START_STATE_TO_SEARCH_ON_MAP:
                showMyLocationButton();
                showConfirmContainer();
                break;
            case SEARCH_ON_MAP:
                showConfirmContainer();
                break;
            case LOOKING_UP_FOR_ADDRESS:
                hideConfirmContainer();
                break;
        }
    }

    public void onBackEventHandled() {
        switch (getDetailsActivity().getScreenState()) {
            case START_STATE_TO_SEARCH_ON_MAP:
            case SEARCH_ON_MAP:
                break;
        }
    }

    /**
     * Returns 0 until the container has been laid out.
     */
    public int getConfirmContainerHeight() {
        return confirmContainer.getHeight();
    }

    public void showConfirmContainer() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Animating translationY to 0 returns both views to their laid-out position over 400 ms,
        // from wherever they currently are.
        animatorSet.playTogether(ObjectAnimator.ofFloat(confirmContainer, "translationY", 0),
                ObjectAnimator.ofFloat(confirmAddressLayout, "translationY", 0));
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.start();
    }

    public void hideConfirmContainer() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Heights are read at call time and use the same formula as the pre-draw listener, so the
        // container again rests the bottom padding higher than the confirm layout.
        animatorSet.playTogether(ObjectAnimator.ofFloat(confirmContainer, "translationY", confirmAddressLayout.getHeight() - confirmAddressLayout.getPaddingBottom()),
                ObjectAnimator.ofFloat(confirmAddressLayout, "translationY", confirmAddressLayout.getHeight()));
        animatorSet.setDuration(400);
        animatorSet.setStartDelay(0);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.start();
    }

    public void showMyLocationButton() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Alpha is reset to 0 first, so the full 200 ms fade plays even if the button is already
        // visible.
        animatorSet.play(ObjectAnimator.ofFloat(myLocationButton, "alpha", 0f, 1f));
        animatorSet.setStartDelay(0);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    public void hideMyLocationButton() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The button stays in the layout at alpha 0 after this 400 ms fade; nothing changes its
        // visibility.
        animatorSet.play(ObjectAnimator.ofFloat(myLocationButton, "alpha", 1f, 0f));
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(400);
        animatorSet.start();
    }

}
