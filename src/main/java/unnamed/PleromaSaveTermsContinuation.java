/*
 * Holds the resume state of a suspending PleromaInstanceAdmin operation: a label, the last result
 * and two saved objects. When resumed, u records the result and sets the label's sign bit so the
 * callee knows it is resuming.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaSettings", f = "PleromaServer.kt", l = {269, 280}, m = "saveTerms", v = 2)
final class PleromaSaveTermsContinuation extends vh1 {
    final PleromaInstanceAdmin owner;
    int label;
    Object result;
    Object savedObject0;
    Object savedObject1;

    public PleromaSaveTermsContinuation(PleromaInstanceAdmin pleromaInstanceAdmin, vh1 continuation) {
        super(continuation);
        this.owner = pleromaInstanceAdmin;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        PleromaInstanceAdmin pleromaInstanceAdmin = this.owner;
        String str = PleromaInstanceAdmin.TERMS;
        // Re-enters uploadTerms with a null first argument and this continuation, whose label
        // tells where to continue.
        return pleromaInstanceAdmin.uploadTerms(null, this);
    }
}
