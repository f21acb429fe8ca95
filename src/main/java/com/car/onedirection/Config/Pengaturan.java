/*
 * Static settings read across the app; counter is mutable shared state, so the tests zero it
 * before each run, and JadwalSholatTest points API_BASE at its own local server.
 */
package com.car.onedirection.Config;

/**
 * App-wide settings: ad unit ids, the interstitial switch and interval shared by the list
 * adapters, and the base address of the prayer-times API.
 */
public class Pengaturan {
    // Google's public test ad unit ids.
    public static final String INTER = "ca-app-pub-3940256099942544/1033173712";
    public static final String BANNER_ADMOB = "ca-app-pub-3940256099942544/6300978111";
    // "1" turns the interstitial on row taps on.
    public static final String PENGATURAN_IKLAN = "1";
    /**
     * BacaanShalatTest shows the rule: taps one to three only raise counter, and the fourth tap,
     * which sees counter at 3, shows the ad and resets counter to 0.
     */
    public static final int INTERVAL = 3;
    // Row taps counted since the last interstitial attempt, shared by every adapter.
    public static int counter = 0;
    // JadwalSholat builds its request URLs from this at each request.
    public static String API_BASE = "https://api.banghasan.com/sholat/format/json";
}
