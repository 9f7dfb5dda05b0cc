/*
 * Shows referral-program statistics for one referral code. newInstance stores the code in the
 * arguments, and updateViews reads it back once the view exists. Which rows appear depends on the
 * code's values and on two boolean preferences. The injected preferences and the four @FindView
 * text views must already be set when onViewCreated runs, since updateViews uses them directly.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.ReferralCodeDto;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public class ReferralProgramStatisticsFragment extends ChinaFragment {

    @Inject
    protected SharedPreferences prefs;

    @FindView
    protected CustomFontTextView friendsCountTextView;

    @FindView
    protected CustomFontTextView validaDateTextView;

    @FindView
    protected CustomFontTextView voucherReceivedTextView;

    @FindView
    protected CustomFontTextView invitationNumberTextView;


    public static ReferralProgramStatisticsFragment newInstance(ReferralCodeDto code) {
        Bundle args = new Bundle();
        // The same key is read back in updateViews; the code must be Serializable to go into the
        // bundle.
        args.putSerializable("REFERRAL_CODE", code);
        ReferralProgramStatisticsFragment fragment = new ReferralProgramStatisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, as the fragment framework adds the view itself.
        return inflater.inflate(R.layout.fragment__referral_program_statistics, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateViews();
    }


    private void updateViews() {
        ReferralCodeDto referralCodeDto = (ReferralCodeDto) getArguments().getSerializable("REFERRAL_CODE");

        // a zero limit means the number of invitations is unlimited
        int maxUsageCount = referralCodeDto.maxUsageCount;
        if (maxUsageCount != 0) {
            // Remaining invitations equal the limit minus uses, e.g. a limit of 5 with 2 uses
            // shows "3".
            invitationNumberTextView.setText(String.valueOf(maxUsageCount - referralCodeDto.usageCount));
        } else {
            setStatisticViewVisibility(invitationNumberTextView, View.GONE);
        }

        // The row is hidden when either the date is missing or the preference is off or absent.
        if (referralCodeDto.expirationDate == null || !prefs.getBoolean("SHOW_REFERRAL_CODE_EXPIRATION_DATE", false)) {
            setStatisticViewVisibility(validaDateTextView, View.GONE);
        } else {
            // The date and time parts are joined with a newline, so the value spans two lines,
            // formatted in the device's default locale.
            String dateFormat = getString(R.string.common_date_format_2) + "\n" + getString(R.string.common_time_format);
            SimpleDateFormat dateFormattedValueDate = new SimpleDateFormat(dateFormat, Locale.getDefault());
            validaDateTextView.setText(dateFormattedValueDate.format(referralCodeDto.expirationDate));
        }

        // The friends count row appears only when the preference is explicitly true.
        if (!prefs.getBoolean("SHOW_REFERRAL_CODE_USAGE_COUNT", false)) {
            setStatisticViewVisibility(friendsCountTextView, View.GONE);
        } else {
            friendsCountTextView.setText(String.valueOf(referralCodeDto.usageCount));
        }

        // The received-vouchers count is always shown, with no preference check.
        voucherReceivedTextView.setText(String.valueOf(referralCodeDto.receivedVouchersCount));
    }


    // applies the visibility to the whole statistic row holding the view
    private void setStatisticViewVisibility(View view, int visibility) {
        ((LinearLayout) view.getParent()).setVisibility(visibility);
    }
}
