package com.fenrolix.oncutegirl;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Before
    public void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void welcomeListsThePromotedApps() throws Exception {
        MyFirstAct activity = Robolectric.buildActivity(MyFirstAct.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.gridView1);
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Puzzle Cats", ((TextView) list.getChildAt(0).findViewById(R.id.Txtname)).getText().toString());
    }
}
