/*
 * Robolectric tests drive MainActivity through its navigation drawer, simulated network state, web
 * page progress callbacks, back button and offline dialog. They check which of the web view,
 * biography text and contact rows is visible, and which URL the web view last loaded. launch()
 * builds a fresh activity before each test. The helpers fake the active network through the shadow
 * ConnectivityManager, tap drawer rows by their label, and run the main looper so posted work and
 * drawer movement finish before each assertion. Network state is always set before the row is
 * tapped, because the tap is what leads to the connectivity check.
 */
package com.example.zeeshanafzalsatti.ameerabbasapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The page MainActivity loads at startup; the offline test also compares against it to prove
     * that no other page was loaded while offline.
     */
    private static final String STARTUP_URL = "https://www.youtube.com/channel/UC0000000000000000000000";

    private MainActivity activity;
    private DrawerLayout drawer;
    private WebView webView;
    private TextView textView;

    @Before
    public void launch() {
        // setup() takes the activity through creation and resume, so the views exist and the
        // startup page has already been requested.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
        webView = activity.findViewById(R.id.facebook_web_view);
        textView = activity.findViewById(R.id.textView);
    }

    @Test
    public void startupShowsTheYouTubePageUnderTheAppTitle() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Jamal Qadir", toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(STARTUP_URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, textView.getVisibility());
    }

    @Test
    public void webRowOnlineLoadsItsPageAndClosesTheDrawer() {
        // Contact is tapped first so its phone and mail rows are visible, which lets the test show
        // that a web row hides them again.
        setNetwork(NetworkInfo.State.CONNECTED);
        tapDrawerRow("Contact");
        tapDrawerRow("Instagram");
        // Closing the drawer is animated, so without settling, isDrawerOpen could still report it
        // open.
        settleDrawer();
        assertEquals("https://www.instagram.com/jamalqadir.official/", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, textView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.phoneView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mailView).getVisibility());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void contactShowsTheRowsAndAboutShowsTheBiography() {
        tapDrawerRow("Contact");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.phoneView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mailView).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        tapDrawerRow("About");
        assertEquals(View.VISIBLE, textView.getVisibility());
        assertTrue(textView.getText().toString().startsWith("Jamal Qadir is a Pakistani television journalist"));
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.phoneView).getVisibility());
    }

    @Test
    public void progressShowsLoadingUntilThePageIsDone() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ProgressBar bar = activity.findViewById(R.id.progressBar);
        // Calling the registered chrome client directly stands in for real page loading: at 40 the
        // title reads "Loading..." and the bar shows 40, and at 100 the app title returns and the
        // bar becomes INVISIBLE rather than GONE.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals("Loading...", toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());

        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals("Jamal Qadir", toolbar.getTitle().toString());
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        // The first back press with the drawer open must only close it; only the second press
        // finishes the activity.
        openDrawer();
        activity.onBackPressed();
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineWebRowShowsTheDialogAndItsOkShowsTheBiography() {
        // A null active network means no network at all, so the tap raises the dialog and the
        // startup URL stays the last one loaded.
        setNetwork(null);
        tapDrawerRow("Twitter");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Internet Connection", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(STARTUP_URL, shadowOf(webView).getLastLoadedUrl());
        // Pressing back on the dialog leaves it showing, so only the OK button dismisses it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dismissal and the work posted by the button's handler run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, textView.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        setNetwork(NetworkInfo.State.CONNECTED);
        tapDrawerRow("Twitter");
        assertEquals("https://twitter.com/jamalqadir", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, webView.getVisibility());

        // A network that is there but not yet connected is offline too.
        setNetwork(NetworkInfo.State.CONNECTING);
        tapDrawerRow("Website");
        Dialog second = ShadowDialog.getLatestDialog();
        // Going offline again produces a new dialog rather than reshowing the first one.
        assertNotSame(dialog, second);
        assertTrue(second.isShowing());
        assertEquals("https://twitter.com/jamalqadir", shadowOf(webView).getLastLoadedUrl());
    }

    /** Sets the active network to a Wi-Fi network in that state, or to none for null. */
    private void setNetwork(NetworkInfo.State state) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // DetailedState has constants with the same names as State, so CONNECTED maps to CONNECTED
        // and CONNECTING to CONNECTING. The Wi-Fi info is marked available, so only its state
        // decides whether it counts as connected.
        shadowOf(manager).setActiveNetworkInfo(state == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    private void openDrawer() {
        // Passing false skips the opening animation, so the drawer is open as soon as the looper
        // is idled.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the drawer and taps the row that holds the label, as a user would. */
    private void tapDrawerRow(String label) {
        openDrawer();
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects the text views showing the label; the first match's parent
        // is the clickable menu row. An unknown label leaves the list empty, and get(0) then
        // throws.
        navigationView.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void settleDrawer() {
        // Advancing the looper clock one second outlasts the drawer's settle animation.
        // computeScroll then applies the final drawer position, and the last idle runs any
        // callbacks that position change posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
