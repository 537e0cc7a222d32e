/*
 * Forwards platform predictive back callbacks to a StatusListener, wrapping each BackEvent in a
 * BackEventHolder.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import org.jetbrains.annotations.NotNull;

public final class BackCallbackAdapter implements OnBackAnimationCallback {
	@NotNull public final BackCallbackProvider state;
	@NotNull public final StatusListener callback;

	public BackCallbackAdapter(@NotNull BackCallbackProvider state, @NotNull StatusListener callback) {
		this.state = state;
		this.callback = callback;
	}

	@Override public void onBackInvoked() {
		// Unlike the other three callbacks, this one forwards even when state.callback is null.
		callback.onOpen();
	}

	@Override public void onBackCancelled() {
		// Cancel, start and progress are forwarded only while the provider still has a callback
		// set.
		if (state.callback != null) {
			callback.onClose();
		}
	}

	@Override public void onBackStarted(@NotNull BackEvent event) {
		if (state.callback != null) {
			BackEventHolder km = new BackEventHolder(event);
			callback.onDetach(km);
		}
	}

	@Override public void onBackProgressed(@NotNull BackEvent event) {
		if (state.callback != null) {
			BackEventHolder km = new BackEventHolder(event);
			callback.onAttach(km);
		}
	}
}
