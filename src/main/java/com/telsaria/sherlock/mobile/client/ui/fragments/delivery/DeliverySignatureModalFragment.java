/*
 * Shows a full-screen modal with the delivery record for one stop: the status, date and time,
 * contact name, address, notes and signature image. onViewCreated sets up the toolbar and progress
 * layout, fills the text views from the retained stop, then starts loading the signature. The load
 * runs LoadDeliverySignatureAction on a new thread and handles the result on the main thread. A
 * failure shows the progress layout's error state, whose retry button starts the load again.
 * Closing, whether from the toolbar button or from the fragment being destroyed, goes through
 * finishActivity, which sends a back press to the host activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.delivery.LoadDeliverySignatureAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.DeliveryDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DeliveryStatus;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.FullscreenProgressLayout;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscription;

@Producer
public class DeliverySignatureModalFragment extends BaseModalFragment {

    @FindView protected AppCompatImageView signatureImageView;
    @FindView protected CustomFontTextView dateTextView;
    @FindView protected CustomFontTextView commentTextView;
    @FindView protected CustomFontTextView timeTextView;
    @FindView protected CustomFontTextView statusTextView;
    @FindView protected CustomFontTextView addressTextView;
    @FindView protected CustomFontTextView nameTextView;
    @FindView protected ToolbarView toolbarView;
    @FindView protected FullscreenProgressLayout fullscreenProgressLayout;

    /**
     * Only the stop is retained here; the customerType that newInstance sets is a field of the
     * base class.
     */
    @Retain protected Stop stop;

    /**
     * Set on each instance by the metacode's inject method when the scope is a ChinaAppScope;
     * loadSignature relies on it.
     */
    @Inject protected ActionExecutor actionExecutor;
    @Inject protected static Provider<DeliverySignatureModalFragment> provider;

    private Subscription signatureSubscription;

    static {
        MetaHelper.injectStatic(DeliverySignatureModalFragment.class);
    }

    /**
     * Relies on the static provider being installed. The stop must carry deliveryDetails and a
     * contact, because updateViews and loadSignature read them without null checks.
     */
    public static DeliverySignatureModalFragment newInstance(CustomerType customerType, Stop stop) {
        DeliverySignatureModalFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.stop = stop;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__delivery_modal_signature, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar close button click");
                finishActivity();
            }
        });

        // Retail customers use the individual palette and every other type the corporate one; the
        // colour resource id is passed as it is to both views.
        int toolbarColor = customerType == CustomerType.RETAIL ? R.color.individual_primary_color : R.color.corporate_primary_color;
        toolbarView.setLeftButtonColor(toolbarColor);
        fullscreenProgressLayout.setCustomerTypeColor(toolbarColor);
        fullscreenProgressLayout.setOnRetryButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Progress layout retry click");
                loadSignature();
            }
        });
        fullscreenProgressLayout.disableBackButton();
        // The text views are filled before the load starts, so they are already showing while the
        // signature is still on its way.
        updateViews();
        loadSignature();
    }

    private void updateViews(){
        DeliveryDetails deliveryDetails = stop.deliveryDetails;
        statusTextView.setText(DeliveryStatus.getTextByStatus(deliveryDetails.status, stop.operationType));

        // Without a date, the time and date views keep the visibility set in the layout.
        if (deliveryDetails.date != null) {
            timeTextView.setVisibility(View.VISIBLE);
            dateTextView.setVisibility(View.VISIBLE);

            // One formatter serves both fields: applyPattern swaps the time pattern for the date
            // pattern, and both use the device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.deliverySignatureModalFragment_time_format), Locale.getDefault());
            timeTextView.setText(sdf.format(deliveryDetails.date));

            sdf.applyPattern(getString(R.string.deliverySignatureModalFragment_date_format));
            dateTextView.setText(sdf.format(deliveryDetails.date));
        }

        nameTextView.setText(stop.contact.getNameValue());
        addressTextView.setText(new AddressSpannable(getContext(), stop.address));

        // The comment view is shown only when the notes are not blank.
        if (StringUtils.isNotBlank(stop.notes)) {
            commentTextView.setVisibility(View.VISIBLE);
            commentTextView.setText(stop.notes);
        }
    }

    private void loadSignature() {
        // Progress is shown on every attempt, including retries started from the error layout.
        fullscreenProgressLayout.startProgress();
        // The callable runs on a new thread through subscribeOn, and its result is delivered on
        // the main thread so the views can be touched; the subscription is kept so onDestroyView
        // can cancel it.
        signatureSubscription = Observable.fromCallable(() -> {
            Thread.currentThread().setName("LOAD_DELIVERY_SIGNATURE");
            return actionExecutor.execute(new LoadDeliverySignatureAction(stop.deliveryDetails.getSignatureUUID()));
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A successful result that carries no file is treated like a failure, so the
                    // error layout appears with its retry button.
                    if (!result.isSuccessful() || result.value == null) {
                        fullscreenProgressLayout.showErrorMsgLayout(result);
                    } else {
                        // Hides the whole progress layout before handing the file on to be
                        // displayed.
                        fullscreenProgressLayout.setVisibility(View.GONE);
                        onSignatureLoaded(result.value);
                    }
                });
    }

    private void onSignatureLoaded(File image){
        // Picasso decodes the file off the main thread and then sets it on the image view.
        Picasso.get().load(image).into(signatureImageView);
    }

    private void finishActivity(){
        // This guard stops a second close, such as onDestroy running after the toolbar button,
        // from sending another back press once the activity is finishing or already gone.
        if (getActivity() == null || getActivity().isFinishing()) return;
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops a pending result from reaching views that are being released; the
        // field is null if no load was ever started.
        if (signatureSubscription != null) {
            signatureSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the fragment also closes its host activity, unless the activity is already
        // finishing.
        finishActivity();
    }
}
