/*
 * Suspended state of InstanceRestrictions.postDomains: label, last result and five untyped spill
 * slots, with the annotation recording debug metadata for the suspending method it belongs to.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
   c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialFederation",
   f = "GoToSocialAdminFederation.kt",
   l = {363, 373},
   m = "importPermissions",
   v = 2
)
final class ImportPermissionsContinuation extends ContinuationImpl {
   Object spill0;
   Object spill1;
   Object spill2;
   Object spill3;
   Object spill4;
   int label;
   Object result;
   // owner is the instance that postDomains is re-entered on.
   final InstanceRestrictions owner;

   public ImportPermissionsContinuation(InstanceRestrictions owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label marks a resumed frame for postDomains.
      this.label |= Integer.MIN_VALUE;
      InstanceRestrictions owner = this.owner;
      InstanceRestrictions.Companion companion = InstanceRestrictions.Companion;
      return owner.postDomains(null, null, this);
   }
}
