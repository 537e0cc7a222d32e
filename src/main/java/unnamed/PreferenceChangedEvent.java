/*
 * Immutable app event carrying the key of a changed preference; two events are equal exactly when
 * their keys are equal.
 */
package unnamed;

public final class PreferenceChangedEvent implements AppEvent {
	public PreferenceChangedEvent(String $preferenceKey) {
		// getClass() throws NullPointerException on a null key, so preferenceKey is never null and
		// hashCode can call it directly.
		$preferenceKey.getClass();
		preferenceKey = $preferenceKey;
	}
	
	public final String getPreferenceKey() {
		return preferenceKey;
	}
	
	@Override public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof PreferenceChangedEvent)) {
			return false;
		}
		PreferenceChangedEvent event = (PreferenceChangedEvent) other;
		return EqualityUtils.areEqual(preferenceKey, event.preferenceKey);
	}
	
	@Override public final int hashCode() {
		return preferenceKey.hashCode();
	}
	
	@Override public final String toString() {
		return StringConcat.concat("PreferenceChangedEvent(preferenceKey=", preferenceKey, ")");
	}
	
	public final String preferenceKey;
}
