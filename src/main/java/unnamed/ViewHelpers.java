/*
 * Static helpers: mappers from small int codes to name strings, StringBuilder and HashMap
 * shortcuts, preference builders, null checks, accessibility heading setters, and two
 * compare-and-set loops on linked-list links. None of them share state.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.SavedStateHandle;
import androidx.preference.PreferenceCategory;

import androidx.preference.SwitchPreferenceCompat;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.ResultKt;

public abstract class ViewHelpers {
    /** Marks the view as an accessibility heading (a calendar's month title, a dialog's section title). */
    public static void setVerifiedBadge(View view, boolean heading) {
        ViewCompat.setAccessibilityHeading(view, heading);
    }

    /**
     * Maps 1 to 8 to anchor type names. Any other value, including 0 and negatives, returns the
     * four-letter string "null", not a null reference.
     */
    public static String anchorTypeName(int i) {
        if (i == 1) {
            return "UNKNOWN";
        }
        if (i == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (i == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (i == 4) {
            return "LEFT";
        }
        if (i == 5) {
            return "RIGHT";
        }
        if (i == 6) {
            return "TOP";
        }
        if (i == 7) {
            return "BOTTOM";
        }
        if (i != 8) {
            return "null";
        }
        return "BASELINE";
    }

    /**
     * 1 to 3 map to names; any other value returns the string "null".
     */
    public static String compressionName(int i) {
        if (i == 1) {
            return "UNCOMPRESSED";
        }
        if (i == 2) {
            return "COMPRESSED";
        }
        if (i != 3) {
            return "null";
        }
        return "DO_NOT_USE_CRUNCHY_UNCOMPRESSED";
    }

    public static InstanceRestrictionsApi checkedResult(java.lang.Object result, AccountHolder accountHolder) {
        // Rethrows the failure held in a failed Result before accountHolder is touched. On success
        // the result value itself is discarded.
        ResultKt.throwOnFailure(result);
        InstanceRestrictionsApi instanceRestrictionsApi = accountHolder.getFederation();
        // Throws NullPointerException when getFederation returned null.
        instanceRestrictionsApi.getClass();
        return instanceRestrictionsApi;
    }

    public static View inflateView(ViewGroup viewGroup, int layoutId, ViewGroup root, boolean attachToRoot) {
        // The context comes from viewGroup, but the view is attached only to root and only when
        // attachToRoot is true; viewGroup and root may differ.
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static PreferenceCategory createPreferenceCategory(Context context, AttributeSet attrsSet, PreferenceWrapper wrapper, int resId, CharSequence charSequence) {
        // The category is added to wrapper first and is then given resId as its title and
        // charSequence as its summary.
        PreferenceCategory category = new PreferenceCategory(context, attrsSet);
        wrapper.addPreference(category);
        category.setTitle(resId);
        category.setSummary(charSequence);
        return category;
    }

    public static java.lang.String appendListAndString(java.lang.String str, StringBuilder sb, List list) {
        // Appends the list's toString and then str to whatever sb already holds. For example, sb
        // "x=" with [a, b] and ")" gives "x=[a, b])".
        sb.append(list);
        sb.append(str);
        return sb.toString();
    }

    public static StringBuilder buildLongString(long j, java.lang.String str, java.lang.String str2, java.lang.String str3) {
        // Builds str + j + str2 + str3. For example, ("id=", 7, ", n=", ")") gives "id=7, n=)".
        // The builder is returned so callers can keep appending.
        StringBuilder builderAppend = new StringBuilder(str).append(j).append(str2);
        builderAppend.append(str3);
        return builderAppend;
    }

    public static void checkAllNonNegative(int i, int i1, int i2, int i3, int i4) {
        // The five values go to IntChecks.checkNonNegative one at a time, in argument order.
        IntChecks.checkNonNegative(i);
        IntChecks.checkNonNegative(i1);
        IntChecks.checkNonNegative(i2);
        IntChecks.checkNonNegative(i3);
        IntChecks.checkNonNegative(i4);
    }

    public static void logIntMessage(int i, java.lang.String str) {
        // Logs str followed by i in decimal; ("count=", 3) logs "count=3".
        Logger2.log(new StringBuilder(str).append(i).toString());
    }

    public static void putIntPair(int i, HashMap hashMap, java.lang.String str, int i1, java.lang.String str2) {
        // i and i1 are autoboxed to Integer. If str2 equals str, the second put replaces the first
        // value.
        hashMap.put(str, i);
        hashMap.put(str2, i1);
    }

    public static void requireAllNonNull(SavedStateHandle savedStateStore, StatsRepository statsRepository, Authorizer authorizer) {
        // Each getClass call throws NullPointerException on a null argument, checked in parameter
        // order.
        savedStateStore.getClass();
        statsRepository.getClass();
        authorizer.getClass();
    }

    /**
     * Marks the view as a heading for accessibility services.
     */
    public static void markHeading(View view, boolean isHeading) {
        ViewCompat.setAccessibilityHeading(view, isHeading);
    }

    public static void bindSwitchRow(SwitchPreferenceCompat switchRow, java.lang.String str, int i, int i1) {
        // i and i1 are string resource IDs for the title and summary.
        switchRow.setKey(str);
        switchRow.setTitle(i);
        switchRow.setSummary(i1);
    }

    public static void throwClassCast(java.lang.Object value) {
        // Always throws ClassCastException; value is not read.
        throw new java.lang.ClassCastException();
    }

    public static void logConcatenated(java.lang.String str, java.lang.String str2) {
        // Logs str followed directly by str2, with no separator.
        Logger2.log(new StringBuilder(str).append(str2).toString());
    }

    public static void appendBoxedBooleans(StringBuilder sb, java.lang.Boolean bool, java.lang.String str, java.lang.Boolean bool2, java.lang.String str2) {
        // A null Boolean appends as "null".
        sb.append(bool);
        sb.append(str);
        sb.append(bool2);
        sb.append(str2);
    }

    public static void appendBooleans(StringBuilder sb, boolean first, java.lang.String str, boolean second, java.lang.String str2) {
        // Each boolean appends as "true" or "false".
        sb.append(first);
        sb.append(str);
        sb.append(second);
        sb.append(str2);
    }

    public static void putIntegerPair(HashMap hashMap, java.lang.String str, java.lang.Integer num, int i, java.lang.String str2) {
        // num may be null and is then stored as a null value; i is autoboxed. If str2 equals str,
        // the second put wins.
        hashMap.put(str, num);
        hashMap.put(str2, i);
    }

    public static java.lang.String sizeModeName(int i) {
        // Unlike the other name mappers, any value outside 1 to 4 throws NullPointerException
        // through throw null instead of returning "null".
        if (i == 1) {
            return "FIXED";
        }
        if (i == 2) {
            return "WRAP_CONTENT";
        }
        if (i == 3) {
            return "MATCH_CONSTRAINT";
        }
        if (i == 4) {
            return "MATCH_PARENT";
        }
        throw null;
    }

    public static java.lang.String cacheStrategyName(int i) {
        // 1 to 5 map to names; any other value returns the string "null".
        if (i == 1) {
            return "LOCAL";
        }
        if (i == 2) {
            return "REMOTE";
        }
        if (i == 3) {
            return "DATA_DISK_CACHE";
        }
        if (i == 4) {
            return "RESOURCE_DISK_CACHE";
        }
        if (i != 5) {
            return "null";
        }
        return "MEMORY_CACHE";
    }

    /**
     * Same pattern on the node's prev link: retries while the link still holds obj.
     */
    public static boolean casNextLink(LinkedListNode linkedListNode, java.lang.Object obj, LinkedListNode linkedListNode2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = LinkedListNode.prevUpdater;
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(linkedListNode, obj, linkedListNode2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(linkedListNode) == obj);
        return false;
    }

    /**
     * Sets refCountedNode's next link to refCountedNode2 only while it is still null; returns
     * false once another thread has stored a non-null value there.
     */
    public static boolean casInitialLink(RefCountedNode refCountedNode, RefCountedNode refCountedNode2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = LinkedListNode.nextUpdater;
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(refCountedNode, null, refCountedNode2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(refCountedNode) == null);
        return false;
    }
}
