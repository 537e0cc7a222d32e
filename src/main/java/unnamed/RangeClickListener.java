/*
 * Click handler that moves the host calendar to a month built from pointerPosition and the current
 * month, clamped to the constraints' start and end. It then sets the selector to 1 and has
 * focusView announce itself to accessibility services.
 */
package unnamed;

import android.view.View;

public final class RangeClickListener implements View.OnClickListener {
    public final YearAdapter host;
    public final int pointerPosition;

    public RangeClickListener(final YearAdapter host, final int pointerPosition) {
        this.host = host;
        this.pointerPosition = pointerPosition;
    }

    @Override
    public final void onClick(final View view) {
        final PickerCalendar calendar = this.host.calendar;
        CalendarMonth target = CalendarMonth.create(this.pointerPosition, calendar.currentMonth.month);
        final DateConstraints constraints = calendar.constraints;
        final CalendarMonth end = constraints.end;
        final CalendarMonth start = constraints.start;
        // keep the chosen month inside the allowed range
        if (target.compareWith(start) < 0) {
            target = start;
        } else if (target.compareWith(end) > 0) {
            target = end;
        }
        calendar.setCurrentMonth(target);
        calendar.setSelector(1);
        final View focusView = calendar.focusView;
        if (focusView != null) {
            // Event type 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED.
            focusView.sendAccessibilityEvent(8);
        }
    }
}
