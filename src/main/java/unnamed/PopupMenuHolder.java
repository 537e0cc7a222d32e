package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter bar of the admin list screens, a row above the list's own filters
 * (AdminListLayout.addViewBeforeFilters) that holds the screen's filter chips: a chip a choice
 * ({@link ChoiceKey}, its title and choice, opening a menu of the choices), a chip a value of a
 * {@link ChipsSummaryKey} (the chosen one checked), a removable chip ({@link RemovableKeyProvider})
 * and a toggle ({@link ToggleSettingKey}). The screens set them (their filter handlers,
 * DispatchRunnable's kinds 1 and 4, written out in the screens); a bar without chips is hidden.
 */
public final class PopupMenuHolder extends HorizontalScrollView {
    /** The choice menu shown last, dismissed when another opens. */
    public PopupMenu popupMenu;

    private final LinearLayout row;

    private List<Object> keys = new ArrayList<>();

    public PopupMenuHolder(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
        setVisibility(View.GONE);
    }

    /** Shows the chips of the items (KeyedLists), unless their keys are those shown already. */
    public final void setItems(List items) {
        List<Object> newKeys = new ArrayList<>();
        for (Object item : items) {
            newKeys.add(((KeyedList) item).getKey());
        }
        if (newKeys.equals(keys)) {
            return;
        }
        keys = newKeys;
        row.removeAllViews();
        for (Object item : items) {
            if (item instanceof ChoiceKey) {
                ChoiceKey choice = (ChoiceKey) item;
                Chip chip = chip(choice.prefix + ": " + choice.labelFunction.invoke(choice.selected));
                // A menu of the choices, the current one checked; the one picked is applied.
                chip.setOnClickListener(new ActionClickListener3(this, choice, (byte) 13));
            } else if (item instanceof ChipsSummaryKey) {
                ChipsSummaryKey summary = (ChipsSummaryKey) item;
                for (Object value : summary.items) {
                    Chip chip = chip((String) summary.formatter.invoke(value));
                    chip.setCheckable(true);
                    chip.setChecked(DrawerUtils.equalsNullSafe(value, summary.fallback));
                    chip.setOnClickListener(view -> {
                        // The click toggled the chip; it shows the summary's choice until the bar redraws.
                        chip.setChecked(DrawerUtils.equalsNullSafe(value, summary.fallback));
                        summary.secondaryFormatter.invoke(value);
                    });
                }
            } else if (item instanceof RemovableKeyProvider) {
                RemovableKeyProvider removable = (RemovableKeyProvider) item;
                Chip chip = chip(removable.name);
                chip.setCloseIconVisible(true);
                // NavigationClickListener2's kind 10: the chip's filter is removed.
                chip.setOnCloseIconClickListener(new NavigationClickListener2(removable, (byte) 10));
            } else if (item instanceof ToggleSettingKey) {
                ToggleSettingKey toggle = (ToggleSettingKey) item;
                Chip chip = chip(toggle.toggleId);
                chip.setCheckable(true);
                chip.setChecked(toggle.enabled);
                chip.setOnClickListener(view -> toggle.callback.invoke(!toggle.enabled));
            }
        }
        setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private Chip chip(String text) {
        Chip chip = new Chip(getContext());
        chip.setText(text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd((int) (8 * getResources().getDisplayMetrics().density));
        row.addView(chip, params);
        return chip;
    }
}
