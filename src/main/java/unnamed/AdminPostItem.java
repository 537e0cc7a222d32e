/*
 * Immutable value describing a post as an admin view shows it: the post plus flags for sensitive
 * content, visibility, deletion, copy, busy and showAuthor. The content accessor reads through to
 * the wrapped status. Equality and hashing cover all seven fields, so two items differ once any
 * flag flips. The masked constructor lets callers leave copy, busy or showAuthor out; a set bit
 * forces that flag to false.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

public final class AdminPostItem {
    public final Status status;
    public final boolean sensitive;
    public final Status.Visibility visibility;
    public final boolean deleted;
    public final boolean copy;
    public final boolean busy;
    public final boolean showAuthor;

    public AdminPostItem(Status status, boolean sensitive, Status.Visibility visibility, boolean deleted, boolean copy, boolean busy, boolean showAuthor) {
        // A null status or visibility fails here with NullPointerException, which getContent and
        // hashCode depend on, as both dereference these fields without checks.
        status.getClass();
        visibility.getClass();
        this.status = status;
        this.sensitive = sensitive;
        this.visibility = visibility;
        this.deleted = deleted;
        this.copy = copy;
        this.busy = busy;
        this.showAuthor = showAuthor;
    }

    public final android.text.Spanned getContent() {
        return this.status.getContent();
    }

    public final boolean isSensitive() {
        return this.sensitive;
    }

    public final Status.Visibility getVisibility() {
        return this.visibility;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdminPostItem)) {
            return false;
        }
        AdminPostItem adminPostItem = (AdminPostItem) obj;
        // All seven fields must match; visibility is compared by reference, which for enum
        // constants is the same as equals.
        if (!DrawerUtils.equalsNullSafe(this.status, adminPostItem.status) || this.sensitive != adminPostItem.sensitive || this.visibility != adminPostItem.visibility || this.deleted != adminPostItem.deleted || this.copy != adminPostItem.copy || this.busy != adminPostItem.busy || this.showAuthor != adminPostItem.showAuthor) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in declaration order with the multiplier 31, status first and
        // showAuthor added last, so it uses the same seven fields that equals compares.
        return Boolean.hashCode(this.showAuthor) + StringFormatter.hashBoolean(StringFormatter.hashBoolean(StringFormatter.hashBoolean((this.visibility.hashCode() + StringFormatter.hashBoolean(this.status.hashCode() * 31, 31, this.sensitive)) * 31, 31, this.deleted), 31, this.copy), 31, this.busy);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("AdminPostItem(status=");
        sb.append(this.status);
        sb.append(", sensitive=");
        sb.append(this.sensitive);
        sb.append(", visibility=");
        sb.append(this.visibility);
        sb.append(", deleted=");
        sb.append(this.deleted);
        sb.append(", copy=");
        // Helper calls append copy, busy and showAuthor with the labels passed in, and the closing
        // ')' is added last.
        ViewHelpers.appendBooleans(sb, this.copy, ", busy=", this.busy, ", showAuthor=");
        return TextBuilders.appendLast(sb, this.showAuthor, ")");
    }

    // Bits 0x10, 0x20 and 0x40 of the mask reset copy, busy and showAuthor to false
    public AdminPostItem(Status status, boolean sensitive, Status.Visibility visibility, boolean deleted, boolean copy, boolean busy, boolean showAuthor, int i) {
        // Example: mask 0x30 (48) gives copy=false and busy=false whatever was passed, while
        // showAuthor keeps its argument; other bits are ignored here.
        this(status, sensitive, visibility, deleted, (i & 16) != 0 ? false : copy, (i & 32) != 0 ? false : busy, (i & 64) != 0 ? false : showAuthor);
    }
}
