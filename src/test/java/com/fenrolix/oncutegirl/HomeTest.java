/*
 * Checks the home screen reached through Next on the welcome screen: the native ad title, the
 * promo image's store link, the start button and the server's install counter. The counter lives
 * in a server shared by every test in the JVM. Each test therefore compares against the count read
 * just before it rather than a fixed number.
 */
package com.fenrolix.oncutegirl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import apiexample.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String PACKAGE = "com.fenrolix.oncutegirl";

    /** Opens the home screen as the app does: Next on the welcome screen. */
    private static MySecondAct openHome() {
        MyFirstAct welcome = Robolectric.buildActivity(MyFirstAct.class).setup().get();
        welcome.findViewById(R.id.nextBtn).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        return Robolectric.buildActivity(MySecondAct.class, next).setup().get();
    }

    @Test
    public void homeShowsTheAdsAndCountsTheFirstStart() throws Exception {
        ApiServer server = TestServer.get();
        int before = server.installs(PACKAGE);
        MySecondAct home = openHome();
        // Waits for both the counting request and the promo click listener, since each depends on
        // a separate network answer.
        TestServer.idleUntil(() -> server.installs(PACKAGE) > before && home.findViewById(R.id.imgserver).hasOnClickListeners());
        assertEquals(before + 1, server.installs(PACKAGE));

        // The ad title is the first line of the last text in the ad layout.
        assertEquals("Title: Placeholder ad 1",
                WelcomeTest.lastText(home.findViewById(R.id.nativeAdLayout)).split("\n")[0]);

        home.findViewById(R.id.imgserver).performClick();
        assertEquals("market://details?id=com.example.puzzlecats",
                shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.li_start).performClick();
        assertEquals(MySelectMenuAct.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyTheFirstStartIsCounted() throws Exception {
        ApiServer server = TestServer.get();
        int before = server.installs(PACKAGE);
        openHome();
        // Waits until the first start has been counted before opening home again.
        TestServer.idleUntil(() -> server.installs(PACKAGE) > before);
        openHome();
        // Gives any request from the second start time to land, so an extra count would show up in
        // the assertion.
        TestServer.settle();
        assertEquals(before + 1, server.installs(PACKAGE));
    }
}
