/*
 * Drives both galleries through Robolectric the way a user does. Each test opens a gallery from
 * the selection menu, taps a grid picture, clears covers on the unlock screen and goes back. It
 * then checks the picture's is_view flag and the JSON saved in preferences. unlock hands the
 * unlock screen's result code and intent to the gallery through receiveResult.
 */
package com.fenrolix.oncutegirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * PANELS and COVERS are paired by index: clearing the panel at index i must also hide the
     * cover at that index.
     */
    private static final int[] PANELS = {R.id.ll1, R.id.ll2, R.id.ll3};
    private static final int[] COVERS = {R.id.view1, R.id.view2, R.id.view3};

    @Before
    public void clearGalleries() {
        // The lists are static and outlive a test, so without this step a gallery would start with
        // the previous test's entries.
        MyFirstMenuShow.image_data_models.clear();
        MySecondMenuShow.image_data_models.clear();
    }

    /** Opens a gallery as the app does: a button on MySelectMenuAct. */
    private static <T extends AppCompatActivity> T openGallery(int button, Class<T> gallery) {
        MySelectMenuAct menu = Robolectric.buildActivity(MySelectMenuAct.class).setup().get();
        menu.findViewById(button).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(gallery.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(gallery, intent).setup().get();
        // Runs posted main-thread work so the grid has laid out its rows before getChildAt is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a picture of the gallery, then the given number of covers of the unlock screen, then its back image. */
    private static void unlock(Activity gallery, int row, Class<? extends Activity> touch,
            int panelsToClear) {
        RecyclerView grid = gallery.findViewById(R.id.rv_products);
        // Each gallery must hold nine pictures. getChildAt(row) also assumes that row is currently
        // on screen.
        assertEquals(9, grid.getAdapter().getItemCount());
        grid.getChildAt(row).performClick();
        ShadowActivity.IntentForResult request = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(touch.getName(), request.intent.getComponent().getClassName());
        assertEquals(101, request.requestCode);

        Activity screen = Robolectric.buildActivity(touch, request.intent).setup().get();
        // Only visible panels count toward panelsToClear, so a panel the screen already hid is
        // passed over without being counted.
        for (int i = 0; i < PANELS.length && panelsToClear > 0; i++) {
            View panel = screen.findViewById(PANELS[i]);
            if (panel.getVisibility() == View.VISIBLE) {
                // Taps at most 14 times and stops as soon as the panel hides, so any tap count up
                // to 14 passes.
                for (int tap = 0; tap < 14 && panel.getVisibility() == View.VISIBLE; tap++) {
                    panel.performClick();
                }
                // Moves the main looper one second ahead so any delayed work the screen posted
                // runs before the visibility checks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertEquals(View.INVISIBLE, panel.getVisibility());
                assertEquals(View.INVISIBLE, screen.findViewById(COVERS[i]).getVisibility());
                panelsToClear--;
            }
        }
        // The back image must finish the screen. Its result is then handed to the gallery as if
        // Android had returned it.
        screen.findViewById(R.id.imgback).performClick();
        assertTrue(screen.isFinishing());
        shadowOf(gallery).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static String saved(Activity gallery, String file) {
        return gallery.getSharedPreferences(file, 0).getString("image_array", "");
    }

    @Test
    public void galleryOneUnlocksAPictureAndSavesIt() {
        MyFirstMenuShow gallery = openGallery(R.id.btnFirstMenu, MyFirstMenuShow.class);
        unlock(gallery, 4, MyOneTouchAct.class, 2);
        assertEquals(1, (int) MyFirstMenuShow.image_data_models.get(4).getIs_view());
        String json = saved(gallery, "image_array");
        // Splitting on the flag and subtracting one counts its occurrences. For example, one match
        // gives two pieces and a count of one, so exactly one entry may be flagged.
        assertEquals(1, json.split("\"is_view\":1").length - 1);
        assertTrue(json.contains("\"image_url\":" + R.drawable.myimg5 + ",\"is_view\":1"));
    }

    @Test
    public void galleryTwoUnlocksAPictureAndSavesIt() {
        MySecondMenuShow gallery = openGallery(R.id.btnSecondMenu, MySecondMenuShow.class);
        // Gallery two saves under the file image_array1, and its row 0 must be the entry for
        // R.drawable.myimg10.
        unlock(gallery, 0, MySecondTouchAct.class, 2);
        assertEquals(1, (int) MySecondMenuShow.image_data_models.get(0).getIs_view());
        assertTrue(saved(gallery, "image_array1").contains("\"image_url\":" + R.drawable.myimg10 + ",\"is_view\":1"));
    }

    @Test
    public void anUnlockedPictureIsRestoredAfterARestart() {
        unlock(openGallery(R.id.btnFirstMenu, MyFirstMenuShow.class), 2, MyOneTouchAct.class, 2);
        // Clearing the static list imitates a restart, so the nine entries and the flag checked
        // below must be rebuilt from the saved JSON.
        MyFirstMenuShow.image_data_models.clear();
        MyFirstMenuShow gallery = openGallery(R.id.btnFirstMenu, MyFirstMenuShow.class);
        assertEquals(9, MyFirstMenuShow.image_data_models.size());
        assertEquals(9, ((RecyclerView) gallery.findViewById(R.id.rv_products)).getAdapter().getItemCount());
        assertEquals(1, (int) MyFirstMenuShow.image_data_models.get(2).getIs_view());
    }

    @Test
    public void aPictureWithACoverLeftStaysLocked() {
        MyFirstMenuShow gallery = openGallery(R.id.btnFirstMenu, MyFirstMenuShow.class);
        // Only one cover is cleared here, so the picture must stay unviewed and nothing flagged
        // may be saved.
        unlock(gallery, 0, MyOneTouchAct.class, 1);
        assertEquals(0, (int) MyFirstMenuShow.image_data_models.get(0).getIs_view());
        assertFalse(saved(gallery, "image_array").contains("\"is_view\":1"));
    }
}
