/*
 * Shows the welcome map image and plays a zoom-in reveal each time its view is created. Like the
 * city fragment, it gets instances from a static provider that MetaHelper fills when the class
 * loads. The image view is looked up directly in onViewCreated instead of through @FindView
 * binding.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class WelcomeMapFragment extends ChinaFragment {
    /**
     * 1800 ms, the length of the reveal.
     */
    private static final long DURATION_MILLIS = 1800L;
    /**
     * Starting scale; the image shrinks from three times its size to its natural size.
     */
    private static final float SCALE_FACTOR = 3.0f;

    @Inject
    protected static Provider<WelcomeMapFragment> provider;

    static {
        // Runs at class load and fills provider before newInstance can use it.
        MetaHelper.injectStatic(WelcomeMapFragment.class);
    }

    public static WelcomeMapFragment newInstance() {
        return provider.get();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__welcome_map, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatImageView mapImageView = view.findViewById(R.id.welcomeMapImageView);
        AnimatorSet set = new AnimatorSet();
        // The three animators run together. The image starts transparent at 3x on both axes and
        // ends opaque at 1x after 1800 ms.
        set.play(ObjectAnimator.ofFloat(mapImageView, View.ALPHA, 0f, 1f))
                .with(ObjectAnimator.ofFloat(mapImageView, View.SCALE_X, SCALE_FACTOR, 1f))
                .with(ObjectAnimator.ofFloat(mapImageView, View.SCALE_Y, SCALE_FACTOR, 1f));
        // A decelerating interpolator makes most of the fade and shrink happen early, then slows
        // toward the final state.
        set.setDuration(DURATION_MILLIS)
                .setInterpolator(new DecelerateInterpolator());
        set.start();
    }
}
