/*
 * Executor that posts each command to an Android Handler instead of running it on the calling
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

	public final byte kind;
	public final Object handler;

	/**
	 * Kinds 0 and 1 both post to a new main-looper Handler; execute casts handler to HandlerHolder
	 * for any other kind, so this constructor is meant for 0 or 1.
	 */
	public MainThreadExecutor(byte kind) {
		this.kind = kind;
		switch (kind) {
			case 1: {
				Handler handler = new Handler(Looper.getMainLooper());
				this.handler = handler;
			}
			return;
			default: {
				Handler handler = new Handler(Looper.getMainLooper());
				this.handler = handler;
			}
			return;
		}
	}

	/**
	 * Kind 2 posts to the holder's handler field, read again at each execute.
	 */
	public MainThreadExecutor(@NotNull HandlerHolder handler) {
		this.kind = (byte) 2;
		Object handlerObject = handler;
		this.handler = handlerObject;
	}

	@Override
	public void execute(@NotNull Runnable command) {
		byte kind = this.kind;
		Object handler = this.handler;
		switch (kind) {
			case 0: {
				((Handler) handler).post(command);
				return;
			}
			case 1: {
				((Handler) handler).post(command);
				return;
			}
			default: {
				((HandlerHolder) handler).handler.post(command);
				return;
			}
		}
	}
}
