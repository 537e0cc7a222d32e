package unnamed;


import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;
import com.fenbevex.tusky.db.AppDatabase;
import org.koin.java.KoinJavaComponent;

/** A screen with a compose field whose text ComposeTextWatcher watches (the compose screen, the chat). */
public interface ComposeHost {
    /** Closes the compose screen (ComposeCloseListener). */
    void finish();

    /** Puts text and content warning back into the host's compose fields (ComposeCancelListener); a host without such fields keeps nothing. */
    default void applyText(String text, String spoilerText) {
    }

    /** The store of drafts the host's text is saved to and opened from (ComposeDraftLoader). */
    default DraftDaoImpl getDraftDao() {
        return (DraftDaoImpl) ((AppDatabase) KoinJavaComponent.get(AppDatabase.class)).draftDao();
    }

    /** The stored draft the host's text replaces, deleted when it is opened again; 0 for none. */
    default int getAccountId() {
        return 0;
    }

    /** Whether the host is sending and takes no other action meanwhile; a host that sends nothing itself never is. */
    default boolean isBusy() {
        return false;
    }

    /**
     * Waits offset milliseconds (its state machine, SuspendCallContinuation7, keeps the offset);
     * a resumed frame gives back the result stored on it.
     */
    default Object runWithOffset(long offset, Continuation continuation) {
        if (continuation instanceof SuspendCallContinuation7 frame && (frame.labelBits & Integer.MIN_VALUE) != 0) {
            frame.labelBits -= Integer.MIN_VALUE;
            return frame.result;
        }
        return DelayKt.delay(offset, continuation);
    }
}
