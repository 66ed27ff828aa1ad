/*
 * Hides the action bar and wires two buttons, each of which starts one gallery activity. This
 * screen never finishes itself, so returning from a gallery lands here again.
 */
package com.fenrolix.oncutegirl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lets the user choose one of the two galleries.
 */
public class MySelectMenuAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_selectmenu);
        getSupportActionBar().hide();
        findViewById(R.id.btnFirstMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MySelectMenuAct.this is needed because inside the anonymous listener, plain this
                // refers to the listener, not a Context.
                startActivity(new Intent(MySelectMenuAct.this, MyFirstMenuShow.class));
            }
        });
        findViewById(R.id.btnSecondMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MySelectMenuAct.this, MySecondMenuShow.class));
            }
        });
    }
}
