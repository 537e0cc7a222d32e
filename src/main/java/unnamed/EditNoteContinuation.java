/*
 * Resumable state for owner.editNote: label holds the step reached, result the resume value, and
 * the four spilled fields keep values between steps.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient", f = "MisskeyClient.kt", l = {388, 392}, m = "editNote", v = 2)
final class EditNoteContinuation extends vh1 {
    Object spilled0;

    Object spilled1;

    Object spilled2;

    Object spilled3;
    int label;

    Object result;

    final MisskeyClient owner;

    public EditNoteContinuation(MisskeyClient misskeyClient$, vh1 completion) {

        super(completion);
        this.owner = misskeyClient$;
    }

    @Override
    public final Object u(Object object) {
        this.result = object;
        // Only the sign bit is added, so the step number in the low bits of label is kept.
        this.label |= Integer.MIN_VALUE;

        return this.owner.editNote(null, this);
    }
}
