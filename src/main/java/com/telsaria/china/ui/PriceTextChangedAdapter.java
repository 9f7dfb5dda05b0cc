/*
 * Keeps an EditText showing a formatted price. Each text change re-reads the digits with
 * getAmount(), clamps the value to maxAmount when one is set, and formats it as
 * String.format(priceFormat, amount, currency). The result either replaces the text or, when the
 * text already matches, the cursor moves after the last digit. setText re-enters onTextChanged if
 * this adapter watches the same field, and the matching branch ends that round.
 */
package com.telsaria.china.ui;

import android.widget.EditText;

import com.telsaria.china.R;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Adapter for inputting prices. Normalize amount format if user changes edit text manually.
 */
public class PriceTextChangedAdapter extends TextChangedAdapter {
    protected EditText editText;

    protected String currency;
    protected final String priceFormat;
    protected final char ZERO;
    protected final char DECIMAL_SEPARATOR;
    protected String template;

    protected int point = 0;

    protected Double maxAmount;


    public PriceTextChangedAdapter(EditText editText, String currency, String priceFormat) {
        this.editText = editText;
        this.currency = currency;
        this.priceFormat = priceFormat;
        // Template zeros are compared with this character, so for an Arabic default language the
        // Arabic-Indic zero is the one expected.
        ZERO = Locale.getDefault().getLanguage().equals("ar") ? '٠' : '0';
        DECIMAL_SEPARATOR = DecimalFormatSymbols.getInstance().getDecimalSeparator();
    }

    public PriceTextChangedAdapter(EditText editText, String currency) {
        this(editText, currency, editText.getContext().getString(R.string.priceTextChangedAdapter_defaultPriceFormat));
    }

    public PriceTextChangedAdapter(EditText editText, String currency, Double maxAmount) {
        this(editText, currency);
        this.maxAmount = maxAmount;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        double amount = getAmount();

        // An amount over the cap is replaced by the cap itself, and the rest of the method is
        // skipped.
        if (maxAmount != null && amount > maxAmount) {
            editText.setText(formatAmount(maxAmount));
            return;
        }

        String result = formatAmount(amount);

        if (!s.toString().equals(result)) {
            editText.setText(result);
        } else {
            // Puts the cursor right after the last digit, keeping a trailing currency after it;
            // with no digits, the position ends at 0.
            int pos = result.length() - 1;
            while (pos >= 0 && !Character.isDigit(result.charAt(pos))) {
                pos--;
            }
            editText.setSelection(pos + 1);
        }
    }

    public String formatAmount(double amount) {
        return String.format(priceFormat, amount, currency);
    }

    public void setAmount(double value) {
        editText.setText(formatAmount(value));
    }

    public double getAmount() {
        String text = editText.getText().toString().replace(currency, "");
        if (text.isEmpty()) return 0;

        // The template is the format of zero without the currency, built once on first use and
        // then cached.
        if (template == null) {
            template = formatAmount(0);
            template = template.replace(currency, "");
        }

        int i = template.length() - 1;
        int j = text.length() - 1;

        char[] output = new char[i + j];
        int k = output.length - 1;

        // Text is matched against the template from the right. For example, with template 0.00 and
        // typed text 1.234, the two zeros take 4 and 3, the separator is copied, and the leftover
        // digits 2 and 1 form the integer part, giving 12.34. That is how typing a digit shifts
        // the decimal point.
        while (i >= 0 || j >= 0) {
            char a;
            if (i >= 0) {
                a = template.charAt(i);
                if (a == ZERO) {
                    // Once the text runs out, the template is padded with zeros; a non-digit char
                    // is dropped without advancing i, so the same template slot tries the next
                    // char.
                    a = j < 0 ? ZERO : text.charAt(j--);
                    if (Character.isDigit(a)) {
                        output[k--] = a;
                        i--;
                    }
                } else if (a == DECIMAL_SEPARATOR) {
                    output[k--] = a;
                    // stop following the template, the rest of the text is the integer part
                    i = -1;
                } else {
                    i--;
                }
            } else {
                a = text.charAt(j--);
                if (Character.isDigit(a)) {
                    output[k--] = a;
                }
            }
        }

        try {
            String value = new String(output, k + 1, output.length - k - 1);
            // Parsing uses the default locale, the same one that supplied DECIMAL_SEPARATOR; a
            // ParseException is rethrown unchecked.
            return NumberFormat.getInstance().parse(value).doubleValue();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }
}
