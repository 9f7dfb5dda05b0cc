package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.ABOVE_BAR;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.openMainScreenAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.book;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.bookingDetailsTo;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.confirm;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.label;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.open;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.pause;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.shows;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.text;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.coventry.BookingSteps;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A booking's options (special instructions, wait and return, driver notes) and
 * its passengers, contact and luggage, chosen on the booking screen and stored with the booking.
 */
@RunWith(AppTestRunner.class)
public class BookingOptionsJobTest {

    private static final String DROPOFF = "20 Portswood Road, Southampton SO17 2ES";
    private static final String AIRPORT = "Southampton Airport (SOU), Main Terminal";

    @Rule
    public BookingServerRule server = new BookingServerRule();


    @Test
    public void instructionsWaitAndReturnAndDriverNotesGoWithTheBookingAndAnOverlongNameBoardIsRefused() {
        loggedInRetail(server, "Kim Rider", "447700900777", "1234");
        BookingDetailsActivity booking = bookingDetailsTo(openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]), "Portswood", DROPOFF);
        // Nothing is chosen yet: no instruction is counted.
        assertNull(visible(booking.getWindow().getDecorView(), R.id.bookingDetailsOptionsFragment_instructionCountTextView));

        BookingOptionsSteps.Opened<BaseActionActivity> options =
                open(booking, booking.findViewById(R.id.bookingDetailsOptionsFragment_optionsLayout));
        Activity screen = options.screen;
        // "Quiet ride" takes no value: it shows none and starts off.
        View quiet = instructionRow(screen, "Quiet ride");
        assertEquals("", ((TextView) quiet.findViewById(R.id.specialInstructionItem_valueTextView)).getText().toString());
        assertFalse(switchOf(quiet).isChecked());

        // A child seat is one of the listed kinds.
        instructionRow(screen, "Child seat").performClick();
        waitUntil(() -> shows(screen, "Toddler seat"));
        pause();
        BookingOptionsSteps.rowNamed(screen, View.NO_ID, "Toddler seat").performClick();
        waitUntil(() -> instructionRow(screen, "Child seat") != null);
        assertEquals("Toddler seat", valueOf(instructionRow(screen, "Child seat")));

        // The name board's text is checked by the server: at most 60 characters.
        pause();
        instructionRow(screen, "Meet with a name board").performClick();
        waitUntil(() -> screen.findViewById(R.id.addDriverNotesModalFragment_editText) != null);
        ((EditText) screen.findViewById(R.id.addDriverNotesModalFragment_editText))
                .setText("Ms Kimberly Rider, Rider & Partners, visiting from the Southampton office");
        screen.findViewById(R.id.submitGroupButtonsFragment_positiveButton).performClick();
        waitUntil(() -> shows(screen, "Meet with a name board can have at most 60 characters"));
        pause();
        screen.onBackPressed();
        waitUntil(() -> screen.findViewById(R.id.addDriverNotesModalFragment_editText) != null);
        ((EditText) screen.findViewById(R.id.addDriverNotesModalFragment_editText)).setText("KIM RIDER");
        pause();
        screen.findViewById(R.id.submitGroupButtonsFragment_positiveButton).performClick();
        waitUntil(() -> instructionRow(screen, "Meet with a name board") != null);
        assertEquals("KIM RIDER", valueOf(instructionRow(screen, "Meet with a name board")));

        // A pet is switched on; wait and return by its row.
        switchOf(instructionRow(screen, "Travelling with a pet")).performClick();
        BookingOptionsSteps.rowNamed(screen, R.id.specialInstructionItem_nameTextView,
                screen.getString(R.string.optionsFragment_waitAndReturn)).performClick();

        // A note for the driver.
        pause();
        screen.findViewById(R.id.optionsModalFragment_addDriverNoteLayout).performClick();
        waitUntil(() -> screen.findViewById(R.id.addDriverNotesModalFragment_editText) != null);
        ((EditText) screen.findViewById(R.id.addDriverNotesModalFragment_editText)).setText("Gate code 4321, ring twice");
        screen.findViewById(R.id.submitGroupButtonsFragment_positiveButton).performClick();
        waitUntil(() -> screen.findViewById(R.id.optionsModalFragment_notesTextView) != null);
        assertEquals("Gate code 4321, ring twice", text(screen, R.id.optionsModalFragment_notesTextView));

        pause();
        screen.findViewById(R.id.optionsModalFragment_doneButton).performClick();
        waitUntil(screen::isFinishing);
        returnResult(screen, booking, options.intent);

        // The booking screen counts wait and return and three instructions, and has a note.
        BookingSteps.waitForPrice(booking);
        assertEquals("4", text(booking, R.id.bookingDetailsOptionsFragment_instructionCountTextView));
        text(booking, R.id.bookingDetailsOptionsFragment_driverNoteTextView);

        JsonObject stored = book(server, booking);
        Map<String, String> instructions = new LinkedHashMap<>();
        for (JsonElement e : stored.getAsJsonArray("instructions")) {
            JsonObject instruction = e.getAsJsonObject();
            instructions.put(instruction.get("code").getAsString(),
                    instruction.has("value") ? instruction.get("value").getAsString() : null);
        }
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("CHILD_SEAT", "Toddler seat");
        expected.put("PET", null);
        expected.put("NAME_BOARD", "KIM RIDER");
        assertEquals(expected, instructions);
        assertTrue(stored.getAsJsonObject("routeInfo").get("waitAndReturn").getAsBoolean());
        assertEquals("Gate code 4321, ring twice", stored.get("notes").getAsString());
    }

    @Test
    public void passengersAContactAndLuggageGoWithTheBookingAndAWrongPhoneIsRefused() {
        loggedInRetail(server, "Kim Rider", "447700900777", "1234");
        BookingDetailsActivity booking = bookingDetailsTo(openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]), "Airport", AIRPORT);

        BookingOptionsSteps.Opened<BaseActionActivity> options =
                open(booking, booking.findViewById(R.id.bookingDetailsOptionsFragment_optionsLayout));
        Activity screen = options.screen;
        // The first passenger's phone is wrong: the server refuses it and the field turns red.
        pause();
        screen.findViewById(R.id.optionsModalFragment_changePassengersButton).performClick();
        addPassenger(screen, "Alex Lee", "12");
        int red = ContextCompat.getColor(screen, R.color.primary_red_color);
        PhoneNumberEditText phone = screen.findViewById(R.id.addPassengerModalFragment_phoneNumberEditText);
        waitUntil(() -> phone.getPhoneEditText().getCurrentTextColor() == red);
        phone.getPhoneEditText().setText("07700 900202");
        pause();
        screen.findViewById(R.id.submitGroupButtonsFragment_positiveButton).performClick();
        waitUntil(() -> label(screen, R.id.availableContactItem_nameTextView, "Alex Lee") != null);
        addPassenger(screen, "Sam Lee", "07700 900303");
        waitUntil(() -> label(screen, R.id.availableContactItem_nameTextView, "Sam Lee") != null);
        pause();
        screen.onBackPressed();
        waitUntil(() -> label(screen, R.id.passengerItem_nameTextView, "Sam Lee") != null);
        assertNotNull(label(screen, R.id.passengerItem_nameTextView, "Alex Lee"));
        // The customer rides too: three passengers.
        assertNotNull(label(screen, R.id.passengerItem_nameTextView, "Kim Rider"));
        assertEquals("3", text(screen, R.id.optionsModalFragment_passengerCountTextView));

        // The contact for this ride is someone else than the customer.
        pause();
        screen.findViewById(R.id.optionsModalFragment_callerLayout).performClick();
        waitUntil(() -> screen.findViewById(R.id.addPassengerModalFragment_nameEditText) != null);
        assertEquals("Kim Rider", ((EditText) screen.findViewById(R.id.addPassengerModalFragment_nameEditText)).getText().toString());
        ((EditText) screen.findViewById(R.id.addPassengerModalFragment_nameEditText)).setText("Jo Rider");
        ((PhoneNumberEditText) screen.findViewById(R.id.addPassengerModalFragment_phoneNumberEditText))
                .getPhoneEditText().setText("07700 900404");
        screen.findViewById(R.id.submitGroupButtonsFragment_positiveButton).performClick();
        waitUntil(() -> screen.findViewById(R.id.optionsModalFragment_callerNameTextView) != null);
        assertEquals("Jo Rider", text(screen, R.id.optionsModalFragment_callerNameTextView));

        pause();
        screen.findViewById(R.id.optionsModalFragment_doneButton).performClick();
        waitUntil(screen::isFinishing);
        returnResult(screen, booking, options.intent);
        BookingSteps.waitForPrice(booking);
        assertEquals("3", text(booking, R.id.bookingDetailsOptionsFragment_passengerCountTextView));

        // An airport ride asks for the luggage before it is booked.
        Intent capacityIntent = confirm(booking);
        Activity capacity = start(capacityIntent);
        assertEquals("3", text(capacity, R.id.serviceCapacityModalFragment_passengersCountTextView));
        ((SeekBar) capacity.findViewById(R.id.serviceCapacityModalFragment_smallBagsSeekBar)).setProgress(20);
        ((SeekBar) capacity.findViewById(R.id.serviceCapacityModalFragment_bigBagsSeekBar)).setProgress(10);
        assertEquals("2", text(capacity, R.id.serviceCapacityModalFragment_smallBagsCountTextView));
        assertEquals("1", text(capacity, R.id.serviceCapacityModalFragment_bigBagsCountTextView));
        pause();
        capacity.findViewById(R.id.serviceCapacityModalFragment_confirmButton).performClick();
        waitUntil(capacity::isFinishing);
        returnResult(capacity, booking, capacityIntent);

        JsonObject stored = BookingOptionsSteps.confirmed(server, waitForStart(booking));
        assertEquals(3, stored.get("numberOfPassengers").getAsInt());
        assertEquals(2, stored.get("smallBagsNumber").getAsInt());
        assertEquals(1, stored.get("bigBagsNumber").getAsInt());
        Map<String, String> passengers = new LinkedHashMap<>();
        for (JsonElement e : stored.getAsJsonArray("passengers")) {
            passengers.put(e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("phone").getAsString());
        }
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("Kim Rider", "+447700900777");
        expected.put("Alex Lee", "447700900202");
        expected.put("Sam Lee", "447700900303");
        assertEquals(expected, passengers);
        assertEquals("Jo Rider", stored.getAsJsonObject("contact").get("name").getAsString());
        assertEquals("447700900404", stored.getAsJsonObject("contact").get("phone").getAsString());
    }

    /** "Add new passenger" on the passenger list: the name and phone, then save. */
    private static void addPassenger(Activity screen, String name, String phone) {
        waitUntil(() -> screen.findViewById(R.id.availableContactsModalFragment_importContactButton) != null);
        pause();
        screen.findViewById(R.id.availableContactsModalFragment_importContactButton).performClick();
        waitUntil(() -> screen.findViewById(R.id.addPassengerModalFragment_nameEditText) != null);
        ((EditText) screen.findViewById(R.id.addPassengerModalFragment_nameEditText)).setText(name);
        ((PhoneNumberEditText) screen.findViewById(R.id.addPassengerModalFragment_phoneNumberEditText))
                .getPhoneEditText().setText(phone);
        screen.findViewById(R.id.submitGroupButtonsFragment_positiveButton).performClick();
    }

    private static String valueOf(View row) {
        return ((TextView) row.findViewById(R.id.specialInstructionItem_valueTextView)).getText().toString();
    }

    /** The row of the special instruction of that name on the options screen. */
    private static View instructionRow(Activity options, String name) {
        View label = BookingOptionsSteps.label(options, R.id.specialInstructionItem_nameTextView, name);
        return label == null ? null : (View) label.getParent().getParent();
    }

    private static SwitchCompat switchOf(View row) {
        return (SwitchCompat) ((android.view.ViewGroup) row.findViewById(R.id.specialInstructionItem_switchViewLayout)).getChildAt(0);
    }
}
