/*
 * List item wrapping a ReportNote with a deletable flag. Its key is "note " followed by the note
 * id, and equality compares both the note and the flag.
 */
package unnamed;

public final class NoteItem implements KeyedItem {
    public final String key;
    public final ReportNote note;
    public final boolean wrapper;

    public NoteItem(ReportNote note, boolean z) {
        this.note = note;
        this.wrapper = z;
        // Reads note.id, so note must be non-null. For example, a note with id 7 gets the key
        // "note 7".
        this.key = "note ".concat(note.id);
    }

    @Override // unnamed.KeyedItem
    public final String getKey() {
        return this.key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoteItem)) {
            return false;
        }
        NoteItem noteItem = (NoteItem) obj;
        return (DrawerUtils.equalsNullSafe(this.note, noteItem.note)) && this.wrapper == noteItem.wrapper;
    }

    @Override
    public final int hashCode() {
        // Calls note.hashCode() directly; note is non-null because the constructor has already
        // read its id.
        return (this.note.hashCode() * 31) + Boolean.hashCode(this.wrapper);
    }

    @Override
    public final String toString() {
        return "Note(note=" + this.note + ", deletable=" + this.wrapper + ")";
    }
}
