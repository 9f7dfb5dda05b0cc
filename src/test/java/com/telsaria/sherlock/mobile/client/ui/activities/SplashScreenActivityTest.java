package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.runInBackground;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.login.LoginRetailAction;
import com.telsaria.sherlock.mobile.client.actions.registration.RegistrationAction;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.RegistrationResponse;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The launcher activity routes from the stored profile: to the welcome screen without one, to the
 * main screen in pickup mode with a retail one.
 */
@RunWith(AppTestRunner.class)
public class SplashScreenActivityTest {

    private static final String PHONE = "+447700900123";
    /** The Remote Config template (the Firebase stand-in reads it from these properties). */
    private static final String PUBLIC_KEY = "firebase.remoteconfig.sherbook_public_key";
    private static final String AUTH_TOKEN = "firebase.remoteconfig.sherbook_authentication_token";

    @Rule
    public BookingServerRule server = new BookingServerRule();

    /** Every screen a test opened, closed at its end as the user leaves the app. */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
        // ProcessLifecycleOwner is static: let it see the screens stop, or the next test's
        // Application.onCreate finds the process already started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.clearProperty(PUBLIC_KEY);
        System.clearProperty(AUTH_TOKEN);
    }

    @Test
    public void withoutProfileTheSplashOpensTheWelcomeScreen() throws Exception {
        Activity splash = launch(launcherIntent());
        Intent next = shadowOf(splash).getNextStartedActivity();

        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity welcome = launch(next);
        assertShown(welcome, R.id.welcomeActivity_chooseAccountTextView, R.string.welcomeActivity_chooseAccount);
        assertShown(welcome, R.id.welcomeActivity_individualButton, R.string.welcomeActivity_individualButtonText);
        assertShown(welcome, R.id.welcomeActivity_corporateButton, R.string.welcomeActivity_corporateButtonText);
    }

    @Test
    public void withRetailProfileTheSplashOpensTheMainScreenInPickupMode() throws Exception {
        // Registration signs its request with the Sherbook keys that Remote Config hands out.
        System.setProperty(PUBLIC_KEY, "public-key");
        System.setProperty(AUTH_TOKEN, "c2lnbmluZy1rZXk=");
        RestActionResult<RegistrationResponse> registered = runInBackground(new RegistrationAction("Sam Sample", null, PHONE));
        assertEquals(ResponseStatus.OK, registered.value.status);
        // The password the server sent by SMS.
        String password = server.server().getState().smsCodes.get(PHONE.substring(1));
        RestActionResult<RetailLoginResponse> login = runInBackground(new LoginRetailAction(password, PHONE));
        assertEquals(ResponseStatus.OK, login.value.status);

        Activity splash = launch(launcherIntent());
        Intent next = shadowOf(splash).getNextStartedActivity();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AddressSearchType.PICKUP, next.getSerializableExtra("ADDRESS_TYPE"));
        assertEquals(CustomerType.RETAIL, next.getSerializableExtra("CUSTOMER_TYPE"));
        assertTrue(splash.isFinishing());

        MainActivity main = (MainActivity) launch(next);
        assertEquals(AddressSearchType.PICKUP, main.getAddressSearchType());
        assertEquals(CustomerType.RETAIL, main.getIntent().getSerializableExtra("CUSTOMER_TYPE"));
        assertTrue(main.findViewById(R.id.pickupButtonsLayout).isShown());
        assertTrue(main.findViewById(R.id.mainActivity_pickupNowLayout).isShown());
        // The menu shows the stored retail profile.
        assertEquals("Sam Sample", ((TextView) main.findViewById(R.id.navigationMenuFragment_profileNameTextView)).getText().toString());
    }

    /** What the launcher starts: the package's launch intent. */
    private static Intent launcherIntent() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void assertShown(Activity activity, int viewId, int textId) {
        TextView view = activity.findViewById(viewId);
        assertTrue(view.isShown());
        assertEquals(activity.getString(textId), view.getText().toString());
    }
}
