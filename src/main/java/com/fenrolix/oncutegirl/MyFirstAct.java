/*
 * Runs the first screen: it starts the StartApp ad SDK with an ID read from SharedPref, asks for
 * one native ad and draws it into nativeAdLayout, and fetches a list of promoted apps into a
 * horizontal RecyclerView when the device is online and the stored Ad_Status is "1". Tapping a
 * listed app opens its store page. The next button opens MySecondAct and the back key opens
 * MyBackAct, and each also shows a StartApp interstitial. The ad listener and the list callbacks
 * look up views, so onCreate must set the content view before either fires.
 */
package com.fenrolix.oncutegirl;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirstAct extends AppCompatActivity {
    RecyclerView myRecyclerView;
    /**
     * Entries parsed from the app-list reply, in reply order. The adapter and the item-click
     * handler both index this same list, so a clicked position maps straight to its entry.
     */
    ArrayList<MyData> arrAdData = new ArrayList<>();
    Button myNext;
    /**
     * Read from SharedPref in onCreate; only the value "1" lets the app list be fetched.
     */
    String myAdStatus;
    String myStartAppId;

    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Receives the result of the loadAd call in onCreate. Both callbacks append views to
     * nativeAdLayout rather than replacing what is already there.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {

        @Override
        public void onReceiveAd(Ad ad) {
            NativeAdDetails nativeAd = null;
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            // Only the first ad is used, matching setAdsNumber(1). An empty list returns early and
            // leaves the layout untouched.
            if (ads.size() > 0) {
                nativeAd = ads.get(0);
            }
            if (nativeAd == null) {
                return;
            }

            LinearLayout viewLinearLayout = findViewById(R.id.nativeAdLayout);

            ImageView imageView = new ImageView(MyFirstAct.this);
            imageView.setImageBitmap(nativeAd.getImageBitmap());
            viewLinearLayout.addView(imageView);

            StringBuilder sb = new StringBuilder();
            sb.append("Title: ").append(nativeAd.getTitle()).append("\n\n");
            sb.append("Rating: ").append(nativeAd.getRating()).append("\n\n");
            sb.append("ImageUrl: ").append(nativeAd.getImageUrl()).append("\n\n");
            sb.append("SecondaryImageUrl: ").append(nativeAd.getSecondaryImageUrl());
            TextView textView = new TextView(MyFirstAct.this);
            textView.setText(sb.toString());
            viewLinearLayout.addView(textView);
            // Hands the filled layout, with the image and text just added, to the SDK as this ad's
            // clickable view.
            nativeAd.registerViewForInteraction(viewLinearLayout);
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            LinearLayout viewLinearLayout = findViewById(R.id.nativeAdLayout);
            TextView textView = new TextView(MyFirstAct.this);
            // On a failed load the user sees this text where the ad would be.
            textView.setText("Error while loading Native Ad");
            viewLinearLayout.addView(textView);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_firstact);
        getSupportActionBar().hide();

        myStartAppId= SharedPref.getString(MyFirstAct.this, "StartAppId", null);
        // The SDK is initialised here, before the native ad load below and before any showAd call
        // that follows.
        StartAppSDK.init(this, myStartAppId, false);

        // Requests a single ad and has the SDK download its bitmap, so getImageBitmap in
        // onReceiveAd has an image to set.
        NativeAdPreferences nativeAdPreferences = new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2);
        startAppNativeAd.loadAd(nativeAdPreferences, nativeAdListener);

        myNext = findViewById(R.id.nextBtn);

        myAdStatus = SharedPref.getString(MyFirstAct.this, "Ad_Status", null);

        // The list is fetched only when both checks pass; otherwise the RecyclerView gets no
        // adapter.
        if (MyFullAd.isInternetOn(getApplicationContext()) == true && myAdStatus.equals("1")) {
            myAppListLoad();
        }
        myNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIn=new Intent(getApplicationContext(),MySecondAct.class);
                startActivity(myIn);
                // Shows a StartApp interstitial as the next screen opens.
                StartAppAd.showAd(getApplicationContext());
            }
        });
    }

    /**
     * Requests the promoted-app list for this package with a GET carrying request_for and
     * app_package, then fills the RecyclerView from the JSON reply in the async callbacks.
     */
    public void myAppListLoad() {
        AsyncHttpClient myClient = new AsyncHttpClient();
        RequestParams myParams = new RequestParams();
        myParams.put("request_for", "trads");
        myParams.put("app_package", getPackageName());

        myClient.get("http://api.example/api.php?", myParams, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response", response.toString());
                // The reply is one object keyed "0", "1", and so on up to length minus one. For a
                // two-entry reply length() is 2, so keys "0" and "1" are read. An entry missing
                // any of the three fields throws, is logged and skipped, and the loop moves on to
                // the next key.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        final MyData data = new MyData();
                        data.setApp_name(response.getJSONObject(String.valueOf(i)).getString("tapp_name"));
                        data.setPackage_name(response.getJSONObject(String.valueOf(i)).getString("tapp_package"));
                        data.setApp_icon(response.getJSONObject(String.valueOf(i)).getString("tapp_icon"));
                        arrAdData.add(data);

                        // The view setup sits inside the loop. After each parsed entry the list so
                        // far is published to MyData, and a new adapter and click listener are
                        // attached over it.
                        MyData.setArrAdDataExit(arrAdData);
                        myRecyclerView= findViewById(R.id.gridView1);
                        myRecyclerView.setHasFixedSize(true);
                        myRecyclerView.setLayoutFrozen(true);
                        myRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL,false));
                        myRecyclerView.setAdapter(new MyRecyclerAdapt(getApplicationContext(),arrAdData));

                        IteamClickService.addTo(myRecyclerView).setOnItemClickListener(new IteamClickService.OnItemClickListener() {
                            @Override
                            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                                // The position indexes arrAdData, the list the adapter was built
                                // on, so the clicked row and the opened package match.
                                gotoAppStore(arrAdData.get(position).getApp_name(), arrAdData.get(position).getPackage_name());
                            }
                        });
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                }

            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Toast.makeText(getApplicationContext(), "Failed", Toast.LENGTH_LONG).show();

            }
        });
    }
    /**
     * Tries the store app through the market scheme first. If no activity handles that, it opens
     * the same package page through the web URL. Only the package name is used to build either
     * link.
     */
    private void gotoAppStore(String app_name, String app_key) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_key)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app_key)));
        }
    }
    @Override
    public void onBackPressed() {
        // The back key leaves through MyBackAct instead of the default back handling.
        showBackScreen();
    }
    private void showBackScreen() {
        Intent myBIn=new Intent(getApplicationContext(),MyBackAct.class);
        startActivity(myBIn);
        StartAppAd.showAd(this);
        // Finishing removes this screen, so back from MyBackAct does not return here.
        finish();
    }

}
