/*
 * Robolectric tests for BacaanShalat: case-insensitive name search over its ten rows, the source
 * button's PDF intent, and the row-tap interstitial counter. Pengaturan.counter is static and
 * shared by every adapter, so @Before zeroes it. Without that reset, taps left over from another
 * test would shift the tap on which the ad fires.
 */
package com.car.onedirection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.car.onedirection.Config.Pengaturan;
import com.car.onedirection.DetailPDF.DetailPDFSholat;
import com.car.onedirection.adapter.BacaanShalatAdapter;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BacaanShalatTest {

    @Before
    public void resetCounter() {
        Pengaturan.counter = 0;
    }

    @Test
    public void listsReadingsSearchesByNameAndOpensThePdf() {
        BacaanShalat activity = Robolectric.buildActivity(BacaanShalat.class).setup().get();
        RecyclerView list = activity.rvBacaanShalat;
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Takbiratul Ihram", rowName(list, 1));

        activity.searchView.setQuery("SUJUD", false);
        layout(list);
        // "SUJUD" matches both "Sujud" and "Duduk di antara Dua Sujud". This shows the filter
        // ignores case and matches anywhere in the name.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Sujud", rowName(list, 0));
        assertEquals("Duduk di antara Dua Sujud", rowName(list, 1));

        activity.searchView.setQuery("", false);
        layout(list);
        assertEquals(10, list.getAdapter().getItemCount());

        activity.fabSource.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailPDFSholat.class.getName(), intent.getComponent().getClassName());
        assertEquals("DariBacaan", intent.getStringExtra("DataPDF"));
        assertEquals("panduan_sholat.pdf", intent.getStringExtra("NamaEbook"));
        assertEquals("Tuntunan Sholat Lengkap PDF", intent.getStringExtra("JudulEbook"));
    }

    @Test
    public void rowTapsShowTheInterstitialOnceTheIntervalIsReached() throws Exception {
        BacaanShalat activity = Robolectric.buildActivity(BacaanShalat.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter keeps its interstitial in a private field, which is read here by reflection.
        // Renaming mInterstitialAd makes getDeclaredField throw and fails this test.
        Field field = BacaanShalatAdapter.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) field.get(activity.bacaanShalatAdapter);
        assertTrue(ad.isLoaded());

        // With INTERVAL 3, taps one to three only raise counter to 1, 2 and 3 while the ad stays
        // loaded. The fourth tap sees counter at the interval, shows and uses up the ad, and
        // resets counter to 0. A new ad loads once the looper is idled.
        for (int tap = 1; tap <= Pengaturan.INTERVAL; tap++) {
            activity.rvBacaanShalat.getChildAt(0).performClick();
            assertEquals(tap, Pengaturan.counter);
            assertTrue("no ad before the interval is reached", ad.isLoaded());
        }
        activity.rvBacaanShalat.getChildAt(1).performClick();
        assertFalse("the loaded ad is shown and used up", ad.isLoaded());
        assertEquals(0, Pengaturan.counter);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the next ad is asked for", ad.isLoaded());
    }

    /**
     * Reads txtName of a row that has been laid out. It throws NullPointerException if that
     * position has no view holder yet.
     */
    private static String rowName(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtName))
                .getText().toString();
    }

    /**
     * Idles the looper so the filter result posted to the main thread reaches the adapter. It then
     * measures and lays the list out over 1080 by 10000 pixels, so every filtered row gets a view
     * holder for rowName.
     */
    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
    }
}
