/*
 * Stand-in for the horizontal calendar library (not served here): the date listener that the
 * screen sets.
 */
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

public abstract class HorizontalCalendarListener {
    public abstract void onDateSelected(Calendar date, int position);
}
