/*
 * Builds the admin federation dialogs and the helper text they show. showEmailDialog and
 * showIpBlockDialog inflate a layout, fill it, show an AlertDialog and only then attach their own
 * positive-button handler, so input is checked before the dialog closes. The IP dialog builds one
 * radio button per RegistrationMode, kept in a map keyed by mode. It also builds an expiry
 * dropdown whose labels and options share indexes; the chosen option is kept in a Ref holder that
 * both the item listener and the save handler receive. updateHeaderHelperText,
 * describeHeaderError, describeIpRange and severityLabelRes turn input or parse results into
 * localized strings.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Ref;
import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminSectionTitle;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;

public abstract class AdminFederationDialogs {

    /**
     * Expiry choices offered in the IP dialog, in this order: never, then fixed durations in
     * milliseconds counted in 86,400,000 ms days. For example 1,209,600,000 = 14 × 86,400,000 is
     * two weeks, and 31,536,000,000 is 365 days for a year.
     */
    public static final List EXPIRY_OPTIONS = AppUtils.listOf(new TimeKey[]{
            ExpiresNever.INSTANCE,
            new AfterMillisLabel(86_400_000L,     R.string.admin_federation_expires_day),
            new AfterMillisLabel(1_209_600_000L,  R.string.admin_federation_expires_two_weeks),
            new AfterMillisLabel(2_592_000_000L,  R.string.admin_federation_expires_month),
            new AfterMillisLabel(15_724_800_000L, R.string.admin_federation_expires_six_months),
            new AfterMillisLabel(31_536_000_000L, R.string.admin_federation_expires_year),
            new AfterMillisLabel(94_608_000_000L, R.string.admin_federation_expires_three_years)
    });

    /**
     * Shows a single-field e-mail dialog and returns it already shown. The title gets zero-width
     * break points, help appears under the field only when non-empty, and hint is used as the
     * positive button's text.
     */
    public static final AlertDialog showEmailDialog(
            Context context,
            String title,
            String help,
            String hint,
            Function1 onSave
    ) {
        RelayDialogBinding binding = RelayDialogBinding.inflate(LayoutInflater.from(context));
        TextInputEditText input = (TextInputEditText) binding.firstChild;
        TextView helpView = (TextView) binding.thirdChild;
        helpView.setText(help);
        // 8 is View.GONE and 0 is View.VISIBLE, so a null or empty help string removes the help
        // line and its space.
        helpView.setVisibility((help == null || help.length() == 0) ? 8 : 0);
        ((TextInputLayout) binding.secondChild).setHint(context.getString(R.string.admin_federation_email));
        // 33 combines TYPE_CLASS_TEXT (1) and TYPE_TEXT_VARIATION_EMAIL_ADDRESS (32), giving an
        // e-mail keyboard.
        input.setInputType(33);
        input.addTextChangedListener(new RelayUrlWatcher(binding, (byte) 0));
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(AppHelpers.insertZeroWidthBreaks(title))
                .setView((LinearLayout) binding.root)
                .setPositiveButton(hint, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.getClass();
        Window window = dialog.getWindow();
        if (window != null) {
            // 4 is SOFT_INPUT_STATE_VISIBLE, which asks for the keyboard when the dialog opens;
            // with requestFocus after show(), the field is ready for typing.
            window.setSoftInputMode(4);
        }
        dialog.show();
        input.requestFocus();
        // The builder was given a null listener, so save handling is attached here, after show().
        // ClickActions receives the dialog itself as well as onSave. (ClickActions' kind 0, written
        // out until that class compiles: a trimmed e-mail address closes the dialog and goes to
        // onSave; anything else shows an error and leaves the dialog open.)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            String trimmed = input.getText() != null ? input.getText().toString().trim() : "";
            if (trimmed.length() > 0 && android.util.Patterns.EMAIL_ADDRESS.matcher(trimmed).matches()) {
                // dismiss comes before onSave, so onSave runs with the dialog already closed.
                dialog.dismiss();
                onSave.invoke(trimmed);
            } else {
                ((TextInputLayout) binding.secondChild).setError(context.getString(R.string.admin_federation_email_invalid));
            }
        });
        return dialog;
    }

    /**
     * Shows the add or edit dialog for an IP rule; existing is null for a new rule. Returns null
     * after reporting when the inflated layout lacks any of the eight required views, so callers
     * must handle a null dialog.
     */
    public static final AlertDialog showIpBlockDialog(
            Context context,
            IpBlock existing,
            Function1 onSave,
            Function1 onDelete
    ) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_admin_access_ip, null, false);
        TextInputEditText commentInput = (TextInputEditText) DrawerUtils.findChildView(root, R.id.comment);
        if (commentInput == null) {
            ErrorReporter.reportError("Missing required view with ID: " + root.getResources().getResourceName(R.id.comment));
            return null;
        }
        // The comment, expires and severity-title containers are only checked for presence and are
        // not kept in the binding.
        if ((TextInputLayout) DrawerUtils.findChildView(root, R.id.commentLayout) == null) {
            ErrorReporter.reportError("Missing required view with ID: " + root.getResources().getResourceName(R.id.commentLayout));
            return null;
        }
        MaterialAutoCompleteTextView expiresInput = (MaterialAutoCompleteTextView) DrawerUtils.findChildView(root, R.id.expires);
        if (expiresInput == null) {
            ErrorReporter.reportError("Missing required view with ID: " + root.getResources().getResourceName(R.id.expires));
            return null;
        }
        if ((TextInputLayout) DrawerUtils.findChildView(root, R.id.expiresLayout) == null) {
            ErrorReporter.reportError("Missing required view with ID: " + root.getResources().getResourceName(R.id.expiresLayout));
            return null;
        }
        TextInputEditText ipInput = (TextInputEditText) DrawerUtils.findChildView(root, R.id.ip);
        if (ipInput == null) {
            ErrorReporter.reportError("Missing required view with ID: " + root.getResources().getResourceName(R.id.ip));
            return null;
        }
        TextInputLayout ipLayout = (TextInputLayout) DrawerUtils.findChildView(root, R.id.ipLayout);
        if (ipLayout == null) {
            ErrorReporter.reportError("Missing required view with ID: " + root.getResources().getResourceName(R.id.ipLayout));
            return null;
        }
        RadioGroup severityGroup = (RadioGroup) DrawerUtils.findChildView(root, R.id.severities);
        if (severityGroup == null) {
            ErrorReporter.reportError("Missing required view with ID: " + root.getResources().getResourceName(R.id.severities));
            return null;
        }
        if ((AdminSectionTitle) DrawerUtils.findChildView(root, R.id.severityTitle) == null) {
            ErrorReporter.reportError("Missing required view with ID: " + root.getResources().getResourceName(R.id.severityTitle));
            return null;
        }
        IpDialogBinding binding = new IpDialogBinding(
                (ScrollView) root, commentInput, expiresInput, ipInput, ipLayout, severityGroup);
        String help = context.getString(R.string.admin_federation_ip_help);
        help.getClass();
        // Edit mode pre-fills the stored network as formatted by IpParser; a new rule, or one with
        // no ip, starts empty.
        ipInput.setText(existing != null ? existing.ip != null ? IpParser.format(existing.ip) : null : null);
        ipInput.addTextChangedListener(new InviteTextWatcher(binding, help, context));
        String network = existing != null ? existing.ip : null;
        // A new rule parses the empty string; the range description is set only when the result is
        // a ValidCidr.
        CidrParseResult parsed = IpParser.parse(network == null ? "" : network);
        ValidCidr valid = parsed instanceof ValidCidr ? (ValidCidr) parsed : null;
        if (valid != null) {
            ipLayout.setHelperText(describeIpRange(context, valid));
        }
        EnumEntries severities = RegistrationMode.ENTRIES;
        int capacity = MapUtils.mapCapacity(IterableUtils.collectionSizeOrDefault(severities, 10));
        // Maps each RegistrationMode to its button in enum order; the initial capacity is never
        // below 16.
        LinkedHashMap views = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        EntryIterator it = new EntryIterator(severities, (byte) 0);
        while (it.hasNext()) {
            Object obj = it.next();
            RegistrationMode severity = (RegistrationMode) obj;
            RadioButton button = new RadioButton(context);
            // The buttons are created in code, so each needs a generated unique id for the
            // RadioGroup to track which one is checked.
            button.setId(View.generateViewId());
            String title = context.getString(severityLabelRes(severity));
            title.getClass();
            // Ordinals 0, 1 and 2 pick the approval, sign-up block and no-access descriptions, the
            // same order as severityLabelRes; any other ordinal goes to throwUnsupported.
            int i = severity.ordinal();
            int subtitleRes;
            if (i == 0) {
                subtitleRes = R.string.admin_federation_ip_approval_description;
            } else if (i == 1) {
                subtitleRes = R.string.admin_federation_ip_sign_up_block_description;
            } else if (i == 2) {
                subtitleRes = R.string.admin_federation_ip_no_access_description;
            } else {
                TypeDispatcher.throwUnsupported();
                return null;
            }
            button.setText(AppHelpers.appendSubtitle(context, title, context.getString(subtitleRes)));
            button.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.admin_touch));
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is read as pixels.
            button.setTextSize(0, CompatUtils2.getDimensionAttr(context, R.attr.status_text_medium));
            views.put(obj, button);
        }
        for (RadioButton button : (Collection<RadioButton>) views.values()) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; buttons are added in the
            // map's insertion order.
            severityGroup.addView(button, new RadioGroup.LayoutParams(-1, -2));
        }
        // A new rule, or one with no stored severity, preselects SIGN_UP_BLOCK.
        RadioButton selected = (RadioButton) views.get(existing != null && existing.severity != null ? existing.severity : RegistrationMode.SIGN_UP_BLOCK);
        if (selected != null) {
            selected.setChecked(true);
        }
        ((TextInputEditText) binding.comment).setText(existing != null ? existing.comment : null);
        // KeepExpiry comes first only when editing, followed by EXPIRY_OPTIONS. A new rule gets 7
        // options starting with never, and an edit gets 8 starting with keep. labels is filled in
        // the same order, so label i names option i.
        List options = AppUtils.createBuffer();
        KeepExpiry keep = KeepExpiry.INSTANCE;
        if (existing != null) {
            options.add(keep);
        }
        options.addAll(EXPIRY_OPTIONS);
        List mutableOptions = AppUtils.freezeBuilder(options);
        ArrayList labels = new ArrayList<>(IterableUtils.collectionSizeOrDefault(mutableOptions, 10));
        ListIterator iterator = mutableOptions.listIterator(0);
        while (true) {
            ListIterator optionIterator = iterator;
            if (!optionIterator.hasNext()) {
                break;
            }
            TimeKey option = (TimeKey) optionIterator.next();
            String label;
            // The keep label shows the stored expiry date, or the keep-never text when the rule
            // has no expiry.
            if (DrawerUtils.equalsNullSafe(option, keep)) {
                Date expires = existing != null ? existing.expiresAt : null;
                if (expires != null) {
                    label = context.getString(R.string.admin_federation_expires_keep, CountFormatter.formatDate(context, expires));
                    if (label == null) {
                        label = context.getString(R.string.admin_federation_expires_keep_never);
                    }
                } else {
                    label = context.getString(R.string.admin_federation_expires_keep_never);
                }
            } else if (DrawerUtils.equalsNullSafe(option, ExpiresNever.INSTANCE)) {
                label = context.getString(R.string.admin_federation_expires_never);
            } else if (option instanceof AfterMillisLabel) {
                label = context.getString(((AfterMillisLabel) option).label);
            } else {
                TypeDispatcher.throwUnsupported();
                return null;
            }
            labels.add(label);
        }
        // The holder starts at the first option, which matches the first label placed in the field
        // below. Both the item listener and the save handler are given this same holder.
        Ref.ObjectRef selection = new Ref.ObjectRef();
        selection.element = CollectionUtils.first(mutableOptions);
        expiresInput.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        // false turns off filtering, so setting the text does not pop up a filtered dropdown.
        expiresInput.setText((CharSequence) CollectionUtils.first(labels), false);
        expiresInput.setOnItemClickListener(new ExpiryItemClickListener(selection, mutableOptions));
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(existing == null ? R.string.admin_federation_ip_add : R.string.admin_federation_ip_edit);
        AlertDialog dialog = builder.setView((ScrollView) binding.root)
                .setPositiveButton(existing == null ? R.string.admin_federation_block : R.string.admin_save, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.getClass();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(4);
        }
        dialog.show();
        // Attached after show() in place of the builder's null listener, so a click runs
        // SaveRuleClickListener instead of closing the dialog by itself. The listener receives the
        // binding, the severity buttons, the expiry holder, existing, the dialog and both
        // callbacks.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new SaveRuleClickListener(binding, context, onSave, views, selection, existing, dialog, onDelete));
        return dialog;
    }

    /**
     * Sets helperLayout's text from the pattern and the sample value. The plain help text is shown
     * while the value is empty or the pattern fails RegexValidator; otherwise a match or no-match
     * message is shown. find() accepts a match anywhere and is case-sensitive, so pattern bot
     * against value MyBot/1.0 gives no match, while Bot would match.
     */
    public static final void updateHeaderHelperText(
            HeaderDialogBinding binding,
            String help,
            Context context
    ) {
        Editable patternEditable = ((TextInputEditText) binding.patternInput).getText();
        // A null Editable counts as empty text for both fields.
        String pattern = patternEditable != null ? patternEditable.toString() : null;
        if (pattern == null) {
            pattern = "";
        }
        Editable valueEditable = ((TextInputEditText) binding.valueInput).getText();
        String value1 = valueEditable != null ? valueEditable.toString() : null;
        String value2 = value1 != null ? value1 : "";
        TextInputLayout helperView = (TextInputLayout) binding.helperLayout;
        String message;
        if (value2.length() == 0 || RegexValidator.validatePattern(pattern) != null) {
            message = help;
        } else {
            boolean matches = false;
            try {
                matches = Pattern.compile(pattern).matcher(value2).find();
            } catch (PatternSyntaxException e) {
                // Invalid regex: fall through to "no match"
            }
            message = matches
                    ? context.getString(R.string.admin_federation_header_try_matches)
                    : context.getString(R.string.admin_federation_header_try_no_match);
        }
        helperView.setHelperText(message);
    }

    /**
     * Maps each RegexValidationError kind to its message. InvalidRegexError adds its own
     * description to the text, and any other kind goes to throwUnsupported.
     */
    public static String describeHeaderError(Context context, RegexValidationError error) {
        if (error.equals(HeaderMissing.INSTANCE)) return context.getString(R.string.admin_federation_header_missing);
        if (error.equals(HeaderInvalid.INSTANCE)) return context.getString(R.string.admin_federation_header_invalid);
        if (error.equals(EmptyRegexError.INSTANCE)) return context.getString(R.string.admin_federation_header_regex_missing);
        if (error instanceof InvalidRegexError) return context.getString(R.string.admin_federation_header_regex_invalid, ((InvalidRegexError) error).description);
        if (error.equals(UnsupportedRegexError.INSTANCE)) return context.getString(R.string.admin_federation_header_regex_unsupported);
        TypeDispatcher.throwUnsupported();
        return null;
    }

    /**
     * Builds helper text for a parsed range as newline-joined lines. It starts with a size
     * summary, adds a kept-as line with the CIDR when host bits were set, and adds a wide-range
     * note for short prefixes.
     */
    public static String describeIpRange(Context context, ValidCidr valid) {
        context.getClass();
        ArrayList parts = new ArrayList<>();
        BigInteger size = valid.size;
        String summary;
        // A single address gets its own wording instead of a count with a first-to-last range.
        if (size.equals(BigInteger.ONE)) {
            summary = context.getString(R.string.admin_federation_ip_one);
        } else {
            BoundMethodReference numberFormatter = new BoundMethodReference(1, CountFormatter.INSTANCE, CountFormatter.class,
                    "number", "number(J)Ljava/lang/String;", 0, (byte) 8);
            String count;
            // Sizes with a bitLength under 63 fit a long and are formatted as a number: an IPv4
            // /24 has size 256 and bitLength 9, so it shows as 256.
            if (size.bitLength() < 63) {
                count = (String) numberFormatter.invoke(size.longValue());
            } else {
                // Too large for a long: shown as a power of two with a superscript exponent
                String exponent = String.valueOf(size.bitLength() - 1);
                ArrayList superscript = new ArrayList<>(exponent.length());
                for (int i = 0; i < exponent.length(); i++) {
                    superscript.add(Character.valueOf("\u2070\u00b9\u00b2\u00b3\u2074\u2075\u2076\u2077\u2078\u2079"
                            .charAt(exponent.charAt(i) - 48)));
                }
                count = "2".concat(CollectionUtils.joinToString(superscript, "", null, null, null, 62));
            }
            summary = context.getString(R.string.admin_federation_ip_range, count, valid.first, valid.last);
        }
        parts.add(summary);
        if (valid.hostBitsSet) {
            parts.add(context.getString(R.string.admin_federation_ip_kept_as, valid.getCidr()));
        }
        // Prefixes shorter than /16 for IPv4 or /32 for IPv6 add the wide note; an IPv4 /8 gets
        // it, a /16 does not.
        if (valid.prefix < (valid.ipv6 ? 32 : 16)) {
            parts.add(context.getString(R.string.admin_federation_ip_wide));
        }
        return CollectionUtils.joinToString(parts, "\n", null, null, null, 62);
    }

    /**
     * Gives the title string for a severity by ordinal, in the same order as the descriptions in
     * showIpBlockDialog; other ordinals go to throwUnsupported.
     */
    public static int severityLabelRes(RegistrationMode severity) {
        severity.getClass();
        int i = severity.ordinal();
        if (i == 0) return R.string.admin_federation_ip_approval;
        if (i == 1) return R.string.admin_federation_ip_sign_up_block;
        if (i == 2) return R.string.admin_federation_ip_no_access;
        TypeDispatcher.throwUnsupported();
        return 0;
    }
}
