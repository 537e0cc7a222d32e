/*
 * Fixed-capacity pool that hands out the most recently returned object first.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SimplePool implements Matcher2 {

	@NotNull public final Object[] pool;
	public int size;

	public SimplePool(int maxPoolSize) {
		if (maxPoolSize <= 0) {
			CollectionFactory.throwIllegalArgumentMessage("The max pool size must be > 0");
		}
		pool = new Object[maxPoolSize];
	}

	public SimplePool() {
		// The default capacity is 256 slots.
		pool = new Object[256];
	}

	@Override
	public boolean matches(@NotNull Object instance) {
		// A linear identity scan rejects an object already pooled; otherwise the object is stored
		// if a slot is free and false is returned if not, so a pool of capacity 2 holding a and b
		// rejects c.
		int i = 0;
		while (true) {
			if (i >= size)
				break;
			Object item = pool[i];
			if (item == instance) {
				CollectionFactory.throwIllegalState("Already in the pool!");
				return false;
			}
			i++;
		}
		if (size < pool.length) {
			pool[size] = instance;
			size++;
			return true;
		}
		return false;
	}

	@Override
	public @Nullable Object create() {
		if (this.size > 0) {
			int lastPooledIndex = this.size - 1;
			int offset = lastPooledIndex;
			Object pooledItem = pool[offset];
			pooledItem.getClass();
			pool[lastPooledIndex] = null;
			this.size--;
			return pooledItem;
		}
		return null;
	}

	/**
	 * Unlike matches, this stores without a duplicate check and silently drops the object when the
	 * pool is full.
	 */
	public void add(@NotNull Object instance) {
		if (size < pool.length) {
			pool[size] = instance;
			size++;
		}
	}
}
