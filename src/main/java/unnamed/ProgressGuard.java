/*
 * Counts the i calls that follow one whose reason has i set, so that c, given a zv3, clears
 * state.g only when exactly one such call came after.
 */
package unnamed;

public final class ProgressGuard extends d0 {
    public int frameCount;
    public boolean pendingReset;
    public final av3 state;

    public ProgressGuard(av3 state) {
        this.state = state;
    }

    @Override
    public final boolean c(iq0 reason) {
        if (!(reason instanceof zv3)) return false;
        // A flagged i sets the count to 0 and one plain i makes it 1, so c then clears g; a second
        // plain i first would leave g set.
        if (pendingReset && frameCount == 1) {
            state.g = false;
            pendingReset = false;
        }
        return true;
    }

    @Override
    public final boolean g() {
        return true;
    }

    @Override
    public final iq0 e() {
        return state;
    }

    @Override
    public final i61 i(f32 reason) {
        if (reason.i) {
            pendingReset = true;
            frameCount = 0;
        } else if (pendingReset) {
            frameCount++;
        }
        return i61.a(reason.c);
    }
}
