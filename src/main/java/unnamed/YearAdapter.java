/*
 * Feeds the date picker's year list with one row per year in the picker's constraints. Each row is
 * bound with its year number, accessibility text, a style and a click listener carrying that year.
 * The style is chosen on each bind from the picker's styles. It is the selected style if any
 * selected value falls in that year, the current-year style for today's year, and the plain year
 * style otherwise.
 */
package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.focus.FocusRingDrawable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import social.ree.chudsky.R;

public final class YearAdapter extends RecyclerView.Adapter {
    /**
     * Supplies the year range (constraints), the styles and the current selection, all read on
     * every bind.
     */
    public final MaterialDatePicker calendar;

    public YearAdapter(MaterialDatePicker picker) {
        this.calendar = picker;
    }

    @Override
    public final int getItemCount() {
        return calendar.constraints.yearCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        YearViewHolder yearViewHolder = (YearViewHolder) holder;
        // Rows map to years by offset, e.g. start year S and position 3 give S+3.
        final int factoryIndex = calendar.constraints.start.year + position;
        Object[] objectArr = new Object[1];
        objectArr[0] = factoryIndex;
        // Formatted with the default locale, so digits follow the device locale.
        yearViewHolder.textView.setText(String.format(Locale.getDefault(), "%d", objectArr));
        Context context = yearViewHolder.textView.getContext();
        TextView textView = yearViewHolder.textView;
        Calendar todayCalendar = CalendarUtils.getTodayCalendar();
        // Calendar field 1 is Calendar.YEAR; only today's year gets the navigate-to-current-year
        // description.
        if (todayCalendar.get(1) == factoryIndex) {
            textView.setContentDescription(String.format(context.getString(R.string.mtrl_picker_navigate_to_current_year_description), Integer.valueOf(factoryIndex)));
        } else {
            textView.setContentDescription(String.format(context.getString(R.string.mtrl_picker_navigate_to_year_description), Integer.valueOf(factoryIndex)));
        }
        CalendarStyles calendarStyles = this.calendar.styles;
        Calendar todayCalendar2 = CalendarUtils.getTodayCalendar();
        DayStyle dayStyle = (DayStyle) (todayCalendar2.get(1) == factoryIndex ? calendarStyles.currentYearStyle : calendarStyles.yearStyle);
        ArrayList selectedDays = this.calendar.selector.getSelection();
        int size = selectedDays.size();
        int index = 0;
        while (index < size) {
            Object day = selectedDays.get(index);
            index++;
            // todayCalendar2 is reused as scratch here: each selected value is read as epoch
            // millis and its year checked, and one match is enough for the selected style.
            todayCalendar2.setTimeInMillis((Long) day);
            if (todayCalendar2.get(1) == factoryIndex) {
                dayStyle = (DayStyle) calendarStyles.selectedStyle;
            }
        }

        dayStyle.apply(yearViewHolder.textView);
        TextView dayTextView = yearViewHolder.textView;

        // A recycled view already carries the ring as its foreground, so wrapping runs only on a
        // view's first bind, and only when the theme's focusRingsEnabled is true.
        if (!(dayTextView.getForeground() instanceof FocusRingDrawable)) {
            Context dayContext = dayTextView.getContext();
            Drawable backgroundDrawable = dayTextView.getForeground();
            ColorDrawable drawable = FocusRingDrawable.C;
            if (AppUtils.resolveThemeBoolean(dayContext.getTheme(), R.attr.focusRingsEnabled, false)) {
                backgroundDrawable = new FocusRingDrawable(dayContext, backgroundDrawable);
            }
            if (backgroundDrawable instanceof FocusRingDrawable) {
                FocusRingDrawable ringDrawable = (FocusRingDrawable) backgroundDrawable;
                // The ring takes the chosen style's shape appearance and its top inset.
                ShapeAppearanceModel shapeModel = (ShapeAppearanceModel) dayStyle.shapeAppearance;
                ShapeHelpers.setShapeAppearance(ringDrawable.B, shapeModel);
                ringDrawable.B.p = ((Rect) dayStyle.insets).top;
                dayTextView.setForeground(ringDrawable);
            }
        }
        TextView yearViewHolderItemView = yearViewHolder.textView;
        boolean selected = true;
        // Marks the view selected exactly when the selected style was chosen.
        if (dayStyle != ((DayStyle) calendarStyles.selectedStyle)) {
            selected = false;
        }
        yearViewHolderItemView.setSelected(selected);
        // Each bind installs a new listener holding this row's year, replacing the one left by a
        // previous bind.
        yearViewHolder.textView.setOnClickListener(new RangeClickListener(this, factoryIndex));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The year layout's root must be a TextView for this cast to succeed.
        return new YearViewHolder((TextView) ViewHelpers.inflateView(parent, R.layout.mtrl_calendar_year, parent, false));
    }
}
