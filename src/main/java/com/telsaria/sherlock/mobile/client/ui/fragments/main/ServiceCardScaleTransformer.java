/*
 * Grows the current service card of a ViewPager and blends the scale between neighbouring cards
 * while swiping. The constructor registers the object as the pager's page-change listener, so
 * onPageScrolled receives the scroll progress. enableScaling animates the current card between
 * scale 1 and 1.1 whenever the flag flips. onPageScrolled sets the scale of two adjacent cards
 * from the offset, but only while scalingEnabled is true, and uses lastOffset to tell the swipe
 * direction.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ServiceCardScaleTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private ViewPager viewPager;
    private ServiceInfoCardPagerAdapter cardAdapter;

    private boolean scalingEnabled;
    private float lastOffset;

    public ServiceCardScaleTransformer(ViewPager viewPager, ServiceInfoCardPagerAdapter cardAdapter) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        this.cardAdapter = cardAdapter;
    }

    /**
     * Only a real change of state animates. Calling enableScaling(true) twice animates once; the
     * second call just reassigns the flag.
     */
    public void enableScaling(boolean enable) {
        if (scalingEnabled && !enable) {
            // shrink main card
            View currentCard = cardAdapter.getCardLayoutByPosition(viewPager.getCurrentItem());

            if (currentCard != null) {
                currentCard.animate().scaleY(1);
                currentCard.animate().scaleX(1);
            }
        } else if (!scalingEnabled && enable) {
            // grow main card
            View currentCard =  cardAdapter.getCardLayoutByPosition(viewPager.getCurrentItem());

            if (currentCard != null) {
                currentCard.animate().scaleY(1.1f);
                currentCard.animate().scaleX(1.1f);
            }
        }
        scalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The direction is inferred by comparing with the previous offset, and lastOffset starts
        // at 0. For example, going from 0.3 to 0.2 sets goingRight, makes offset 0.8, realPos
        // position+1 and sidePos position.
        boolean goingRight = lastOffset > positionOffset;
        int realPos = position;
        int sidePos;
        float offset = positionOffset;
        if (goingRight) {
            offset = 1 - positionOffset;
            sidePos = realPos;
            realPos = realPos + 1;
        } else {
            sidePos = realPos + 1;
        }

        // Skips any scaling when the main card index passes the last card. The early return also
        // leaves lastOffset unchanged.
        if (realPos > cardAdapter.getCount() - 1)
            return;

        //change main card scale
        View currentCard = cardAdapter.getCardLayoutByPosition(realPos);
        if (currentCard != null && scalingEnabled) {
            // Continuing the example: with offset 0.8 the main card scales to 1+0.1*0.2 = 1.02,
            // and the side card below reaches 1+0.1*0.8 = 1.08.
            float scale = (float) (1 + 0.1 * (1 - offset)); //scale 1.1 to 1
            currentCard.setScaleX(scale);
            currentCard.setScaleY(scale);
        }

        // change side card scale
        View sideCard = cardAdapter.getCardLayoutByPosition(sidePos);
        if (sideCard != null && scalingEnabled) {
            float scale = (float) (1 + 0.1 * offset); //scale 1 to 1.1
            sideCard.setScaleX(scale);
            sideCard.setScaleY(scale);
        }

        // The offset is stored even while scaling is disabled, so the direction stays correct once
        // scaling is turned back on.
        lastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
