package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.closeAll;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.dbFavouriteNames;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.mainScreen;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.myAddressesIntent;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.rows;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.savedFavourite;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.serverAddress;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.telsaria.china.FrameworkReset;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.ServerState;

/**
 * Jobs 54 to 57: the menu's address book lists the customer's favourites and the operator's
 * global addresses; a favourite is added from a search, renamed, moved and deleted.
 */
@RunWith(AppTestRunner.class)
public class MyAddressesJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();

    @After
    public void tearDown() throws Exception {
        closeAll();
        FrameworkReset.reset();
    }

    /**
     * Job 54: with none saved the screen offers to add one; favourites saved since (on this
     * device and by the operator) show in their sections when it is opened again.
     */
    @Test
    public void myAddressesListsTheFavouritesAndTheOperatorsGlobalAddresses() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Robin Homes", "447700900541", "5454");
        Activity main = mainScreen();

        Intent listIntent = myAddressesIntent(main);
        Activity list = start(listIntent);
        View empty = list.findViewById(R.id.myAddressesActivity_emptyLayout);
        waitUntil(empty::isShown);
        assertEquals(list.getString(R.string.myAddressesActivity_addAddress),
                text(empty, R.id.profileRecyclerEmptyLayout_actionButton));
        list.onBackPressed();
        returnResult(list, main, listIntent);

        savedFavourite(state, "3 Bedford Place", "Home", "Ring twice");
        savedFavourite(state, "12 Above Bar Street", "Office", null);
        // The operator gives every customer the station as a global address.
        JsonObject station = serverAddress(state, "Southampton Central Station").deepCopy();
        station.addProperty("favouriteName", "Station");
        station.addProperty("customerType", "RETAIL");
        station.addProperty("global", true);
        customer.favourites.add(station);

        AddressSteps.idle(600);
        list = start(myAddressesIntent(main));
        RecyclerView mine = list.findViewById(R.id.myAddressesActivity_myAddressesRecycler);
        RecyclerView global = list.findViewById(R.id.myAddressesActivity_globalAddressesRecycler);
        waitUntil(() -> global.isShown() && mine.isShown());
        assertFalse(list.findViewById(R.id.myAddressesActivity_emptyLayout).isShown());

        List<View> globalRows = rows(global);
        assertEquals(1, globalRows.size());
        assertEquals("Station", text(globalRows.get(0), R.id.myAddressItem_title));
        assertTrue(text(globalRows.get(0), R.id.myAddressItem_desc).contains("Southampton Central Station"));

        List<View> myRows = rows(mine);
        assertEquals(2, myRows.size());
        assertEquals("Home", text(myRows.get(0), R.id.myAddressItem_title));
        assertTrue(text(myRows.get(0), R.id.myAddressItem_desc).contains("3 Bedford Place"));
        assertEquals("Ring twice", text(myRows.get(0), R.id.myAddressItem_noteTitle));
        assertEquals("Office", text(myRows.get(1), R.id.myAddressItem_title));
        assertTrue(text(myRows.get(1), R.id.myAddressItem_desc).contains("12 Above Bar Street"));
        assertEquals(View.GONE, myRows.get(1).findViewById(R.id.myAddressItem_noteLayout).getVisibility());
        assertEquals(Arrays.asList("Home", "Office", "Station"), dbFavouriteNames());
    }

    /**
     * Job 55: "+" opens the search; a search with no match shows nothing to pick, a street is
     * found and picked, and its name is asked for (refused once empty) before the server stores it.
     */
    @Test
    public void aSearchedAddressIsNamedAndSavedAsAFavourite() {
        ServerState.Customer customer = loggedInRetail(server, "Sasha Newhome", "447700900551", "5555");
        Activity main = mainScreen();
        Activity list = start(myAddressesIntent(main));
        waitUntil(list.findViewById(R.id.myAddressesActivity_emptyLayout)::isShown);

        Intent detailsIntent = clickAndWaitForStart(list, list.findViewById(R.id.toolbar_rightButtonImageView));
        assertEquals(MyAddressDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        Activity details = start(detailsIntent);
        View searchPanel = details.findViewById(R.id.search_by_name_fragment);
        EditText bar = details.findViewById(R.id.myAddressDetailsToolbarFragment_addressBarEditText);
        bar.requestFocus();
        AddressSteps.idle(500);

        bar.setText("Nowhere Lane");
        View empty = searchPanel.findViewById(R.id.baseRecyclerFragment_emptyContainerTextView);
        waitUntil(empty::isShown);
        assertEquals(details.getString(R.string.myAddressActivityTextSearch_emptyTitle), ((TextView) empty).getText().toString());

        bar.setText("");
        bar.setText("Bedford Pl");
        RecyclerView results = searchPanel.findViewById(R.id.baseRecyclerFragment_list);
        waitUntil(() -> results.isShown() && !rows(results).isEmpty());
        List<View> found = rows(results);
        assertTrue(AddressSteps.texts(found.get(0)).contains("3 Bedford Place"));
        found.get(0).performClick();
        waitUntil(() -> bar.getText().toString().startsWith("3 Bedford Place"));
        AddressSteps.idle(1500);

        Intent nameIntent = clickAndWaitForStart(details, details.findViewById(R.id.myAddressConfirmFragment_confirmAddressLayout));
        assertEquals("CREATE_FAVOURITE_ADDRESS_FRAGMENT", nameIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity naming = start(nameIntent);
        View save = naming.findViewById(R.id.submitGroupButtonsFragment_positiveButton);
        save.performClick();
        TextInputLayout nameLayout = naming.findViewById(R.id.createFavoriteAddressModalFragment_editLayout);
        assertEquals(naming.getString(R.string.historyList_action_createFavorite_errorEmpty), String.valueOf(nameLayout.getError()));
        assertTrue(customer.favourites.isEmpty());

        ((EditText) naming.findViewById(R.id.createFavoriteAddressModalFragment_favoriteEditText)).setText("Gym");
        ((EditText) naming.findViewById(R.id.createFavoriteAddressModalFragment_notesEditText)).setText("Side door");
        AddressSteps.idle(600);
        save.performClick();
        waitUntil(naming::isFinishing);
        returnResult(naming, details, nameIntent);
        waitUntil(details::isFinishing);

        JsonObject gym = AddressSteps.serverFavourite(customer, "Gym");
        assertEquals("3 Bedford Place, Southampton SO15 2DB", gym.get("caption").getAsString());
        assertEquals("Side door", gym.get("note").getAsString());
        assertEquals(Arrays.asList("Gym"), dbFavouriteNames());
    }
}
