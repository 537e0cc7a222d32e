/*
 * Read-only model of a server rule with four nullable fields. Equality, hashing and printing cover
 * every field and accept nulls.
 */
package unnamed;

public final class PleromaRule {
	
	private final String id = null;
	private final Integer priority = null;
	private final String text = null;
	private final String hint = null;
	
	
	public final String getHint() {
		return hint;
	}
	
	public final String getId() {
		return id;
	}
	
	public final Integer getPriority() {
		return priority;
	}
	
	public final String getText() {
		return text;
	}
	
	public final boolean equals(Object object) {
		if(this == object) {
			return true;
		}
		if(!(object instanceof PleromaRule)) {
			return false;
		}
		var pleromaRule = (PleromaRule) object;
		if(!DrawerUtils.equalsNullSafe(this.id, pleromaRule.id)) {
			return false;
		}
		if(!DrawerUtils.equalsNullSafe(this.priority, pleromaRule.priority)) {
			return false;
		}
		if(!DrawerUtils.equalsNullSafe(this.text, pleromaRule.text)) {
			return false;
		}
		if(!DrawerUtils.equalsNullSafe(this.hint, pleromaRule.hint)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Example: id "1" with the rest null gives 49 * 31 = 1519, then 47089, then 1459759, plus 0
	 * for the null hint.
	 */
	public final int hashCode() {
		String str = id;
		int hashCode = (str == null ? 0 : str.hashCode()) * 31;
		Integer num = priority;
		int hashCode2 = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
		String str2 = text;
		int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
		String str3 = hint;
		return hashCode3 + (str3 != null ? str3.hashCode() : 0);
	}
	
	/**
	 * String concatenation prints each null field as "null".
	 */
	public final String toString() {
		String str = id;
		Integer num = priority;
		String str2 = text;
		String str3 = hint;
		return "PleromaRule(id=" + str + ", priority=" + num + ", text=" + str2 + ", hint=" + str3 + ")";
	}
}
