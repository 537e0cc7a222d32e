/*
 * Immutable list entry pairing an admin action with a display title and description. Its key is
 * built once from the action, while equality and hashing compare action, title and description, so
 * the derived key plays no part in them.
 */
package unnamed;

public final class ActionItem implements KeyedItem, KeyedItem2 {
	public final AdminAction action;
	public final String title;
	public final String description;
	public final String key;

	public ActionItem(AdminAction action, String title, String description) {
		this.action = action;
		this.title = title;
		this.description = description;
		// Built from the action's string form, so an action that prints as APPROVE yields the key
		// "action APPROVE"; items sharing an action share a key.
		this.key = "action " + action;
	}

	@Override
	// java.lang.Object
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof ActionItem) {
			ActionItem actionItem = (ActionItem) obj;
			if (this.action == actionItem.action && this.title.equals(actionItem.title) && this.description.equals(actionItem.description)) {
				return true;
			}
		}
		return false;
	}

	@Override // unnamed.KeyedItem
	public final String getKey() {
		return this.key;
	}

	@Override
	// java.lang.Object
	public final int hashCode() {
		return this.description.hashCode() + StringConcatHelper.d(this.action.hashCode() * 31, 31, this.title);
	}

	@Override
	// java.lang.Object
	public final String toString() {
		AdminAction action = this.action;
		String str = this.title;
		String str2 = this.description;
		StringBuilder sb = new StringBuilder("Action(action=");
		sb.append(action);
		sb.append(", title=");
		sb.append(str);
		sb.append(", description=");
		return StringConcatHelper.r(sb, str2, ")");
	}
}
