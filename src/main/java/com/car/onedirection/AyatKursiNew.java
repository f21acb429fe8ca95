/*
 * Shows one passage read from the bundled ayatkursi.json asset, plays the bundled ayatkursi audio,
 * and opens the PDF viewer screen, putting an interstitial ad in front when one is ready. onCreate
 * binds the views, creates a prepared player, wires the buttons, fills the text and starts an ad
 * request, in that order. The ad load callback and the PDF button share interstitialAd: the load
 * sets it, and showing clears it. The audio buttons, back press and onDestroy all act on whatever
 * player mediaPlayer holds at that moment, which Stop replaces with a fresh one.
 */
package com.car.onedirection;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.car.onedirection.Config.Pengaturan;
import com.car.onedirection.DetailPDF.DetailPDFSholat;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class AyatKursiNew extends AppCompatActivity {

    TextView txtLatin,txtTerjemahan,txtAyat;
    //create obj FAB
    FloatingActionButton fab;
    ImageButton fabAudio,fabAudioStop,fabAudioPause;
    //use Media player
    MediaPlayer mediaPlayer;
    /**
     * Keeps its empty default if parsing fails before the "tafsir" key is reached.
     */
    String Tafsir="";

    //interstitial
    private InterstitialAd interstitialAd;
    private AdRequest adRequest;

    private static final String TAG = "MainActivity";

    private int loadBannerAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayat_kursi_new);
        //assign value untuk obj view
        txtAyat = findViewById(R.id.txtAyat);
        txtLatin = findViewById(R.id.txtLatin);
        txtTerjemahan = findViewById(R.id.txtTerjemahan);
        fab = findViewById(R.id.fab_pdf);
        fabAudio = findViewById(R.id.fabAudio);
        fabAudioStop = findViewById(R.id.fabAudioStop);
        fabAudioPause = findViewById(R.id.fabAudioPause);
        // MediaPlayer.create returns an already prepared player, so Play can call start directly
        // without a prepare step.
        mediaPlayer = MediaPlayer.create(this, R.raw.ayatkursi);

        // The findViewById calls above must run first, because the click wiring and the text
        // filling use those fields and would hit null otherwise.
        kumpulanKlik();
        addItemsFromJSON();
        // The load is asynchronous, so until its callback fills interstitialAd, a tap on the PDF
        // button takes the no-ad branch and opens the PDF at once.
        loadInterstitial();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

// Mendapatkan Isi File JSON

    //method menyalin data
    private void addItemsFromJSON() {
        // All three getString calls run before any setText, so a missing key, for example
        // "tafsir", leaves every text view at its layout default and only logs the exception.
        try {
            // mengamsumsi data json sudah ada sebelumnya
            String jsonDataString = readJSONDataFromFile();
            JSONObject jsonObject = new JSONObject(jsonDataString);
            // Expects an object with a "data" object holding arabic, latin, translation and tafsir
            // strings.
            JSONObject json = jsonObject.getJSONObject("data");

            String Ayat = json.getString("arabic");
            String Latin = json.getString("latin");
            String Terjemahan = json.getString("translation");
            Tafsir = json.getString("tafsir");

                txtAyat.setText(Ayat);
                txtLatin.setText(Latin);
                txtTerjemahan.setText(Terjemahan);




        } catch (JSONException | IOException e) {
            Log.d(TAG, "addItemsFromJSON: ", e);
        }
    }

    /**
     * Reads the asset as UTF-8 line by line. readLine drops line breaks, so "{\n \"data\"" becomes
     * "{ \"data\"", which JSON parsing accepts. Closing the stream in finally runs even when open
     * or a read throws.
     */
    private String readJSONDataFromFile() throws IOException {

        InputStream inputStream = null;
        StringBuilder builder = new StringBuilder();

        try {
            String jsonString = null;
            inputStream = getAssets().open("ayatkursi.json");
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));
            while ((jsonString = bufferedReader.readLine()) != null) {
                builder.append(jsonString);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }

        return new String(builder);
    }

    private void kumpulanKlik() {
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A loaded ad is shown first, and the PDF opens only when the ad is dismissed or
                // fails to show. Without a loaded ad, the PDF opens directly.
                if (interstitialAd != null) {
                    interstitialAd.show(AyatKursiNew.this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The first ad is requested in onCreate, each next one after a dismissal.
                            loadInterstitial();
                            // All three branches build the same three extras, so a change to the
                            // file name, title or DataPDF tag must be made in each of them.
                            Intent intent = new Intent(AyatKursiNew.this, DetailPDFSholat.class);
                            intent.putExtra("DataPDF", "DariAyatKursi");
                            intent.putExtra("NamaEbook", "ayatkursi.pdf");
                            intent.putExtra("JudulEbook", "Ayat Kursi dan Tafsir PDF");
                            startActivity(intent);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Intent intent = new Intent(AyatKursiNew.this, DetailPDFSholat.class);
                            intent.putExtra("DataPDF", "DariAyatKursi");
                            intent.putExtra("NamaEbook", "ayatkursi.pdf");
                            intent.putExtra("JudulEbook", "Ayat Kursi dan Tafsir PDF");
                            startActivity(intent);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clearing as soon as the ad appears means a tap made before the
                            // reload from the dismissal finishes takes the no-ad branch.
                            interstitialAd = null;
                        }
                    });
                } else {
                    Intent intent = new Intent(AyatKursiNew.this, DetailPDFSholat.class);
                    intent.putExtra("DataPDF", "DariAyatKursi");
                    intent.putExtra("NamaEbook", "ayatkursi.pdf");
                    intent.putExtra("JudulEbook", "Ayat Kursi dan Tafsir PDF");
                    startActivity(intent);
                }

            }
        });

        fabAudio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // On a prepared or paused player this starts or resumes from the current position.
                mediaPlayer.start();
            }
        });

        fabAudioPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pause keeps the position, so the next Play continues from it.
                mediaPlayer.pause();
            }
        });

        fabAudioStop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A stopped MediaPlayer cannot start again without being prepared, so it is
                // released and a fresh player replaces it, and Play works after Stop.
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(AyatKursiNew.this, R.raw.ayatkursi);
            }
        });
    }


    @Override
    public void onBackPressed()//tombol back
    {
        // Only stops here. The release happens in onDestroy, which finish leads to.
        mediaPlayer.stop();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player currently in the field, including one recreated by the Stop button.
        mediaPlayer.release();
    }


    /**
     * Each completed load overwrites interstitialAd, and a failed one sets it to null, which sends
     * the next tap to the no-ad branch.
     */
    private void loadInterstitial() {
        InterstitialAd.load(this, Pengaturan.INTER, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The qualified name is needed because the callback parameter has the same name as
                // the field.
                AyatKursiNew.this.interstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Here the bare name is the field, since this callback's parameter is loadAdError.
                interstitialAd = null;
            }
        });

    }


}
