/*
 * Robolectric tests for JadwalSholat against a local PrayerTimesServer, with Pengaturan.API_BASE
 * pointed at it before each test. Volley answers on its own threads, so settle() idles the main
 * looper in a polling loop until the screen's progress dialogs close. Expected times come from the
 * adhan library with a fajr angle of 20 and an isha angle of 18, formatted in each city's zone.
 * The shown times match only if the screen's data agrees with those parameters.
 */
package com.car.onedirection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.android.volley.NetworkDispatcher;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.car.onedirection.Config.Pengaturan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.TimeZone;

import prayertimes.PrayerTimesServer;

@RunWith(RobolectricTestRunner.class)
public class JadwalSholatTest {

    private PrayerTimesServer server;

    @Before
    public void startServer() throws Exception {
        server = new PrayerTimesServer(0);
        Pengaturan.API_BASE = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listsCitiesAndLoadsTheTimesOfTheChosenCityAndDate() {
        JadwalSholat activity = Robolectric.buildActivity(JadwalSholat.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.spinKota);
        settle();
        assertEquals("Jakarta", spinner.getAdapter().getItem(0));
        // Jakarta comes first and is selected without any user action, so its times load on start.
        assertEquals(6, spinner.getAdapter().getCount());
        String today = LocalDate.now().toString();
        String[] jakarta = assertTimes(activity, -6.2088, 106.8456, "Asia/Jakarta", today);
        // Counts the live NetworkDispatcher threads now. Each started Volley RequestQueue runs its
        // own dispatchers, so a new queue per request would raise this count by the last
        // assertion.
        long dispatchers = volleyDispatchers();

        spinner.setSelection(4);
        settle();
        assertEquals("Makassar", spinner.getSelectedItem());
        // Makassar's subuh must differ from Jakarta's. This proves the second response replaced
        // the old values instead of the check passing on stale text.
        assertNotEquals(jakarta[1], assertTimes(activity, -5.1477, 119.4327, "Asia/Makassar", today)[1]);

        ViewGroup cells = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.dateTimeline)).getChildAt(0);
        // The first cell of the date timeline is six months before today. Tapping it writes that
        // date to dummyID2 and requests the times for that day.
        cells.getChildAt(0).performClick();
        String tapped = activity.dummyID2.getText().toString();
        assertEquals(LocalDate.now().minusMonths(6).toString(), tapped);
        settle();
        assertTimes(activity, -5.1477, 119.4327, "Asia/Makassar", tapped);

        // The fab resets the date to today and reloads the times for the city still selected.
        activity.fab.performClick();
        assertEquals(today, activity.dummyID2.getText().toString());
        settle();
        assertTimes(activity, -5.1477, 119.4327, "Asia/Makassar", today);
        assertEquals("the screen keeps one request queue", dispatchers, volleyDispatchers());
    }

    @Test
    public void failuresToastAndCloseTheDialog() {
        JadwalSholat activity = Robolectric.buildActivity(JadwalSholat.class).setup().get();
        settle();
        // Stopping the server after the first load makes the fab's request fail. The screen must
        // then toast and close its dialog, or settle times out.
        server.stop();
        activity.fab.performClick();
        settle();
        assertEquals("Some error occurred", ShadowToast.getTextOfLatestToast());

        // With the server down no city list arrives, so none is chosen.
        JadwalSholat noCity = Robolectric.buildActivity(JadwalSholat.class).setup().get();
        // settle still asserts that a dialog was shown, so the failed city request must have
        // opened one.
        settle();
        assertEquals(0, ((Spinner) noCity.findViewById(R.id.spinKota)).getCount());
        noCity.fab.performClick();
        settle();
        assertEquals("Kota belum dipilih", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Compares the seven TextViews, imsak through isya, with adhan's values in the same order. It
     * returns the shown strings so a later city can be compared against them.
     */
    private static String[] assertTimes(JadwalSholat a, double lat, double lng, String zone, String date) {
        String[] expected = adhan(lat, lng, zone, date);
        String[] shown = {a.imsyak.getText().toString(), a.tv_subuh.getText().toString(), a.dhuha.getText().toString(),
                a.tv_dzuhur.getText().toString(), a.tv_ashar.getText().toString(), a.tv_maghrib.getText().toString(),
                a.tv_isya.getText().toString()};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], shown[i]);
        }
        return shown;
    }

    /** imsak, subuh, dhuha, dzuhur, ashar, maghrib, isya as adhan gives them (fajr 20, isha 18, Shafi). */
    private static String[] adhan(double lat, double lng, String zone, String date) {
        LocalDate d = LocalDate.parse(date);
        PrayerTimes t = new PrayerTimes(new Coordinates(lat, lng),
                new DateComponents(d.getYear(), d.getMonthValue(), d.getDayOfMonth()), new CalculationParameters(20.0, 18.0));
        // The formatter uses the city's own zone, so the JVM's default zone does not change the
        // expected strings.
        SimpleDateFormat f = new SimpleDateFormat("HH:mm");
        f.setTimeZone(TimeZone.getTimeZone(zone));
        // Imsak is ten minutes (600000 ms) before fajr, and dhuha is fifteen minutes (900000 ms)
        // after sunrise. For example, fajr at 04:35 gives imsak 04:25, and sunrise at 05:50 gives
        // dhuha 06:05.
        return new String[]{f.format(new Date(t.fajr.getTime() - 600_000)), f.format(t.fajr),
                f.format(new Date(t.sunrise.getTime() + 900_000)), f.format(t.dhuhr), f.format(t.asr),
                f.format(t.maghrib), f.format(t.isha)};
    }

    private static long volleyDispatchers() {
        // Only live threads are listed, so dispatchers of stopped queues drop out of the count.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /**
     * Idles the main looper until every progress dialog the screen opened is closed again, which
     * it does when Volley answers; for at most ten seconds.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 10_000;
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Responses are posted to the main looper and run only when it is idled. The short
            // sleep gives Volley's background threads time to deliver them between idles.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        // Stops settle from passing trivially: at least one dialog must have been shown, which
        // means a request was actually started.
        assertFalse(ShadowDialog.getShownDialogs().isEmpty());
    }
}
