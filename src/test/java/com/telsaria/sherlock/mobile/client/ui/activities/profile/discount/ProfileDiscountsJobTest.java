package com.telsaria.sherlock.mobile.client.ui.activities.profile.discount;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.text;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.locatedAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.openFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.fragments.main.MenuSteps.tapMenuRow;
import static com.telsaria.sherlock.mobile.client.ui.fragments.main.MenuSteps.waitForStartMatching;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import stubserver.Json;
import stubserver.ServerState;

/**
 * From the menu's discounts screen, a retail customer sees the loyalty cards and
 * vouchers the server holds, shares the own invitation code and sees who used it, and enters a
 * friend's invitation code.
 */
@RunWith(AppTestRunner.class)
public class ProfileDiscountsJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();


    @Test
    public void loyaltyCardsListsEachCardTheServerHolds() {
        ServerState.Customer customer = loggedInRetail(server, "Ava Green", "447700900861", "2468");
        customer.loyaltyCards.add(loyaltyCard("City Miles", "CM40051234", "5%"));
        customer.loyaltyCards.add(loyaltyCard("Airport Club", "AC77120008", "10%"));

        Activity discounts = openDiscounts();
        Activity list = openDiscountList(discounts, DiscountType.LOYALTY_CARD);

        assertEquals(list.getString(R.string.profileDiscountsActivity_loyaltyCards), toolbarTitle(list));
        waitUntil(() -> rows(list).size() == 2);
        assertEquals(Arrays.asList("CM40051234 5%", "AC77120008 10%"), rows(list));
    }

    @Test
    public void vouchersListsEachVoucherWithItsAmountOrPercentage() {
        ServerState.Customer customer = loggedInRetail(server, "Ben Hart", "447700900871", "1357");
        ServerState state = server.server().getState();
        JsonObject fiveOff = state.giveVoucher(customer, "VCH-BEN-5", 5, 0, 30);
        JsonObject tenPercent = state.giveVoucher(customer, "VCH-BEN-10PCT", 0, 10, 60);

        Activity discounts = openDiscounts();
        Activity list = openDiscountList(discounts, DiscountType.VOUCHER);

        assertEquals(list.getString(R.string.profileDiscountsActivity_vouchers), toolbarTitle(list));
        waitUntil(() -> rows(list).size() == 2);
        assertEquals(Arrays.asList("VCH-BEN-5 " + Json.str(fiveOff, "discount"),
                "VCH-BEN-10PCT " + Json.str(tenPercent, "discount")), rows(list));
    }

    @Test
    public void referralProgramShowsTheCodeSharesItAndCountsTheFriendWhoUsedIt() {
        ServerState.Customer customer = loggedInRetail(server, "Cleo Marsh", "447700900881", "9753");
        customer.referralCode = "CLEO881";
        ServerState.Customer friend = new ServerState.Customer("RETAIL");
        friend.name = "Dan Frost";
        friend.phone = "+447700900882";
        friend.appliedReferralCode = "CLEO881";
        server.server().getState().retailByPhone.put("447700900882", friend);

        Activity discounts = openDiscounts();
        // The row opens the program once the code is in (loaded as the screen opened, or on the tap).
        discountRow(discounts, DiscountType.REFERRAL_PROGRAM).performClick();
        Intent referralIntent = waitForStartMatching(discounts, started -> started.getComponent() != null
                && started.getComponent().getClassName().equals(ProfileReferralProgramActivity.class.getName()));
        Activity referral = start(referralIntent);

        TextView code = referral.findViewById(R.id.profileReferralProgramActivity_shareCodeTextView);
        assertEquals("CLEO881", code.getText().toString());
        referral.findViewById(R.id.profileReferralProgramActivity_shareButton).performClick();
        Intent chooser = waitForStart(referral);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("CLEO881"));

        // One friend used the code of five: one friend, one voucher earned, four invitations left.
        TabLayout tabs = referral.findViewById(R.id.profileReferralProgramActivity_tabLayout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        tabs.getTabAt(1).select();
        idle();
        assertEquals("1", text(referral, R.id.referralProgramStatisticsFragment_friendsCountTextView));
        assertEquals("1", text(referral, R.id.referralProgramStatisticsFragment_voucherReceivedTextView));
        assertEquals("4", text(referral, R.id.referralProgramStatisticsFragment_invitationNumberTextView));
    }

    @Test
    public void invitationCodeRefusesAnEmptyAndAnUnknownCodeThenAppliesTheFriendsCode() {
        ServerState.Customer customer = loggedInRetail(server, "Eve Lane", "447700900891", "8642");
        ServerState.Customer friend = new ServerState.Customer("RETAIL");
        friend.name = "Finn Cole";
        friend.phone = "+447700900892";
        friend.referralCode = "FINN892";
        server.server().getState().retailByPhone.put("447700900892", friend);

        Activity discounts = openDiscounts();
        EditText code = discounts.findViewById(R.id.profileDiscountsActivity_enterCodeEditText);

        // An empty code is not sent: the field is marked instead.
        enterCode(code, "");
        View divider = discounts.findViewById(R.id.profileDiscountsActivity_enterCodeEditTextDivider);
        assertEquals(discounts.getColor(R.color.error_color), ((ColorDrawable) divider.getBackground()).getColor());
        assertNull(customer.appliedReferralCode);

        enterCode(code, "FINN893");
        Intent refused = waitForStartMatching(discounts, tagged("MESSAGE_DIALOG_FRAGMENT"));
        assertEquals("The invitation code is not valid", refused.getStringExtra("DIALOG_MESSAGE"));
        assertNull(customer.appliedReferralCode);

        idle();
        enterCode(code, "finn892");
        Intent applied = waitForStartMatching(discounts, tagged("MESSAGE_DIALOG_FRAGMENT"));
        assertEquals("FINN892", customer.appliedReferralCode);
        assertEquals(1, customer.vouchers.size());
        String voucher = Json.str(customer.vouchers.get(0), "number");
        assertTrue(applied.getStringExtra("DIALOG_MESSAGE").contains(voucher));
        assertNull(discounts.findViewById(R.id.profileDiscountsActivity_enterCodeLayout));

        // The voucher it granted is in the customer's vouchers.
        Activity list = openDiscountList(discounts, DiscountType.VOUCHER);
        waitUntil(() -> rows(list).size() == 1);
        assertEquals(voucher + " " + Json.str(customer.vouchers.get(0), "discount"), rows(list).get(0));
    }

    /** The stored profile and a location fix, then the launcher and the menu's discounts row. */
    private static Activity openDiscounts() {
        locatedAt(52.4068, -1.5197);
        Activity main = openFromLauncher();
        return start(tapMenuRow(main, R.id.navigationMenuFragment_discountsLayout, ProfileDiscountsActivity.class));
    }

    private static Activity openDiscountList(Activity discounts, DiscountType type) {
        discountRow(discounts, type).performClick();
        Intent listIntent = waitForStartMatching(discounts, started -> started.getComponent() != null
                && started.getComponent().getClassName().equals(ProfileDiscountListActivity.class.getName()));
        assertEquals(type, listIntent.getSerializableExtra("DISCOUNT_TYPE", DiscountType.class));
        return start(listIntent);
    }

    private static View discountRow(Activity discounts, DiscountType type) {
        ViewGroup rows = discounts.findViewById(R.id.profileDiscountsActivity_discountListLayout);
        return rows.findViewWithTag(type);
    }

    /** Typed and confirmed with the keyboard's Done key. */
    private static void enterCode(EditText field, String code) {
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static JsonObject loyaltyCard(String name, String number, String discount) {
        return Json.obj("id", UUID.randomUUID().toString(), "name", name, "number", number, "discount", discount,
                "defaultCard", false, "available", true, "customerType", "RETAIL");
    }

    /** Each shown row of the list: its title and its discount value. */
    private static List<String> rows(Activity list) {
        List<String> rows = new ArrayList<>();
        collectRows(list.getWindow().getDecorView(), rows);
        return rows;
    }

    private static void collectRows(View view, List<String> rows) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                View item = list.getChildAt(i);
                rows.add(((TextView) item.findViewById(R.id.discountItemViewHolder_titleTextView)).getText() + " "
                        + ((TextView) item.findViewById(R.id.discountItemViewHolder_discountValueTextView)).getText());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectRows(group.getChildAt(i), rows);
            }
        }
    }

    private static String toolbarTitle(Activity activity) {
        ViewGroup title = activity.findViewById(R.id.toolbar).findViewById(R.id.toolbar_titleContainer);
        return ((TextView) title.getChildAt(0)).getText().toString();
    }

    private static java.util.function.Predicate<Intent> tagged(String fragmentTag) {
        return started -> fragmentTag.equals(started.getStringExtra("FRAGMENT_CONTENT_TAG"));
    }

    /** Lets the screen settle (tab animation, the dialog of the last answer) past the 500 ms double-tap guard. */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
