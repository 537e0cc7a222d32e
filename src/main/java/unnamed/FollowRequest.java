/*
 * Value type for a follow request with an id, a follower and a followee that may be null. equals
 * compares all three through jl3.c, and hashCode combines them in the same order with the
 * multiplier 31.
 */
package unnamed;

public final class FollowRequest {
   private MkUser followee;
   private MkUser follower;
   private String id;

   public final MkUser getFollower() {
      return this.follower;
   }

   public final String getId() {
      return this.id;
   }

   @Override
   public final String toString() {
      MkUser followee = this.followee;
      return "MkFollowRequest(id=" + this.id + ", follower=" + this.follower + ", followee=" + followee + ")";
   }

   @Override
   public final int hashCode() {
      // id and follower must be non-null here; a null followee adds 0.
      int hash = this.id.hashCode() * 31;
      hash = (this.follower.hashCode() + hash) * 31;
      MkUser followee = this.followee;
      return hash + (followee == null ? 0 : followee.hashCode());
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof FollowRequest) {
            FollowRequest request = (FollowRequest)other;
            if(jl3.c(this.id, request.id) && jl3.c(this.follower, request.follower) && jl3.c(this.followee, request.followee)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }
}
