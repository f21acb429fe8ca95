/*
 * Robolectric tests for the two Ayat Kursi screens: AyatKursi's fixed text, AyatKursiNew's
 * asset-driven text and audio buttons, and the PDF button's interstitial flow. The @Before hook
 * gives every media source a duration of 500 ms with no preparation delay. The tests read activity
 * fields such as txtAyat, mediaPlayer, fab and Tafsir directly, so renaming or hiding any of them
 * breaks these tests.
 */
package com.car.onedirection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.car.onedirection.DetailPDF.DetailPDFSholat;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AyatKursiTest {

    @Before
    public void registerMedia() {
        // The host's part: Robolectric's MediaPlayer needs to know the media it is given.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @Test
    public void ayatKursiShowsThePassage() {
        AyatKursi activity = Robolectric.buildActivity(AyatKursi.class).setup().get();
        // The lookup goes from the content root to its first child and then that child's first
        // child. The test therefore depends on the three TextViews sitting exactly two groups
        // below the root.
        ViewGroup texts = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        texts = (ViewGroup) texts.getChildAt(0);
        assertEquals(3, texts.getChildCount());
        assertTrue(((TextView) texts.getChildAt(0)).getText().toString().startsWith("اللَّهُ لَا إِلَٰهَ"));
        assertTrue(((TextView) texts.getChildAt(1)).getText().toString().startsWith("Allāhu lā ilāha"));
        assertTrue(((TextView) texts.getChildAt(2)).getText().toString().contains("Al-Baqarah: 255"));
    }

    @Test
    public void ayatKursiNewShowsJsonAndPlaysAudio() throws Exception {
        AyatKursiNew activity = Robolectric.buildActivity(AyatKursiNew.class).setup().get();
        JSONObject data;
        try (InputStream in = activity.getAssets().open("ayatkursi.json")) {
            // The expected strings come from the data object of the same asset. The test follows
            // edits to the text but pins the keys arabic, latin, translation and tafsir to their
            // views.
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
        assertEquals(data.getString("arabic"), activity.txtAyat.getText().toString());
        assertEquals(data.getString("latin"), activity.txtLatin.getText().toString());
        assertEquals(data.getString("translation"), activity.txtTerjemahan.getText().toString());
        assertEquals(data.getString("tafsir"), activity.Tafsir);

        // The sequence is play, pause, play, stop, play. The last check proves that stop leaves
        // the player able to start again. A MediaPlayer must be prepared again after stop before
        // start works.
        activity.fabAudio.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        activity.fabAudioPause.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        activity.fabAudio.performClick();
        activity.fabAudioStop.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        activity.fabAudio.performClick();
        assertTrue("play works again after stop", activity.mediaPlayer.isPlaying());

        // Back must stop playback as well as finish the screen.
        activity.onBackPressed();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertTrue(activity.isFinishing());

        // Closed another way (rotation, up, the system), the screen still releases its player.
        ActivityController<AyatKursiNew> rotated = Robolectric.buildActivity(AyatKursiNew.class).setup();
        rotated.get().fabAudio.performClick();
        // This is a lifecycle teardown without back. A shadow state of END means release() was
        // called on that player.
        rotated.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(rotated.get().mediaPlayer).getState());
    }

    @Test
    public void pdfButtonShowsTheLoadedAdThenOpensThePdf() {
        // Before the first ad arrives the PDF opens at once.
        AyatKursiNew activity = Robolectric.buildActivity(AyatKursiNew.class).create().get();
        activity.fab.performClick();
        assertPdfOpened(shadowOf(activity).getNextStartedActivity());

        // Idling lets the test ad finish loading. From then on, a tap shows the ad instead of
        // starting the PDF, and the next idle delivers the dismissal that starts it.
        shadowOf(Looper.getMainLooper()).idle();
        activity.fab.performClick();
        assertNull("the PDF waits for the ad to be dismissed", shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertPdfOpened(shadowOf(activity).getNextStartedActivity());

        // Dismissal asked for the next ad, so the next tap shows it again.
        activity.fab.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * All three extras must match what DetailPDFSholat reads. DataPDF picks its header colour,
     * NamaEbook names the asset and JudulEbook is the shown title.
     */
    private static void assertPdfOpened(Intent intent) {
        assertEquals(DetailPDFSholat.class.getName(), intent.getComponent().getClassName());
        assertEquals("DariAyatKursi", intent.getStringExtra("DataPDF"));
        assertEquals("ayatkursi.pdf", intent.getStringExtra("NamaEbook"));
        assertEquals("Ayat Kursi dan Tafsir PDF", intent.getStringExtra("JudulEbook"));
    }
}
