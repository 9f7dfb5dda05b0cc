package com.telsaria.sherlock.mobile.client.coventry;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;
import com.telsaria.sherlock.mobile.client.dto.enums.DelayState;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SelectAddressActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressByNameFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceSelectionFragment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ServerState;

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

    /** The text the screen's view of this id shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The main screen as the launcher opens it (through the splash screen), held by its controller
     * so that the test can send it to the back and bring it to the front again.
     */
    public static ActivityController<MainActivity> mainScreenHeldFromLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = Screens.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        return Robolectric.buildActivity(MainActivity.class, Screens.waitForStart(splash)).setup();
    }

    /** How many sessions the stand-in has issued to the customer (the main screen logs in again at start). */
    public static long tokensOf(ServerState state, ServerState.Customer customer) {
        synchronized (state) {
            return state.tokens.values().stream().filter(owner -> owner == customer).count();
        }
    }

    /** Whether the screen shows its progress dialog (as while the main screen logs in again). */
    public static boolean progressDialogShown(Activity activity) {
        FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        fragments.executePendingTransactions();
        return fragments.findFragmentByTag("PROGRESS_DIALOG") != null;
    }

    /** Waits until the main screen has found the pickup under its map and the selected service's ETA. */
    public static void waitForPickup(MainActivity main) {
        waitUntil(() -> !isSearching(main));
        waitUntil(() -> {
            // Checked together: a new search (the map moved, the addresses were refreshed) makes
            // the bar say "Searching" at once.
            ServiceCarouselItem item = selectedService(main);
            return !isSearching(main) && item != null && DelayState.isDelayReceivedState(item.delayState)
                    && carouselShows(main, item)
                    && main.findViewById(R.id.pickupButtonsLayout).getTranslationY() == 0;
        });
    }

    /**
     * The carousel shows the item as the selection holds it: its adapter commits a new delay
     * after diffing the lists off the main thread, and the row takes it on the next layout.
     */
    private static boolean carouselShows(MainActivity main, ServiceCarouselItem item) {
        RecyclerView carousel = main.findViewById(R.id.serviceCarouselView);
        ListAdapter<?, ?> adapter = (ListAdapter<?, ?>) carousel.getAdapter();
        return adapter.getCurrentList().contains(item) && isLaidOut(carousel);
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

    /** "Pick me up now" on the main screen: the address search screen for the dropoff. */
    public static SelectAddressActivity pickMeUpNow(MainActivity main) {
        waitForPickup(main);
        Intent next = Screens.clickAndWaitForStart(main, main.findViewById(R.id.mainActivity_pickupNowLayout));
        return (SelectAddressActivity) Screens.start(next);
    }

    /**
     * Types the query into the editable row of the address search screen and waits for the name
     * search (local, then server) to settle; returns the captions listed (none for no match). A
     * query without a match shows the looping empty state: the test then runs with
     * ShadowChoreographer.setPaused(true).
     */
    public static List<String> searchAddress(SelectAddressActivity screen, String query) {
        EditText field = screen.findViewById(R.id.addressSearchView_addressEditTextView);
        if (shownList(screen) instanceof SearchAddressByNameFragment) {
            // Cleared first, as the user does: the screen goes back to its options, and the new
            // query opens a fresh result list.
            field.setText("");
            waitUntil(() -> !(shownList(screen) instanceof SearchAddressByNameFragment));
        }
        field.setText(query);
        waitUntil(() -> {
            Fragment shown = shownList(screen);
            return shown instanceof SearchAddressByNameFragment && shown.getView() != null
                    && shown.getView().findViewById(R.id.baseRecyclerFragment_listProgressContainer).getVisibility() == View.GONE;
        });
        waitForList(screen);
        return listedCaptions(screen);
    }

    /**
     * Waits until the screen's list shows what its adapter holds: new results reach the adapter
     * at once, and its rows on the next frame's layout. Returns the list (null when none is shown).
     */
    public static RecyclerView waitForList(Activity screen) {
        waitUntil(() -> {
            RecyclerView list = screen.findViewById(R.id.baseRecyclerFragment_list);
            return list == null || !list.isShown() || isLaidOut(list);
        });
        RecyclerView list = screen.findViewById(R.id.baseRecyclerFragment_list);
        return list != null && list.isShown() ? list : null;
    }

    /** The address captions the screen's list shows now (none while its rows await layout). */
    public static List<String> listedCaptions(Activity screen) {
        List<String> captions = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.baseRecyclerFragment_list);
        if (list != null && list.isShown() && isLaidOut(list)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.addressItem_nameTextView);
                if (name != null) {
                    captions.add(name.getText().toString());
                }
            }
        }
        return captions;
    }

    /** Taps the listed address whose caption starts with the text; returns the screen it starts. */
    public static Intent chooseListedAddress(Activity screen, String caption) {
        View item = listedRow(screen, row -> {
            TextView name = row.findViewById(R.id.addressItem_nameTextView);
            return name != null && name.getText().toString().startsWith(caption);
        });
        if (item == null) {
            throw new AssertionError("no listed address " + caption + " in " + listedCaptions(screen));
        }
        return Screens.clickAndWaitForStart(screen, item);
    }

    /**
     * The row of the screen's list that matches, once the list is laid out, scrolling down to it
     * as the user would; null when no row matches.
     */
    public static View listedRow(Activity screen, Predicate<View> matches) {
        RecyclerView list = waitForList(screen);
        while (list != null) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (matches.test(list.getChildAt(i))) {
                    return list.getChildAt(i);
                }
            }
            if (!list.canScrollVertically(1)) {
                return null;
            }
            list.scrollBy(0, list.getHeight());
            list = waitForList(screen);
        }
        return null;
    }

    /** The list has laid out its rows for the adapter's data as it is now. */
    private static boolean isLaidOut(RecyclerView list) {
        return list.getAdapter() != null && !list.isLayoutRequested() && !list.hasPendingAdapterUpdates();
    }

    /**
     * From the main screen with its pickup found: "Pick me up now", the dropoff searched by name
     * and chosen from the list, and the booking details screen that opens, with its price.
     */
    public static BookingDetailsActivity bookingDetailsTo(MainActivity main, String query, String caption) {
        SelectAddressActivity search = pickMeUpNow(main);
        searchAddress(search, query);
        BookingDetailsActivity details = (BookingDetailsActivity) Screens.start(chooseListedAddress(search, caption));
        waitForPrice(details);
        return details;
    }

    /** Waits until the booking details screen has its delay and price and lets the user confirm. */
    public static void waitForPrice(BookingDetailsActivity details) {
        waitUntil(() -> details.findViewById(R.id.bookingDetailsActivity_confirmButton).isEnabled());
    }

    /**
     * Taps "Confirm" and waits for the screen it opens: the main screen, asked to show the booking
     * (extra JOB_CONFIRMED_ID), once the server has taken it.
     */
    public static Intent confirm(BookingDetailsActivity details) {
        return Screens.clickAndWaitForStart(details, details.findViewById(R.id.bookingDetailsActivity_confirmButton));
    }

    /**
     * The main screen comes back to the front with the confirmed booking (the intent
     * {@link #confirm} returned) and opens its history item, which shows the booking and then the
     * success message; returns that message screen.
     */
    public static Activity showConfirmedBooking(MainActivity main, Intent confirmed) {
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, confirmed);
        Activity historyItem = Screens.start(Screens.waitForStart(main));
        return Screens.start(Screens.waitForStart(historyItem));
    }

    /**
     * Taps an option of the address search screen (e.g. R.string.addressesFragment_favourites,
     * _showOnMap, _airports), opening "Show more options" first when the option is folded away;
     * returns the screen the option opens.
     */
    public static Intent tapOption(SelectAddressActivity screen, int option) {
        String text = screen.getString(option);
        waitUntil(() -> shownText(screen.getWindow().getDecorView(), text) != null
                || shownText(screen.getWindow().getDecorView(), screen.getString(R.string.selectAddressFragment_showMoreOptions)) != null);
        if (shownText(screen.getWindow().getDecorView(), text) == null) {
            tapText(screen, screen.getString(R.string.selectAddressFragment_showMoreOptions));
            waitUntil(() -> shownText(screen.getWindow().getDecorView(), text) != null);
        }
        tapText(screen, text);
        return Screens.waitForStart(screen);
    }

    /** The texts the screen shows now (visible text views, top to bottom). */
    public static List<String> shownTexts(Activity screen) {
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Taps the shown view that carries the text (or the nearest clickable view holding it), as
     * the user taps an option or row; returns the tapped view.
     */
    public static View tapText(Activity screen, String text) {
        View found = shownText(screen.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" shown in " + shownTexts(screen));
        }
        View target = found;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        return target;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The shown text view in the view (or the view itself) that reads the text, or null. */
    public static View shownText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page the stand-in serves at the address (a hosted payment page and its mirror). */
    public static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private static Fragment shownList(SelectAddressActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.selectAddressFragmentContainer);
    }

    private static boolean isSearching(Activity main) {
        String text = addressBar(main);
        return text.isEmpty() || text.equals(main.getString(R.string.mainActivity_searchAddressLoading));
    }
}
