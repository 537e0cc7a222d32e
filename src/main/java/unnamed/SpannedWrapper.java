/*
 * Wraps a SpannedString so it can serve as a Spanned and as GetChars while carrying a separate
 * plain-text form. Every text and span query is passed to the wrapped string. Only equals reads
 * plainText.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.text.GetChars;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

public final class SpannedWrapper implements Spanned, GetChars {
    public final String plainText;
    public final SpannedString spanned;

    public SpannedWrapper(String plainText, SpannedString spanned) {
        this.plainText = plainText;
        this.spanned = spanned;
    }

    @Override
    public final char charAt(int i) {
        return this.spanned.charAt(i);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equalsNullSafe;
        // Two wrappers compare by plainText through a null-safe check and ignore their spans,
        // while any other object is compared against the wrapped spanned string.
        if (this != obj) {
            if (obj instanceof SpannedWrapper) {
                String str = this.plainText;
                String str2 = ((SpannedWrapper) obj).plainText;
                equalsNullSafe = Intrinsics.areEqual(str, str2);
            } else {
                equalsNullSafe = this.spanned.equals(obj);
            }
            if (!equalsNullSafe) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void getChars(int i, int i2, char[] dest, int i3) {
        // TextUtils copies the characters from i up to i2 into dest, starting at index i3, as the
        // GetChars contract requires.
        TextUtils.getChars(this.spanned, i, i2, dest, i3);
    }

    @Override
    public final int getSpanEnd(Object obj) {
        return this.spanned.getSpanEnd(obj);
    }

    @Override
    public final int getSpanFlags(Object obj) {
        return this.spanned.getSpanFlags(obj);
    }

    @Override
    public final int getSpanStart(Object obj) {
        return this.spanned.getSpanStart(obj);
    }

    @Override
    public final <T> T[] getSpans(int i, int i2, Class<T> type) {
        T[] tArr = (T[]) this.spanned.getSpans(i, i2, type);
        return tArr;
    }

    @Override
    public final int hashCode() {
        // Hashes the spanned text rather than plainText, so hash and equals agree only while
        // plainText holds the same characters as the spanned string.
        return this.spanned.toString().hashCode();
    }

    @Override
    public final int length() {
        return this.spanned.length();
    }

    @Override
    public final int nextSpanTransition(int i, int i2, Class cls) {
        return this.spanned.nextSpanTransition(i, i2, cls);
    }

    @Override
    public final CharSequence subSequence(int i, int i2) {
        // Returns the wrapped string's subsequence, which is not a SpannedWrapper and carries no
        // plainText.
        CharSequence charSequence = this.spanned.subSequence(i, i2);
        return charSequence;
    }

    @Override
    public final String toString() {
        String str = this.spanned.toString();
        return str;
    }
}
