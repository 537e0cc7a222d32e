/*
 * Immutable value holding a reading flag, an optional relationship, and the saving, saved, failed
 * and automaticSaved flags. New values come from copy, which takes each field either from an
 * existing state or from its own arguments, so a caller can change a few fields and keep the rest.
 * equals and hashCode cover all six fields, and both accept null for relationship and
 * automaticSaved.
 */
package unnamed;

public final class ProfileRelationshipState {
   public final boolean reading;
   public final Relationship relationship;
   public final boolean saving;
   public final boolean saved;
   public final boolean failed;
   /**
    * A Boolean object rather than a primitive, so null is a third value besides true and false.
    */
   public final Boolean automaticSaved;

   public ProfileRelationshipState(boolean reading, Relationship relationship, boolean saving, boolean saved, boolean failed, Boolean automaticSaved) {
      this.reading = reading;
      this.relationship = relationship;
      this.saving = saving;
      this.saved = saved;
      this.failed = failed;
      this.automaticSaved = automaticSaved;
   }

   // Each set bit in mask takes the matching value from state instead of the argument.
   public static ProfileRelationshipState copy(ProfileRelationshipState state, boolean reading, Relationship relationship, boolean saving, boolean saved, boolean failed, Boolean automaticSaved, int mask) {
      // Example: mask 3 (bits 1 and 2) keeps reading and relationship from state and takes saving,
      // saved, failed and automaticSaved from the arguments.
      if ((mask & 1) != 0) {
         reading = state.reading;
      }
      if ((mask & 2) != 0) {
         relationship = state.relationship;
      }
      if ((mask & 4) != 0) {
         saving = state.saving;
      }
      if ((mask & 8) != 0) {
         saved = state.saved;
      }
      if ((mask & 16) != 0) {
         failed = state.failed;
      }
      if ((mask & 32) != 0) {
         automaticSaved = state.automaticSaved;
      }
      // The source state is never changed; a new object is returned even when mask 63 copies every
      // field.
      return new ProfileRelationshipState(reading, relationship, saving, saved, failed, automaticSaved);
   }

   public final Boolean getAutomaticSaved() {
      return this.automaticSaved;
   }

   public final boolean isSaved() {
      return this.saved;
   }

   public final boolean isSaving() {
      return this.saving;
   }

   public boolean equals(Object other) {
      // The same reference counts as equal without checking any field.
      if (this != other) {
         if (!(other instanceof ProfileRelationshipState)) {
            return false;
         }

         ProfileRelationshipState state = (ProfileRelationshipState)other;
         if (this.reading != state.reading) {
            return false;
         }
         // relationship and automaticSaved may be null, so both are compared through
         // equalsNullSafe rather than a direct equals call.
         if (!DrawerUtils.equalsNullSafe(this.relationship, state.relationship)) {
            return false;
         }
         if (this.saving != state.saving) {
            return false;
         }
         if (this.saved != state.saved) {
            return false;
         }
         if (this.failed != state.failed) {
            return false;
         }
         if (!DrawerUtils.equalsNullSafe(this.automaticSaved, state.automaticSaved)) {
            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      int result = Boolean.hashCode(this.reading);
      Relationship relationship = this.relationship;
      int relationshipHash;
      // A null relationship hashes as 0, and automaticSaved is handled the same way below.
      if (relationship == null) {
         relationshipHash = 0;
      } else {
         relationshipHash = relationship.hashCode();
      }

      result = StringFormatter.mixHash(
         StringFormatter.mixHash(StringFormatter.mixHash((result * 31 + relationshipHash) * 31, 31, this.saving), 31, this.saved), 31, this.failed
      );
      Boolean automaticSaved = this.automaticSaved;
      int automaticSavedHash;
      if (automaticSaved == null) {
         automaticSavedHash = 0;
      } else {
         automaticSavedHash = automaticSaved.hashCode();
      }

      return result + automaticSavedHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("State(reading=");
      builder.append(this.reading);
      builder.append(", relationship=");
      builder.append(this.relationship);
      builder.append(", saving=");
      ViewHelpers.appendBooleans(builder, this.saving, ", saved=", this.saved, ", failed=");
      builder.append(this.failed);
      builder.append(", automaticSaved=");
      builder.append(this.automaticSaved);
      builder.append(")");
      return builder.toString();
   }

   /**
    * The no-argument state has reading true, no relationship, the other three flags false and
    * automaticSaved null.
    */
   public ProfileRelationshipState() {
      this(true, null, false, false, false, null);
   }
}
