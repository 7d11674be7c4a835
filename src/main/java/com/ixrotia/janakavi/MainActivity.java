/*
 * Shows a menu of fourteen buttons, each opening ViewActivity with a lowercase key taken from the
 * button's own resource entry name, plus an exit button that closes the task. onCreate binds the
 * views and registers the click listeners through startActivityWithKey. It then initialises the
 * Audience Network SDK and loads a banner into the adsBar container, and onDestroy releases that
 * banner.
 */
package com.ixrotia.janakavi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

public class MainActivity extends AppCompatActivity {
    Button btnBabara;
    Button btnKamath;
    Button btnKaraththa;
    Button btnKurakkan;
    Button btnNalavili;
    Button btnNelum;
    Button btnOlidha;
    Button btnOnchili;
    Button btnParu;
    Button btnPal;
    Button btnPathal;
    Button btnPem;
    Button btnRaban;
    Button btnTheravili;
    Button btnExit;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btnBabara = findViewById(R.id.btnBabara);
        btnKamath = findViewById(R.id.btnKamath);
        btnKaraththa = findViewById(R.id.btnKaraththa);
        btnKurakkan = findViewById(R.id.btnKurakkan);
        btnNalavili = findViewById(R.id.btnNalavili);
        btnNelum = findViewById(R.id.btnNelum);
        btnOlidha = findViewById(R.id.btnOlidha);
        btnOnchili = findViewById(R.id.btnOnchili);
        btnParu = findViewById(R.id.btnParu);
        btnPal = findViewById(R.id.btnPal);
        btnPathal = findViewById(R.id.btnPathal);
        btnPem = findViewById(R.id.btnPem);
        btnRaban = findViewById(R.id.btnRaban);
        btnTheravili = findViewById(R.id.btnTheravili);
        btnExit = findViewById(R.id.btnExit);

        Button[] btns = {btnBabara, btnKamath, btnKaraththa, btnKurakkan,
                btnNalavili, btnNelum, btnOlidha, btnOnchili,
                btnParu, btnPal, btnPathal, btnPem, btnRaban, btnTheravili};

        // The key comes from the layout id, not the field name: entry "btnKurakkan" loses "btn"
        // and is lowercased to "kurakkan". Only the lowercase text "btn" is removed, and the
        // result must match the resource names ViewActivity builds from it.
        for (int i = 0; i < btns.length; i++) {
            String key = getResources().getResourceEntryName(btns[i].getId())
                    .replace("btn", "").toLowerCase();
            startActivityWithKey(btns[i], key);
        }

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and the ones below it in the task that
                // share its affinity.
                finishAffinity();
            }
        });
        initAds();
    }

    /**
     * Only this screen calls AudienceNetworkAds.initialize; ViewActivity's initAds builds its
     * banner without that call.
     */
    private void initAds() {
        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this.getApplicationContext());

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
        // adView stays null if onCreate stopped before initAds assigned it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Only registers a click listener; nothing starts until the button is tapped. The anonymous
     * class captures key, and each tap launches a new ViewActivity carrying it under the extra
     * name "key".
     */
    public void startActivityWithKey(Button btn, String key) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ViewActivity.class);
                intent.putExtra("key", key);
                startActivity(intent);
            }
        });
    }
}
