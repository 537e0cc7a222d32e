/*
 * Completion callback that cancels the held OkHttp call when invoked and returns
 * UnitObject.instance; every classId branch behaves the same.
 */
package unnamed;

import okhttp3.Call;

public final class CancelOnCompletion implements Function1 {

    public final byte classId;
    public final Call call;

    public CancelOnCompletion(Call call, byte b) {
        this.classId = b;
        this.call = call;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        // Each branch casts the argument to Throwable, so null passes but any other non-Throwable
        // value throws ClassCastException before cancel runs.
        switch (this.classId) {
            case 0:
                Throwable th = (Throwable) obj;
                this.call.cancel();
                return UnitObject.instance;
            case 1:
                Throwable th2 = (Throwable) obj;
                this.call.cancel();
                return UnitObject.instance;
            default:
                Throwable th3 = (Throwable) obj;
                this.call.cancel();
                return UnitObject.instance;
        }
    }
}
