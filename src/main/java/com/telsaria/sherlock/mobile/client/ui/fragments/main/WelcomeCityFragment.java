/*
 * Shows the welcome city and service images and runs their animations only while the fragment is
 * resumed. onResume starts both animations, onPause pauses them, and onDestroy releases the city
 * animation before the superclass teardown. initViews sets the service image from a string
 * resource. Instances come from a static provider that the class's static initializer fills
 * through MetaHelper, so newInstance depends on that injection having assigned provider.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CityImageView;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class WelcomeCityFragment extends ChinaFragment {
    @FindView
    protected CityImageView cityImageView;
    @FindView
    protected ServiceImageView serviceImageView;

    /**
     * Assigned by the metacode's injectStatic only when the scope is a ClientAppScope; newInstance
     * calls get() on it without a check.
     */
    @Inject
    protected static Provider<WelcomeCityFragment> provider;

    static {
        // Runs once, when the class is loaded, so the provider is in place before any call to
        // newInstance.
        MetaHelper.injectStatic(WelcomeCityFragment.class);
    }

    public static WelcomeCityFragment newInstance() {
        return provider.get();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__welcome_city, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        startAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAnimation();
    }

    @Override
    public void onDestroy() {
        // Releases the city animation while the superclass's own teardown has not yet run.
        cityImageView.releaseCityAnimation();
        super.onDestroy();
    }

    @Override
    public void initViews() {
        super.initViews();
        // The image is set from a string value, not from a drawable id.
        serviceImageView.setServiceImageResource(getString(R.string.welcomeScreenDefaultService));

    }

    private void startAnimation() {
        serviceImageView.startServiceAnimation();
        cityImageView.startCityAnimation(0);
    }

    /**
     * Stops in the reverse order from startAnimation.
     */
    private void stopAnimation() {
        cityImageView.pauseCityAnimation();
        serviceImageView.stopServiceAnimation();
    }
}
