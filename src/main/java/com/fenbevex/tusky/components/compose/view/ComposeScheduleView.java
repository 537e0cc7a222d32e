package com.fenbevex.tusky.components.compose.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The schedule sheet's time: the picked date and time shown as text, and a button that resets it
 * (no schedule). getTime gives the time as the server takes it (ISO 8601, UTC).
 */
public final class ComposeScheduleView extends LinearLayout {
    private final Calendar calendar = Calendar.getInstance();
    private final TextView timeView;
    private final Button resetButton;
    private boolean timeSet;

    public ComposeScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        timeView = new TextView(context);
        addView(timeView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        resetButton = new Button(context);
        resetButton.setText(android.R.string.cancel);
        addView(resetButton);
        updateTimeViews();
    }

    public ComposeScheduleView(Context context) {
        this(context, null);
    }

    /** The calendar the time picker changes; the caller calls updateTimeViews afterwards. */
    public final Calendar getCalendar() {
        timeSet = true;
        return calendar;
    }

    public final void setResetOnClickListener(OnClickListener listener) {
        resetButton.setOnClickListener(listener);
    }

    /** Shows a time given as getTime gives it, or none for null. */
    public final void setDateTime(String time) {
        timeSet = false;
        if (time != null) {
            try {
                Date date = isoFormat().parse(time);
                if (date != null) {
                    calendar.setTime(date);
                    timeSet = true;
                }
            } catch (ParseException ignored) {
                // An unreadable time shows as none.
            }
        }
        updateTimeViews();
    }

    public final void updateTimeViews() {
        timeView.setText(timeSet ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(calendar.getTime()) : "");
        resetButton.setEnabled(timeSet);
    }

    /** The time last picked in the dialogs, not yet applied; null when none is waiting. */
    public String pickedTime;

    /** Back to no time: the calendar to now and the time shown cleared. */
    public final void reset() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        timeSet = false;
        updateTimeViews();
    }

    /** The picked time, or null when none is picked. */
    public final String getTime() {
        return timeSet ? isoFormat().format(calendar.getTime()) : null;
    }

    public static SimpleDateFormat isoFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
