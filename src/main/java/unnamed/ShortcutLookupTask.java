/*
 * Callable that, when run, reads the entry for id from saver.b and returns it as a LabeledEntry2,
 * so the lookup can be handed to an executor.
 */
package unnamed;

import androidx.sharetarget.ShortcutInfoCompatSaverImpl;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.Callable;

public final class ShortcutLookupTask implements Callable {

	@NotNull
	public final ShortcutInfoCompatSaverImpl saver;
	@NotNull
	public final String id;

	public ShortcutLookupTask(@NotNull ShortcutInfoCompatSaverImpl saver, @NotNull String id) {
		this.saver = saver;
		this.id = id;
	}

	@Override
	public Object call() {
		return (LabeledEntry2) saver.b.get(id);
	}
}
