/*
 * Pairs a paging ViewportHint with a generation number, so two instances are equal only when both
 * the number and the hint match.
 */
package unnamed;

import androidx.paging.ViewportHint;

public final class GenerationalViewportHint {
   public final int generationId;
   public final ViewportHint hint;

   public GenerationalViewportHint(int generationId, ViewportHint hint) {
      super();
      // Rejects a null hint, which lets hashCode and toString use the hint without checks.
      hint.getClass();
      this.generationId = generationId;
      this.hint = hint;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else if (!(other instanceof GenerationalViewportHint)) {
         return false;
      } else {
         GenerationalViewportHint that = (GenerationalViewportHint)other;
         boolean sameGeneration;
         if (this.generationId == that.generationId) {
            sameGeneration = true;
         } else {
            sameGeneration = false;
         }

         if (!sameGeneration) {
            result = false;
         } else if (!jl3.c(this.hint, that.hint)) {
            result = false;
         }

         return result;
      }
   }

   @Override
   public final int hashCode() {
      // Combines the fields as 31 × generation + hint hash; generation 2 with a hint hash of 5
      // gives 67.
      return Integer.hashCode(this.generationId) * 31 + this.hint.hashCode();
   }

   @Override
   public final String toString() {
      int generationId = this.generationId;
      StringBuilder builder = new StringBuilder();
      builder.append("GenerationalViewportHint(generationId=");
      builder.append(generationId);
      builder.append(", hint=");
      builder.append(this.hint);
      builder.append(")");
      return builder.toString();
   }
}
