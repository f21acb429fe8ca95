/*
 * Shows the verses of Surah Yasin. onCreate attaches the adapter to an empty list. The private
 * addItemsFromJSON then reads the asset through NiatShalat.readJSONDataFromFile and appends one
 * ModelBacaanYasin per array element, so the verses appear in file order.
 */
package com.car.onedirection;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.car.onedirection.adapter.SurahYasinAdapter;
import com.car.onedirection.model.ModelBacaanYasin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists verses of Surah Yasin from a bundled JSON array.
 */
public class SurahYasin extends AppCompatActivity {

    private static final String TAG = "SurahYasin";

    /**
     * Declared with element type Object, but only ModelBacaanYasin instances are ever added here.
     */
    List<Object> viewItems = new ArrayList<>();
    RecyclerView rvSurahYasin;
    SurahYasinAdapter surahYasinAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_yasin);

        rvSurahYasin = findViewById(R.id.rvSurahYasin);
        rvSurahYasin.setHasFixedSize(true);
        rvSurahYasin.setLayoutManager(new LinearLayoutManager(this));
        surahYasinAdapter = new SurahYasinAdapter(viewItems, this);
        rvSurahYasin.setAdapter(surahYasinAdapter);

        addItemsFromJSON();
    }

    /**
     * Unlike NiatShalat's parser, this one reads no name key. Each element needs id, arabic, latin
     * and terjemahan. A missing key stops parsing at that element, and earlier verses are kept.
     */
    private void addItemsFromJSON() {
        try {
            JSONArray jsonArray = new JSONArray(NiatShalat.readJSONDataFromFile(this, "surahyasin.json"));
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject itemObj = jsonArray.getJSONObject(i);
                viewItems.add(new ModelBacaanYasin(itemObj.getString("id"), itemObj.getString("arabic"),
                        itemObj.getString("latin"), itemObj.getString("terjemahan")));
            }
        } catch (JSONException | IOException e) {
            // Only logged, so a missing asset shows an empty list and no error.
            Log.d(TAG, "addItemsFromJSON: ", e);
        }
    }
}
