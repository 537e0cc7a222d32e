/*
 * One function object whose result is picked by kind, turning an argument of the type that kind
 * expects into a number, flag, string, list or other value. Every kind but 8 first calls getClass
 * on the argument, so a null argument throws NullPointerException, and an argument of the wrong
 * type throws ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.entity.Status.Tag;

import java.util.Locale;

public final class MappingFunction implements fz2 {
    public final byte kind;

    public MappingFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object a(Object arg) {
        switch (kind) {
            case 0: {
                arg.getClass();
                // Returns the position of the action's category within its enum.
                return Integer.valueOf(ModerationActions.getActionCategory((AdminAction) arg).ordinal());
            }
            case 1: {
                arg.getClass();
                // Position in allModerationActions, or -1 when the action is not in that list.
                return Integer.valueOf(ModerationActions.allModerationActions.indexOf((AdminAction) arg));
            }
            case 2:
                ((Integer) arg).getClass();
                // The integer is only null-checked; the result is always KotlinUnit.a.
                return KotlinUnit.a;
            case 3:
                arg.getClass();
                return os7.l0(os7.C0(os7.y0((String) arg, ',')).toString(), "@");
            case 4:
                arg.getClass();
                // True for any non-empty string except exactly "Account address"; both "" and
                // "Account address" give false.
                return Boolean.valueOf(((String) arg).length() > 0 && !((String) arg).equals("Account address"));
            case 5:
                arg.getClass();
                // lowercase with Locale.ROOT
                return ((String) arg).toLowerCase(Locale.ROOT);
            case 6:
                ((CanonicalEmailBlock) arg).getClass();
                return AppHelpers.truncateWithEllipsis(((CanonicalEmailBlock) arg).blockHash);
            case 7:
                arg.getClass();
                return ((Status) arg).getKey();
            case 8:
                return PostChange.copy((PostChange) arg, null, null, 6);
            case 9:
                arg.getClass();
                return ((ChipItem) arg).label;
            case 10:
                arg.getClass();
                return ((Account2) arg).id;
            case 11:
                arg.getClass();
                return ((Account2) arg).getName();
            case 12:
                arg.getClass();
                return ((ChipItem) arg).label;
            case 13: {
                arg.getClass();
                Object announcement = (Announcement) arg;
                Object text = ((Announcement) arg).text;
                // Falls back to the announcement object itself when it has no text.
                return text != null ? text : announcement;
            }
            case 14:
                ((View) arg).getClass();
                // 8 is View.GONE, so visible and invisible views both give true.
                return Boolean.valueOf(((View) arg).getVisibility() != 8);
            case 15:
                arg.getClass();
                // True once the dialog is no longer showing.
                return Boolean.valueOf(!((Dialog) arg).isShowing());
            case 16:
                arg.getClass();
                // Null-checks the argument and always returns null.
                return null;
            case 17: {
                arg.getClass();
                return LocaleUtil.normalize((String) arg);
            }
            case 18:
                ((DomainPermissionDraft) arg).getClass();
                return ((DomainPermissionDraft) arg).id;
            case 19:
                ((DomainPermissionDraft) arg).getClass();
                // The id gets a "draft " prefix, as kind 21 adds "exclude ".
                return ListOfHelpers.m("draft ".concat(((DomainPermissionDraft) arg).id));
            case 20:
                ((DomainPermissionExclude) arg).getClass();
                return ((DomainPermissionExclude) arg).id;
            case 21:
                ((DomainPermissionExclude) arg).getClass();
                return ListOfHelpers.m("exclude ".concat(((DomainPermissionExclude) arg).id));
            case 22:
                ((Subscription) arg).getClass();
                // Uses the subscription id, or the uri when the id is null; kind 27 gives the same
                // value.
                return ((Subscription) arg).subscriptionId == null ? ((Subscription) arg).uri : ((Subscription) arg).subscriptionId;
            case 23:
                ((Subscription) arg).getClass();
                // A null subscriptionId is joined in as the text null, giving "subscription null".
                return ListOfHelpers.n(new String[]{"subscription " + ((Subscription) arg).subscriptionId, "test " + ((Subscription) arg).subscriptionId});
            case 24:
                arg.getClass();
                return LocaleUtil.normalize(((InstanceBlock) arg).domain);
            case 25:
                arg.getClass();
                return ((DomainPermissionDraft) arg).id;
            case 26:
                arg.getClass();
                return ((DomainPermissionExclude) arg).id;
            case 27:
                arg.getClass();
                return ((Subscription) arg).subscriptionId == null ? ((Subscription) arg).uri : ((Subscription) arg).subscriptionId;
            case 28:
                arg.getClass();
                return ((Tag) arg).getName();
            // Every byte value not listed above, including negatives, returns the tag's name.
            default:
                arg.getClass();
                return ((Tag) arg).getName();
        }
    }
}
