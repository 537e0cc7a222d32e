package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function1;
import social.ree.chudsky.R;

/**
 * The instance pane's titles of the actions on another server (their rows and confirmations), the
 * admin screens' domain dialog (show), and the report pane's account details (buildAccountDetails).
 */
public class DialogBuilders {
    protected DialogBuilders() {
    }

    /** What moderators see of an account: its e-mail address and its last address, joined by lines. */
    public static String buildAccountDetails(Context context, Account2 account) {
        return CollectionUtils.joinToString(ArrayUtils.filterNotNull(account.email, account.ip), "\n", null, null, null, 62);
    }

    /** The player's media source factory for a context (SwitchingProvider's kind 0). */
    public static MediaSource.Factory fromContext(Context context) {
        return new DefaultMediaSourceFactory(context);
    }

    /** Why an import file's line is no server, as its row tells it (DomainImportCollector). */
    public static String reasonText(android.content.Context context, ImportReason reason) {
        return context.getString(R.string.admin_federation_import_reason_not_a_domain);
    }

    public static int titleFor(FederationActionType action) {
        switch (action) {
            case STOP_DELIVERY: return R.string.admin_federation_action_stop_delivery_title;
            case RESUME_DELIVERY: return R.string.admin_federation_action_resume_delivery_title;
            case REFRESH: return R.string.admin_federation_action_refresh_title;
            case PURGE_MEDIA: return R.string.admin_federation_action_purge_media_title;
            case PURGE_ALL: return R.string.admin_federation_action_purge_all_title;
            case CLEAR_ERRORS: return R.string.admin_federation_action_clear_errors_title;
            case EXPIRE_KEYS: return R.string.admin_federation_action_expire_keys_title;
            case MARK_SENSITIVE: return R.string.admin_federation_action_mark_sensitive_title;
            case UNMARK_SENSITIVE: return R.string.admin_federation_action_unmark_sensitive_title;
            case REJECT_REPORTS: return R.string.admin_federation_action_reject_reports_title;
            case ACCEPT_REPORTS: return R.string.admin_federation_action_accept_reports_title;
            case REJECT_QUOTES: return R.string.admin_federation_action_reject_quotes_title;
            case ACCEPT_QUOTES: return R.string.admin_federation_action_accept_quotes_title;
            default: throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * The restriction editor's title of an option (the options a server's federation area offers:
     * those of RestrictionOption; any other shares the generic title).
     */
    public static int optionTitle(AdminApiScope apiType, MediaFlag flag) {
        switch (flag) {
            case REJECT_MEDIA: return R.string.admin_federation_option_reject_media;
            case REJECT_REPORTS: return R.string.admin_federation_option_reject_reports;
            default: return R.string.admin_federation_option_group_other;
        }
    }

    /** The restriction editor's line under an option's title. */
    public static int optionDescription(AdminApiScope apiType, MediaFlag flag) {
        switch (flag) {
            case REJECT_MEDIA: return R.string.admin_federation_option_reject_media_description;
            case REJECT_REPORTS: return R.string.admin_federation_option_reject_reports_description;
            default: return R.string.admin_federation_option_group_other;
        }
    }

    /**
     * Shows the dialog the spec describes, kept by the caller to dismiss: a domain field (the spec's
     * label, else "Domain", with its help), under the explanation; a block/allow choice when the spec
     * names a type (that one checked); the public and private comments it asks; its switch. The
     * action is enabled while the domain is not blank and the spec's validator finds no error (shown
     * under the field); it hands the callback a DomainInput (comments not asked are null).
     */
    public static AlertDialog show(Activity activity, DialogSpec spec, Function1 onDone) {
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout frame = new LinearLayout(activity);
        frame.setOrientation(LinearLayout.VERTICAL);
        frame.setPadding(padding, padding / 2, padding, 0);
        TextInputLayout domainLayout = new TextInputLayout(activity);
        TextInputEditText domainInput = new TextInputEditText(domainLayout.getContext());
        domainInput.setSingleLine(true);
        domainLayout.addView(domainInput);
        domainLayout.setHint(spec.label != null ? spec.label : activity.getString(R.string.admin_federation_domain));
        if (spec.help != null) {
            domainLayout.setHelperText(spec.help);
        }
        frame.addView(domainLayout);
        RadioGroup types = null;
        RadioButton block = null;
        if (spec.type != null) {
            types = new RadioGroup(activity);
            block = new RadioButton(activity);
            block.setId(View.generateViewId());
            block.setText(R.string.admin_federation_type_block);
            RadioButton allow = new RadioButton(activity);
            allow.setId(View.generateViewId());
            allow.setText(R.string.admin_federation_type_allow);
            types.addView(block);
            types.addView(allow);
            types.check(spec.type == SubscriptionType.BLOCK ? block.getId() : allow.getId());
            frame.addView(types);
        }
        TextInputEditText publicInput = spec.publicComment ? addComment(frame, R.string.admin_federation_public_comment) : null;
        TextInputEditText privateInput = spec.privateComment ? addComment(frame, R.string.admin_federation_private_comment) : null;
        SwitchCompat toggle = null;
        if (spec.switchLabel != null) {
            toggle = new SwitchCompat(activity);
            toggle.setText(spec.switchLabel);
            frame.addView(toggle);
            if (spec.switchHelp != null) {
                TextView switchHelp = new TextView(activity);
                switchHelp.setText(spec.switchHelp);
                frame.addView(switchHelp);
            }
        }
        RadioGroup typeGroup = types;
        int blockId = block != null ? block.getId() : View.NO_ID;
        SwitchCompat switchView = toggle;
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity).setTitle(spec.title).setMessage(spec.explanation).setView(frame)
                .setPositiveButton(spec.action, (d, which) -> onDone.invoke(new DomainInput(String.valueOf(domainInput.getText()),
                        typeGroup == null ? null : typeGroup.getCheckedRadioButtonId() == blockId ? SubscriptionType.BLOCK : SubscriptionType.ALLOW,
                        publicInput != null ? String.valueOf(publicInput.getText()) : null,
                        privateInput != null ? String.valueOf(privateInput.getText()) : null,
                        switchView != null && switchView.isChecked())))
                .setNegativeButton(android.R.string.cancel, null).create();
        dialog.show();
        View action = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        action.setEnabled(false);
        domainInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                String domain = text.toString();
                Object error = spec.validator != null && !domain.trim().isEmpty() ? spec.validator.invoke(domain) : null;
                domainLayout.setError((CharSequence) error);
                action.setEnabled(!domain.trim().isEmpty() && error == null);
            }
        });
        return dialog;
    }

    private static TextInputEditText addComment(LinearLayout frame, int hint) {
        TextInputLayout layout = new TextInputLayout(frame.getContext());
        TextInputEditText input = new TextInputEditText(layout.getContext());
        layout.addView(input);
        layout.setHint(hint);
        frame.addView(layout);
        return input;
    }
}
