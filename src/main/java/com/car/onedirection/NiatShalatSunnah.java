/*
 * Built like NiatShalat but with its own layout, list and adapter. The list is filled after the
 * adapter is attached, using NiatShalat's shared static parser, so an unreadable asset is only
 * logged and leaves the list empty.
 */
package com.car.onedirection;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.car.onedirection.adapter.NiatShalatSunnahAdapter;
import com.car.onedirection.model.ModelBacaan;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the intentions of some sunnah prayers from a bundled JSON array.
 */
public class NiatShalatSunnah extends AppCompatActivity {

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

        // Each entry needs the same five keys as niatshalat.json: id, name, arabic, latin and
        // terjemahan. Parsing stops at the first entry that lacks one.
        NiatShalat.addItemsFromJSON(this, "niatshalatsunnah.json", viewItems);
    }
}
