/*
 * Shows the activity_ayat_kursi layout as a screen, with no views read, wired or filled.
 */
package com.car.onedirection;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AyatKursi extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayat_kursi);
    }
}
