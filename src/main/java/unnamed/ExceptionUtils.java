package unnamed;

import android.util.AtomicFile;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.view.BackgroundMessageView;

/**
 * Exception helpers of the Kotlin standard library, the atomic text write of androidx.core
 * (AtomicFile.writeText) and value equality of setting values.
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    /** Kotlin's Throwable.addSuppressed (skips adding an exception to itself). */
    public static void addSuppressed(Throwable exception, Throwable suppressed) {
        ExceptionsKt.addSuppressed(exception, suppressed);
    }

    public static void addSuppressedSafely(Throwable exception, Throwable suppressed) {
        ExceptionsKt.addSuppressed(exception, suppressed);
    }

    /** Whether the stored content is loaded and empty: no load runs, none failed, no items. */
    public static boolean isEmptyResult(StoredContent content) {
        return !content.loading && content.failure == null && content.items != null && content.items.isEmpty();
    }

    /** Writes the text as UTF-8; the file is replaced only when the whole text is written. */
    public static void writeAtomically(AtomicFile file, String text) throws IOException {
        FileOutputStream stream = file.startWrite();
        try {
            stream.write(text.getBytes(StandardCharsets.UTF_8));
            file.finishWrite(stream);
        } catch (Throwable t) {
            file.failWrite(stream);
            throw t;
        }
    }

    /** Whether an edited setting value equals the server's value. */
    public static boolean isSame(Object current, Object changed) {
        return Objects.equals(current, changed);
    }

    /**
     * Shows an admin list's error in its message view: a new login for an account that is no
     * longer signed in, else the error with a retry.
     */
    public static void showErrorState(BackgroundMessageView messageView, ApiError2 error, Function0 onRetry, Function0 onReauthorize) {
        messageView.setVisibility(View.VISIBLE);
        AdminErrorStateKt.showErrorState(messageView, error, onRetry, () -> {
            onReauthorize.invoke();
            return Unit.INSTANCE;
        });
    }

    /**
     * Scrolls the list to the row that positionOf finds (an Integer, -1 for none) once the
     * adapter's rows change to hold it; the watch ends with that scroll.
     */
    public static void bindRecycler(RecyclerView recyclerView, RecyclerView.Adapter adapter, Function0 positionOf) {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                scrollWhenFound();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                scrollWhenFound();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                scrollWhenFound();
            }

            private void scrollWhenFound() {
                int position = (Integer) positionOf.invoke();
                if (position >= 0) {
                    adapter.unregisterAdapterDataObserver(this);
                    recyclerView.scrollToPosition(position);
                }
            }
        });
    }

    /**
     * A confirmation (MiscHelpers.createConfirmDialog), shown; the caller keeps it to dismiss it
     * with its screen.
     */
    public static androidx.appcompat.app.AlertDialog createConfirmDialog(android.content.Context context, String title,
            CharSequence message, String confirmLabel, boolean destructive, Function0 onConfirm) {
        androidx.appcompat.app.AlertDialog dialog = MiscHelpers.createConfirmDialog(context, title, message, confirmLabel, destructive, onConfirm);
        dialog.show();
        return dialog;
    }

    /**
     * A confirmation with a check box (the subscription screens' unsubscribe and draft accept):
     * the title, the consequence, the box's label with its hint below; onConfirm is given whether
     * the box is checked. Shown; the caller keeps it to dismiss it with its screen.
     */
    public static androidx.appcompat.app.AlertDialog createFederationDialog(android.content.Context context, String title,
            CharSequence message, String checkLabel, String confirmLabel, String checkHint, boolean destructive, Function1 onConfirm) {
        android.widget.CheckBox box = new android.widget.CheckBox(context);
        box.setText(checkLabel);
        android.widget.TextView hint = new android.widget.TextView(context);
        hint.setText(checkHint);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        android.widget.LinearLayout frame = new android.widget.LinearLayout(context);
        frame.setOrientation(android.widget.LinearLayout.VERTICAL);
        frame.setPadding(padding, 0, padding, 0);
        frame.addView(box);
        frame.addView(hint);
        androidx.appcompat.app.AlertDialog dialog = MiscHelpers.createConfirmDialog(context, title, message, confirmLabel, destructive,
                () -> onConfirm.invoke(box.isChecked()));
        dialog.setView(frame);
        dialog.show();
        return dialog;
    }

    /** A long snackbar with the message on the chat screen (ChatMediaComposer's rejected or failed files). */
    /**
     * A single choice: title, the items (each shown as labels gives it, selected checked), and the
     * positive button, which hands the item checked to onPick. Returned unshown.
     */
    public static androidx.appcompat.app.AlertDialog createSingleChoiceDialog(android.content.Context context, String title,
            java.util.List items, kotlin.jvm.functions.Function1 labels, Object selected, String positiveText,
            kotlin.jvm.functions.Function1 onPick) {
        CharSequence[] shown = new CharSequence[items.size()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = (CharSequence) labels.invoke(items.get(i));
        }
        int[] checked = {items.indexOf(selected)};
        return new com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setSingleChoiceItems(shown, checked[0], (d, which) -> checked[0] = which)
                .setPositiveButton(positiveText, (d, which) -> {
                    if (checked[0] >= 0) {
                        onPick.invoke(items.get(checked[0]));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * The account list's filters fitted to what an accounts area offers: each choice it does not
     * offer becomes the first it does (the request itself when all fit).
     */
    public static TimelineRequest applyFilters(TimelineRequest request, AccountFilters filters) {
        AccountOrigin origin = filters.origins.isEmpty() || filters.origins.contains(request.origin) ? request.origin : filters.origins.iterator().next();
        AccountScope status = filters.statuses.isEmpty() || filters.statuses.contains(request.status) ? request.status : filters.statuses.iterator().next();
        SearchField searchType = filters.searchTypes.isEmpty() || filters.searchTypes.contains(request.searchType) ? request.searchType : filters.searchTypes.iterator().next();
        SortOrder sort = filters.sorts.isEmpty() || filters.sorts.contains(request.sort) ? request.sort : filters.sorts.iterator().next();
        if (origin == request.origin && status == request.status && searchType == request.searchType && sort == request.sort) {
            return request;
        }
        return new TimelineRequest(origin, status, request.query, searchType, sort, request.sinceId);
    }

    /** A short toast of the message (a chat gap's failed load, ItemMoveSuspend). */
    public static void showToast(android.content.Context context, int message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void showSnackbar(RecyclerHolder binding, int message) {
        com.google.android.material.snackbar.Snackbar.make(binding.getRoot(), message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }
}
