/*
 * One digit cell of a PIN entry, animated only through scale. A digit pops in, then shrinks while
 * an asterisk grows in its place, and finally both go away. The constructor inflates the cell's
 * own layout and looks up its children, so the cell is ready as soon as it is built. PasswordView
 * drives it through add, hide and remove.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

public class PasswordCellView extends LinearLayout {

    private RelativeLayout digitLayout;
    private ImageView asteriskImageView;
    private TextView digitTextView;

    public PasswordCellView(Context context) {
        super(context);
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.view__password_cell, this);
        digitLayout = findViewById(R.id.passwordCell_digitLayout);
        asteriskImageView = findViewById(R.id.passwordCell_asteriskImageView);
        digitTextView = findViewById(R.id.passwordCell_digitTextView);
    }

    public void addDigitView(String digitText) {
        digitTextView.setText(digitText);
        // ViewPropertyAnimator starts on its own, so both animations run; the explicit start only
        // makes the text animation begin at once. The text trails the cell by 100 ms, and the
        // overshoot gives a small pop.
        digitLayout.animate().scaleX(1).scaleY(1).setStartDelay(0).setDuration(300)
                .setInterpolator(new OvershootInterpolator());
        digitTextView.animate().scaleX(1).scaleY(1).setStartDelay(100).setDuration(300)
                .setInterpolator(new OvershootInterpolator()).start();
    }

    public void hideDigitText() {
        // setStartDelay(0) is needed because a view's ViewPropertyAnimator keeps the delay from
        // its last use. The asterisk waits 200 ms, exactly as long as the digit takes to shrink,
        // so the two hand over without overlap.
        digitTextView.animate().scaleX(0).scaleY(0).setStartDelay(0).setDuration(200)
                .setInterpolator(new AccelerateInterpolator());
        asteriskImageView.animate().scaleX(1).scaleY(1).setStartDelay(200).setDuration(300)
                .setInterpolator(new OvershootInterpolator()).start();
    }

    public void removeDigitView() {
        // The asterisk shrinks first and the whole cell follows 100 ms later. Scaling the cell to
        // 0 also hides any digit text that was never masked.
        asteriskImageView.animate().scaleX(0).scaleY(0).setStartDelay(0).setDuration(200)
                .setInterpolator(new AccelerateInterpolator());
        digitLayout.animate().scaleX(0).scaleY(0).setStartDelay(100).setDuration(200)
                .setInterpolator(new AccelerateInterpolator()).start();
    }

}
