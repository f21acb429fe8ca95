/*
 * Stand-in for the searchable spinner library (not served here): a plain Spinner whose title is
 * its prompt; it opens no search dialog. Choosing an item fires the inherited onItemSelected.
 */
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {
    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        setPrompt(title);
    }

    public void setPositiveButton(String positiveButton) {
        // No search dialog opens here, so there is no button to label.
    }
}
