/*
 * Home screen activity that wires four menu rows: rating the app, the developer's other apps,
 * starting the main flow and the privacy policy. On creation it reads the policy URL and developer
 * id from stored preferences and requests one native ad, whose content is added to a layout when
 * it arrives. It also reports the install to a server once per install on a background task and,
 * when online, fetches a promotional image and its store link. Back navigation opens MyFirstAct
 * instead of returning to the previous screen.
 */
package com.fenrolix.oncutegirl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MySecondAct extends AppCompatActivity {
    LinearLayout myPriv;
    LinearLayout myMore;
    LinearLayout myRate;

    /**
     * Both strings are read in onCreate with a null default, so they stay null when the keys were
     * never stored.
     */
    String myPrivacyUrl;
    String myDeveloperId;
    LinearLayout myStart;
    ImageView myServBanner;
    ImageView myServImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_main);
        getSupportActionBar().hide();
        myPrivacyUrl = SharedPref.getString(this, "PrivacyPolicy", null);
        myDeveloperId = SharedPref.getString(this, "More_Apps", null);
        myRate = findViewById(R.id.li_rate);
        myMore = findViewById(R.id.li_more);
        myStart = findViewById(R.id.li_start);
        myPriv = findViewById(R.id.li_privacy);
        myServImg = findViewById(R.id.imgserver);
        myServBanner = findViewById(R.id.imgserverbaner);
        // startAppNativeAd is a field initializer, so it already exists here even though it is
        // declared below onCreate; the request asks for one ad with its bitmap fetched
        // automatically, and the result goes to nativeAdListener.
        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2), nativeAdListener);
        // applicationInstall returns false only on its first call after install, so the count is
        // posted once; the flag is stored before the task runs, so a failed post is not tried
        // again.
        if (!applicationInstall()) {
            new InstallCountTask().execute();
        }


        // The server image is only requested when a connection is present; otherwise myServImg
        // keeps what the layout gives it.
        if (MyFullAd.isInternetOn(getApplicationContext())) {
            myServerImgLoad();

        }

        myRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });


        myMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/developer?id=" + myDeveloperId)
                        )
                );
            }
        });

        myStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(MySecondAct.this, MySelectMenuAct.class);
                MySecondAct.this.startActivity(intent);

                StartAppAd.showAd(MySecondAct.this);
            }
        });
        myPriv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // myPrivacyUrl comes from the preferences read at the top of onCreate and is
                // handed to whatever app handles ACTION_VIEW for it.
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(myPrivacyUrl));
                MySecondAct.this.startActivity(intent);
            }
        });


    }


    /**
     * Built with this while the activity is constructed, before onCreate runs; it keeps the loaded
     * ads that the listener reads back.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);

    /**
     * Receives the result of the native ad request made in onCreate and fills the nativeAdLayout
     * container with views built in code.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad loadedAd) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds(); // get NativeAds list

            NativeAdDetails ad = null;
            // Only the first ad is used; an empty list leaves the layout untouched.
            if (ads.size() > 0) {
                ad = ads.get(0);
            }
            if (ad == null) return;

            LinearLayout layout = findViewById(R.id.nativeAdLayout);

            // add ImageView to the Native Ad Layout
            ImageView imageView = new ImageView(MySecondAct.this);
            imageView.setImageBitmap(ad.getImageBitmap());
            layout.addView(imageView);

            // add TextView to the Native Ad Layout
            TextView textView = new TextView(MySecondAct.this);
            textView.setText("Title: " + ad.getTitle() + "\n\n" +
                    "Rating: " + ad.getRating() + "\n\n" +
                    "ImageUrl: " + ad.getImageUrl() + "\n\n" +
                    "SecondaryImageUrl: " + ad.getSecondaryImageUrl());
            layout.addView(textView);

            // register the native Ad's view in order to be able to respond to clicks
            ad.registerViewForInteraction(layout);
        }


        @Override
        public void onFailedToReceiveAd(Ad failedAd) {
            // On failure a plain error message goes into the same container in place of ad
            // content.
            LinearLayout layout = findViewById(R.id.nativeAdLayout);
            TextView textView = new TextView(MySecondAct.this);
            textView.setText("Error while loading Native Ad");
            layout.addView(textView);
        }
    };


    /**
     * Returns whether the app has run before: false on the very first call, which also stores the
     * flag, and true on every later call. The flag lives in a preference file named after the
     * package and is written with apply, so it is saved asynchronously but visible in memory at
     * once.
     */
    private boolean applicationInstall() {
        SharedPreferences sharedPreferences = getSharedPreferences(MySecondAct.this.getPackageName(), MODE_PRIVATE);
        boolean isNotFirstTime = sharedPreferences.getBoolean("install_pref_infius", false);
        if (!isNotFirstTime) {
            sharedPreferences.edit().putBoolean("install_pref_infius", true).apply();
        }
        return isNotFirstTime;
    }




    /**
     * Blocking HTTP call, so it must run off the main thread, as InstallCountTask does. An
     * IOException is swallowed, making the count best effort. The response body is only logged.
     */
    private void appCounter() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost postRequest = new HttpPost("http://api.example/reward_data/appinstall_count.php");

        try {
            // The package name is sent as the single form field packagename, URL-encoded in the
            // POST body.
            List nameValuePair = new ArrayList<>();
            nameValuePair.add(new BasicNameValuePair("packagename", getPackageName()));
            postRequest.setEntity(new UrlEncodedFormEntity(nameValuePair));
            HttpResponse httpResponse = httpClient.execute(postRequest);
            Log.i("Response : ", "" + EntityUtils.toString(httpResponse.getEntity()));
        } catch (IOException e) {

        }
    }



    /**
     * Runs appCounter on a background thread because it blocks on the network; the pre and post
     * hooks add nothing beyond the defaults.
     */
    private class InstallCountTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            appCounter();
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }


    /**
     * Asks the server for promo data for this package, shows the returned image in myServImg and
     * makes a tap on it open that app's store page.
     */
    public void myServerImgLoad() {
        AsyncHttpClient myClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("app_package", getPackageName());
        myClient.get("http://api.example/nativeapi.php?", params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {

                super.onStart();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response", response.toString());

                // The response is read as an object keyed by index strings "0", "1" and so on, up
                // to its key count. Each entry overwrites the image and the click target, so with
                // keys "0" and "1" the entry under "1" is the one left showing.
                for (int i = 0; i < response.length(); i++) {

                    try {

                        // A missing key or field throws JSONException, which is printed and
                        // skipped, so later entries are still tried.
                        String adImage = response.getJSONObject(String.valueOf(i)).getString("ad_image");
                        String adLink = response.getJSONObject(String.valueOf(i)).getString("ad_link");
                        Glide.with(getApplicationContext()).load(adImage).into(myServImg);
                        myServImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // ad_link holds a package id, turned here into a market link that
                                // a store app can open.
                                intent.setData(Uri.parse("market://details?id=" + adLink));
                                startActivity(intent);

                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();


                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                super.onFailure(statusCode, headers, errorResponse, throwable);
                // A failed request ends with a long toast and is not retried.
                Toast.makeText(getApplicationContext(), "Failed", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The ad SDK is told about the back press first; backToFirst then replaces the default
        // back behavior.
        StartAppAd.onBackPressed(this);

        backToFirst();


    }

    /**
     * Opens MyFirstAct and finishes this activity so it leaves the back stack.
     */
    private void backToFirst() {
        startActivity(new Intent(getApplicationContext(), MyFirstAct.class));

        finish();
    }

}
