/*
 * Displays one entry chosen by the "key" string extra: a title, image and description looked up by
 * resource names built from the key, then the string array "kavi_" + key laid out row by row
 * inside linearLayout. Each array element is a verse and each of its newline-separated lines
 * becomes a row. A row is either one left-aligned TextView or two overlapping TextViews in a
 * FrameLayout aligned to opposite edges, chosen by the key and the line's position. The home and
 * exit buttons clear the task, and a banner ad is loaded into adsBar.
 */
package com.ixrotia.janakavi;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class ViewActivity extends AppCompatActivity {
    TextView textViewName;
    TextView textViewDescription;
    ImageView imageView;
    Button btnExit;
    Button btnHome;
    LinearLayout linearLayout;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);

        textViewName = findViewById(R.id.textViewName);
        imageView = findViewById(R.id.imageView);
        textViewDescription = findViewById(R.id.textViewDescription);
        linearLayout = findViewById(R.id.linearLayout);
        btnExit = findViewById(R.id.btnExit);
        btnHome = findViewById(R.id.btnHome);

        Intent intent = getIntent();
        // Returns null when the extra is absent. The key must name an entry for which all four
        // resources exist; getIdentifier returns 0 for an unknown name, and the following
        // getString, getDrawable or getStringArray then throws Resources.NotFoundException.
        String key = intent.getStringExtra("key");

        loadView(key);

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new MainActivity, then finishes this activity and those below it in the
                // task that share its affinity.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finishAffinity();
            }
        });
        initAds();
    }

    /**
     * No AudienceNetworkAds.initialize call here; in the shown code this screen is opened only
     * from MainActivity, whose initAds makes that call first.
     */
    private void initAds() {
        // Instantiate an AdView view
        adView = new AdView(this, getString(R.string.fb_banner_ad_id), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.adsBar);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Example: key "pem" looks up string pem_kavi for the title, drawable pem for the image and
     * string description_pem for the text, then loadKavi reads array kavi_pem.
     */
    public void loadView(String key) {
        // Get resource values to views
        int intTitle = getResources().getIdentifier(key + "_kavi", "string", getPackageName());
        int intImage = getResources().getIdentifier(key, "drawable", getPackageName());
        int intDes = getResources().getIdentifier("description_" + key, "string", getPackageName());

        String title = getResources().getString(intTitle);
        String description = getResources().getString(intDes);
        Drawable d = getResources().getDrawable(intImage);

        textViewName.setText(title);
        imageView.setImageDrawable(d);
        textViewDescription.setText(description);

        // Get and add the contain of the kavi
        loadKavi(key);
    }

    public void loadKavi(String key) {
        // Rows are appended to linearLayout in array order and then line order, so they stack one
        // verse after another.
        int intKavi = getResources().getIdentifier("kavi_" + key, "array", getPackageName());
        String[] kavi = getResources().getStringArray(intKavi);

        LinearLayout llKavi;
        LinearLayout.LayoutParams llKaviParams;
        String[] everyLine;
        FrameLayout frameLayout;
        FrameLayout.LayoutParams frameLayoutParams;
        TextView tvLeft;
        TextView tvRight;
        String[] columns;

        for (int i = 0; i < kavi.length; i++) {
            // String.split drops trailing empty strings, so "a\nb\n" gives two rows, not three.
            everyLine = kavi[i].split("\n");
            for (int j = 0; j < everyLine.length; j++) {
                llKavi = new LinearLayout(this);
                llKaviParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                llKavi.setLayoutParams(llKaviParams);

                frameLayout = new FrameLayout(this);
                frameLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                frameLayout.setLayoutParams(frameLayoutParams);

                // if last line add margin for separate the verses
                if (j == everyLine.length - 1) {
                    // Margins are in pixels; only a verse's last line gets a bottom margin, 40 in
                    // landscape and 30 otherwise, which opens the gap between verses.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        llKaviParams.setMargins(0, 0, 0, 40);
                    } else {
                        llKaviParams.setMargins(0, 0, 0, 30);
                    }
                }
                llKavi.setLayoutParams(llKaviParams);

                if (key.equals("olidha") && i == kavi.length - 1 && j % 2 == 0) {
                    tvLeft = getTextViewLeft();
                    tvLeft.setText(everyLine[j]);
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        tvLeft.setTextSize(18);
                    }
                    llKavi.addView(tvLeft, 0);
                    linearLayout.addView(llKavi);
                } else if (key.equals("raban")) {
                    tvLeft = getTextViewLeft();
                    tvLeft.setText(everyLine[j]);
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        tvLeft.setTextSize(18);
                    }
                    llKavi.addView(tvLeft, 0);
                    linearLayout.addView(llKavi);
                } else if (key.equals("theravili") && j == everyLine.length - 1) {
                    tvLeft = getTextViewLeft();
                    tvLeft.setText(everyLine[j]);
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                        tvLeft.setTextSize(18);
                        llKaviParams.setMargins(0, 10, 0, 40);
                    } else {
                        llKaviParams.setMargins(0, 10, 0, 30);
                    }
                    llKavi.setLayoutParams(llKaviParams);
                    llKavi.addView(tvLeft, 0);
                    linearLayout.addView(llKavi);
                } else {
                    // Every line reaching here needs " XXX ". Without it, columns has one element
                    // and columns[1] throws ArrayIndexOutOfBoundsException. Text after a second
                    // separator is dropped.
                    columns = everyLine[j].split(" XXX ");
                    tvLeft = getTextViewLeft();
                    tvRight = getTextViewRight();
                    tvLeft.setText(columns[0]);
                    tvRight.setText(columns[1]);
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        tvLeft.setTextSize(18);
                        tvRight.setTextSize(18);
                    }
                    // Both views fill the FrameLayout's width and overlap, the right one drawn
                    // over the left; only their text gravity keeps the columns apart.
                    frameLayout.addView(tvLeft, 0);
                    frameLayout.addView(tvRight, 1);
                    llKavi.addView(frameLayout);
                    linearLayout.addView(llKavi);
                }
            }
        }
    }

    /**
     * TableLayout.LayoutParams sets the width to MATCH_PARENT whatever is passed, so the TextView
     * spans its row and START gravity puts the text at the leading edge.
     */
    public TextView getTextViewLeft() {
        TextView tv = new TextView(this);
        TableLayout.LayoutParams tvParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT
        );
        tv.setLayoutParams(tvParams);
        tv.setTextColor(getResources().getColor(R.color.black));
        tv.setGravity(Gravity.START);
        return tv;
    }

    /**
     * Matches getTextViewLeft except for END gravity, which puts the text at the trailing edge so
     * it reads as a right-hand column.
     */
    public TextView getTextViewRight() {
        TextView tv = new TextView(this);
        TableLayout.LayoutParams tvParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT
        );
        tv.setLayoutParams(tvParams);
        tv.setTextColor(getResources().getColor(R.color.black));
        tv.setGravity(Gravity.END);
        return tv;
    }
}
