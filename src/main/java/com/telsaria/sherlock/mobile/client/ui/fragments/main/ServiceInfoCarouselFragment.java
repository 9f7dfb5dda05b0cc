/*
 * Shows a full-screen pager of service cards, opened at a chosen position, and closes the hosting
 * activity with a result when the user confirms a card or taps the background. newInstance puts
 * the item list and start position into the fragment arguments. initViews reads them back, builds
 * the adapter and scale transformer, wires the page listener and jumps to the start page. The page
 * listener remembers the previous position so it can reset that card and flag the new one for
 * animation, while card taps arrive through the event-bus subscriber. Both ways of leaving go
 * through onBackPressed, which plays a shrink-and-fade animation and finishes the activity only
 * after it ends.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;

import java.util.ArrayList;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.eventbus.Subscribe;

public class ServiceInfoCarouselFragment extends ChinaFragment {

    @FindView
    protected RelativeLayout baseLayout;

    @FindView
    protected TextView titleTextView;

    @FindView
    protected ViewPager viewPager;

    /**
     * Replaced with the adapter's item each time onPageSelected reports a page.
     */
    private ServiceCarouselItem selectedItem;

    private ServiceInfoCardPagerAdapter pagerAdapter;

    /**
     * The argument keys must match the ones initViews reads; the list is stored with
     * putSerializable.
     */
    public static ServiceInfoCarouselFragment newInstance(ArrayList<ServiceCarouselItem> items, int position) {
        ServiceInfoCarouselFragment fragment = new ServiceInfoCarouselFragment();

        Bundle args = new Bundle();
        args.putSerializable("SERVICE_ITEMS", items);
        args.putInt("SERVICE_POSITION", position);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__service_info_carousel, container, false);
    }

    @Override
    public void initViews() {
        super.initViews();
        Bundle arguments = getArguments();
        // Relies on the arguments set by newInstance.
        int currentPosition = arguments.getInt("SERVICE_POSITION");

        titleTextView.animate().alpha(1)
                .translationY(0)
                .setDuration(200);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at the opening page, so the first selection resets the card that was shown
            // first.
            int prevPosition = currentPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ServiceInfoCardFragment prev = (ServiceInfoCardFragment) pagerAdapter.getItem(prevPosition);
                if (prev != null) {
                    prev.setDefaultState();
                }
                ServiceInfoCardFragment fragment = (ServiceInfoCardFragment) pagerAdapter.getItem(position);
                if (fragment != null) {
                    // When the position is unchanged, the previous and new card share a position,
                    // so clearing the previous card's flag here would undo the flag just set.
                    if (prevPosition != position) {
                        fragment.setAnimate(true);
                        if (prev != null) {
                            prev.setAnimate(false);
                        }
                    } else {
                        fragment.setAnimate(true);
                    }
                }

                selectedItem = pagerAdapter.getServiceCarouselItem(position);

                // Must run last so the next callback resets this page's card.
                prevPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        baseLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // Activity.RESULT_OK is -1, which a caller can tell apart from a chosen page index
                // (0 or more) that the card-click path returns.
                Logger.INSTANCE.d("Base layout click: back with result - (-1)");
                getActivity().setResult(Activity.RESULT_OK);
                onBackPressed();
            }
        });

        // The adapter is assigned before setCurrentItem, because the page listener added above
        // reads pagerAdapter as soon as a page is selected.
        pagerAdapter = new ServiceInfoCardPagerAdapter(getChildFragmentManager(),
                (ArrayList<ServiceCarouselItem>) arguments.getSerializable("SERVICE_ITEMS"));
        ServiceCardScaleTransformer transformer = new ServiceCardScaleTransformer(viewPager, pagerAdapter);
        transformer.enableScaling(true);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(false, transformer);
        // Keeps up to three pages on each side of the current one alive, so the transformer can
        // scale neighbours without rebuilding them.
        viewPager.setOffscreenPageLimit(3);
        // ViewPager reports onPageSelected only when the item changes from its initial 0; for a
        // start position of 2 the listener flags card 2, but for 0 no callback fires.
        viewPager.setCurrentItem(currentPosition, true);
        viewPager.animate().scaleX(1).scaleY(1).setDuration(200).start();
        // This covers the case above: with a start position of 0 the first card is flagged here,
        // since the listener never ran for it.
        if (currentPosition == 0) {
            ServiceInfoCardFragment fragment = (ServiceInfoCardFragment) pagerAdapter.getItem(currentPosition);
            if (fragment != null) {
                fragment.setAnimate(true);
            }
        }
    }

    /**
     * A tap on the centred card confirms it: its index becomes the activity result and the screen
     * closes. A tap on any other card only scrolls to it. Example: current page 2, tap on card 3
     * moves the pager to 3; a second tap on 3 returns 3.
     */
    @Subscribe
    public void onServiceInfoCardClickEvent(ServiceInfoCardFragment.ServiceInfoCardClickEvent event) {
        if (event.position == viewPager.getCurrentItem()) {
            Logger.INSTANCE.i("onServiceInfoCardClickEvent: back with result - %d", viewPager.getCurrentItem());
            getActivity().setResult(viewPager.getCurrentItem());
            onBackPressed();
        } else {
            viewPager.setCurrentItem(event.position);
        }
    }

    public void onBackPressed() {
        // Shrinks to 20% around a pivot at the horizontal centre and top edge, while the alpha
        // animation below fades to half opacity, both over 200 ms.
        final Animation scale = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        scale.setDuration(200);

        final Animation alpha = new AlphaAnimation(1.0f, 0.5f);
        alpha.setDuration(200);

        // true makes both animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scale);
        set.addAnimation(alpha);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A view animation without fill-after snaps back when it ends, so the pager is
                // hidden first and does not flash at full size before finish() runs.
                viewPager.setVisibility(View.GONE);
                getActivity().finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The title fades out completely, alongside the pager animation.
        final Animation titleAlpha = new AlphaAnimation(1.0f, 0.0f);
        titleAlpha.setDuration(200);

        titleTextView.startAnimation(titleAlpha);
        viewPager.startAnimation(set);
    }
}
