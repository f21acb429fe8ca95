/*
 * Lists prayer readings parsed from the bundled bacaanshalat.json asset in a RecyclerView, filters
 * them by name as the user types, and opens a PDF guide from a button. The adapter is handed the
 * viewItems list while it is still empty, and addItemsFromJSON then appends to that same list
 * object. Each search keystroke builds a new list from viewItems and passes it to the adapter's
 * setFilter, leaving viewItems itself unchanged. The PDF button opens DetailPDFSholat directly,
 * with three fixed extras and no ad.
 */
package com.car.onedirection;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.car.onedirection.DetailPDF.DetailPDFSholat;
import com.car.onedirection.adapter.BacaanShalatAdapter;
import com.car.onedirection.model.ModelBacaan;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BacaanShalat extends AppCompatActivity{

    private static final String TAG = "MainActivity";

    List<ModelBacaan> viewItems = new ArrayList<>();
    RecyclerView rvBacaanShalat;
    BacaanShalatAdapter bacaanShalatAdapter;
    LinearLayoutManager layoutManager;

    FloatingActionButton fabSource;
    SearchView searchView;
    private AdRequest adRequest;
    private int loadBannerAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bacaan_shalat);

        rvBacaanShalat = findViewById(R.id.rvBacaanShalat);
        viewItems = new ArrayList<>();
        searchView = findViewById(R.id.searchBacaan);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip relayout
        // of itself.
        rvBacaanShalat.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        rvBacaanShalat.setLayoutManager(layoutManager);
        bacaanShalatAdapter = new BacaanShalatAdapter(viewItems, this);
        rvBacaanShalat.setAdapter(bacaanShalatAdapter);
        bacaanShalatAdapter.notifyDataSetChanged();
        fabSource = findViewById(R.id.fab_pdf);

        // Must follow the findViewById for fab_pdf, or the listener would be set on a null field.
        fabclick();


        addItemsFromJSON();



        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling, because
                // filtering already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Matching is a case-insensitive substring test on the name, so "sujud" matches
                // "Bacaan Sujud". Empty text matches every item, because contains("") is true,
                // which brings back the full list when the query is cleared.
                String userInput = newText.toLowerCase();
                ArrayList<ModelBacaan> newList = new ArrayList<>();
                for (ModelBacaan modelBacaan : viewItems){
                    if (modelBacaan.getName().toLowerCase().contains(userInput)) {
                        newList.add(modelBacaan);
                    }
                }
                // Because only a new list is passed, viewItems keeps every item, and each later
                // keystroke filters from the full set rather than from the last result.
                bacaanShalatAdapter.setFilter(newList);
                return true;
            }

        });

    }

// Mendapatkan Isi File JSON

    //method menyalin data
    private void addItemsFromJSON() {
        // Expects a top-level array of objects, each with id, name, arabic, latin and terjemahan.
        // A missing key stops the loop at that index: if item 3 fails, items 0 to 2 stay in
        // viewItems and the error is only logged.
        try {
            // mengamsumsi data json sudah ada sebelumnya
            String jsonDataString = readJSONDataFromFile();
            JSONArray jsonArray = new JSONArray(jsonDataString);
            for (int i = 0; i < jsonArray.length(); ++i) {

                JSONObject itemObj = jsonArray.getJSONObject(i);
                String id = itemObj.getString("id");
                String name = itemObj.getString("name");
                String Bacaan = itemObj.getString("arabic");
                String Latin = itemObj.getString("latin");
                String Terjemahan = itemObj.getString("terjemahan");

                ModelBacaan item = new ModelBacaan(id, name,
                        Bacaan, Latin, Terjemahan);

                viewItems.add(item);

            }

        } catch (JSONException | IOException e) {
            Log.d(TAG, "addItemsFromJSON: ", e);
        }
    }

    /**
     * Same UTF-8 line reader as in AyatKursiNew. Line breaks are dropped between lines, which JSON
     * parsing tolerates.
     */
    private String readJSONDataFromFile() throws IOException {

        InputStream inputStream = null;
        StringBuilder builder = new StringBuilder();

        try {
            String jsonString = null;
            inputStream = getAssets().open("bacaanshalat.json");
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

    @Override
    protected void onDestroy() {
        // Nothing is released here, since this screen holds no player or ad.
        super.onDestroy();
    }

    private void fabclick() {
        fabSource.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // DataPDF marks the request as coming from this screen, and NamaEbook and
                // JudulEbook carry the file name and title for DetailPDFSholat.
                Intent intent = new Intent(BacaanShalat.this, DetailPDFSholat.class);
                intent.putExtra("DataPDF", "DariBacaan");
                intent.putExtra("NamaEbook", "panduan_sholat.pdf");
                intent.putExtra("JudulEbook", "Tuntunan Sholat Lengkap PDF");
                startActivity(intent);
            }
        });
    }
}
