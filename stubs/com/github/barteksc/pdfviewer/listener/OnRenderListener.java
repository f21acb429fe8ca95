/*
 * Stand-in for the PDF viewer library 2.x (not served here): its listener interfaces as this app
 * implements them. The renderer itself is not rebuilt.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
