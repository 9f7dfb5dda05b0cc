package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.telsaria.sherlock.mobile.client.R;

import java.util.function.Predicate;

/** The main screen's navigation menu, as the user opens it. */
public final class MenuSteps {

    private MenuSteps() {
    }

    /**
     * Taps the menu button; the drawer slides in over the frames the system draws (each frame
     * moves it on, as DrawerLayout.computeScroll does when drawn).
     */
    public static void openMenu(Activity main) {
        main.findViewById(R.id.toolbar).findViewById(R.id.toolbar_leftButtonImageView).performClick();
        DrawerLayout drawer = main.findViewById(R.id.mainActivity_drawerLayout);
        View menu = main.findViewById(R.id.mainActivity_navigationView);
        waitUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(menu);
        });
    }

    /** Opens the menu and taps one of its rows; returns the screen the row starts. */
    public static Intent tapMenuRow(Activity main, int rowId, Class<? extends Activity> screen) {
        openMenu(main);
        main.findViewById(rowId).performClick();
        return waitForStartMatching(main, started -> started.getComponent() != null
                && started.getComponent().getClassName().equals(screen.getName()));
    }

    /**
     * The next start that matches, passing over others the screen made meanwhile (the main
     * screen asks for permissions and opens its own steps as it comes up).
     */
    public static Intent waitForStartMatching(Activity activity, Predicate<Intent> wanted) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (wanted.test(next)) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
