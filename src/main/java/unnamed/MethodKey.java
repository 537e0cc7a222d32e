/*
 * Pairs an id with a reflected Method and makes the method accessible when built. Equality and
 * hash use only the id and the method name, so overloads sharing both count as equal.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {
	public final int id;

	public final Method method;

	public MethodKey(int id, Method method) {
		this.id = id;
		this.method = method;
		method.setAccessible(true);
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof MethodKey other)) return false;
		return this.id == other.id && this.method.getName().equals(other.method.getName());
	}

	@Override
	public final int hashCode() {
		return this.method.getName().hashCode() + (this.id * 31);
	}
}
