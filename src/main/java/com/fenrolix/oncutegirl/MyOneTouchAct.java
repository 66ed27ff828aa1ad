/*
 * Runs the unlock puzzle for one image. The picture chosen by the pos extra is covered by three
 * panels, each needing a random number of taps from 1 to 14 before it explodes away, and one panel
 * starts already cleared. Each panel keeps its own tap count, target and done flag, and every
 * fifth tap on a panel shows an interstitial. Leaving by the back image or the back key returns
 * RESULT_OK with the same pos, and isview is true only when all three done flags are set;
 * MyFirstMenuShow uses that to unlock the entry.
 */
package com.fenrolix.oncutegirl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.Random;

import tyrantgit.explosionfield.ExplosionField;

public class MyOneTouchAct extends AppCompatActivity {
    ImageView myPicImg, myBackImg;
    RelativeLayout myRelative3, myRelative1, myRelative2;

    TextView textviewFirst, textviewSecond, textviewThird;
    Button myPart1, myPart2, myPart3;
    /**
     * Taps needed per panel, fixed once in onCreate from the starting labels.
     */
    int myTarget1, myTarget2, myTarget3;

    /**
     * Overlay attached to the window; explode() animates a panel's image breaking apart on it.
     */
    public ExplosionField mExplosionField;

    ImageView imgView1, imgView2, imgView3;
    /**
     * Set when a panel is cleared, either by tapping or by the random pre-clear. All three must be
     * true for isview to be returned true.
     */
    Boolean myDone1 = false, myDone2 = false, myDone3 = false;
    int myClearedPanel = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_touchact);

        mExplosionField = ExplosionField.attach2Window(this);
        getSupportActionBar().hide();
        myPicImg = findViewById(R.id.imgpic);
        myBackImg = findViewById(R.id.imgback);


        imgView1 = findViewById(R.id.view1);
        imgView2 = findViewById(R.id.view2);
        imgView3 = findViewById(R.id.view3);


        // Reads the static list in MyFirstMenuShow by the pos extra; a missing extra falls back to
        // entry 0.
        myPicImg.setImageResource(MyFirstMenuShow.image_data_models.get(getIntent().getIntExtra("pos", 0)).getImage_url());
        myPart1 = findViewById(R.id.btn1);
        myPart2 = findViewById(R.id.btn2);
        myPart3 = findViewById(R.id.btn3);


        textviewFirst = findViewById(R.id.tv1);
        textviewSecond = findViewById(R.id.tv2);
        textviewThird = findViewById(R.id.tv3);

        myRelative1 = findViewById(R.id.ll1);
        myRelative2 = findViewById(R.id.ll2);
        myRelative3 = findViewById(R.id.ll3);


        Random rand = new Random();
        // nextInt(15) gives 0 to 14. The checks below raise 0 to 1, so each target is 1 to 14.
        textviewFirst.setText(String.valueOf(rand.nextInt(15)));
        textviewSecond.setText(String.valueOf(rand.nextInt(15)));
        textviewThird.setText(String.valueOf(rand.nextInt(15)));


        if (Integer.parseInt(textviewFirst.getText().toString()) == 0) {
            textviewFirst.setText(String.valueOf(1));
        }
        if (Integer.parseInt(textviewSecond.getText().toString()) == 0) {
            textviewSecond.setText(String.valueOf(1));
        }
        if (Integer.parseInt(textviewThird.getText().toString()) == 0) {
            textviewThird.setText(String.valueOf(1));
        }

        // Targets are read from the labels after the zero fix, so each label starts equal to its
        // target.
        myTarget1 = Integer.parseInt(textviewFirst.getText().toString());
        myTarget2 = Integer.parseInt(textviewSecond.getText().toString());
        myTarget3 = Integer.parseInt(textviewThird.getText().toString());

        // nextInt(4) gives 0 to 3. Values 1, 2 and 3 pre-clear the matching panel, and 0 falls to
        // the last branch and also clears panel 1. Panel 1 is therefore pre-cleared half the time.
        myClearedPanel = rand.nextInt(4);

        // An already unlocked image shows with no panels and all done flags false. Leaving then
        // returns isview false, which MyFirstMenuShow ignores, so the entry stays unlocked.
        if (MyFirstMenuShow.image_data_models.get(getIntent().getIntExtra("pos", 0)).getIs_view() == 1) {
            myRelative1.setVisibility(View.GONE);
            myRelative2.setVisibility(View.GONE);
            myRelative3.setVisibility(View.GONE);
            imgView1.setVisibility(View.GONE);
            imgView3.setVisibility(View.GONE);
            imgView2.setVisibility(View.GONE);
        }else{

            myRelative1.setVisibility(View.VISIBLE);
            myRelative2.setVisibility(View.VISIBLE);
            myRelative3.setVisibility(View.VISIBLE);

            if(myClearedPanel==1){
                // INVISIBLE hides the panel but keeps its space in the layout. Its done flag is
                // set so it counts toward the unlock.
                myRelative1.setVisibility(View.INVISIBLE);
                imgView1.setVisibility(View.INVISIBLE);
                myDone1 = true;
            }else if(myClearedPanel==2){
                myRelative2.setVisibility(View.INVISIBLE);
                imgView2.setVisibility(View.INVISIBLE);
                myDone2 = true;

            } else if(myClearedPanel==3){
                myRelative3.setVisibility(View.INVISIBLE);
                imgView3.setVisibility(View.INVISIBLE);
                myDone3 = true;
            }else if(myClearedPanel==4){
                myRelative3.setVisibility(View.INVISIBLE);
                imgView3.setVisibility(View.INVISIBLE);
                myDone3 = true;
            }else{
                myRelative1.setVisibility(View.INVISIBLE);
                imgView1.setVisibility(View.INVISIBLE);
                myDone1 = true;
            }

        }

        myRelative1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with target 3: taps 1 and 2 drop the label from 3 to 2 and then to 1.
                // Tap 3 equals the target, so the panel hides and its image explodes. The label
                // therefore shows the taps still needed.
                myTaps1++;

                // An interstitial shows on every fifth tap counted on this panel; the count
                // restarts from 0 when the panel clears.
                if (myTaps1 % 5 == 0 && myTaps1 != 0) {
                    StartAppAd.showAd(MyOneTouchAct.this);
                }

                if (myTaps1 == myTarget1) {
                    myTaps1 = 0;
                    myDone1 = true;
                    myRelative1.setVisibility(View.INVISIBLE);
                    mExplosionField.explode(imgView1);
                } else {
                    // The label is decremented from its own text, not computed from the tap count.
                    textviewFirst.setText(String.valueOf(Integer.parseInt(textviewFirst.getText().toString()) - 1));
                }
            }
        });


        // Same rule as panel 1, with its own count, target, label and done flag.
        myRelative2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTaps2++;

                if (myTaps2 % 5 == 0 && myTaps2 != 0) {
                    StartAppAd.showAd(MyOneTouchAct.this);
                }

                if (myTaps2 == myTarget2) {

                    myTaps2 = 0;
                    myDone2 = true;
                    myRelative2.setVisibility(View.INVISIBLE);
                    mExplosionField.explode(imgView2);

                } else {
                    textviewSecond.setText(String.valueOf(Integer.parseInt(textviewSecond.getText().toString()) - 1));
                }
            }

        });

        // Same rule as panel 1, with its own count, target, label and done flag.
        myRelative3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTaps3++;

                if (myTaps3 % 5 == 0 && myTaps3 != 0) {
                    StartAppAd.showAd(MyOneTouchAct.this);
                }

                if (myTaps3 == myTarget3) {

                    myTaps3 = 0;
                    myDone3 = true;
                    myRelative3.setVisibility(View.INVISIBLE);

                    mExplosionField.explode(imgView3);

                } else {
                    textviewThird.setText(String.valueOf(Integer.parseInt(textviewThird.getText().toString()) - 1));
                }
            }

        });


        myBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();

                // isview is true only when all three panels are cleared. pos is echoed back so the
                // caller knows which entry to update.
                if (myDone1 == true && myDone2 == true && myDone3 == true) {
                    intent.putExtra("isview", true);
                    intent.putExtra("pos", getIntent().getIntExtra("pos", 0));



                } else {
                    intent.putExtra("isview", false);
                    intent.putExtra("pos", getIntent().getIntExtra("pos", 0));

                }

                // RESULT_OK is sent either way; the caller reads isview to decide whether to
                // unlock.
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
        });


    }

    /**
     * Per-panel tap counts since the last clear, read and reset by the listeners set up in
     * onCreate.
     */
    int myTaps1 = 0, myTaps2 = 0, myTaps3 = 0;

    /**
     * The back key returns the same result as the back image, but also shows an interstitial
     * before finishing.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (myDone1 == true && myDone2 == true && myDone3 == true) {
            intent.putExtra("isview", true);
            intent.putExtra("pos", getIntent().getIntExtra("pos", 0));

        } else {
            intent.putExtra("isview", false);
            intent.putExtra("pos", getIntent().getIntExtra("pos", 0));

        }

        setResult(Activity.RESULT_OK, intent);
        StartAppAd.showAd(this);
        finish();
    }


}
