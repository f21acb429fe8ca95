/*
 * Checks that the three list screens show their asset entries in order and that a row tap feeds
 * the shared interstitial counter, which @Before resets to 0. Each screen is compared with the
 * JSON it loads, read here on its own, so the tests follow edits to the assets.
 */
package com.car.onedirection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.car.onedirection.Config.Pengaturan;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class NiatShalatSurahYasinTest {

    @Before
    public void resetCounter() {
        Pengaturan.counter = 0;
    }

    @Test
    public void niatShalatListsTheFiveDailyIntentions() throws Exception {
        assertRowsFromAsset(Robolectric.buildActivity(NiatShalat.class).setup().get(), R.id.rvNiatShalat, "niatshalat.json", "name");
    }

    @Test
    public void niatShalatSunnahListsItsIntentions() throws Exception {
        assertRowsFromAsset(Robolectric.buildActivity(NiatShalatSunnah.class).setup().get(), R.id.rvNiatShalatSunnah, "niatshalatsunnah.json", "name");
    }

    @Test
    public void surahYasinListsItsVerses() throws Exception {
        assertRowsFromAsset(Robolectric.buildActivity(SurahYasin.class).setup().get(), R.id.rvSurahYasin, "surahyasin.json", "arabic");
    }

    /** The rows show the asset's items in order (by the given field), and a row tap counts toward the interval. */
    private static void assertRowsFromAsset(Activity activity, int listId, String asset, String field) throws Exception {
        JSONArray items;
        try (InputStream in = activity.getAssets().open(asset)) {
            items = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        RecyclerView list = activity.findViewById(listId);
        assertEquals(items.length(), list.getAdapter().getItemCount());
        // At least two rows must be laid out so the order check covers more than one entry. Only
        // rows that have views are compared, not every item.
        assertTrue(list.getChildCount() >= 2);
        // Readings show their name in txtName. Yasin verses have no name, so their arabic text in
        // txtArabic is compared instead.
        int textId = field.equals("name") ? R.id.txtName : R.id.txtArabic;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            assertEquals(items.getJSONObject(i).getString(field), text.getText().toString());
        }
        list.getChildAt(0).performClick();
        // One tap gives counter 1, below INTERVAL, so no ad fires. The reset keeps this result
        // independent of test order.
        assertEquals(1, Pengaturan.counter);
    }
}
