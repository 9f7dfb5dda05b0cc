/*
 * Groups a terminal address with its map marker and its info view, so the overlay layout can sort,
 * select and fade them together. The position comes from the map marker, showing and hiding the
 * caption is handed to the info view, and removeMarker fades the marker out over 150 ms before
 * taking it off the map.
 */
package com.telsaria.sherlock.mobile.client.ui.views.map_overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

public class TerminalAddressMarker {
    private Address address;
    private Marker marker;
    private TerminalAddressInfoView infoView;

    public TerminalAddressMarker(Address address, Marker marker, TerminalAddressInfoView infoView) {
        this.address = address;
        this.marker = marker;
        this.infoView = infoView;
    }

    public Address getAddress() {
        return address;
    }

    public Marker getMarker() {
        return marker;
    }

    public LatLng getPosition() {
        return marker.getPosition();
    }

    public TerminalAddressInfoView getInfoView() {
        return infoView;
    }

    public void showInfoView() {
        infoView.startShowAnimation();
    }

    public void removeMarker() {
        final Animator animator = ObjectAnimator.ofFloat(marker, "alpha", 1f, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                marker.remove();
            }
        });
        animator.setDuration(150).start();
    }

    public void hideInfoView(float alpha) {
        infoView.startHideAnimation(alpha);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Two wrappers are equal when they hold the same map marker; the argument must be a
        // TerminalAddressMarker, since it is cast directly.
        return this.getMarker().equals(((TerminalAddressMarker) o).marker);
    }
}
