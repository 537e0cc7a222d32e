package unnamed;

import androidx.lifecycle.MutableLiveData;

/** The app's current session and the live value its observers follow. */
public final class SessionState {
    public Object session;
    public final SessionUpdates sessionUpdates = new SessionUpdates();

    /** The session as observers see it; set from any thread. */
    public static final class SessionUpdates extends MutableLiveData<Object> {
        public void n(Object value) {
            postValue(value);
        }
    }
}
