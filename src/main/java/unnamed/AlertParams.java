/*
 * Holds every setting for one alert dialog in public mutable fields: texts, list items with their
 * choice mode and checked states, button labels with their listeners, the dialog's listeners, and
 * views. Only the context and inflater are fixed at construction, and everything else is filled in
 * afterwards by the code that assembles the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public final class AlertParams {
    public ListAdapter adapter;
    public boolean cancelable;
    public CharSequence[] items;
    public CharSequence message;
    public CharSequence negativeButtonText;
    public CharSequence neutralButtonText;
    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    public boolean[] checkedItems;
    public boolean isMultiChoice;
    public boolean isSingleChoice;
    public DialogInterface.OnClickListener itemClickListener;
    public DialogInterface.OnKeyListener onKeyListener;
    public DialogInterface.OnDismissListener onDismissListener;
    public AdapterView.OnItemSelectedListener itemSelectedListener;
    public View view;

    public final ContextThemeWrapper context;

    public final LayoutInflater inflater;
    public int themeResId = 0;

    public Drawable icon;

    public DialogInterface.OnClickListener negativeButtonListener;

    public DialogInterface.OnClickListener neutralButtonListener;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence title;
    public View customView;
    /**
     * Starts at -1, which lies outside every valid item index.
     */
    public int selectedIndex = -1;

    public AlertParams(ContextThemeWrapper context) {
        this.context = context;
        // A dialog starts out cancelable until a caller clears this flag.
        this.cancelable = true;
        // The inflater is looked up once, from the "layout_inflater" system service of the given
        // context.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }
}
