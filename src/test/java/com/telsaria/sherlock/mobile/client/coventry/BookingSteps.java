package com.telsaria.sherlock.mobile.client.coventry;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;

import android.app.Activity;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;
import com.telsaria.sherlock.mobile.client.dto.enums.DelayState;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceSelectionFragment;

/**
 * The booking steps that the job tests of every area share, done as the user does them: the main
 * screen opened at a location fix with its pickup found, a dropoff chosen on the address search
 * screen, the booking details screen reached, the booking confirmed. The stand-in's address data
 * lies around Southampton (e.g. {@link #ABOVE_BAR}).
 */
public final class BookingSteps {

    /** A street address the stand-in knows: "12 Above Bar Street, Southampton SO14 7DX". */
    public static final double[] ABOVE_BAR = {50.9066, -1.40452};

    private BookingSteps() {
    }

    /**
     * With a profile already stored (e.g. {@link Screens#loggedInRetail}): location granted at the
     * fix, the app opened from the launcher, and the main screen's map search done: the address
     * bar names the pickup, the service carousel shows the selected service with its ETA and the
     * pickup buttons have slid in.
     */
    public static MainActivity openMainScreenAt(double latitude, double longitude) {
        Screens.locatedAt(latitude, longitude);
        MainActivity main = (MainActivity) Screens.openFromLauncher();
        waitForPickup(main);
        return main;
    }

    /** Waits until the main screen has found the pickup under its map and the selected service's ETA. */
    public static void waitForPickup(MainActivity main) {
        waitUntil(() -> !isSearching(main));
        waitUntil(() -> {
            ServiceCarouselItem item = selectedService(main);
            return item != null && DelayState.isDelayReceivedState(item.delayState)
                    && main.findViewById(R.id.pickupButtonsLayout).getTranslationY() == 0;
        });
    }

    /** What the main screen's address bar says. */
    public static String addressBar(Activity main) {
        return ((TextView) main.findViewById(R.id.mapAddressBarView_addressTextView)).getText().toString();
    }

    /** The service the carousel has selected (null while none is shown). */
    public static ServiceCarouselItem selectedService(MainActivity main) {
        return carousel(main).getSelectedServiceCarouselItem();
    }

    public static ServiceSelectionFragment carousel(MainActivity main) {
        return (ServiceSelectionFragment) main.getSupportFragmentManager().findFragmentById(R.id.service_carousel_fragment);
    }

    private static boolean isSearching(Activity main) {
        String text = addressBar(main);
        return text.isEmpty() || text.equals(main.getString(R.string.mainActivity_searchAddressLoading));
    }
}
