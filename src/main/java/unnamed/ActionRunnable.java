/*
 * Runnable that picks its action by kind: kind 0 calls d(false) on the owner, and every other kind
 * value calls a() on the owner.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final byte kind;
    public final ActionRunnableOwner owner;

    public ActionRunnable(ActionRunnableOwner owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.d(false);
                break;
            default:
                owner.a();
                break;
        }
    }
}
