/*
 * Shows the promoted apps from MyData's static exit list in a horizontal list and opens the store
 * page of a tapped app. The same list reference goes to both the adapter and the click handler, so
 * a tapped position indexes exactly what is displayed. Exit calls finishAffinity, which closes
 * this activity and those beneath it in the task. The Back button and the system back key share
 * onBackPressed, which reopens MyFirstAct.
 */
package com.fenrolix.oncutegirl;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Exit screen: shows the promoted apps that MyFirstAct kept, and lets the user leave the app or go
 * back to it.
 */
public class MyBackAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_backact);
        getSupportActionBar().hide();

        final ArrayList<MyData> apps = MyData.getArrAdDataExit();
        RecyclerView recyclerView = findViewById(R.id.rvExitApps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new MyRecyclerAdapt(getApplicationContext(), apps));
        IteamClickService.addTo(recyclerView).setOnItemClickListener(new IteamClickService.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The position comes from IteamClickService, which drops NO_POSITION, so it is a
                // valid index into apps.
                String app_key = apps.get(position).getPackage_name();
                try {
                    // Tries the store app first. If no activity handles that URI,
                    // ActivityNotFoundException falls back to the web store page for the same
                    // package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_key)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app_key)));
                }
            }
        });

        findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not return to whatever was beneath this screen. It starts a fresh MyFirstAct
        // and then finishes this one.
        startActivity(new Intent(getApplicationContext(), MyFirstAct.class));
        finish();
    }
}
