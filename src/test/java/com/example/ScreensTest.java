/*
 * Checks every screen against the tables SCREENS and BAR, running each screen under Robolectric.
 * Each test loops over the table and opens a fresh activity per case. It then drives the screen's
 * WebViewClient callbacks, key events or button clicks directly and reads the results back through
 * Robolectric shadows. The exit test swaps in a SecurityManager so that System.exit throws instead
 * of stopping the run.
 */
package com.example;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brimera.R;

import java.io.InputStream;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The base address that SCREENS appends page parameters to; it is also used to build the
     * in-site link the tests follow.
     */
    private static final String SITE = "https://www.listings.example/m/index.php";

    /** Each screen, the page it opens on, and whether its layout has the progress bar. */
    private static final Object[][] SCREENS = {
        {HomeActivity.class, SITE, true},
        {PhotographyActivity.class, SITE + "?page=categories", true},
        {ServicesActivity.class, SITE + "?page=find", true},
        {TablesActivity.class, SITE + "?page=find", false},
        {WebActivity.class, "https://www.cplt20cricket.com/widgets/cpl-teams.php", false},
        {AboutActivity.class, SITE + "?page=about", true},
        {ContactActivity.class, SITE + "?page=contact", true},
    };

    /** Where each button of the bar leads, the same on every screen. */
    private static final Object[][] BAR = {
        {R.id.imageButton_home, HomeActivity.class},
        {R.id.imageButton_dir, PhotographyActivity.class},
        {R.id.imageButton_search, ServicesActivity.class},
        {R.id.imageButton_map, AboutActivity.class},
        {R.id.imageButton_help, ContactActivity.class},
        {R.id.imageButton6, TablesActivity.class},
        {R.id.imageButton7, WebActivity.class},
    };

    private static Activity open(Object screen) {
        // setup runs create, start and resume, so onCreate has loaded the page and installed the
        // client before a test reads them.
        return Robolectric.buildActivity(((Class<?>) screen).asSubclass(Activity.class)).setup().get();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    @Test
    public void eachScreenOpensOnItsPageUnderTheHeader() {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen[0]);
            // The header text comes from the shared layout, so it is the same on every screen.
            assertEquals("Listings", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
            assertEquals(screen[1], shadowOf(webView(activity)).getLastLoadedUrl());
        }
    }

    @Test
    public void telAndMailtoLinksGoToOtherAppsAndOtherLinksLoadInPlace() {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen[0]);
            ShadowActivity shadow = shadowOf(activity);
            WebView webView = webView(activity);
            WebViewClient client = shadowOf(webView).getWebViewClient();

            // getNextStartedActivity pops started intents in order, so each check below sees the
            // intent from the link just followed.
            assertTrue(client.shouldOverrideUrlLoading(webView, "tel:5551234"));
            Intent dial = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:5551234", dial.getDataString());

            assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:info@listings.example"));
            Intent mail = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, mail.getAction());
            // EXTRA_EMAIL holds an array, so the whole one-element array is compared.
            assertArrayEquals(new String[] {"info@listings.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

            assertFalse(client.shouldOverrideUrlLoading(webView, SITE + "?page=listing&id=7"));
            // Null confirms that a link the WebView loads itself starts no other activity.
            assertNull(shadow.getNextStartedActivity());
        }
    }

    @Test
    public void aLoadErrorShowsTheBundledPage() throws Exception {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen[0]);
            WebView webView = webView(activity);
            // The error callback is called directly, just as a failed load of the screen's own
            // page would call it.
            shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "host lookup", (String) screen[1]);
            assertEquals("file:///android_asset/errorpage.html", shadowOf(webView).getLastLoadedUrl());
        }
        // The page is read from the app's assets, to check that the file the screens load exists
        // and carries its message.
        try (InputStream page = RuntimeEnvironment.getApplication().getAssets().open("errorpage.html")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("could not be loaded"));
        }
    }

    @Test
    public void theProgressBarGoesOnceAPageHasFinished() {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen[0]);
            View progress = activity.findViewById(R.id.progressBar1);
            // When screen[2] is false the layout has no progress bar and findViewById returns
            // null, so only screens that have one check its visibility.
            assertEquals(screen[2], progress != null);
            if (progress != null) {
                assertEquals(View.VISIBLE, progress.getVisibility());
                WebView webView = webView(activity);
                shadowOf(webView).getWebViewClient().onPageFinished(webView, (String) screen[1]);
                assertEquals(View.GONE, progress.getVisibility());
            }
        }
    }

    @Test
    public void backStepsThroughTheHistoryThenClosesTheScreen() {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen[0]);
            ShadowWebView webView = shadowOf(webView(activity));
            // With two entries the index is 1. The first Back meets steps of 1, moves back one
            // entry and lands on the screen's page.
            webView.pushEntryToHistory((String) screen[1]);
            webView.pushEntryToHistory(SITE + "?page=listing&id=7");
            assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertEquals(screen[1], webView(activity).getUrl());
            assertFalse(activity.isFinishing());

            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Now the index is 0, below 1, so Back reaches Activity's own handling. That only
            // starts tracking on key down and acts on key up, so both events are needed before the
            // screen finishes.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals(1, webView.getGoBackInvocations());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void backFromTheErrorPageStepsOverThePageThatFailed() {
        for (Object[] screen : SCREENS) {
            // A link failed: Back returns to the page before it.
            Activity activity = open(screen[0]);
            ShadowWebView webView = shadowOf(webView(activity));
            webView.pushEntryToHistory((String) screen[1]);
            webView.pushEntryToHistory(SITE + "?page=listing&id=7");
            // With three entries the index is 2. The error page sets steps to 2, so one Back skips
            // the failed listing.
            webView.pushEntryToHistory("file:///android_asset/errorpage.html");
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(screen[1], webView(activity).getUrl());
            assertFalse(activity.isFinishing());

            // The first page failed: Back closes the screen.
            activity = open(screen[0]);
            webView = shadowOf(webView(activity));
            webView.pushEntryToHistory((String) screen[1]);
            webView.pushEntryToHistory("file:///android_asset/errorpage.html");
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Here the index is 1, below steps of 2, so the history is not moved and the key up
            // closes the screen.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals(0, webView.getGoBackInvocations());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void everyButtonOfEveryBarStartsItsScreen() {
        for (Object[] screen : SCREENS) {
            for (Object[] button : BAR) {
                // A fresh activity is opened per button because every click finishes the screen it
                // was made on.
                Activity activity = open(screen[0]);
                activity.findViewById((Integer) button[0]).performClick();
                Intent started = shadowOf(activity).getNextStartedActivity();
                // The message names both the screen and the button, so a failure shows which pair
                // went wrong.
                assertEquals(screen[0] + " " + button[1], ((Class<?>) button[1]).getName(),
                        started.getComponent().getClassName());
            }
        }
    }

    /** Stands in for the end of the process: System.exit throws this instead of stopping the JVM. */
    private static class ExitTrapped extends SecurityException {
        final int status;

        ExitTrapped(int status) {
            this.status = status;
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void exitCancelsNotificationZeroWhereItSaysSoThenEndsTheProcess() {
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything, so only the exit call is intercepted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitTrapped(status);
            }
        });
        try {
            for (Object[] screen : SCREENS) {
                Activity activity = open(screen[0]);
                NotificationManager notifications =
                        (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                // A notification with id 0 is posted so that a cancel can be seen as its absence.
                notifications.notify(0, new Notification());
                try {
                    activity.findViewById(R.id.imageButton_exit).performClick();
                    fail(screen[0] + " did not exit");
                } catch (ExitTrapped exit) {
                    assertEquals(0, exit.status);
                }
                // PhotographyActivity's exitButton only ends the process.
                boolean cancels = screen[0] != PhotographyActivity.class;
                assertEquals(screen[0].toString(), cancels, shadowOf(notifications).getNotification(0) == null);
                // In the screens that cancel, finish runs before System.exit throws, so those
                // screens also report finishing.
                assertEquals(cancels, activity.isFinishing());
            }
        } finally {
            // The previous manager is restored, so later tests run with ordinary exit behaviour.
            System.setSecurityManager(previous);
        }
    }
}
