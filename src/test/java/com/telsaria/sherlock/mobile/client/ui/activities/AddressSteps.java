package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.locatedAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.openFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.runInBackground;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.address.book.CreateFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import stubserver.ServerState;

/** Steps of the address-book job tests: the main screen in Southampton, the menu's address book, rows. */
final class AddressSteps {

    private AddressSteps() {
    }

    /**
     * The main screen from the launcher, with the device in the centre of Southampton, once it
     * has brought the address data up to date (ship terminals come last).
     */
    static Activity mainScreen() {
        locatedAt(50.9066, -1.40452);
        Activity main = openFromLauncher();
        waitUntil(() -> !dbAddressCaptions(AddressSource.SHIP_TERMINAL).isEmpty());
        return main;
    }

    /** The menu's "My addresses" row; returns what it started (the screen is opened from it). */
    static Intent myAddressesIntent(Activity main) {
        Intent intent = clickAndWaitForStart(main, main.findViewById(R.id.navigationMenuFragment_myAddressesLayout));
        assertEquals(MyAddressesActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The data-set address whose caption starts with the text, as the stand-in holds it. */
    static JsonObject serverAddress(ServerState state, String captionStart) {
        for (JsonObject a : state.addresses.values()) {
            if (a.get("caption").getAsString().startsWith(captionStart)) {
                return a;
            }
        }
        throw new AssertionError("no address " + captionStart);
    }

    /** A favourite saved by the app's own request, as it does after the user names an address. */
    static FavouriteAddress savedFavourite(ServerState state, String captionStart, String name, String note) {
        JsonObject known = serverAddress(state, captionStart);
        Address address = new Address();
        address.addressId = UUID.fromString(known.get("addressId").getAsString());
        address.caption = known.get("caption").getAsString();
        address.data = known.get("data").getAsString();
        address.latitude = known.get("latitude").getAsDouble();
        address.longitude = known.get("longitude").getAsDouble();
        address.source = AddressSource.valueOf(known.get("source").getAsString());
        RestActionResult<CreateFavouriteAddressResponse> created =
                runInBackground(new CreateFavouriteAddressAction(name, note, address, CustomerType.RETAIL));
        assertEquals(ResponseStatus.OK, created.value.status);
        return created.value.address;
    }

    /** The stand-in's favourite of that name, or null. */
    static JsonObject serverFavourite(ServerState.Customer customer, String name) {
        for (JsonObject f : customer.favourites) {
            if (name.equals(f.get("favouriteName").getAsString())) {
                return f;
            }
        }
        return null;
    }

    /** The favourites the app's database holds for retail, by name. */
    static List<FavouriteAddress> dbFavourites() {
        try {
            DbManager db = MetaHelper.appMetaScope().getMetaProducer(DbManager.class).getInstance();
            Dao<FavouriteAddress, UUID> dao = db.getDao(FavouriteAddress.class);
            return dao.queryBuilder().orderBy("FAVOURITE_NAME", true).where().eq("CUSTOMER_TYPE", CustomerType.RETAIL).query();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Captions of the address data (airports, stations, ...) the app's database holds, of one kind. */
    static List<String> dbAddressCaptions(AddressSource source) {
        try {
            DbManager db = MetaHelper.appMetaScope().getMetaProducer(DbManager.class).getInstance();
            Dao<Address, UUID> dao = db.getDao(Address.class);
            List<String> captions = new ArrayList<>();
            for (Address a : dao.queryBuilder().orderBy("CAPTION", true).where().eq("ADDRESS_SOURCE", source)
                    .and().eq("ADDRESS_SEARCH", true).query()) {
                captions.add(a.caption);
            }
            return captions;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static List<String> dbFavouriteNames() {
        List<String> names = new ArrayList<>();
        for (FavouriteAddress f : dbFavourites()) {
            names.add(f.favouriteName);
        }
        return names;
    }

    /** The rows a list shows, laid out as on a phone screen. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The text of a view inside a row. */
    static String text(View row, int id) {
        TextView view = row.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }

    /** Every text a view tree shows, joined by " | ". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
