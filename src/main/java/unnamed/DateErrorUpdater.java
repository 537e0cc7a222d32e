/*
 * Sets an error on the date field that names the given time, filled into the layout's error
 * pattern, and then runs the layout's validator; a date in the current year drops the year by
 * using a month-day format.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateErrorUpdater implements Runnable {
    public final DateInputLayout view;
    public final long timeMillis;

    public DateErrorUpdater(DateInputLayout dateInputLayout, long j) {
        this.view = dateInputLayout;
        this.timeMillis = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String formatDate;
        Calendar calendar = CalendarUtils.getTodayCalendar();
        Calendar calendar2 = CalendarUtils.getCalendar(null);
        long j = this.timeMillis;
        calendar2.setTimeInMillis(j);
        // Field 1 is Calendar.YEAR, so a time in this year shows only month and day, and a time in
        // any other year goes to MiscHelpers.formatDate.
        if (calendar.get(1) == calendar2.get(1)) {
            formatDate = CalendarUtils.getDateFormat("MMMd", Locale.getDefault()).format(new Date(j));
        } else {
            formatDate = MiscHelpers.formatDate(j);
        }
        DateInputLayout dateInputLayout = this.view;
        // Non-breaking spaces keep the date on one line.
        String text = String.format(dateInputLayout.errorPattern, formatDate.replace(' ', '\u00a0'));
        dateInputLayout.editText.setError(text);
        dateInputLayout.inputLayout.getError();
        dateInputLayout.validator.validate();
    }
}
