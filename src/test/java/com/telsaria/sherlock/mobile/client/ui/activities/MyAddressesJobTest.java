package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.dbFavouriteNames;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.dbFavourites;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.mainScreen;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.myAddressesIntent;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.rows;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.savedFavourite;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.serverAddress;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.ServerState;

/**
 * The menu's address book lists the customer's favourites and the operator's
 * global addresses; a favourite is added from a search, renamed, moved and deleted.
 */
@RunWith(AppTestRunner.class)
public class MyAddressesJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();

    /** The address book, held so that it can be covered by the screens it opens and come back. */
    private ActivityController<MyAddressesActivity> list;
    private boolean listCovered;

    @After
    public void tearDown() {
        if (list != null && !list.get().isDestroyed()) {
            (listCovered ? list : list.pause()).stop().destroy();
        }
    }

    /**
     * With none saved the screen offers to add one; favourites saved since (on this
     * device and by the operator) show in their sections when it is opened again.
     */
    @Test
    public void myAddressesListsTheFavouritesAndTheOperatorsGlobalAddresses() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Robin Homes", "447700900541", "5454");
        Activity main = mainScreen();

        Intent listIntent = myAddressesIntent(main);
        Activity addresses = start(listIntent);
        View empty = addresses.findViewById(R.id.myAddressesActivity_emptyLayout);
        waitUntil(empty::isShown);
        assertEquals(addresses.getString(R.string.myAddressesActivity_addAddress),
                text(empty, R.id.profileRecyclerEmptyLayout_actionButton));
        addresses.onBackPressed();
        returnResult(addresses, main, listIntent);

        savedFavourite(state, "3 Bedford Place", "Home", "Ring twice");
        savedFavourite(state, "12 Above Bar Street", "Office", null);
        // The operator gives every customer the station as a global address.
        JsonObject station = serverAddress(state, "Southampton Central Station").deepCopy();
        station.addProperty("favouriteName", "Station");
        station.addProperty("customerType", "RETAIL");
        station.addProperty("global", true);
        customer.favourites.add(station);

        AddressSteps.idle(600);
        addresses = start(myAddressesIntent(main));
        RecyclerView mine = addresses.findViewById(R.id.myAddressesActivity_myAddressesRecycler);
        RecyclerView global = addresses.findViewById(R.id.myAddressesActivity_globalAddressesRecycler);
        waitUntil(() -> global.isShown() && mine.isShown());
        assertFalse(addresses.findViewById(R.id.myAddressesActivity_emptyLayout).isShown());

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
     * "+" opens the search; a search with no match shows nothing to pick, a street is
     * found and picked, and its name is asked for (refused once empty) before the server stores it.
     */
    @Test
    public void aSearchedAddressIsNamedAndSavedAsAFavourite() {
        ServerState.Customer customer = loggedInRetail(server, "Sasha Newhome", "447700900551", "5555");
        Activity main = mainScreen();
        Activity addresses = openList(main);
        waitUntil(addresses.findViewById(R.id.myAddressesActivity_emptyLayout)::isShown);

        Intent detailsIntent = clickAndWaitForStart(addresses, addresses.findViewById(R.id.toolbar_rightButtonImageView));
        assertEquals(MyAddressDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        Activity details = cover(detailsIntent);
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
        backToList();
        RecyclerView mine = addresses.findViewById(R.id.myAddressesActivity_myAddressesRecycler);
        waitUntil(() -> mine.isShown() && rows(mine).size() == 1);
        List<View> rows = rows(mine);
        assertEquals("Gym", text(rows.get(0), R.id.myAddressItem_title));
        assertEquals("Side door", text(rows.get(0), R.id.myAddressItem_noteTitle));
    }

    /**
     * A favourite opened from the list is renamed (an empty name refused first), then
     * moved to another street found by a search: the server replaces it under the same name.
     */
    @Test
    public void aFavouriteIsRenamedThenMovedToAnotherAddress() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Morgan Mover", "447700900561", "5656");
        savedFavourite(state, "3 Bedford Place", "Home", "Ring twice");
        Activity main = mainScreen();
        openList(main);

        Activity details = openFavourite("Home");
        EditText name = details.findViewById(R.id.myAddressDetailsFragment_nameEditText);
        assertEquals("Home", name.getText().toString());
        assertTrue(text(details.findViewById(R.id.myAddressDetailsFragment_captionLayout), R.id.myAddressDetailsFragment_captionTextView)
                .contains("3 Bedford Place"));
        details.findViewById(R.id.myAddressDetailsFragment_nameLayout).performClick();
        assertEquals(MyAddressDetailsActivity.ScreenState.EDIT_STATE, ((MyAddressDetailsActivity) details).getScreenState());
        name.setText(" ");
        View save = details.findViewById(R.id.submitGroupButtonsFragment_positiveButton);
        save.performClick();
        assertEquals(details.getString(R.string.historyList_action_createFavorite_errorEmpty),
                text(details.findViewById(R.id.myAddressDetailsFragment_rootView), R.id.myAddressDetailsFragment_nameErrorTextView));
        assertEquals("Home", customer.favourites.get(0).get("favouriteName").getAsString());

        name.setText("Old flat");
        AddressSteps.idle(600);
        save.performClick();
        waitUntil(details::isFinishing);
        backToList();
        assertEquals("Old flat", customer.favourites.get(0).get("favouriteName").getAsString());
        assertEquals("Ring twice", customer.favourites.get(0).get("note").getAsString());
        assertEquals(Arrays.asList("Old flat"), dbFavouriteNames());

        // Moved: the caption opens the map, and the address bar searches for the new street.
        details = openFavourite("Old flat");
        details.findViewById(R.id.myAddressDetailsFragment_captionLayout).performClick();
        MyAddressDetailsActivity screen = (MyAddressDetailsActivity) details;
        waitUntil(() -> screen.getScreenState() == MyAddressDetailsActivity.ScreenState.START_STATE_TO_SEARCH_ON_MAP);
        AddressSteps.idle(600);
        EditText bar = details.findViewById(R.id.myAddressDetailsToolbarFragment_addressBarEditText);
        bar.requestFocus();
        waitUntil(() -> screen.getScreenState() == MyAddressDetailsActivity.ScreenState.SEARCH_BY_NAME);
        bar.setText("");
        bar.setText("London Road");
        RecyclerView results = details.findViewById(R.id.search_by_name_fragment).findViewById(R.id.baseRecyclerFragment_list);
        waitUntil(() -> results.isShown() && !rows(results).isEmpty());
        rows(results).get(0).performClick();
        waitUntil(() -> bar.getText().toString().startsWith("88 London Road"));
        AddressSteps.idle(1500);
        details.findViewById(R.id.myAddressConfirmFragment_confirmAddressLayout).performClick();
        waitUntil(() -> customer.favourites.size() == 1
                && customer.favourites.get(0).get("caption").getAsString().startsWith("88 London Road"));
        assertEquals("Old flat", customer.favourites.get(0).get("favouriteName").getAsString());
        waitUntil(() -> screen.getScreenState() == MyAddressDetailsActivity.ScreenState.START_STATE);
        assertTrue(text(details.findViewById(R.id.myAddressDetailsFragment_captionLayout), R.id.myAddressDetailsFragment_captionTextView)
                .contains("88 London Road"));
        assertEquals(1, dbFavourites().size());
        assertTrue(dbFavourites().get(0).caption.startsWith("88 London Road"));
    }

    /**
     * The row's remove button asks first; kept the first time, the second time the
     * server deletes the favourite (the device turning meanwhile) and the list no longer shows it.
     */
    @Test
    public void aFavouriteIsDeletedFromTheListAfterConfirming() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Kai Tidy", "447700900571", "5757");
        savedFavourite(state, "3 Bedford Place", "Home", null);
        savedFavourite(state, "12 Above Bar Street", "Office", "Reception on 2nd floor");
        Activity main = mainScreen();
        Activity addresses = openList(main);
        RecyclerView mine = addresses.findViewById(R.id.myAddressesActivity_myAddressesRecycler);
        waitUntil(() -> mine.isShown() && rows(mine).size() == 2);

        Intent confirmIntent = clickAndWaitForStart(addresses, rows(mine).get(1).findViewById(R.id.myAddressItem_removeButton));
        assertEquals("REMOVE_FAVOURITE_ADDRESS_FRAGMENT", confirmIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity keep = start(confirmIntent);
        assertEquals("Office", text(keep.getWindow().getDecorView(), R.id.baseConfirmModalFragment_titleTextView));
        keep.findViewById(R.id.baseConfirmModalFragment_negativeButtonTextView).performClick();
        waitUntil(keep::isFinishing);
        returnResult(keep, addresses, confirmIntent);
        assertEquals(2, customer.favourites.size());
        assertEquals(2, rows(mine).size());

        AddressSteps.idle(600);
        confirmIntent = clickAndWaitForStart(addresses, rows(mine).get(1).findViewById(R.id.myAddressItem_removeButton));
        ActivityController<BaseActionActivity> removing = Robolectric.buildActivity(BaseActionActivity.class, confirmIntent).setup();
        removing.get().findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        // The device turns while the server deletes it: the dialog shown anew learns the result.
        Activity remove = removing.recreate().get();
        waitUntil(remove::isFinishing);
        returnResult(remove, addresses, confirmIntent);
        removing.pause().stop().destroy();
        waitUntil(() -> rows(mine).size() == 1);
        assertEquals("Home", text(rows(mine).get(0), R.id.myAddressItem_title));
        assertNull(AddressSteps.serverFavourite(customer, "Office"));
        assertEquals(1, customer.favourites.size());
        assertEquals(Arrays.asList("Home"), dbFavouriteNames());
    }

    /** The menu's "My addresses" screen. */
    private MyAddressesActivity openList(Activity main) {
        list = Robolectric.buildActivity(MyAddressesActivity.class, myAddressesIntent(main)).setup();
        AddressSteps.idle(0);
        return list.get();
    }

    /** A screen the address book started opens over it. */
    private Activity cover(Intent started) {
        list.pause().stop();
        listCovered = true;
        return start(started);
    }

    /** The screen on top has closed: the address book is back in front. */
    private void backToList() {
        list.restart().resume();
        listCovered = false;
        AddressSteps.idle(0);
    }

    /** Taps the list's row of that name and opens the details screen it starts. */
    private Activity openFavourite(String name) {
        RecyclerView mine = list.get().findViewById(R.id.myAddressesActivity_myAddressesRecycler);
        waitUntil(() -> rows(mine).stream().anyMatch(row -> name.equals(text(row, R.id.myAddressItem_title))));
        AddressSteps.idle(600);
        for (View row : rows(mine)) {
            if (name.equals(text(row, R.id.myAddressItem_title))) {
                Intent intent = clickAndWaitForStart(list.get(), ((SwipeLayout) row).getSurfaceView());
                assertEquals(MyAddressDetailsActivity.class.getName(), intent.getComponent().getClassName());
                return cover(intent);
            }
        }
        throw new AssertionError("no row " + name);
    }
}
