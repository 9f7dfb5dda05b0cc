/*
 * The fragment observes discountActiveModel from onCreate to onDestroy and receives its task
 * callbacks. The Done key and the positive button both lead to validateDiscount, which sends a
 * voucher or a promo code request depending on discountType. On success the callbacks store the
 * code on job through actionExecutor and then validate the job's discounts. If that passes, job is
 * returned under "JOB_CONTEXT" with RESULT_OK. job and discountType are kept in the saved Bundle;
 * customerType is the inherited field.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.AddPromoCodeAction;
import com.telsaria.sherlock.mobile.client.actions.context.AddVoucherAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.DiscountActiveModel;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateDiscountResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidatePromoCodeResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateVoucherResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Modal for adding a voucher or promo code. It validates in two steps: first the code itself
 * (C.tasks.VALIDATE_PROMO_CODE promo code, C.tasks.VALIDATE_VOUCHER voucher), then all discounts on
 * the job (C.tasks.VALIDATE_DISCOUNTS). Progress stays on between the two steps.
 */
@Producer
public class AddDiscountModalFragment extends BaseSubmitModalFragment implements ActiveModel.Observer {

    /**
     * Runs the AddVoucherAction and AddPromoCodeAction steps that write the code onto job or clear
     * it with null.
     */
    @Inject
    protected ActionExecutor actionExecutor;

    @Inject
    protected static Provider<AddDiscountModalFragment> provider;

    @FindView
    protected CustomFontEditText discountEditText;
    @FindView
    protected TextView errorTextView;
    @FindView
    protected ImageView percentImageView;
    @FindView
    protected RelativeLayout baseLayout;

    /**
     * Saved and restored under the keys written by the metacode's retain methods, so job survives
     * recreation of the fragment.
     */
    @Retain
    protected JobContext job;
    @Retain
    protected DiscountType discountType;

    /**
     * Each fragment instance creates its own model, and all three validation requests go through
     * it.
     */
    private DiscountActiveModel discountActiveModel = new DiscountActiveModel();

    static {
        MetaHelper.injectStatic(AddDiscountModalFragment.class);
    }

    public static AddDiscountModalFragment newInstance(CustomerType customerType, JobContext job,
                                                       DiscountType discountType) {
        AddDiscountModalFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.job = job;
        fragment.discountType = discountType;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the registration to the span
        // between those two calls.
        discountActiveModel.registerObserver(this);
    }

    @Override
    public void onDestroy() {
        discountActiveModel.unregisterObserver(this);

        // The model is released only when the activity is finishing; otherwise it is unregistered
        // but not released.
        if (getActivity().isFinishing()) {
            discountActiveModel.release();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // RETAIL gets the individual colour, and any other customer type gets the corporate one.
        baseLayout.setBackgroundColor(ContextCompat
                .getColor(getContext(), customerType == CustomerType.RETAIL
                        ? R.color.individual_price_info_layout_color
                        : R.color.corporate_price_info_layout_color));
        percentImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));

        discountEditText.setCustomerType(customerType);
        discountEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent event) {
                // Only IME_ACTION_DONE is handled; returning false for other actions leaves them
                // to the default handling.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    validateDiscount();
                    return true;
                }

                return false;
            }
        });

        discountEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field's current text rather than s; blank text fades the error out
                // over 500 ms, and non-blank text leaves it as it is.
                if (StringUtils.isBlank(discountEditText.getText().toString())) {
                    errorTextView.animate().alpha(0f).setDuration(500L).start();
                }
            }
        });

        // Any discountType other than VOUCHER is treated as a promo code here, as it is in the
        // title and in validateDiscount.
        discountEditText.setHint(discountType == DiscountType.VOUCHER
                ? R.string.addDiscountFragment_voucherHint : R.string.addDiscountFragment_promoCodeHint);
    }

    @Override
    public void onResume() {
        super.onResume();
        // post queues the Runnable on the view's message queue, so focus and the keyboard are
        // requested after the current UI work has finished.
        discountEditText.post(new Runnable() {
            @Override
            public void run() {
                discountEditText.requestFocus();
                UiHelper.showKeyboard(discountEditText);
            }
        });
    }

    @Override
    public String getTitleText() {
        return getString(discountType == DiscountType.VOUCHER
                ? R.string.addDiscountFragment_voucherTitle : R.string.addDiscountFragment_promoCodeTitle);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment__modal_add_discount;
    }

    @Override
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Validate discount click");

        validateDiscount();
    }

    @Override
    public void onNegativeButtonClick() {
        UiHelper.hideKeyboard(discountEditText);
        super.onNegativeButtonClick();
    }

    private void validateDiscount() {
        String discount = discountEditText.getText().toString();

        // Blank input shakes the field and sends no request.
        if (StringUtils.isBlank(discount)) {
            UiHelper.startErrorEditTextAnimation(discountEditText, discountEditText);

        } else if (discountType == DiscountType.VOUCHER) {
            // The text is sent as typed, without trimming.
            discountActiveModel.validateVoucher(customerType, discount);

        } else {
            // Only promo codes are validated against job.date; the voucher check takes no date.
            discountActiveModel.validatePromoCode(customerType, discount, job.date);
        }
    }

    @Override
    public void onTaskStarted(int taskId) {
        // C.tasks.VALIDATE_PROMO_CODE: validate promo code, C.tasks.VALIDATE_VOUCHER: validate
        // voucher
        if (taskId == C.tasks.VALIDATE_PROMO_CODE
                || taskId == C.tasks.VALIDATE_VOUCHER) {
            startProgress();
            errorTextView.setAlpha(0f);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            case C.tasks.VALIDATE_VOUCHER:
            case C.tasks.VALIDATE_PROMO_CODE: {
                // Read as BaseResponse first. The cast to the voucher or promo code subtype
                // happens only on OK, chosen by the task id.
                BaseResponse response = (BaseResponse) result.value;

                if (response.status == ResponseStatus.OK) {
                    // save voucher//promoCode
                    if (taskId == C.tasks.VALIDATE_VOUCHER) {
                        Logger.INSTANCE.i("On validate voucher result: add voucher");
                        // The code is stored on the job before step C.tasks.VALIDATE_DISCOUNTS
                        // runs. If that step fails, it is cleared again by adding null.
                        actionExecutor.execute(new AddVoucherAction(job, ((ValidateVoucherResponse) response).voucher));
                    } else {
                        Logger.INSTANCE.i("On validate promo code result: add promo code");
                        actionExecutor.execute(new AddPromoCodeAction(job,
                                ((ValidatePromoCodeResponse) response).promoCode));
                    }

                    // validate discounts
                    Logger.INSTANCE.i("Validate discounts");
                    // Progress is not stopped here. It keeps running until the response to
                    // C.tasks.VALIDATE_DISCOUNTS.
                    discountActiveModel.validateDiscounts(job, customerType);

                } else {
                    Logger.INSTANCE.i("On validate error (errorMessage: \"%s\")", response.errorMessage);

                    stopProgress();

                    errorTextView.setText(response.errorMessage);
                    errorTextView.animate().alpha(1f).setDuration(500L).start();
                }
                break;
            }
            // discounts validated
            case C.tasks.VALIDATE_DISCOUNTS: {
                // Progress stops before the status is checked, so it ends on both OK and error.
                stopProgress();

                ValidateDiscountResponse response = (ValidateDiscountResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    Logger.INSTANCE.i("On validate discounts result: save and close");
                    saveAndCloseFragment();
                } else {
                    // The rollback is chosen by discountType, the same as in onTaskFailed, so it
                    // clears the kind of code stored in step one.
                    if (discountType == DiscountType.VOUCHER) {
                        Logger.INSTANCE.i("On validate voucher error: add voucher (errorMessage: \"%s\")",
                                response.errorMessage);
                        actionExecutor.execute(new AddVoucherAction(job, null));
                    } else {
                        Logger.INSTANCE.i("On validate promo code error: add promo code (errorMessage: \"%s\")",
                                response.errorMessage);
                        actionExecutor.execute(new AddPromoCodeAction(job, null));
                    }
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
                }
                break;
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        // Any failure stops progress, but only a failed C.tasks.VALIDATE_DISCOUNTS rolls back the
        // stored discount.
        stopProgress();

        // A failure of step one leaves job untouched, because the code is stored only after an OK
        // step-one response.
        onCheckWsConnectionProblem(result);
        if (taskId == C.tasks.VALIDATE_DISCOUNTS) {
            if (discountType == DiscountType.VOUCHER) {
                actionExecutor.execute(new AddVoucherAction(job, null));
            } else {
                actionExecutor.execute(new AddPromoCodeAction(job, null));
            }
        }
    }

    /**
     * Returns the job object that the Add actions were given, so the caller sees the stored
     * discount.
     */
    public void saveAndCloseFragment() {
        Logger.INSTANCE.i("Close dialog with result - OK");
        Intent intent = new Intent();
        intent.putExtra("JOB_CONTEXT", job);

        getActivity().setResult(Activity.RESULT_OK, intent);
        // With more than one back stack entry, for example two, the whole activity finishes; with
        // one or none, only a back press runs.
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getActivity().finish();
        } else {
            getActivity().onBackPressed();
        }
    }
}
