/*
 * Stand-in for the PDF viewer library 2.x (not served here): the scroll handle, a plain view, as
 * the renderer is not rebuilt.
 */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.view.View;

/**
 * A plain empty view, unlike the library's handle, which draws and drags a page indicator.
 */
public class DefaultScrollHandle extends View {
    public DefaultScrollHandle(Context context) {
        super(context);
    }
}
