/*
 * Declares a single no-argument callback method, onclicl, for implementing classes.
 */
package com.car.onedirection.Config;

public interface Adclick {
    void onclicl();
}
