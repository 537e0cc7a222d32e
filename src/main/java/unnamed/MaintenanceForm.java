/*
 * Holds one maintenance task card's views, found once in the inflated item_admin_maintenance_task
 * tree. inflate is the only way to build one, since the constructor is private; the constructor
 * looks up every view. The five text fields have numbered names, so the lookups below alone fix
 * which form input each one holds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import social.ree.chudsky.R;

/**
 * View binding of a maintenance task's card (item_admin_maintenance_task): its icon, title, what it
 * does and when to use it, the form's fields (days, domain, e-mail address, message, URLs and the
 * queue dropdown, each in its layout), the state line and the run button.
 */
public final class MaintenanceForm {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextView what;
    public final TextView when;
    public final TextInputLayout firstLayout;
    public final TextInputEditText firstField;
    public final TextInputLayout secondLayout;
    public final TextInputEditText secondField;
    public final TextInputLayout thirdLayout;
    public final TextInputEditText thirdField;
    public final TextInputLayout fourthLayout;
    public final TextInputEditText fourthField;
    public final TextInputLayout fifthLayout;
    public final TextInputEditText fifthField;
    public final TextInputLayout dropdownLayout;
    public final AutoCompleteTextView dropdownField;
    public final TextView state;
    public final Button button;

    /**
     * Runs each lookup once; a view whose type differs from its field's fails here with
     * ClassCastException.
     */
    private MaintenanceForm(View root) {
        this.root = (LinearLayout) root;
        this.icon = root.findViewById(R.id.icon);
        this.title = root.findViewById(R.id.title);
        this.what = root.findViewById(R.id.what);
        this.when = root.findViewById(R.id.when);
        // firstField through fifthField hold days, domain, e-mail, message and URLs in that order,
        // the same order in which MaintenanceDraft's constructor takes those texts.
        this.firstLayout = root.findViewById(R.id.daysLayout);
        this.firstField = root.findViewById(R.id.days);
        this.secondLayout = root.findViewById(R.id.domainLayout);
        this.secondField = root.findViewById(R.id.domain);
        this.thirdLayout = root.findViewById(R.id.emailLayout);
        this.thirdField = root.findViewById(R.id.email);
        this.fourthLayout = root.findViewById(R.id.messageLayout);
        this.fourthField = root.findViewById(R.id.message);
        this.fifthLayout = root.findViewById(R.id.urlsLayout);
        this.fifthField = root.findViewById(R.id.urls);
        // The queue dropdown is kept apart from the five text fields because it is an
        // AutoCompleteTextView, not a TextInputEditText.
        this.dropdownLayout = root.findViewById(R.id.queueLayout);
        this.dropdownField = root.findViewById(R.id.queue);
        this.state = root.findViewById(R.id.state);
        this.button = root.findViewById(R.id.button);
    }

    /**
     * Inflates without attaching to parent, which only supplies layout parameters; the caller adds
     * root to a view tree itself.
     */
    public static MaintenanceForm inflate(LayoutInflater inflater, ViewGroup parent) {
        return new MaintenanceForm(inflater.inflate(R.layout.item_admin_maintenance_task, parent, false));
    }
}
