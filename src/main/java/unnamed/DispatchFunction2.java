/*
 * Routes a single invoke call to one of several small actions: the constructor fixes kind and the
 * captured target, invoke casts target and the argument to the types that kind expects, and any
 * Throwable raised inside is rethrown unchanged through sneakyThrow.
 */
package unnamed;
import androidx.work.Data;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import android.app.Dialog;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.fenbevex.tusky.AccountActivity;
import com.fenbevex.tusky.entity.Status;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import androidx.work.BackoffPolicy;

/**
 * One function object serving many call sites: kind picks the branch, target is the captured value
 * and obj the argument. Kinds 0 to 4, 12 and the default workspec query moved out to
 * MergedKindFunction; any other kind here is unsupported.
 */
public final class DispatchFunction2 implements Function1 {
    public final byte kind;
    /**
     * Captured value whose type depends on kind; a wrong type for the kind surfaces as a
     * ClassCastException in invoke.
     */
    public final Object target;

    public DispatchFunction2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            ArrayList ctx;
            switch (this.kind) {
                case 5:
                    Collection values = (Collection) this.target;
                    // getClass makes a null argument throw NullPointerException before the lookup.
                    obj.getClass();
                    // True only for a String the captured collection contains; with values [a, b],
                    // "a" gives true, while "c" or an Integer gives false.
                    if (!(obj instanceof String) || !values.contains(obj)) {
                        return false;
                    }
                    return true;
                // Kinds 6 and 8 both format the date through AbsoluteTimeFormat.formatNow, 6
                // taking the formatter from the captured display options and 8 using the captured
                // formatter directly.
                case 6:
                    StatusDisplayOptions statusDisplayOptions = (StatusDisplayOptions) this.target;
                    Date date = (Date) obj;
                    date.getClass();
                    return AbsoluteTimeFormat.formatNow(statusDisplayOptions.absoluteTimeFormat, date);
                case 7:
                    StatusReactionsDialog statusReactionsDialog = (StatusReactionsDialog) this.target;
                    String accountId = (String) obj;
                    accountId.getClass();
                    AccountManager value = (AccountManager) statusReactionsDialog.ownerState.getValue();
                    Account account = value.activeAccount;
                    // When the active account's id, as a long, equals the "owner" argument, the
                    // clicked account opens in AccountActivity; with no active account or a
                    // different id the dialog is just dismissed.
                    if (account != null && ((long) account.id) == statusReactionsDialog.requireArguments().getLong("owner")) {
                        int classInit = AccountActivity.CLASS_INIT;
                        statusReactionsDialog.startActivity(AccountActivity.getIntent(statusReactionsDialog.requireContext(), accountId), null);
                    } else {
                        Dialog dialog = statusReactionsDialog.getDialog();
                        if (dialog instanceof BottomSheetDialog) {
                            boolean animateDismiss = ((BottomSheetDialog) dialog).getDismissWithAnimation();
                        }
                        statusReactionsDialog.dismiss();
                    }
                    return UnitObject.instance;
                case 8:
                    AbsoluteTimeFormat absoluteTimeFormat = (AbsoluteTimeFormat) this.target;
                    Date timestamp = (Date) obj;
                    timestamp.getClass();
                    return AbsoluteTimeFormat.formatNow(absoluteTimeFormat, timestamp);
                case 9:
                    StatusPagingAdapter adapter = (StatusPagingAdapter) this.target;
                    Integer index = (Integer) obj;
                    // An index of -1 yields null without touching the adapter; any other index is
                    // passed to peek as is.
                    if (index.intValue() != -1) {
                        return (Status) adapter.peek(index.intValue());
                    }
                    return null;
                case 10:
                    StoredContentHost clickHandler = (StoredContentHost) this.target;
                    View clickedView = (View) obj;
                    clickedView.getClass();
                    // The clicked view is only null-checked; the handler gets no argument.
                    clickHandler.handleClick();
                    return UnitObject.instance;
                case 11:
                    ClickBinding clickBinding = (ClickBinding) this.target;
                    View view = (View) obj;
                    view.getClass();
                    ((ClickAction) clickBinding.listener).perform();
                    return UnitObject.instance;
                case 13:
                    ((MediaViewerFragment) this.target).setPlayerVisible((Boolean) obj);
                    return UnitObject.instance;
                default:
                    // The other kinds (0 to 4, 12 and the workspec query) moved out to MergedKindFunction.
                    TypeDispatcher.throwUnsupported();
                    // Reached only if throwUnsupported returns, in which case throwing null raises
                    // a NullPointerException.
                    throw null;
            }
        } catch (Throwable thrown) {
            // The caught throwable, including a NullPointerException or ClassCastException from
            // the casts above, reaches the caller as is rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs here and the
        // original throwable propagates.
        throw (T) thrown;
    }
}
