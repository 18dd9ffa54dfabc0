/*
 * Drives MainActivity under Robolectric and checks its row list, its search filtering, the screen
 * each row click starts, and the about and rate menu items. start() builds a fresh activity before
 * every test and keeps its RecyclerView, which rowName reads by adapter position. search()
 * inflates the options menu into a detached MenuBuilder, types into the search view, then runs the
 * main looper until the adapter shows the expected count. Clicks and menu items are checked
 * through the next intent the shadow activity recorded as started.
 */
package com.lanvera.androidtester;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The tall screen lets all thirteen rows be laid out at once, which rowName and the click test
 * need because RecyclerView only keeps holders for rows on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MainActivityTest {
    MainActivity activity;
    RecyclerView list;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        list = activity.findViewById(R.id.recyclerView);
    }

    /**
     * Throws a NullPointerException if the row at that position has not been laid out, since the
     * holder lookup then returns null.
     */
    private String rowName(int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.modleText))
                .getText().toString();
    }

    /** Types into the action bar's search view; the filter answers on a thread of its own. */
    private void search(String query, int rowsExpected) throws InterruptedException {
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery(query, false);
        // Polls at most 200 times, 10 ms apart, which is about two seconds, and stops early once
        // the count matches; if it never matches, the assertions that follow fail.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() != rowsExpected; i++) {
            Thread.sleep(10);
            // Runs the filter result that was posted back to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more pass lets the RecyclerView lay out the new rows after the count changes, so
        // holders exist for rowName and clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheThirteenRows() {
        assertEquals(13, list.getChildCount());
        assertEquals("Charge Booster", rowName(0));
        assertEquals("User App", rowName(12));
    }

    @Test
    public void searchKeepsMatchingRowsCaseInsensitiveAndEmptyShowsAll() throws InterruptedException {
        // Upper-case "BAT" still matches "Battery Saver" and "Battery", which keep their relative
        // order from the full list.
        search("BAT", 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Battery Saver", rowName(0));
        assertEquals("Battery", rowName(1));
        search("", 13);
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void aClickOnARowStartsItsScreen() throws InterruptedException {
        // Class names relative to the package, in row order from position 0 to 12.
        String[] screens = {"PhoneBooster.PhoneBooster", "BatterySaver.BatterySaver", "JunkCleaner.JunkCleaner",
                "CPUCooler.CPUCooler", "DisplayActivity", "SysteminfoActivity", "BatteryActivity", "MemoryActivity",
                "SensorActivity", "WifiActivity", "SimActivity", "GPS_act", "UserappActivity"};
        for (int i = 0; i < screens.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own intent.
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals("com.lanvera.androidtester." + screens[i],
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // In a filtered list the click indexes the rows shown.
        search("gps", 1);
        // The GPS row sits at position 11 in the full list but at position 0 once filtered, so
        // this shows the click uses the filtered position.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(GPS_act.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheNameAndVersion() {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_about_app));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // AboutActivity is built from the exact intent MainActivity started, so the text it shows
        // comes from whatever that intent carries.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("Android Tester\nVersion : 1.0", ((TextView) about.findViewById(R.id.aboutText)).getText().toString());
    }

    @Test
    public void rateAppViewsTheStoreAddress() {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate_app));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Compares against the Rate_App string resource rather than a literal, so the test follows
        // that resource.
        assertEquals(Uri.parse(activity.getString(R.string.Rate_App)), intent.getData());
    }
}
