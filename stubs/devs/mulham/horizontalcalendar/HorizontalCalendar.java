/*
 * Stand-in for the horizontal calendar library (not served here): fills its HorizontalCalendarView
 * with one tappable cell a day over the range; a tap, or goToday, calls the listener with that
 * date and its position.
 */
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.widget.TextView;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HorizontalCalendar {
    private final HorizontalCalendarView calendarView;
    private final List<Calendar> dates = new ArrayList<>();
    private HorizontalCalendarListener calendarListener;

    private HorizontalCalendar(Builder builder) {
        calendarView = builder.activity.findViewById(builder.viewId);
        int cellWidth = builder.activity.getResources().getDisplayMetrics().widthPixels / builder.datesNumberOnScreen;
        Calendar day = (Calendar) builder.startDate.clone();
        while (!day.after(builder.endDate)) {
            final int position = dates.size();
            final Calendar date = (Calendar) day.clone();
            dates.add(date);
            TextView cell = new TextView(builder.activity);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 16, 0, 16);
            cell.setText(DateFormat.format("EEE\nd\nMMM", date));
            cell.setOnClickListener(v -> selectDate(position));
            calendarView.cells.addView(cell, cellWidth, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The strip opens at today, once its cells are laid out.
        calendarView.post(() -> scrollTo(positionOf(Calendar.getInstance()), true));
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    /** Scrolls the strip to today and selects it; immediate only tells whether to animate. */
    public void goToday(boolean immediate) {
        int position = positionOf(Calendar.getInstance());
        if (position >= 0) {
            scrollTo(position, immediate);
            selectDate(position);
        }
    }

    private void scrollTo(int position, boolean immediate) {
        // The chosen cell is brought to the left edge, while the library centres the selected date
        // in the strip.
        int x = position < 0 ? 0 : calendarView.cells.getChildAt(position).getLeft();
        if (immediate) {
            calendarView.scrollTo(x, 0);
        } else {
            calendarView.smoothScrollTo(x, 0);
        }
    }

    private void selectDate(int position) {
        if (calendarListener != null) {
            calendarListener.onDateSelected(dates.get(position), position);
        }
    }

    private int positionOf(Calendar date) {
        for (int i = 0; i < dates.size(); i++) {
            Calendar d = dates.get(i);
            if (d.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                    && d.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
                return i;
            }
        }
        return -1;
    }

    public static class Builder {
        private final Activity activity;
        private final int viewId;
        private Calendar startDate, endDate;
        private int datesNumberOnScreen = 5;

        public Builder(Activity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int datesNumberOnScreen) {
            this.datesNumberOnScreen = datesNumberOnScreen;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }
}
