/*
 * Wraps the MisskeyNote returned as createdNote, and derives equality, hash and text form from
 * that one note.
 */
package unnamed;

public final class MkCreatedNote {
   private MisskeyNote createdNote;

   public final MisskeyNote getCreatedNote() {
      return this.createdNote;
   }

   @Override
   public String toString() {
      return "MkCreatedNote(createdNote=" + this.createdNote + ")";
   }

   @Override
   public int hashCode() {
      return this.createdNote.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      // Identity returns true at once; otherwise only another MkCreatedNote whose note is
      // null-safe equal matches.
      if (this != other) {
         if (other instanceof MkCreatedNote) {
            MkCreatedNote note = (MkCreatedNote)other;
            if (DrawerUtils.equalsNullSafe(this.createdNote, note.createdNote)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
