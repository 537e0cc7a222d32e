package unnamed;

/** The dialog options of an account action, as bit flags (63 offers every option). */
public final class ActionError {
    public final int flags;

    public ActionError(int flags) {
        this.flags = flags;
    }
}
