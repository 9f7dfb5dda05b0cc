package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.dbFavouriteNames;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.serverFavourite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.coventry.BookingSteps;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowChoreographer;

import stubserver.ServerState;

/**
 * On the address search screen the star of a searched address saves it as a favourite
 * under a name, and the screen goes on with it as the chosen stop.
 */
@RunWith(AppTestRunner.class)
public class SelectAddressFavouriteJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();

    @Before
    public void setUp() {
        // The search screen's empty state loops its animation; frames then come with the clock.
        ShadowChoreographer.setPaused(true);
    }


    @Test
    public void theStarOfASearchedAddressSavesItAsANamedFavourite() {
        ServerState.Customer customer = loggedInRetail(server, "Jo Starred", "447700900581", "5858");
        MainActivity main = BookingSteps.openMainScreenAt(BookingSteps.ABOVE_BAR[0], BookingSteps.ABOVE_BAR[1]);
        SelectAddressActivity search = BookingSteps.pickMeUpNow(main);

        assertEquals(Arrays.asList(), BookingSteps.searchAddress(search, "Nowhere Lane"));
        List<String> found = BookingSteps.searchAddress(search, "Portswood");
        assertTrue(found.toString(), found.get(0).startsWith("20 Portswood Road"));
        View row = listedRow(search, "20 Portswood Road");
        assertEquals(View.VISIBLE, row.findViewById(R.id.addressItem_favouriteCheckBox).getVisibility());

        Intent nameIntent = clickAndWaitForStart(search, row.findViewById(R.id.addressItem_favouriteCheckBox));
        assertEquals("CREATE_FAVOURITE_ADDRESS_FRAGMENT", nameIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity naming = start(nameIntent);
        ((EditText) naming.findViewById(R.id.createFavoriteAddressModalFragment_favoriteEditText)).setText("Gran's");
        ((EditText) naming.findViewById(R.id.createFavoriteAddressModalFragment_notesEditText)).setText("Blue door");
        naming.findViewById(R.id.submitGroupButtonsFragment_positiveButton).performClick();
        waitUntil(naming::isFinishing);
        returnResult(naming, search, nameIntent);

        // The row now shows the name, and the address goes on as the dropoff of the booking.
        TextView caption = row.findViewById(R.id.addressItem_nameTextView);
        waitUntil(() -> caption.getText().toString().startsWith("Gran's\n20 Portswood Road"));
        Intent next = waitForStart(search);
        assertEquals(BookingDetailsActivity.class.getName(), next.getComponent().getClassName());

        JsonObject saved = serverFavourite(customer, "Gran's");
        assertTrue(saved.get("caption").getAsString().startsWith("20 Portswood Road"));
        assertEquals("Blue door", saved.get("note").getAsString());
        assertEquals(Arrays.asList("Gran's"), dbFavouriteNames());
    }

    /** The search list's row whose caption starts with the text. */
    private static View listedRow(Activity screen, String caption) {
        RecyclerView list = screen.findViewById(R.id.baseRecyclerFragment_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.addressItem_nameTextView);
            if (name != null && name.getText().toString().startsWith(caption)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no listed address " + caption);
    }
}
