package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.text;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.JsonObject;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.Json;
import stubserver.ServerState;

/** A past journey found for lost property, and lost items reported, edited and removed. */
@RunWith(AppTestRunner.class)
public class LostPropertyJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();

    private static final String ABOVE_BAR = "12 Above Bar Street, Southampton SO14 7DX";
    private static final String BEDFORD_PLACE = "3 Bedford Place, Southampton SO15 2DB";


    @Test
    public void pastJourneyIsFoundByTextFromCustomerService() {
        ServerState.Customer customer = loggedInRetail(server, "Lou Lostprop", "447700900741", "7474");
        String first = HistorySteps.book(server.server(), customer, null, ABOVE_BAR, "45 High Street");
        String second = HistorySteps.book(server.server(), customer, null, BEDFORD_PLACE, "88 London Road");
        MainActivity main = CustomerCareSteps.mainScreenThenJourneysEnd(server.server(), customer, first, second);

        Activity service = start(clickAndWaitForStart(main, main.findViewById(R.id.navigationMenuFragment_serviceItemLayout)));
        BookingJobSteps.idle(600);
        Intent listIntent = clickAndWaitForStart(service, service.findViewById(R.id.customerServiceActivity_lostPropertyLayout));
        assertEquals(LostPropertyListActivity.class.getName(), listIntent.getComponent().getClassName());
        LostPropertyListActivity list = (LostPropertyListActivity) start(listIntent);
        waitUntil(() -> pickups(list).size() == 2);
        assertTrue(pickups(list).containsAll(Arrays.asList(ABOVE_BAR, BEDFORD_PLACE)));

        list.findViewById(R.id.searchToolbarView_searchButton).performClick();
        EditText search = list.findViewById(R.id.searchToolbarView_searchEditText);
        search.setText("Zanzibar");
        waitUntil(() -> pickups(list).isEmpty());
        assertTrue(list.findViewById(R.id.historyListFragment_emptySearchContainer).isShown());
        search.setText("bedford");
        waitUntil(() -> pickups(list).equals(Arrays.asList(BEDFORD_PLACE)));

        // The journey found opens its lost property.
        Intent propertyIntent = clickAndWaitForStart(list, HistorySteps.row(list, BEDFORD_PLACE));
        assertEquals("LOST_PROPERTY_MODAL_FRAGMENT", propertyIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        assertEquals(second, String.valueOf(((BookingDetails) propertyIntent.getSerializableExtra("BOOKING_HISTORY_ITEM")).id));
        Activity property = start(propertyIntent);
        waitUntil(() -> property.findViewById(R.id.lostPropertyModalFragment_addButtonImageView).isEnabled());
        assertEquals(BEDFORD_PLACE, text(property, R.id.lostPropertyModalFragment_pickupTextView));
    }

    @Test
    public void lostItemsAreReportedEditedAndRemovedFromHistory() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Liz Leftbehind", "447700900751", "7575");
        String id = HistorySteps.book(server.server(), customer, null, ABOVE_BAR, "45 High Street");
        MainActivity main = CustomerCareSteps.mainScreenThenJourneysEnd(server.server(), customer, id);
        HistoryListActivity history = CustomerCareSteps.history(main, ABOVE_BAR);

        // The journey's menu, then its lost property.
        Intent menuIntent = clickAndWaitForStart(history, HistorySteps.row(history, ABOVE_BAR).findViewById(R.id.viewHolder_moreActionsButton));
        assertEquals("HISTORY_ITEM_ACTIONS_FRAGMENT", menuIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity screen = start(menuIntent);
        BookingJobSteps.tapText(screen, "Lost property");
        waitUntil(() -> screen.findViewById(R.id.lostPropertyModalFragment_addButtonImageView) != null
                && screen.findViewById(R.id.lostPropertyModalFragment_addButtonImageView).isEnabled());

        // An empty description can't be sent.
        screen.findViewById(R.id.lostPropertyModalFragment_addButtonImageView).performClick();
        waitUntil(() -> screen.findViewById(R.id.addLostPropertyModalFragment_editText) != null);
        assertFalse(screen.findViewById(R.id.submitGroupButtonsFragment_positiveButton).isEnabled());
        report(screen, "Black umbrella");
        waitUntil(() -> items(screen).equals(Arrays.asList("Black umbrella")));
        BookingJobSteps.idle(600);
        screen.findViewById(R.id.lostPropertyModalFragment_addButtonImageView).performClick();
        waitUntil(() -> screen.findViewById(R.id.addLostPropertyModalFragment_editText) != null);
        report(screen, "Grey wool scarf");
        waitUntil(() -> items(screen).size() == 2);

        // The umbrella is described better; the scarf turned up at home.
        ((SwipeLayout) itemRow(screen, "Black umbrella")).getSurfaceView().performClick();
        waitUntil(() -> screen.findViewById(R.id.addLostPropertyModalFragment_editText) != null);
        assertEquals("Black umbrella", text(screen, R.id.addLostPropertyModalFragment_editText));
        report(screen, "Black umbrella with a wooden handle");
        waitUntil(() -> items(screen).contains("Black umbrella with a wooden handle"));
        BookingJobSteps.idle(600);
        itemRow(screen, "Grey wool scarf").findViewById(R.id.viewHolder_removeButton).performClick();
        waitUntil(() -> screen.findViewById(R.id.baseConfirmModalFragment_positiveButton) != null);
        screen.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        waitUntil(() -> items(screen).equals(Arrays.asList("Black umbrella with a wooden handle")));

        List<JsonObject> stored = state.lostProperties.get(id);
        assertEquals(1, stored.size());
        assertEquals("Black umbrella with a wooden handle", Json.str(stored.get(0), "property"));
        assertEquals("LOST", Json.str(stored.get(0), "status"));
    }

    /** Types the description on the add/edit panel and sends it. */
    private static void report(Activity screen, String description) {
        ((EditText) screen.findViewById(R.id.addLostPropertyModalFragment_editText)).setText(description);
        BookingJobSteps.idle(600);
        View send = screen.findViewById(R.id.submitGroupButtonsFragment_positiveButton);
        assertTrue(send.isEnabled());
        send.performClick();
        waitUntil(() -> screen.findViewById(R.id.addLostPropertyModalFragment_editText) == null);
    }

    /** The descriptions of the lost items the screen lists. */
    private static List<String> items(Activity screen) {
        List<String> out = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.baseRecyclerFragment_list);
        if (list != null && list.isShown()) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.viewHolder_propertyNameTextView);
                if (name != null) {
                    out.add(name.getText().toString());
                }
            }
        }
        return out;
    }

    private static View itemRow(Activity screen, String description) {
        RecyclerView list = screen.findViewById(R.id.baseRecyclerFragment_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.viewHolder_propertyNameTextView);
            if (name != null && description.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + description + " in " + items(screen));
    }

    /** The pickups of the journeys the list shows. */
    private static List<String> pickups(Activity activity) {
        List<String> out = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.baseRecyclerFragment_list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView pickup = list.getChildAt(i).findViewById(R.id.viewHolder_pickupTextView);
            if (pickup != null && list.getChildAt(i).isShown()) {
                out.add(pickup.getText().toString());
            }
        }
        return out;
    }
}
