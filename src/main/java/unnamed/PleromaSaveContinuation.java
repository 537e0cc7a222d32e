/*
 * Holds suspended state: three slots for saved locals, the label and the last result. u records
 * the result, sets the sign bit of label, and re-enters fetchSettings on owner, cast to
 * SettingsCallbacks, with this object.
 */
package unnamed;

@SuspendDebugMetadata(
   c = "com.fenbevex.tusky.components.admin.pleroma.PleromaSettings",
   f = "PleromaServer.kt",
   l = {230, 235, 241, 243},
   m = "save",
   v = 2
)
final class PleromaSaveContinuation extends vh1 {
   Object first;
   Object second;
   Object third;
   int label;
   Object result;
   final PleromaInstanceAdmin owner;

   public PleromaSaveContinuation(PleromaInstanceAdmin owner, vh1 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object u(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ((SettingsCallbacks) this.owner).fetchSettings(null, this);
   }
}
