/*
 * Immutable event pairing a category string with a rules list; equality and hashing use both
 * fields.
 */
package unnamed;

import java.util.List;

public final class RulesLoadedEvent implements RulesEvent {
	public final String category;
	public final List rules;

	public RulesLoadedEvent(String category, List rules) {
		// Passing a null rules list throws a NullPointerException here, at construction.
		rules.getClass();
		this.category = category;
		this.rules = rules;
	}

	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			return other instanceof RulesLoadedEvent && this.category.equals(((RulesLoadedEvent) other).category) && Objects2.isEqual(this.rules, ((RulesLoadedEvent) other).rules) ? true : false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// The hash is 31 * the category's hash plus the rules list's hash. For example, hashes 2
		// and 5 give 67.
		return this.rules.hashCode() + (this.category.hashCode() * 31);
	}

	@Override
	public final String toString() {
		final StringBuilder stringBuilder = new StringBuilder("RulesLoaded(category=");
		stringBuilder.append(this.category).append(", rules=").append(this.rules).append(")");
		return stringBuilder.toString();
	}
}
