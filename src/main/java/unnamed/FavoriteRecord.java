/*
 * Value type pairing an id with a note, and equality, hash and text form are derived from exactly
 * those two fields.
 */
package unnamed;

public final class FavoriteRecord {
    public final String getId() {
        return this.id;
    }

    public final MisskeyNote getNote() {
        return this.note;
    }

    @Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FavoriteRecord)) { return false; }
        FavoriteRecord favoriteRecord = (FavoriteRecord) other;
        if (!jl3.c(this.id, favoriteRecord.id)) { return false; }
        if (!jl3.c(this.note, favoriteRecord.note)) { return false; }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × the id hash + the note hash, so an id hash of 2 and a note hash of 5
        // give 67.
        return this.note.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MkFavorite(id=" + id + ", note=" + note + ")";
    }

    private String id;
    private MisskeyNote note;
}
