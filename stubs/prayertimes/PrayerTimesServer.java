/*
 * Stand-in for the prayer-times web API that JadwalSholat calls (it can't be reached from here):
 * a small HTTP server on 127.0.0.1 that answers the two requests the screen makes, computing each
 * schedule with the adhan library for the city and date asked (fajr 20 degrees, isha 18 degrees,
 * Shafi asr; imsak is subuh minus 10 minutes, dhuha sunrise plus 15 minutes).
 *   GET <base>/kota                                    -> {"kota":[{"id":"..","nama":".."},...]}
 *   GET <base>/jadwal/kota/{id}/tanggal/{yyyy-MM-dd}   -> {"jadwal":{"data":{"imsak":"HH:mm",...}}}
 * An unknown or empty id, a bad date or any other path answers 404.
 */
package prayertimes;

import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrayerTimesServer {
    public static final String BASE_PATH = "/sholat/format/json";
    private static final Pattern JADWAL = Pattern.compile("/jadwal/kota/([^/]*)/tanggal/([^/]*)");
    // id, name, latitude, longitude, time zone
    private static final Object[][] CITIES = {
            {"667", "Jakarta", -6.2088, 106.8456, "Asia/Jakarta"},
            {"703", "Bandung", -6.9175, 107.6191, "Asia/Jakarta"},
            {"780", "Surabaya", -7.2575, 112.7521, "Asia/Jakarta"},
            {"705", "Banda Aceh", 5.5483, 95.3238, "Asia/Jakarta"},
            {"760", "Makassar", -5.1477, 119.4327, "Asia/Makassar"},
            {"699", "Jayapura", -2.5337, 140.7181, "Asia/Jayapura"},
    };

    private final HttpServer server;

    /** Starts serving on 127.0.0.1 at port (0: any free port). */
    public PrayerTimesServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE_PATH, this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
        Matcher jadwal = JADWAL.matcher(path);
        String body = null;
        if (path.equals("/kota")) {
            StringBuilder list = new StringBuilder();
            for (Object[] city : CITIES) {
                list.append(list.length() == 0 ? "" : ",")
                        .append("{\"id\":\"").append(city[0]).append("\",\"nama\":\"").append(city[1]).append("\"}");
            }
            body = "{\"kota\":[" + list + "]}";
        } else if (jadwal.matches()) {
            body = schedule(jadwal.group(1), jadwal.group(2));
        }
        byte[] bytes = (body == null ? "{\"status\":\"error\"}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The day's times for the city, or null when the id is unknown or the date is not yyyy-MM-dd. */
    private static String schedule(String id, String tanggal) {
        LocalDate date;
        try {
            date = LocalDate.parse(tanggal);
        } catch (DateTimeParseException e) {
            return null;
        }
        for (Object[] city : CITIES) {
            if (city[0].equals(id)) {
                PrayerTimes times = new PrayerTimes(new Coordinates((Double) city[2], (Double) city[3]),
                        new DateComponents(date.getYear(), date.getMonthValue(), date.getDayOfMonth()),
                        new CalculationParameters(20.0, 18.0));
                SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
                hhmm.setTimeZone(TimeZone.getTimeZone((String) city[4]));
                long minute = 60_000L;
                return "{\"jadwal\":{\"data\":{"
                        + "\"imsak\":\"" + hhmm.format(new Date(times.fajr.getTime() - 10 * minute))
                        + "\",\"subuh\":\"" + hhmm.format(times.fajr)
                        + "\",\"terbit\":\"" + hhmm.format(times.sunrise)
                        + "\",\"dhuha\":\"" + hhmm.format(new Date(times.sunrise.getTime() + 15 * minute))
                        + "\",\"dzuhur\":\"" + hhmm.format(times.dhuhr)
                        + "\",\"ashar\":\"" + hhmm.format(times.asr)
                        + "\",\"maghrib\":\"" + hhmm.format(times.maghrib)
                        + "\",\"isya\":\"" + hhmm.format(times.isha) + "\"}}}";
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        PrayerTimesServer server = new PrayerTimesServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Prayer-times stand-in at " + server.baseUrl());
    }
}
