/*
 * Stand-in for the horizontal calendar library (not served here): the strip placed in layouts, a
 * horizontal scroll view that HorizontalCalendar fills with one cell a day.
 */
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Holds every day's cell at once, unlike the library's RecyclerView strip.
 */
public class HorizontalCalendarView extends HorizontalScrollView {
    final LinearLayout cells;

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cells = new LinearLayout(context);
        addView(cells);
    }
}
