package com.car.onedirection;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.car.onedirection.adapter.NiatShalatSunnahAdapter;
import com.car.onedirection.model.ModelBacaan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the intentions of some sunnah prayers from a bundled JSON array.
 */
public class NiatShalatSunnah extends AppCompatActivity {

    private static final String TAG = "NiatShalatSunnah";

    List<ModelBacaan> viewItems = new ArrayList<>();
    RecyclerView rvNiatShalatSunnah;
    NiatShalatSunnahAdapter niatShalatSunnahAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niat_shalat_sunnah);

        rvNiatShalatSunnah = findViewById(R.id.rvNiatShalatSunnah);
        rvNiatShalatSunnah.setHasFixedSize(true);
        rvNiatShalatSunnah.setLayoutManager(new LinearLayoutManager(this));
        niatShalatSunnahAdapter = new NiatShalatSunnahAdapter(viewItems, this);
        rvNiatShalatSunnah.setAdapter(niatShalatSunnahAdapter);

        addItemsFromJSON();
    }

    private void addItemsFromJSON() {
        try {
            JSONArray jsonArray = new JSONArray(NiatShalat.readJSONDataFromFile(this, "niatshalatsunnah.json"));
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject itemObj = jsonArray.getJSONObject(i);
                viewItems.add(new ModelBacaan(itemObj.getString("id"), itemObj.getString("name"),
                        itemObj.getString("arabic"), itemObj.getString("latin"), itemObj.getString("terjemahan")));
            }
        } catch (JSONException | IOException e) {
            Log.d(TAG, "addItemsFromJSON: ", e);
        }
    }
}
