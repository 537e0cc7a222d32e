/*
 * Immutable snapshot of list loading: whether the top is loading, the end's load state, a set of
 * gaps, whether a refresh happened and why it failed. copy$default rebuilds it from a bit mask of
 * the fields to keep.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class LoadingState {
   public final boolean top;
   public final LoadState end;
   public final Set gaps;
   public final boolean refreshed;
   public final FailureReason refreshFailure;

   /**
    * end and gaps must be non-null, since getClass throws NullPointerException otherwise;
    * refreshFailure may be null.
    */
   public LoadingState(boolean top, LoadState end, Set gaps, boolean refreshed, FailureReason refreshFailure) {
      end.getClass();
      gaps.getClass();
      this.top = top;
      this.end = end;
      this.gaps = gaps;
      this.refreshed = refreshed;
      this.refreshFailure = refreshFailure;
   }

   /**
    * Each set mask bit keeps the old field: 1 top, 2 end, 4 gaps, 8 refreshed, 16 refreshFailure.
    * With bit 8 clear, refreshed becomes true, since there is no argument for it. Example: mask 5
    * keeps top and gaps, takes end and refreshFailure from the arguments and sets refreshed to
    * true.
    */
   public static LoadingState copy$default(LoadingState state, boolean top, LoadState end, LinkedHashSet gaps, FailureReason refreshFailure, int mask) {
      boolean newTop = (mask & 1) != 0 ? state.top : top;
      LoadState newEnd = (mask & 2) != 0 ? state.end : end;
      Set newGaps = (mask & 4) != 0 ? state.gaps : gaps;
      boolean newRefreshed = (mask & 8) != 0 ? state.refreshed : true;
      FailureReason newRefreshFailure = (mask & 16) != 0 ? state.refreshFailure : refreshFailure;
      state.getClass();
      newEnd.getClass();
      newGaps.getClass();
      return new LoadingState(newTop, newEnd, newGaps, newRefreshed, newRefreshFailure);
   }

   @Override
   public final String toString() {
      return "Loading(top=" + this.top + ", end=" + this.end + ", gaps=" + this.gaps + ", refreshed=" + this.refreshed + ", refreshFailure=" + this.refreshFailure + ")";
   }

   @Override
   public final int hashCode() {
      int result = Boolean.hashCode(this.top);
      result = (((result * 31 + this.end.hashCode()) * 31 + this.gaps.hashCode()) * 31 + Boolean.hashCode(this.refreshed)) * 31;
      FailureReason failure = this.refreshFailure;
      int failureHash = failure == null ? 0 : failure.hashCode();
      return result + failureHash;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (!(other instanceof LoadingState)) {
         return false;
      }

      LoadingState state = (LoadingState) other;
      if (this.top != state.top) {
         return false;
      }

      // end and refreshFailure compare by identity, gaps by content.
      if (this.end != state.end) {
         return false;
      }

      if (!DrawerUtils.equalsNullSafe(this.gaps, state.gaps)) {
         return false;
      }

      if (this.refreshed != state.refreshed) {
         return false;
      }

      return this.refreshFailure == state.refreshFailure;
   }
}
