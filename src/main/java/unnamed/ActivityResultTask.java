/*
 * Runs one deferred action chosen by kind, casting target and data to what that kind needs. Kind 0
 * delivers a result for a request code through an ActivityResultRegistry. Kind 1 reports a failed
 * IntentSender launch to the registry as a cancelled result. Any other kind cancels each
 * unfinished Value2 in a set and passes its value to an Accepter.
 */
package unnamed;

import androidx.activity.result.ActivityResultRegistry;
import android.content.Intent;
import android.content.IntentSender;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ActivityResultTask implements Runnable {

	public final byte kind;
	public final Object target;

	public ActivityResultTask(byte kind, int code, Object target, Object data) {
		this.kind = kind;
		this.target = target;
		this.code = code;
		this.data = data;
	}

	public final int code;
	public final Object data;

	@Override
	public void run() {
		byte kind = this.kind;
		Object data = this.data;
		int code = this.code;
		Object target = this.target;
        switch (kind) {
            case (byte) 0: {
                ActivityResultRegistry registry = (ActivityResultRegistry) target;
                Object typedValue = ((ValueHolder2) data).value;
                // A code with no registered key drops the result without any effect.
                String key = (String) registry.requestCodeToKey.get(code);
				if (key != null) {
					CallbackEntry callbackEntry = (CallbackEntry) registry.keyToEntry.get(key);
					ActivityResultCallback callback = callbackEntry != null ? callbackEntry.callback : null;
					// With no callback attached, the value is kept in resultsByKey rather than
					// dropped.
					if (callback == null) {
						registry.pendingResults.remove(key);
						registry.resultsByKey.put(key, typedValue);
					} else {
						ActivityResultCallback currentCallback = callback;
						// The callback fires only if the key was still pending, so a second result
						// for the same launch is not delivered.
						if (registry.pendingCallbacks.remove(key)) {
							currentCallback.onActivityResult(typedValue);
						}
					}
				}
            }
            return;
            case (byte) 1: {
                ActivityResultRegistry registry = (ActivityResultRegistry) target;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) data;
                Intent fillInIntent = new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                exception);
                // Result code 0 is Activity.RESULT_CANCELED, and the exception travels as an extra
                // on the fill-in intent.
                registry.dispatchResult(code, 0, fillInIntent);
            }
            return;
            default: {
                CopyOnWriteArraySet<Value2<Object>> values = (CopyOnWriteArraySet<Value2<Object>>) target;
                Accepter implementation = (Accepter) data;
				for (Value2<Object> value : values) {
					Value2<Object> typedValue = (Value2<Object>) value;
					if (!typedValue.isDone) {
						// A code of -1 skips the callbacks.cancel call, but the value is still
						// marked cancelled and passed on.
						if (code != -1) typedValue.callbacks.cancel(code);
						typedValue.isCancelled = true;
						Object typedValue2 = typedValue.value;
						implementation.accept3(typedValue2);
					}
				}
            }
            return;
        }
	}
}
