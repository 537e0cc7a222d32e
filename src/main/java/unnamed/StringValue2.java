/*
 * A Koin qualifier whose value is a cached name derived from an injection request. Two qualifiers
 * are equal exactly when their values match, and the value also serves as the hash source and the
 * string form.
 */
package unnamed;

import org.koin.core.qualifier.Qualifier;

public final class StringValue2 implements Qualifier {
	public final String value;

	public StringValue2(InjectionRequest req) {
		this.value = ClassNameCache.getCachedName(req);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else {
			// The exact class must match, so any other Qualifier type with the same value is not
			// equal.
			if (o != null && StringValue2.class == o.getClass()) {
				final StringValue2 value1 = (StringValue2)o;
				if (this.value.equals(value1.value)) {
					return true;
				}
			}

			return false;
		}
	}

	@Override
	public String getValue() {
		return this.value;
	}

	@Override
	public int hashCode() {
		return this.value.hashCode();
	}

	@Override
	public String toString() {
		return this.value;
	}
}
