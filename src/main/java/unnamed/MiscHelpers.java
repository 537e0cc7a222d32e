package unnamed;

import android.content.Context;
import android.util.AtomicFile;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;

/**
 * Dialog, crash-report and comparison helpers shared by the admin and settings screens.
 */
public abstract class MiscHelpers {

    /**
     * A confirmation: title, message, the confirm button (in the error colour when destructive)
     * running onConfirm, and cancel. Returned unshown.
     */
    public static AlertDialog createConfirmDialog(Context context, String title, CharSequence message,
            String confirmLabel, boolean destructive, Function0 onConfirm) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmLabel, (d, which) -> onConfirm.invoke())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        if (destructive) {
            dialog.setOnShowListener(d -> {
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setTextColor(MaterialColors.getColor(button, androidx.appcompat.R.attr.colorError));
            });
        }
        return dialog;
    }

    /**
     * A message (title, message) with an OK button, shown and returned; closing it by OK or Back
     * runs onClosed (a dismissal by the screen itself does not).
     */
    public static AlertDialog createInfoDialog(Context context, String title, CharSequence message, Function0 onClosed) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> onClosed.invoke())
                .setOnCancelListener(d -> onClosed.invoke())
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * A confirmation of what cannot be undone: as createConfirmDialog (destructive), its confirm
     * button enabled only once the box (checkLabel, when given) is ticked. Shown and returned. The
     * icon and mask are unused.
     */
    /**
     * The display options of admin post rows for the account, from the app's settings as the
     * timelines take them (the report pane's options).
     */
    public static StatusDisplayOptions createDisplaySettings(Account account, Context context) {
        android.content.SharedPreferences preferences = PreferenceHelper.getDefaultSharedPreferences(context);
        return new StatusDisplayOptions(preferences.getBoolean("animateGifAvatars", false), true,
                preferences.getBoolean("absoluteTimeView", false), preferences.getBoolean("showBotOverlay", true), false, false,
                false, false, false, preferences.getBoolean("animateMedia", true), false, false, 0, null, 0.0f, false, false,
                2029568 | 65536);
    }

    /**
     * A text input: title, the input with its hint and text, the explanation below it (none when
     * null), and the positive button, which hands the trimmed text to onSave (left blank, the
     * button is off). Returned unshown. The mask is unused.
     */
    public static AlertDialog createTextInputDialog(Context context, String title, String hint, String text,
            String explanation, String positiveText, kotlin.jvm.functions.Function1 onSave, int mask) {
        RelayDialogBinding binding = RelayDialogBinding.inflate(android.view.LayoutInflater.from(context));
        com.google.android.material.textfield.TextInputEditText input = (com.google.android.material.textfield.TextInputEditText) binding.firstChild;
        ((com.google.android.material.textfield.TextInputLayout) binding.secondChild).setHint(hint);
        android.widget.TextView message = (android.widget.TextView) binding.thirdChild;
        message.setText(explanation);
        message.setVisibility(explanation == null || explanation.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        input.setText(text);
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setView((android.view.View) binding.root)
                .setPositiveButton(positiveText, (d, which) -> onSave.invoke(String.valueOf(input.getText()).trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(d -> {
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setEnabled(!String.valueOf(input.getText()).trim().isEmpty());
            input.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence value, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence value, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(android.text.Editable value) {
                    button.setEnabled(!value.toString().trim().isEmpty());
                }
            });
        });
        return dialog;
    }

    public static AlertDialog createIrreversibleDialog(Context context, String title, CharSequence message,
            String confirmLabel, Object icon, String checkLabel, Function0 onConfirm, int mask) {
        android.widget.CheckBox box = new android.widget.CheckBox(context);
        box.setText(checkLabel);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        android.widget.FrameLayout frame = new android.widget.FrameLayout(context);
        frame.setPadding(padding, 0, padding, 0);
        frame.addView(box);
        AlertDialog dialog = createConfirmDialog(context, title, message, confirmLabel, true, onConfirm);
        if (checkLabel != null) {
            dialog.setView(frame);
        }
        dialog.setOnShowListener(d -> {
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setTextColor(MaterialColors.getColor(button, androidx.appcompat.R.attr.colorError));
            if (checkLabel == null) return;
            button.setEnabled(false);
            box.setOnCheckedChangeListener((view, checked) -> button.setEnabled(checked));
        });
        dialog.show();
        return dialog;
    }

    /** The three flows' latest values together, a Triple each time one of them changes. */
    public static kotlinx.coroutines.flow.Flow combine(kotlinx.coroutines.flow.Flow first, kotlinx.coroutines.flow.Flow second, kotlinx.coroutines.flow.Flow third) {
        return Coroutines2.combine(first, second, third, (a, b, c, continuation) -> new kotlin.Triple(a, b, c));
    }

    /** A date picker's day (UTC midnight) with its year, in the default locale. */
    public static String formatDate(long utcMillis) {
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(utcMillis));
    }

    /** A setting set back to its loaded value (Kotlin's ==). */
    public static boolean isSameTarget(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static String stackTraceToString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }

    /** Writes the text (UTF-8) in place of the file's content, or leaves the file as it was. */
    public static void writeAtomically(AtomicFile file, String text) {
        FileOutputStream stream;
        try {
            stream = file.startWrite();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        try {
            stream.write(text.getBytes(StandardCharsets.UTF_8));
            file.finishWrite(stream);
        } catch (IOException | RuntimeException e) {
            file.failWrite(stream);
            throw new RuntimeException(e);
        }
    }

    /** Adds the second failure to the first unless they are the same one. */
    public static void addSuppressedSafely(Throwable throwable, Throwable suppressed) {
        if (throwable != suppressed) throwable.addSuppressed(suppressed);
    }

    /**
     * The groups a fetched page holds, in the server's order; none when nothing was fetched (the
     * page source and the server's federation state do not change them).
     */
    @SuppressWarnings("unchecked")
    public static GroupItemList buildResult(FetchResult page, PageSource source, FederationState federation) {
        if (page == null || !(page.value instanceof java.util.List)) {
            return new GroupItemList(new java.util.ArrayList<>());
        }
        return new GroupItemList(new java.util.ArrayList<>((java.util.List<Account3>) page.value));
    }

    /** Shows the message in a long snackbar on the view. */
    public static void showSnackbar(android.view.View view, int message) {
        com.google.android.material.snackbar.Snackbar.make(view, message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }
}
