/*
 * Holds local timeline exclusions: a composed list and three sets for blocked, muted and deleted.
 * isHidden tests a status id against the deleted set, and author ids against the blocked and muted
 * sets. copy$default builds a changed copy. equals and hashCode cover all four fields, and
 * toString prints them as Local(...).
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptySet;

public final class TimelineFilter {
   public final List composed;
   public final Set blocked;
   public final Set muted;
   public final Set deleted;

   public TimelineFilter(List composed, Set blocked, Set muted, Set deleted) {
      this.composed = composed;
      this.blocked = blocked;
      this.muted = muted;
      this.deleted = deleted;
   }

   // Each set bit of the mask takes that value from the given filter instead of the argument.
   public static TimelineFilter copy$default(
      TimelineFilter filter, ArrayList composed, LinkedHashSet blocked, LinkedHashSet muted, LinkedHashSet deleted, int mask
   ) {
      List newComposed = composed;
      Set newBlocked = blocked;
      Set newMuted = muted;
      Set newDeleted = deleted;
      // E.g. mask 6 sets bits 2 and 4: blocked and muted come from filter, while composed and
      // deleted come from the arguments.
      if ((mask & 1) != 0) {
         newComposed = filter.composed;
      }

      if ((mask & 2) != 0) {
         newBlocked = filter.blocked;
      }

      if ((mask & 4) != 0) {
         newMuted = filter.muted;
      }

      if ((mask & 8) != 0) {
         newDeleted = filter.deleted;
      }

      return new TimelineFilter(newComposed, newBlocked, newMuted, newDeleted);
   }

   public final boolean isHidden(Status status) {
      String id = status.getId();
      // A status is hidden when its own id or its actionable id is deleted, or when its author or
      // the actionable status's author is blocked or muted. E.g. a reblog of a muted account's
      // post is hidden even if the reblogger is not muted.
      if (!this.deleted.contains(id) && !this.deleted.contains(status.getActionableId())) {
         String accountId = status.getAccount().getId();
         if (!this.blocked.contains(accountId)) {
            if (!this.muted.contains(accountId)) {
               String actionableAccountId = status.getActionableStatus().getAccount().getId();
               if (!this.blocked.contains(actionableAccountId) && !this.muted.contains(actionableAccountId)) {
                  return false;
               }
            }
         }
      }

      return true;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TimelineFilter)) {
         return false;
      } else {
         TimelineFilter filter = (TimelineFilter)other;
         // The fields are compared in order with DrawerUtils.five, and the first mismatch returns
         // false.
         if (!DrawerUtils.five(this.composed, filter.composed)) {
            return false;
         } else if (!DrawerUtils.five(this.blocked, filter.blocked)) {
            return false;
         } else if (!DrawerUtils.five(this.muted, filter.muted)) {
            return false;
         } else {
            return DrawerUtils.five(this.deleted, filter.deleted);
         }
      }
   }

   @Override
   public int hashCode() {
      // The hash of composed times 31 seeds HashUtils.accumulate, first for blocked and then for
      // muted; the hash of deleted is added at the end.
      int hash = this.composed.hashCode() * 31;
      int blockedHash = HashUtils.accumulate(this.blocked, hash, 31);
      int mutedHash = HashUtils.accumulate(this.muted, blockedHash, 31);
      return this.deleted.hashCode() + mutedHash;
   }

   @Override
   public String toString() {
      return "Local(composed=" + this.composed + ", blocked=" + this.blocked + ", muted=" + this.muted + ", deleted=" + this.deleted + ")";
   }

   /**
    * Empty filter: the sets contain nothing, so isHidden returns false for every status.
    */
   public TimelineFilter() {
      this(EmptyList.INSTANCE, EmptySet.INSTANCE, EmptySet.INSTANCE, EmptySet.INSTANCE);
   }
}
