/*
 * Shows the nine bundled images in a three-column grid, each locked until its puzzle is solved,
 * and keeps which ones are unlocked in the "image_array" preferences as Gson JSON. The list lives
 * in the static image_data_models so MyOneTouchAct can read the picked entry by position. Tapping
 * a cell opens MyOneTouchAct with request code 101. When it returns with isview true, that entry
 * is marked viewed, the grid is rebound and the whole list is saved again.
 */
package com.fenrolix.oncutegirl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class MyFirstMenuShow extends AppCompatActivity {

    RecyclerView recyclerView;
    MyCustLayMan mGridLayoutManager;

    /**
     * Drawable IDs in grid order; each one's index becomes that entry's position.
     */
    Integer[] integers = {R.drawable.myimg1, R.drawable.myimg2, R.drawable.myimg3,
            R.drawable.myimg4, R.drawable.myimg5, R.drawable.myimg6,
            R.drawable.myimg7, R.drawable.myimg8, R.drawable.myimg9};


    /**
     * Shared with MyOneTouchAct, which reads an entry by the pos extra. is_view 0 means locked and
     * 1 means unlocked.
     */
    public static ArrayList<MyImgData> image_data_models = new ArrayList<>();

    MyImListAdapt myImageListAdapter;

    SharedPreferences sharedPreferences;

    SharedPreferences.Editor myEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_detailsact);
        getSupportActionBar().hide();
        recyclerView = findViewById(R.id.rv_products);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        recyclerView.setHasFixedSize(true);
        mGridLayoutManager = new MyCustLayMan(this, 3);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setHasFixedSize(true);

        // Restore the saved image list if its prefs file exists, otherwise seed it with all images locked
        File file = new File(getApplicationInfo().dataDir + "/shared_prefs/image_array.xml");
        // Checking for the file on disk tells a first run from a later one. The isset flag then
        // guards against a file that holds no saved list.
        if (file.exists()) {
            sharedPreferences = getSharedPreferences("image_array", Context.MODE_PRIVATE);
            if (sharedPreferences.getBoolean("isset", false)) {
                Gson gson = new Gson();
                String json = sharedPreferences.getString("image_array", null);
                Log.e("image_array_second", json);
                Type type = new TypeToken<ArrayList<MyImgData>>() {
                }.getType();
                // Replaces the static list with the saved one, so earlier unlocks are kept.
                image_data_models = gson.fromJson(json, type);
            }
        } else {

            sharedPreferences = getSharedPreferences("image_array", Context.MODE_PRIVATE);
            myEditor = sharedPreferences.edit();
            // First run: each of the nine images starts with is_view 0, and the list is saved at
            // once so later launches take the restore branch.
            for (Integer image : integers) {
                MyImgData data = new MyImgData();
                data.setImage_url(image);
                data.setIs_view(0);
                image_data_models.add(data);
            }
            Gson gson = new Gson();
            String json = gson.toJson(image_data_models);
            Log.e("image_array", json);

            myEditor.putString("image_array", json);
            myEditor.putBoolean("isset", true);
            myEditor.commit();

        }

        myImageListAdapter = new MyImListAdapt(this, image_data_models, new MyImListAdapt.ItemClick() {
            @Override
            public void onItemClick(int pos) {

                Intent intent = new Intent(getApplicationContext(), MyOneTouchAct.class);

                intent.putExtra("pos", pos);
                // onActivityResult checks for request code 101 before it trusts the returned pos.
                startActivityForResult(intent, 101);
                StartAppAd.showAd(MyFirstMenuShow.this);

            }
        });
        recyclerView.setAdapter(myImageListAdapter);
        }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with isview true changes anything. A false result leaves the entry as
        // it was, so in this code unlocking is one-way.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            if (data.getExtras().getBoolean("isview")) {
                int pos = data.getIntExtra("pos", 0);
                image_data_models.get(pos).setIs_view(1);
                // Setting the same adapter again rebinds every cell, so the unlocked cell drops
                // its cover.
                recyclerView.setAdapter(myImageListAdapter);

                sharedPreferences = getSharedPreferences("image_array", Context.MODE_PRIVATE);
                myEditor = sharedPreferences.edit();
                Gson gson = new Gson();
                // The full list is saved again so the unlock survives a restart.
                String json = gson.toJson(image_data_models);
                Log.e("image_array", json);
                myEditor.putString("image_array", json);
                myEditor.putBoolean("isset", true);
                myEditor.commit();
            }

        }
    }
    @Override
    public void onBackPressed() {
        // Lets the StartApp SDK handle the back press before the normal back handling finishes
        // this screen.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    }
