/*
 * The editor layout is inflated without a parent, and every view is looked up by id once, in the
 * constructor. The toolbar, the two date rows and the save bar are wrapped in small binding
 * objects; the other views are exposed as they are. inflate is the only way to get an instance.
 * Each findViewById yields null when the layout lacks that id, and nothing here checks for it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbevex.tusky.components.admin.ui.common.AdminBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import social.ree.chudsky.R;

/**
 * View binding of the announcement editor (activity_admin_announcement_edit): the toolbar (the
 * first child of toolbarLayout), the form's fields and their sections, the date rows
 * (item_admin_announcement_date: the date button, the clear button and the label) and the save
 * bar (formContainer).
 */
public final class AnnouncementEditBinding {
    public final View root;
    public final View stateLayout;
    public final LayoutBinding toolbarLayout;
    public final TextInputLayout titleField;
    public final TextInputEditText titleInput;
    public final TextInputLayout textLayout;
    public final TextInputEditText bodyInput;
    public final TextInputLayout imageLayout;
    public final TextInputEditText linkInput;
    public final View scheduleField;
    public final LayoutBinding startDateRow;
    public final LayoutBinding endDateRow;
    public final View endsAtError;
    public final View allDayField;
    public final MaterialSwitch allDaySwitch;
    public final View displayField;
    public final ChipGroup displayChipGroup;
    public final TextView displayHint;
    public final View iconField;
    public final ChipGroup iconChipGroup;
    public final ViewGroup optionsContainer;
    public final View optionsHeader;
    public final View moreOptionsButton;
    public final MaterialSwitch activeSwitch;
    public final View activeLabel;
    public final MaterialSwitch confirmationSwitch;
    public final View confirmationLabel;
    public final MaterialSwitch existingUsersSwitch;
    public final View forExistingUsersLabel;
    public final MaterialSwitch silentSwitch;
    public final View silentLabel;
    public final TextView readCountText;
    public final AdminBarBinding formContainer;

    private AnnouncementEditBinding(View root) {
        this.root = root;
        // stateLayout is the same view as root, not a separate child.
        stateLayout = root;
        View toolbar = root.findViewById(R.id.toolbar);
        // The toolbar fills both the binding's root slot and its first view slot. The two
        // remaining slots are null, and the kind is 0, as for the date rows.
        toolbarLayout = new LayoutBinding(toolbar, toolbar, null, null, (byte) 0);
        titleField = root.findViewById(R.id.titleField);
        titleInput = root.findViewById(R.id.titleInput);
        textLayout = root.findViewById(R.id.textLayout);
        bodyInput = root.findViewById(R.id.bodyInput);
        imageLayout = root.findViewById(R.id.imageLayout);
        linkInput = root.findViewById(R.id.linkInput);
        scheduleField = root.findViewById(R.id.scheduleField);
        // Both date rows use the same inner ids (date, clear, label), so their children are looked
        // up inside each row's own view. A search from root would return the first row's children
        // for both rows.
        startDateRow = dateRow(root.findViewById(R.id.startDateRow));
        endDateRow = dateRow(root.findViewById(R.id.endDateRow));
        endsAtError = root.findViewById(R.id.endsAtError);
        allDayField = root.findViewById(R.id.allDayField);
        allDaySwitch = root.findViewById(R.id.allDaySwitch);
        displayField = root.findViewById(R.id.displayField);
        displayChipGroup = root.findViewById(R.id.displayChipGroup);
        displayHint = root.findViewById(R.id.displayHint);
        iconField = root.findViewById(R.id.iconField);
        iconChipGroup = root.findViewById(R.id.iconChipGroup);
        optionsContainer = root.findViewById(R.id.optionsContainer);
        optionsHeader = root.findViewById(R.id.optionsHeader);
        moreOptionsButton = root.findViewById(R.id.moreOptionsButton);
        activeSwitch = root.findViewById(R.id.activeSwitch);
        activeLabel = root.findViewById(R.id.activeLabel);
        confirmationSwitch = root.findViewById(R.id.confirmationSwitch);
        confirmationLabel = root.findViewById(R.id.confirmationLabel);
        existingUsersSwitch = root.findViewById(R.id.existingUsersSwitch);
        forExistingUsersLabel = root.findViewById(R.id.forExistingUsersLabel);
        silentSwitch = root.findViewById(R.id.silentSwitch);
        silentLabel = root.findViewById(R.id.silentLabel);
        readCountText = root.findViewById(R.id.readCountText);
        // The cast fails with ClassCastException if formContainer is not an AdminBarLayout in the
        // layout. The save button is looked up from root, not from inside the bar.
        formContainer = new AdminBarBinding((AdminBarLayout) root.findViewById(R.id.formContainer), root.findViewById(R.id.saveButton));
    }

    /**
     * Slots in order: row view, date button, clear button, label. Any of them is null if the row
     * lacks that id.
     */
    private static LayoutBinding dateRow(View row) {
        return new LayoutBinding(row, row.findViewById(R.id.date), row.findViewById(R.id.clear), row.findViewById(R.id.label), (byte) 0);
    }

    public static AnnouncementEditBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view is attached nowhere and the XML
        // root's layout params are not applied. The caller must add it to a window or parent.
        return new AnnouncementEditBinding(inflater.inflate(R.layout.activity_admin_announcement_edit, null, false));
    }
}
