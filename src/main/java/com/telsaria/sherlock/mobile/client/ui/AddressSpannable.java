package com.telsaria.sherlock.mobile.client.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

/**
 * An address caption as shown in lists and labels. The text is the caption itself (so callers
 * may count on its length); a what3words caption gets its leading "///" marked in red.
 */
public class AddressSpannable extends SpannableString {

    private static final String W3W_PREFIX = "///";

    public AddressSpannable(Context context, Address address) {
        this(context, address == null ? null : address.getCaption());
    }

    public AddressSpannable(Context context, String caption) {
        super(caption == null ? "" : caption);
        if (toString().startsWith(W3W_PREFIX)) {
            setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), 0,
                    W3W_PREFIX.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static boolean isW3WAddress(Address address) {
        return address != null && address.source == AddressSource.W3W;
    }
}
