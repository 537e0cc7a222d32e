/*
 * Handles list item clicks in one of two ways chosen by kind. Kind 0 pairs AlertParams with an
 * AlertDialogController: the dialog's item listener receives the click, and single-choice dialogs
 * then close. Any other kind treats the view as a MaterialCalendarGridView, selects the tapped day
 * within the picker's limits, notifies the selection listeners and refreshes the year and month
 * views.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendarGridView;

import java.util.Iterator;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final byte kind;
    /**
     * For kind 0, first and second hold AlertParams and an AlertDialogController; for other kinds
     * they hold a CalendarHolder and the calendar grid.
     */
    public final Object first;
    public final Object second;

    public ItemClickHandler(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                AlertParams alertParams = (AlertParams) this.first;
                // The listener runs before the dialog is dismissed, so it still sees an open
                // dialog; multi-choice dialogs stay open for further toggles.
                alertParams.itemClickListener.onClick(((AlertDialogController) this.second).dialog, position);
                if (!alertParams.isMultiChoice) {
                    ((AlertDialogController) this.second).dialog.dismiss();
                    return;
                }
                return;
            default:
                MaterialCalendarGridView materialCalendarGridView = (MaterialCalendarGridView) this.second;
                CalendarAdapter adapter = materialCalendarGridView.getAdapter();
                // Taps outside the adapter's first-to-last positions are ignored, and so are days
                // before constraints.start.
                if (position >= adapter.getFirstPosition() && position <= adapter.getLastPosition()) {
                    DatePickerSelector datePickerSelector = ((CalendarHolder) this.first).selector;
                    Long day = materialCalendarGridView.getAdapter().getItem(position);
                    if (day.longValue() >= datePickerSelector.picker.constraints.start.timeInMillis) {
                        CalendarPicker calendarPicker = datePickerSelector.picker;
                        calendarPicker.selection.value = day;
                        // Listeners receive the stored selection only after it has been set, and
                        // then both views redraw; the month list is refreshed only when it exists.
                        Iterator it = calendarPicker.listeners.iterator();
                        while (it.hasNext()) {
                            ((SelectionChangedListener) it.next()).onSelectionChanged(calendarPicker.selection.value);
                        }
                        calendarPicker.yearSelector.getAdapter().notifyDataSetChanged();
                        RecyclerView recyclerView = calendarPicker.monthsRecycler;
                        if (recyclerView != null) {
                            recyclerView.getAdapter().notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
