package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.closeAll;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.locatedAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.openFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.FrameworkReset;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.ServerState;

/**
 * Jobs 60–64: the booking history and its search, the active bookings behind the main screen's
 * badge, a live booking with its driver and details, cancelling and amending a booking.
 */
@RunWith(AppTestRunner.class)
public class HistoryJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();

    @After
    public void tearDown() throws Exception {
        closeAll();
        FrameworkReset.reset();
    }

    @Test
    public void historyListsPastJourneysAndSearchesThemByText() {
        ServerState.Customer customer = loggedInRetail(server, "Hana History", "447700900601", "6060");
        String first = HistorySteps.book(server.server(), customer, null, "12 Above Bar", "45 High Street");
        String second = HistorySteps.book(server.server(), customer, null, "3 Bedford Place", "88 London Road");
        HistorySteps.finish(server.server(), customer, first);
        HistorySteps.finish(server.server(), customer, second);
        locatedAt(50.9066, -1.40452);
        Activity main = openFromLauncher();

        Intent historyIntent = clickAndWaitForStart(main, ((MainActivity) main).toolbarView.findViewById(R.id.toolbar_rightButtonImageView));
        assertEquals(HistoryListActivity.class.getName(), historyIntent.getComponent().getClassName());
        HistoryListActivity history = (HistoryListActivity) start(historyIntent);
        RecyclerView list = history.findViewById(R.id.baseRecyclerFragment_list);
        waitUntil(() -> pickups(list).size() == 2);
        assertTrue(pickups(list).toString(), pickups(list).contains("3 Bedford Place, Southampton SO15 2DB"));
        // The list is kept in the app's database for the next visit.
        assertEquals(BookingStatus.DONE, HistorySteps.stored(second).status);
        assertEquals(HistorySteps.number(server.server(), first), HistorySteps.stored(first).number);

        history.findViewById(R.id.searchToolbarView_searchButton).performClick();
        EditText search = history.findViewById(R.id.searchToolbarView_searchEditText);
        search.setText("bedford");
        waitUntil(() -> pickups(list).size() == 1);
        assertEquals("3 Bedford Place, Southampton SO15 2DB", pickups(list).get(0));

        search.setText("Zanzibar");
        waitUntil(() -> pickups(list).isEmpty());
        assertEquals(View.VISIBLE, history.findViewById(R.id.historyListFragment_emptySearchContainer).getVisibility());
    }

    /** The pickups of the rows the list shows. */
    private static List<String> pickups(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView pickup = list.getChildAt(i).findViewById(R.id.viewHolder_pickupTextView);
            if (pickup != null && list.getChildAt(i).isShown()) {
                out.add(pickup.getText().toString());
            }
        }
        return out;
    }
}
