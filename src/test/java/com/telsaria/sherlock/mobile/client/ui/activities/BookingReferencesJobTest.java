package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.ABOVE_BAR;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.openMainScreenAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.runInBackground;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.bookingDetailsTo;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.confirm;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.confirmed;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.label;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.pause;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.rowNamed;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.login.LoginCorporateAction;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.dto.AuthFieldValue;
import com.telsaria.sherlock.mobile.client.dto.enums.LoginFieldType;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A corporate booking charged to the account asks for the account's references (cost
 * centre, its project, a purchase order) before it is booked, and the booking carries them.
 */
@RunWith(AppTestRunner.class)
public class BookingReferencesJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();


    @Test
    public void accountBookingCarriesTheChosenReferencesAndAnInvalidPurchaseOrderIsRefused() {
        loggedInCorporate("ACC1001", "4321", "Alex Sample", "447700900101", "alex.sample@example.com");
        BookingDetailsActivity booking = bookingDetailsTo(openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]),
                "Portswood", "20 Portswood Road, Southampton SO17 2ES");

        Intent referencesIntent = confirm(booking);
        Activity references = start(referencesIntent);
        waitUntil(() -> label(references, R.id.referenceItem_nameTextView, "Cost centre *") != null);
        // The account's default cost centre comes first; the project offers that centre's projects.
        assertEquals("CC-100 Operations", valueOf(references, "Cost centre *"));
        choose(references, "Cost centre *", "CC-400 Engineering");
        assertEquals("CC-400 Engineering", valueOf(references, "Cost centre *"));
        choose(references, "Project", "ENG-DEVICES");
        assertEquals("ENG-DEVICES", valueOf(references, "Project"));

        // A purchase order is "PO-" and six digits: the server refuses a shorter one.
        enterValue(references, "Purchase order", "PO-12");
        String refused = references.getString(R.string.referencesValueFragment_validationFailedMsg, "Purchase order");
        waitUntil(() -> shows(references, refused));
        pause();
        references.onBackPressed();
        enterValue(references, "Purchase order", "PO-204518");
        waitUntil(() -> label(references, R.id.referenceItem_nameTextView, "Purchase order") != null);
        assertEquals("PO-204518", valueOf(references, "Purchase order"));

        pause();
        references.findViewById(R.id.referencesModalFragment_doneButton).performClick();
        waitUntil(references::isFinishing);
        returnResult(references, booking, referencesIntent);

        JsonObject stored = confirmed(server, waitForStart(booking));
        assertEquals("INVOICE", stored.getAsJsonObject("paymentType").get("code").getAsString());
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("Cost centre", "CC-400 Engineering");
        expected.put("Project", "ENG-DEVICES");
        expected.put("Purchase order", "PO-204518");
        assertEquals(expected, referencesOf(stored));
    }

    @Test
    public void aRequiredProjectIsNotAskedForWhileNoCostCentreIsChosen() {
        // This company requires a project (while a cost centre is chosen), but no cost centre.
        server.server().getState().requiredReferences = Collections.singleton("Project");
        loggedInCorporate("ACC1001", "4321", "Jordan Example", "447700900102", "jordan.example@example.com");
        BookingDetailsActivity booking = bookingDetailsTo(openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]),
                "Portswood", "20 Portswood Road, Southampton SO17 2ES");

        Intent referencesIntent = confirm(booking);
        Activity references = start(referencesIntent);
        waitUntil(() -> label(references, R.id.referenceItem_nameTextView, "Project *") != null);
        // Choosing the default cost centre again clears it, and the project's row goes with it.
        choose(references, "Cost centre", "CC-100 Operations");
        assertNull(label(references, R.id.referenceItem_nameTextView, "Project *"));
        enterValue(references, "Purchase order", "PO-730215");
        waitUntil(() -> label(references, R.id.referenceItem_nameTextView, "Purchase order") != null);

        pause();
        references.findViewById(R.id.referencesModalFragment_doneButton).performClick();
        waitUntil(references::isFinishing);
        returnResult(references, booking, referencesIntent);

        JsonObject stored = confirmed(server, waitForStart(booking));
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("Cost centre", null);
        expected.put("Project", null);
        expected.put("Purchase order", "PO-730215");
        assertEquals(expected, referencesOf(stored));
    }

    /** A caller of a corporate account the server knows, logged in on this device: the stored profile. */
    private static void loggedInCorporate(String account, String pin, String caller, String phone, String email) {
        List<AuthFieldValue> fields = new ArrayList<>();
        fields.add(field(LoginFieldType.ACCOUNT, account));
        fields.add(field(LoginFieldType.PIN, pin));
        fields.add(field(LoginFieldType.CALLER, caller));
        RestActionResult<CorporateLoginResponse> login = runInBackground(new LoginCorporateAction(fields, phone, email));
        assertEquals(ResponseStatus.OK, login.value.status);
    }

    /** The stored booking's references by name, null where one has no value. */
    private static Map<String, String> referencesOf(JsonObject stored) {
        Map<String, String> values = new LinkedHashMap<>();
        for (JsonElement e : stored.getAsJsonArray("references")) {
            JsonObject reference = e.getAsJsonObject();
            values.put(reference.get("name").getAsString(),
                    reference.has("value") ? reference.get("value").getAsString() : null);
        }
        return values;
    }

    private static AuthFieldValue field(LoginFieldType key, String value) {
        AuthFieldValue field = new AuthFieldValue();
        field.key = key;
        field.value = value;
        return field;
    }

    /** Opens the reference's row and picks one of the options the server lists for it. */
    private static void choose(Activity references, String name, String option) {
        pause();
        rowNamed(references, R.id.referenceItem_nameTextView, name).performClick();
        waitUntil(() -> label(references, R.id.viewHolder_radioButton, option) != null);
        pause();
        label(references, R.id.viewHolder_radioButton, option).performClick();
        waitUntil(() -> label(references, R.id.referenceItem_nameTextView, name) != null);
    }

    /** Opens the reference's row (unless its value screen is still open) and sends a value. */
    private static void enterValue(Activity references, String name, String value) {
        pause();
        if (references.findViewById(R.id.addDriverNotesModalFragment_editText) == null) {
            rowNamed(references, R.id.referenceItem_nameTextView, name).performClick();
            waitUntil(() -> references.findViewById(R.id.addDriverNotesModalFragment_editText) != null);
        }
        ((EditText) references.findViewById(R.id.addDriverNotesModalFragment_editText)).setText(value);
        references.findViewById(R.id.submitGroupButtonsFragment_positiveButton).performClick();
    }

    private static String valueOf(Activity references, String name) {
        View row = rowNamed(references, R.id.referenceItem_nameTextView, name);
        return ((TextView) row.findViewById(R.id.referenceItem_valueTextView)).getText().toString();
    }
}
