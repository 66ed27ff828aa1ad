/*
 * Starts the launcher activity once the local server is running and waits until the promoted-app
 * list has a view for every item. It then prints each shown, non-empty text in the window and
 * draws the window into a PNG. NATIVE graphics mode makes Robolectric render real pixels, so the
 * saved image shows the actual layout.
 */
package com.fenrolix.oncutegirl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: Robolectric hosts the app's launcher activity against the api.example
 * stand-in, then its screen is printed as text and saved to target/MyFirstAct.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        TestServer.get();
        MyFirstAct activity = Robolectric.buildActivity(MyFirstAct.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.gridView1);
        // Compares the child count with the item count so every row exists before drawing, because
        // an adapter may be set before its rows are laid out.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        TestServer.settle();

        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // The decor view only has a size after setup has laid it out. A width or height of zero
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream does not create
        // directories.
        try (OutputStream out = new FileOutputStream("target/MyFirstAct.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/MyFirstAct.png");
    }

    /**
     * Walks the view tree depth-first, so texts print in layout order. isShown skips views that
     * are hidden themselves or through a parent.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
