/*
 * Tests the welcome screen's promoted-app list against the local server's data. The tests cover
 * the rows and ad it shows, store links on tap, the list handed to the exit screen, and behaviour
 * on Wi-Fi only, offline, after a failed request, with an incomplete entry and with an empty ad
 * app id. Tests that change the served folder point it at a temporary folder. TestServer.get in
 * the next test's setup points it back at the default data.
 */
package com.fenrolix.oncutegirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    /**
     * Each test gets a new empty folder, so served files exist only where a test writes them.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startServer() throws Exception {
        // Starts the server on first use and resets the served folder to the default data, which
        // undoes setData from an earlier test.
        TestServer.get();
    }

    private static MyFirstAct startWelcome() {
        return Robolectric.buildActivity(MyFirstAct.class).setup().get();
    }

    private static RecyclerView loadedList(MyFirstAct activity, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.gridView1);
        // Waits for an exact item count, so a list with a different count keeps the wait going.
        // After ten seconds it returns anyway and the assertions report the failure.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    private static String name(RecyclerView list, int row) {
        // getChildAt counts on-screen views, which match adapter positions only while the list is
        // unscrolled.
        return ((TextView) list.getChildAt(row).findViewById(R.id.Txtname)).getText().toString();
    }

    static String lastText(ViewGroup layout) {
        // Assumes the layout's last child is a TextView; any other view type makes the cast fail.
        return ((TextView) layout.getChildAt(layout.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void welcomeListsThePromotedAppsAndATapOpensTheStore() throws Exception {
        MyFirstAct activity = startWelcome();
        RecyclerView list = loadedList(activity, 3);
        assertEquals("Puzzle Cats", name(list, 0));
        assertEquals("Sea Colours", name(list, 2));
        assertEquals("Title: Placeholder ad 1",
                lastText(activity.findViewById(R.id.nativeAdLayout)).split("\n")[0]);

        // Row 1 is the second app in the served list, and its package forms the store link checked
        // below.
        list.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.gardentiles",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backShowsTheFetchedAppsOnTheExitScreen() throws Exception {
        MyFirstAct welcome = startWelcome();
        loadedList(welcome, 3);
        // Back must finish the welcome screen and start MyBackAct, which reads the fetched apps
        // from MyData's static list.
        welcome.onBackPressed();
        assertEquals(true, welcome.isFinishing());

        MyBackAct exit = Robolectric.buildActivity(MyBackAct.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        // Lets the exit list lay out its rows before getChildAt is used.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = exit.findViewById(R.id.rvExitApps);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Garden Tiles", name(list, 1));
        list.getChildAt(2).performClick();
        assertEquals("market://details?id=com.example.seacolours",
                shadowOf(exit).getNextStartedActivity().getDataString());

        // Back on the exit screen must lead to the welcome screen again.
        exit.findViewById(R.id.btnBack).performClick();
        assertEquals(MyFirstAct.class.getName(),
                shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
    }

    private static void setNetwork(int type, NetworkInfo.State state) {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null state removes the network of that type, which models a device without mobile
        // data. DetailedState.valueOf works because CONNECTED and DISCONNECTED exist in both
        // enums.
        shadowOf(connectivity).setNetworkInfo(type, state == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), type, 0, true, state));
    }

    @Test
    public void onAWifiOnlyDeviceTheListIsStillFetched() throws Exception {
        setNetwork(ConnectivityManager.TYPE_MOBILE, null);
        setNetwork(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        assertEquals("Puzzle Cats", name(loadedList(startWelcome(), 3), 0));
    }

    @Test
    public void offlineNoListIsRequested() throws Exception {
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            setNetwork(type, NetworkInfo.State.DISCONNECTED);
        }
        MyFirstAct activity = startWelcome();
        // There is nothing to wait for, so settle gives any request that was made time to arrive
        // before the null-adapter check.
        TestServer.settle();
        assertNull(((RecyclerView) activity.findViewById(R.id.gridView1)).getAdapter());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aFailedRequestToastsFailed() throws Exception {
        // An empty folder makes every file request answer 404.
        TestServer.get().setData(folder.getRoot().toPath());
        MyFirstAct activity = startWelcome();
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) activity.findViewById(R.id.gridView1)).getAdapter());
    }

    @Test
    public void anEntryMissingAFieldIsSkipped() throws Exception {
        Path data = folder.getRoot().toPath();
        // Entry 1 has no tapp_icon. Only two of the three entries remain, so Sea Colours moves to
        // row 1.
        Files.writeString(data.resolve("api.json"), "{"
                + "\"0\": {\"tapp_name\": \"Puzzle Cats\", \"tapp_package\": \"com.example.puzzlecats\", \"tapp_icon\": \"\"},"
                + "\"1\": {\"tapp_name\": \"No Icon\", \"tapp_package\": \"com.example.noicon\"},"
                + "\"2\": {\"tapp_name\": \"Sea Colours\", \"tapp_package\": \"com.example.seacolours\", \"tapp_icon\": \"\"}}");
        TestServer.get().setData(data);
        MyFirstAct activity = startWelcome();
        RecyclerView list = loadedList(activity, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Sea Colours", name(list, 1));
    }

    @Test
    public void withoutAnAdAppIdTheNativeAdFails() throws Exception {
        // The empty value is committed synchronously before the activity starts. SharedPref then
        // returns it instead of falling back to the shipped string resource.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.fenrolix.oncutegirl", 0)
                .edit().putString("StartAppId", "").commit();
        MyFirstAct activity = startWelcome();
        assertEquals("Error while loading Native Ad", lastText(activity.findViewById(R.id.nativeAdLayout)));
    }
}
