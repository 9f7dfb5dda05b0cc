/*
 * Shows the discount applied to a job (a loyalty card, a voucher or a promo code, chosen by
 * discountType) with its number, a message with the discount in bold, and a remove button. The
 * button runs the add action for that type with null through the injected ActionExecutor, then
 * returns the job under "JOB_CONTEXT" with RESULT_OK and goes back. Retail customers get the
 * individual colors and every other type gets the corporate ones. The job and discount type
 * survive state saves through the metacode, because newInstance sets them as plain fields.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.AddLoyaltyCardAction;
import com.telsaria.sherlock.mobile.client.actions.context.AddPromoCodeAction;
import com.telsaria.sherlock.mobile.client.actions.context.AddVoucherAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public class RemoveDiscountModalFragment extends BaseModalFragment {

  /**
   * Filled by the metacode's inject from the app scope, before the remove button can use it.
   */
  @Inject
  protected ActionExecutor actionExecutor;

  @Retain
  protected DiscountType discountType;

  @Retain
  protected JobContext job;

  @FindView
  protected RelativeLayout removeButtonLayout;
  @FindView
  protected RelativeLayout baseLayout;
  @FindView
  protected ToolbarView toolbarView;
  @FindView
  protected TextView discountTextView;
  @FindView
  protected TextView messageTextView;
  @FindView
  protected ImageView percentImageView;
  @FindView
  protected TextView removeButtonTextView;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment__modal_remove_discount, container, false);
  }

  public static RemoveDiscountModalFragment newInstance(CustomerType customerType, JobContext job, DiscountType discountType) {
    RemoveDiscountModalFragment fragment = new RemoveDiscountModalFragment();
    fragment.customerType = customerType;
    fragment.job = job;
    fragment.discountType = discountType;
    return fragment;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
      @Override
      public void onOneClick(View view) {
        Logger.INSTANCE.d("Toolbar close button click");
        getActivity().onBackPressed();
      }
    });
    toolbarView.setLeftButtonColor(
            customerType == CustomerType.RETAIL
                    ? R.color.individual_toolbar_button_color
                    : R.color.corporate_toolbar_button_color
    );

    baseLayout.setBackgroundColor(
            ContextCompat.getColor(getContext(),
                    customerType == CustomerType.RETAIL
                            ? R.color.individual_price_info_layout_color
                            : R.color.corporate_price_info_layout_color)
    );
    percentImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));

    // Any type other than LOYALTY_CARD or VOUCHER is shown as a promo code. Each branch reads only
    // its own field of job, such as job.loyaltyCard for LOYALTY_CARD.
    if (discountType == DiscountType.LOYALTY_CARD) {
      toolbarView.setTitleText(R.string.removeDiscountFragment_titleLoyaltyCard);
      discountTextView.setText(job.loyaltyCard.number);
      setDiscountMessageText(
              getString(R.string.removeDiscountFragment_messageLoyaltyCard),
              getString(R.string.removeDiscountFragment_messagePercentFormat, job.loyaltyCard.discount)
      );
      removeButtonTextView.setText(R.string.removeDiscountFragment_removeLoyaltyCard);
    } else if (discountType == DiscountType.VOUCHER) {
      toolbarView.setTitleText(R.string.removeDiscountFragment_titleVoucher);
      discountTextView.setText(job.voucher.number);
      // The voucher discount is inserted as given, while the loyalty card and promo code discounts
      // first pass through the percent format string.
      setDiscountMessageText(
              getString(R.string.removeDiscountFragment_messageVoucher), job.voucher.discount
      );
      removeButtonTextView.setText(R.string.removeDiscountFragment_removeVoucher);
    } else {
      toolbarView.setTitleText(R.string.removeDiscountFragment_titlePromoCode);
      discountTextView.setText(job.promoCode.number);
      setDiscountMessageText(
              getString(R.string.removeDiscountFragment_messagePromoCode),
              getString(R.string.removeDiscountFragment_messagePercentFormat, job.promoCode.discount)
      );
      removeButtonTextView.setText(R.string.removeDiscountFragment_removePromoCode);
    }

    removeButtonLayout.setOnClickListener(new OnOneClickAdapter() {
      @Override
      public void onOneClick(View view) {
        Logger.INSTANCE.d("Remove button click: back with result - OK; (discount type = %s)", discountType);

        // Here the final branch is the voucher rather than the promo code. For the three known
        // types, the mapping is still the same as in the display code above.
        if (discountType == DiscountType.PROMO_CODE) {
          actionExecutor.execute(new AddPromoCodeAction(job, null));
        } else if (discountType == DiscountType.LOYALTY_CARD) {
          actionExecutor.execute(new AddLoyaltyCardAction(job, null));
        } else {
          actionExecutor.execute(new AddVoucherAction(job, null));
        }

        Intent intent = new Intent();
        // The same job object that went into the action is returned to the caller under this key.
        intent.putExtra("JOB_CONTEXT", job);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().onBackPressed();
      }
    });
  }

  /**
   * Formats the pattern with the discount text, then bolds from the first occurrence of that text
   * to one character past its end. For example, "Save %s now" with "15" gives "Save 15 now".
   * indexOf is 5, so the span runs from 5 to 8 and covers "15 ". The inclusive flags also make
   * text inserted at either edge of the span bold.
   */
  private void setDiscountMessageText(String pattern, String discountDiscount) {
    String message = String.format(pattern, discountDiscount);
    SpannableStringBuilder spannableString = new SpannableStringBuilder(message);
    spannableString.setSpan(
            new StyleSpan(Typeface.BOLD),
            message.indexOf(discountDiscount),
            message.indexOf(discountDiscount) + discountDiscount.length() + 1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
    );
    messageTextView.setText(spannableString);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Finishes the activity once no back stack entries remain, so closing this modal when nothing
    // lies beneath it ends the screen.
    if (getFragmentManager().getBackStackEntryCount() == 0) {
      getActivity().finish();
    }
  }
}
