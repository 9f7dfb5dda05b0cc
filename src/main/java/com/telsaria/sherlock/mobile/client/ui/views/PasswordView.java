/*
 * A PIN entry that mirrors the text of an EditText into a row of PasswordCellView cells.
 * addPasswordCells sets the expected length, caps the EditText to it and adds that many cells. The
 * text watcher then compares each new text with the previous one to show, mask or remove the
 * matching cell. At full length, input is disabled and after 500 ms the listener receives the
 * password; clearPassword blinks every cell, empties the text and enables input again. Cells are
 * looked up by text length, so they must exist before typing starts.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;

public class PasswordView extends RelativeLayout {

    public interface OnPasswordInputCompleteListener {
        void onPasswordInputComplete(String password);
    }

    /**
     * Length in ms of each half of the clearPassword blink, and of the last wait before the text
     * is emptied.
     */
    private static final int BLINK_ANIMATION_DURATION = 280;
    private LinearLayout passwordLayout;
    private EditText passwordEditText;

    /**
     * Set by addPasswordCells. It stays 0 until then, so the completion check cannot match, since
     * a non-empty text is never 0 long.
     */
    private int passwordLength;

    private OnPasswordInputCompleteListener inputCompleteListener;

    public PasswordView(Context context) {
        super(context);
        init();
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.view__password_layout, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        passwordLayout = findViewById(R.id.passwordView_passwordLayout);
        passwordEditText = findViewById(R.id.passwordView_passwordEditText);
        passwordEditText.addTextChangedListener(new TextChangedAdapter() {

            // The text before the edit, saved so afterTextChanged can tell typing from deleting.
            String oldTextValue;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldTextValue = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                if (StringUtils.isNotEmpty(password)) {
                    // Longer text means a digit was added: the cell at the new last index shows
                    // it, and the previous cell, if any, masks its digit. E.g. going from "12" to
                    // "123" shows '3' in cell 2 and masks cell 1. Shorter text clears the cell
                    // whose index equals the new length, e.g. "123" to "12" clears cell 2.
                    if (password.length() > oldTextValue.length()) {
                        ((PasswordCellView) passwordLayout.getChildAt(password.length() - 1)).addDigitView(String.valueOf(password.charAt(password.length() - 1)));
                        if (password.length()!=1) {
                            ((PasswordCellView) passwordLayout.getChildAt(password.length() - 2)).hideDigitText();
                        }
                    } else {
                        ((PasswordCellView) passwordLayout.getChildAt(password.length())).removeDigitView();
                    }

                    // Input is disabled before the delay, so the cells stay as they are while the
                    // last digit is on show for 500 ms.
                    if (password.length()==passwordLength ) {
                        final PasswordCellView passwordCellView = ((PasswordCellView) passwordLayout.getChildAt(password.length() - 1));
                        setPasswordInputEnabled(false);
                        passwordEditText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                passwordCellView.hideDigitText();
                                // The password is read when the delay ends, not when the last
                                // digit was typed.
                                inputCompleteListener.onPasswordInputComplete(getPassword());
                            }
                        }, 500);

                        }
                } else {
                    // Deleting the only character clears cell 0. Emptying a longer text, as
                    // clearPassword's setText("") does, touches no cell, because clearPassword has
                    // already removed them.
                    if (oldTextValue.length() == 1) {
                        ((PasswordCellView) passwordLayout.getChildAt(password.length())).removeDigitView();
                    }
                }
            }
        });
    }

    /**
     * Each call adds count more cells to the row, while the length cap and passwordLength take the
     * latest count.
     */
    public void addPasswordCells(int count) {
        passwordLength = count;
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(count);
        passwordEditText.setFilters(new InputFilter[]{filter});

        for (int i = 0; i < count; i++) {
            PasswordCellView passwordCellView = new PasswordCellView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Equal weights give every cell the same share of the row's extra space.
            layoutParams.weight = 1;
            passwordLayout.addView(passwordCellView, layoutParams);
        }
    }

    public String getPassword() {
        return passwordEditText.getText().toString();
    }

    public void setPassword(String password) {
        // setText fires the text watcher, so the cells and the completion check react as they do
        // to typed input.
        passwordEditText.setText(password);
    }

    public EditText getEditText() {
        return passwordEditText;
    }

    public void setPasswordInputCompleteListener(OnPasswordInputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * All cells are scheduled at once, so they blink together. Each background transition starts
     * now and reverses after 280 ms while the cell shrinks away. After another 280 ms the last
     * cell empties the text, enables input and runs postPasswordClear, which may be null. The
     * whole clear takes about 560 ms.
     */
    public void clearPassword(@Nullable final Runnable postPasswordClear) {
        for (int childIndex = 0; childIndex < passwordLayout.getChildCount(); childIndex++) {
            final PasswordCellView passwordCellView = (PasswordCellView) passwordLayout.getChildAt(childIndex);
            // The digit layout is reached through the cell's base layout, and its background must
            // be a TransitionDrawable.
            final RelativeLayout digitLayout = passwordCellView.findViewById(R.id.passwordCellView_baseLayout).findViewById(R.id.passwordCell_digitLayout);
            final TransitionDrawable transition = (TransitionDrawable) digitLayout.getBackground();
            transition.startTransition(BLINK_ANIMATION_DURATION);
            final int index = childIndex;
            digitLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    transition.reverseTransition(BLINK_ANIMATION_DURATION);
                    passwordCellView.removeDigitView();
                    // Only the last cell schedules the final step, so the text is emptied and the
                    // callback runs once.
                    if (index == passwordLayout.getChildCount() - 1) {
                        passwordCellView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setPassword("");
                                setPasswordInputEnabled(true);
                                if (postPasswordClear != null) {
                                    postPasswordClear.run();
                                }
                            }
                        }, BLINK_ANIMATION_DURATION);
                    }
                }
            }, BLINK_ANIMATION_DURATION);
        }
    }

    public void setPasswordInputEnabled(boolean isEnabled) {
        // Enabling or disabling the EditText controls whether typing can change the cells;
        // clearPassword and full-length input both switch it.
        passwordEditText.setEnabled(isEnabled);
    }
}
