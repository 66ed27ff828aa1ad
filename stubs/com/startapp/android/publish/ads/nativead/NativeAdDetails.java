// Stand-in for the StartApp ad SDK (not served by any registry here): a plain placeholder native ad.
package com.startapp.android.publish.ads.nativead;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

public class NativeAdDetails {
    private final int number;

    NativeAdDetails(int number) {
        this.number = number;
    }

    public String getTitle() {
        return "Placeholder ad " + number;
    }

    public float getRating() {
        return 0f;
    }

    public String getImageUrl() {
        return "";
    }

    public String getSecondaryImageUrl() {
        return "";
    }

    public Bitmap getImageBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        return bitmap;
    }

    public void registerViewForInteraction(View view) {
    }
}
