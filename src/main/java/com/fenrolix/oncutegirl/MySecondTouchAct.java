/*
 * Reveal game for one image: the picture chosen by the pos extra is shown under three covers, each
 * needing a random number of taps to clear. One cover, picked at random, starts cleared, and an
 * image already marked viewed shows with no covers at all. Each cover counts down on its label,
 * requests an interstitial on every fifth tap and explodes its overlay image when its count is
 * reached. Leaving by the back button or the back image returns RESULT_OK with pos and whether all
 * three covers were cleared during this visit.
 */
package com.fenrolix.oncutegirl;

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

public class MySecondTouchAct extends AppCompatActivity {

    ImageView mypicImg, mybackImg;
    ImageView imgViewmy1, imgViewmy2, imgViewmy3;
    Button myPart1, myPart2, myPart3;
    TextView textviewmyFirst, textviewmySecond, textviewmyThird;
    RelativeLayout relativemy1, relativemy2, relativemy3;
    /**
     * Taps needed for each cover, from 1 to 14, fixed once in onCreate.
     */
    int myTarget1, myTarget2, myTarget3;

    public ExplosionField mExplosionField;
    /**
     * A cover's flag turns true when it starts cleared or is tapped through; all three must be
     * true for the image to be reported viewed.
     */
    Boolean myDone1 = false;
    Boolean myDone2 = false;
    Boolean myDone3 = false;
    int myTaps1 = 0;
    int myTaps2 = 0;
    int myTaps3 = 0;
    int myClearedPanel = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_touchact);
        mExplosionField = ExplosionField.attach2Window(this);
        getSupportActionBar().hide();
        mypicImg = findViewById(R.id.imgpic);
        mybackImg = findViewById(R.id.imgback);
        imgViewmy1 = findViewById(R.id.view1);
        imgViewmy2 = findViewById(R.id.view2);
        imgViewmy3 = findViewById(R.id.view3);
        myPart1 = findViewById(R.id.btn1);
        myPart2 = findViewById(R.id.btn2);
        myPart3 = findViewById(R.id.btn3);

        textviewmyFirst = findViewById(R.id.tv1);
        textviewmySecond = findViewById(R.id.tv2);
        textviewmyThird = findViewById(R.id.tv3);

        relativemy1 = findViewById(R.id.ll1);
        relativemy2 = findViewById(R.id.ll2);
        relativemy3 = findViewById(R.id.ll3);

        Random rand = new Random();
        // nextInt(15) gives 0 to 14; a 0 is raised to 1 below, so each target ends up between 1
        // and 14.
        textviewmyFirst.setText(String.valueOf(rand.nextInt(15)));

        textviewmySecond.setText(String.valueOf(rand.nextInt(15)));

        textviewmyThird.setText(String.valueOf(rand.nextInt(15)));

        // Reads the static list filled by MySecondMenuShow; pos falls back to 0 when the extra is
        // missing.
        mypicImg.setImageResource(MySecondMenuShow.image_data_models.get(getIntent().getIntExtra("pos", 0)).getImage_url());

        if (Integer.parseInt(textviewmyFirst.getText().toString()) == 0) {
            textviewmyFirst.setText(String.valueOf(1));
        }
        if (Integer.parseInt(textviewmySecond.getText().toString()) == 0) {
            textviewmySecond.setText(String.valueOf(1));
        }
        if (Integer.parseInt(textviewmyThird.getText().toString()) == 0) {
            textviewmyThird.setText(String.valueOf(1));
        }

        // Targets are taken from the labels once; after this the labels count down while the
        // targets stay fixed.
        myTarget1 = Integer.parseInt(textviewmyFirst.getText().toString());
        myTarget2 = Integer.parseInt(textviewmySecond.getText().toString());
        myTarget3 = Integer.parseInt(textviewmyThird.getText().toString());


        Random panelRandom = new Random();
        // myClearedPanel is 0 to 3. Values 0 and 1 pre-clear the first cover, 2 the second and 3 the
        // third.
        // The pre-cleared cover's flag is set, so only two covers need tapping.
        myClearedPanel = panelRandom.nextInt(4);

        // An image already viewed shows with every cover and overlay removed; the done flags stay
        // false, so leaving reports isview false, which the menu does not act on.
        if (MySecondMenuShow.image_data_models.get(getIntent().getIntExtra("pos", 0)).getIs_view() == 1) {
            relativemy1.setVisibility(View.GONE);
            relativemy2.setVisibility(View.GONE);
            relativemy3.setVisibility(View.GONE);
            imgViewmy1.setVisibility(View.GONE);
            imgViewmy3.setVisibility(View.GONE);
            imgViewmy2.setVisibility(View.GONE);
        } else {
            relativemy1.setVisibility(View.VISIBLE);
            relativemy2.setVisibility(View.VISIBLE);
            relativemy3.setVisibility(View.VISIBLE);

            if (myClearedPanel == 1) {
                // INVISIBLE keeps the cover's space in the layout, unlike GONE.
                relativemy1.setVisibility(View.INVISIBLE);
                imgViewmy1.setVisibility(View.INVISIBLE);
                myDone1 = true;
            } else if (myClearedPanel == 2) {
                relativemy2.setVisibility(View.INVISIBLE);
                imgViewmy2.setVisibility(View.INVISIBLE);
                myDone2 = true;
            } else if (myClearedPanel == 3) {
                relativemy3.setVisibility(View.INVISIBLE);
                imgViewmy3.setVisibility(View.INVISIBLE);
                myDone3 = true;
            } else if (myClearedPanel == 4) {
                relativemy3.setVisibility(View.INVISIBLE);
                imgViewmy3.setVisibility(View.INVISIBLE);
                myDone3 = true;
            } else {
                relativemy1.setVisibility(View.INVISIBLE);
                imgViewmy1.setVisibility(View.INVISIBLE);
                myDone1 = true;
            }
        }

        relativemy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds one, and taps 5, 10 and so on also request an interstitial. With a
                // target of 3 the label reads 3, then 2, then 1, and the third tap clears the
                // cover.
                myTaps1++;
                if (myTaps1 % 5 == 0 && myTaps1 != 0) {
                    StartAppAd.showAd(MySecondTouchAct.this);
                }
                if (myTaps1 == myTarget1) {
                    myTaps1 = 0;
                    myDone1 = true;
                    relativemy1.setVisibility(View.INVISIBLE);

                    // The overlay image gets the explosion effect from the ExplosionField attached
                    // to the window in onCreate.
                    mExplosionField.explode(imgViewmy1);
                } else {
                    textviewmyFirst.setText(String.valueOf(Integer.parseInt(textviewmyFirst.getText().toString()) - 1));
                }
            }
        });

        // Same counting as the first cover, with its own counter, target and label.
        relativemy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTaps2++;
                if (myTaps2 % 5 == 0 && myTaps2 != 0) {
                    StartAppAd.showAd(MySecondTouchAct.this);
                }

                if (myTaps2 == myTarget2) {
                    myTaps2 = 0;
                    myDone2 = true;
                    relativemy2.setVisibility(View.INVISIBLE);

                    mExplosionField.explode(imgViewmy2);
                } else {
                    textviewmySecond.setText(String.valueOf(Integer.parseInt(textviewmySecond.getText().toString()) - 1));
                }
            }
        });
        // Same counting as the first cover, with its own counter, target and label.
        relativemy3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myTaps3++;
                if (myTaps3 % 5 == 0 && myTaps3 != 0) {
                    StartAppAd.showAd(MySecondTouchAct.this);
                }

                if (myTaps3 == myTarget3) {
                    myTaps3 = 0;
                    myDone3 = true;
                    relativemy3.setVisibility(View.INVISIBLE);

                    mExplosionField.explode(imgViewmy3);
                } else {
                    textviewmyThird.setText(String.valueOf(Integer.parseInt(textviewmyThird.getText().toString()) - 1));

                }
            }
        });

        mybackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // isview is true only when all three flags are set; pos is sent back so the menu
                // knows which entry to update.
                if (myDone1 && myDone2 && myDone3) {
                    intent.putExtra("isview", true);
                    intent.putExtra("pos", getIntent().getIntExtra("pos", 0));
                } else {
                    intent.putExtra("isview", false);
                    intent.putExtra("pos", getIntent().getIntExtra("pos", 0));
                }
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back gives the same result as the back image, so the menu always receives RESULT_OK with
        // isview and pos.
        Intent intent = new Intent();
        if (myDone1 && myDone2 && myDone3) {
            intent.putExtra("isview", true);
            intent.putExtra("pos", getIntent().getIntExtra("pos", 0));
        } else {
            intent.putExtra("isview", false);
            intent.putExtra("pos", getIntent().getIntExtra("pos", 0));
        }
        setResult(RESULT_OK, intent);
        finish();
    }


}
