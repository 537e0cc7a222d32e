/*
 * Pairs a ReentrantLock with a mutable int count that starts at zero.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class CounterLock {

	public final ReentrantLock lock;

	public int count;

	public CounterLock() {
		this.lock = new ReentrantLock();
	}

}
