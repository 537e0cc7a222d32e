/*
 * Holds the announcement editor's form values as an immutable record. equals and hashCode cover
 * all seven fields. The no-argument constructor gives the blank form, and withTexts copies a
 * record with new texts while keeping its four switches.
 */
package unnamed;

import java.util.Objects;

/**
 * The announcement editor's form as typed: title, text (the body field), image URL (the link
 * field) and the active, confirmation, existing-users and silent switches. A new announcement's
 * blank form is active (the editor's default).
 */
public final class EmojiRecord {
    public final String title;
    public final String body;
    public final String link;
    public final boolean active;
    public final boolean confirmation;
    public final boolean existingUsers;
    public final boolean silent;

    public EmojiRecord(String title, String body, String link, boolean active, boolean confirmation, boolean existingUsers, boolean silent) {
        this.title = title;
        this.body = body;
        this.link = link;
        this.active = active;
        this.confirmation = confirmation;
        this.existingUsers = existingUsers;
        this.silent = silent;
    }

    public EmojiRecord() {
        // Blank texts, with the active switch on and the confirmation, existing-users and silent
        // switches off.
        this("", "", "", true, false, false, false);
    }

    /** The record with its three texts replaced. */
    public static EmojiRecord withTexts(EmojiRecord record, String title, String text, String imageUrl) {
        // The three texts map in order to title, body and link. For example, a record with silent
        // on gives a copy that still has silent on.
        return new EmojiRecord(title, text, imageUrl, record.active, record.confirmation, record.existingUsers, record.silent);
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return body;
    }

    public String getImageUrl() {
        return link;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isConfirmation() {
        return confirmation;
    }

    public boolean isForExistingUsers() {
        return existingUsers;
    }

    public boolean isSilent() {
        return silent;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is also false for null, so equals(null) returns false.
        if (!(other instanceof EmojiRecord)) {
            return false;
        }
        EmojiRecord o = (EmojiRecord) other;
        return title.equals(o.title) && body.equals(o.body) && link.equals(o.link) && active == o.active
                && confirmation == o.confirmation && existingUsers == o.existingUsers && silent == o.silent;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal records get equal hash
        // codes.
        return Objects.hash(title, body, link, active, confirmation, existingUsers, silent);
    }
}
