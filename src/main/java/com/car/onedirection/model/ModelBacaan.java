/*
 * Immutable holder for one entry parsed by NiatShalat.addItemsFromJSON. The constructor sets every
 * field once, the getters only read them, and all values, id included, stay as the strings read
 * from JSON.
 */
package com.car.onedirection.model;

/**
 * One reading: its id, name, Arabic text, Latin transliteration and Indonesian translation.
 */
public class ModelBacaan {
    private final String id, name, arabic, latin, terjemahan;

    public ModelBacaan(String id, String name, String arabic, String latin, String terjemahan) {
        this.id = id;
        this.name = name;
        this.arabic = arabic;
        this.latin = latin;
        this.terjemahan = terjemahan;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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
