/*
 * Immutable holder for one verse parsed by SurahYasin. It has ModelBacaan's fields except name,
 * all kept as the strings read from JSON and set only in the constructor.
 */
package com.car.onedirection.model;

/**
 * One verse of Surah Yasin: its number, Arabic text, Latin transliteration and translation.
 */
public class ModelBacaanYasin {
    private final String id, arabic, latin, terjemahan;

    public ModelBacaanYasin(String id, String arabic, String latin, String terjemahan) {
        this.id = id;
        this.arabic = arabic;
        this.latin = latin;
        this.terjemahan = terjemahan;
    }

    public String getId() {
        return id;
    }

    public String getArabic() {
        return arabic;
    }

    public String getLatin() {
        return latin;
    }

    public String getTerjemahan() {
        return terjemahan;
    }
}
