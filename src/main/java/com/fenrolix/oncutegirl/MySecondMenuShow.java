/*
 * Grid screen listing the images a user can uncover, with each image's viewed state saved as JSON
 * in the image_array1 preferences. On creation it restores the list from preferences when that
 * file exists, or else builds it from the bundled drawables and saves it. Tapping a cell opens
 * MySecondTouchAct for that position. A result saying the image was fully revealed marks it
 * viewed, redraws the grid and saves the list again.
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

public class MySecondMenuShow extends AppCompatActivity {
    /**
     * The nine drawables that seed the list on a first run; their order becomes the grid order and
     * the position passed to MySecondTouchAct.
     */
    Integer[] integers = {R.drawable.myimg10, R.drawable.myimg11, R.drawable.myimg13,
            R.drawable.myimg14, R.drawable.myimg15,
            R.drawable.myimg16, R.drawable.myimg17, R.drawable.myimg18, R.drawable.myimg19};

    /**
     * Static so MySecondTouchAct can read the entry at its position directly; it is the list the
     * adapter shows and the one saved as JSON.
     */
    public static ArrayList<MyImgData> image_data_models = new ArrayList<>();


    RecyclerView recyclerView;
    MyImListAdapt myImageListAdapter;


    MyCustLayMan mGridLayoutManager;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor myEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_detailsact);
        getSupportActionBar().hide();
        recyclerView = findViewById(R.id.rv_products);
        // Only the MyCustLayMan set a few lines below stays in effect, since a RecyclerView holds
        // one layout manager at a time.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        recyclerView.setHasFixedSize(true);
        mGridLayoutManager = new MyCustLayMan(MySecondMenuShow.this, 3);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setHasFixedSize(true);

        // Checks for the preferences file on disk directly to tell a first run from a later one
        // before opening the preferences.
        File pref = new File(getApplicationInfo().dataDir + "/shared_prefs/image_array1.xml");

        if (pref.exists()) {
            sharedPreferences = getSharedPreferences("image_array1", Context.MODE_PRIVATE);
            if (sharedPreferences.getBoolean("isset", false)) {
                Gson gson = new Gson();
                String json = sharedPreferences.getString("image_array", null);
                Log.e("image_array_second", json);
                Type type = new TypeToken<ArrayList<MyImgData>>() {
                }.getType();
                // Replaces the static list with the saved one, keeping viewed flags across runs;
                // if isset is false the list is left as it is.
                image_data_models = gson.fromJson(json, type);
            }
        } else {
            sharedPreferences = getSharedPreferences("image_array1", Context.MODE_PRIVATE);
            myEditor = sharedPreferences.edit();
            // Each drawable id becomes an entry marked not viewed, with 0.
            for (Integer i : integers) {
                MyImgData myImgData = new MyImgData();
                myImgData.setImage_url(i);
                myImgData.setIs_view(0);
                image_data_models.add(myImgData);
            }

            Gson gson = new Gson();
            String json = gson.toJson(image_data_models);
            Log.e("image_array", json);
            myEditor.putString("image_array", json);
            myEditor.putBoolean("isset", true);
            // commit writes synchronously, so the file exists by the next start.
            myEditor.commit();
        }

        myImageListAdapter = new MyImListAdapt(MySecondMenuShow.this, image_data_models,
                new MyImListAdapt.ItemClick() {
                    @Override
                    public void onItemClick(int pos) {
                        Intent intent = new Intent(getApplicationContext(), MySecondTouchAct.class);
                        intent.putExtra("pos", pos);
                        // Request code 101 is what onActivityResult matches to handle this result.
                        startActivityForResult(intent, 101);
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
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                // MySecondTouchAct always answers with RESULT_OK, isview and pos, so only isview
                // decides whether anything changes; a false result never resets an entry already
                // marked.
                boolean isview = data.getExtras().getBoolean("isview");
                if (isview) {
                    image_data_models.get(data.getIntExtra("pos", 0)).setIs_view(1);
                    // Setting the same adapter again rebinds every cell, so the changed entry is
                    // redrawn.
                    recyclerView.setAdapter(myImageListAdapter);

                    sharedPreferences = getSharedPreferences("image_array1", Context.MODE_PRIVATE);
                    myEditor = sharedPreferences.edit();

                    Gson gson = new Gson();
                    String json = gson.toJson(image_data_models);
                    Log.e("image_array", json);
                    // The whole list is saved again, not only the changed entry.
                    myEditor.putString("image_array", json);
                    myEditor.putBoolean("isset", true);
                    myEditor.commit();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
