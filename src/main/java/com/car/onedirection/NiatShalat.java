/*
 * Shows a scrolling list of prayer intentions. onCreate first hands an empty list to the adapter,
 * then fills that same list from an asset. addItemsFromJSON reads the file through
 * readJSONDataFromFile and turns each array element into a ModelBacaan. NiatShalatSunnah and
 * SurahYasin reuse both static helpers, so changing their parsing or failure handling changes
 * those screens too.
 */
package com.car.onedirection;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.car.onedirection.adapter.NiatShalatAdapter;
import com.car.onedirection.model.ModelBacaan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the intentions of the five daily prayers from a bundled JSON array.
 */
public class NiatShalat extends AppCompatActivity {

    private static final String TAG = "NiatShalat";

    List<ModelBacaan> viewItems = new ArrayList<>();
    RecyclerView rvNiatShalat;
    NiatShalatAdapter niatShalatAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niat_shalat);

        rvNiatShalat = findViewById(R.id.rvNiatShalat);
        rvNiatShalat.setHasFixedSize(true);
        rvNiatShalat.setLayoutManager(new LinearLayoutManager(this));
        niatShalatAdapter = new NiatShalatAdapter(viewItems, this);
        rvNiatShalat.setAdapter(niatShalatAdapter);

        // Rows are appended after the adapter is set, with no notify call, but before the first
        // layout pass runs. The tests rely on this ordering to see every entry.
        addItemsFromJSON(this, "niatshalat.json", viewItems);
    }

    /** Adds the readings of a JSON asset to items; NiatShalatSunnah fills its list with it too. */
    static void addItemsFromJSON(Context context, String fileName, List<ModelBacaan> items) {
        try {
            JSONArray jsonArray = new JSONArray(readJSONDataFromFile(context, fileName));
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject itemObj = jsonArray.getJSONObject(i);
                // getString throws JSONException when a key is missing. The catch below then ends
                // the loop, so elements parsed before the bad one stay in items and the rest are
                // skipped.
                items.add(new ModelBacaan(itemObj.getString("id"), itemObj.getString("name"),
                        itemObj.getString("arabic"), itemObj.getString("latin"), itemObj.getString("terjemahan")));
            }
        } catch (JSONException | IOException e) {
            // Failures are only logged at debug level. A missing or malformed asset therefore
            // gives a short or empty list and no visible error.
            Log.d(TAG, "addItemsFromJSON: ", e);
        }
    }

    /** Reads a JSON asset whole; SurahYasin reads its own with it too. */
    static String readJSONDataFromFile(Context context, String fileName) throws IOException {
        StringBuilder builder = new StringBuilder();
        // AssetManager.open throws IOException for a missing file, and that exception reaches the
        // caller. try-with-resources closes the stream on every path.
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String jsonString;
            while ((jsonString = bufferedReader.readLine()) != null) {
                // readLine strips line breaks and the lines are joined without them. This is
                // harmless for JSON but would run together the lines of any other text.
                builder.append(jsonString);
            }
        }
        return builder.toString();
    }
}
