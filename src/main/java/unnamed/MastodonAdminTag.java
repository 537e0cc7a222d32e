/*
 * Read-only model of an admin tag mapped by Gson, with getters and value equality over all eight
 * fields. The four flags are boxed Booleans, so a flag missing from the JSON stays null rather
 * than false. equals, hashCode and toString all accept null in every field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class MastodonAdminTag {
	
	private String id;
	private String name;
	private String url;
	private List<DomainBlockHistory> history;
	private Boolean trendable;
	private Boolean usable;
	private Boolean listable;
	
	/**
	 * Maps the JSON key requires_review onto this field; the other fields are matched by their own
	 * names.
	 */
	@SerializedName("requires_review")
	private Boolean requiresReview;
	
	
	public final List getHistory() {
		return history;
	}
	
	public final String getId() {
		return id;
	}
	
	public final Boolean getListable() {
		return listable;
	}
	
	public final String getName() {
		return name;
	}
	
	public final Boolean getRequiresReview() {
		return requiresReview;
	}
	
	
	/**
	 * Fields are compared in declaration order, and the first mismatch returns false. Two nulls
	 * count as equal.
	 */
	public final boolean equals(Object object) {
		if(this == object) {
			return true;
		}
		if(!(object instanceof MastodonAdminTag)) {
			return false;
		}
		var mastodonAdminTag = (MastodonAdminTag) object;
		if(!DrawerUtils.equalsNullSafe(id, mastodonAdminTag.id)) {
			return false;
		}
		if(!DrawerUtils.equalsNullSafe(name, mastodonAdminTag.name)) {
			return false;
		}
		if(!DrawerUtils.equalsNullSafe(url, mastodonAdminTag.url)) {
			return false;
		}
		if(!DrawerUtils.equalsNullSafe(history, mastodonAdminTag.history)) {
			return false;
		}
		if(!DrawerUtils.equalsNullSafe(trendable, mastodonAdminTag.trendable)) {
			return false;
		}
		if(!DrawerUtils.equalsNullSafe(usable, mastodonAdminTag.usable)) {
			return false;
		}
		if(!DrawerUtils.equalsNullSafe(listable, mastodonAdminTag.listable)) {
			return false;
		}
		if(!DrawerUtils.equalsNullSafe(requiresReview, mastodonAdminTag.requiresReview)) {
			return false;
		}
		return true;
	}
	
	public final Boolean getTrendable() {
		return trendable;
	}
	
	public final String getUrl() {
		return url;
	}
	
	public final Boolean getUsable() {
		return usable;
	}
	
	
	/**
	 * Uses the usual 31-multiplier fold: each field's hash, or 0 for null, is added and the
	 * running total is multiplied by 31, and the last field is added without a multiply. name is
	 * folded in through StringUtils.combineHash.
	 */
	public final int hashCode() {
		String str = id;
		int hash = StringUtils.combineHash((str == null ? 0 : str.hashCode()) * 31, 31, name);
		String str2 = url;
		int hashCode = (hash + (str2 == null ? 0 : str2.hashCode())) * 31;
		List list = history;
		int hashCode2 = (hashCode + (list == null ? 0 : list.hashCode())) * 31;
		Boolean bool = trendable;
		int hashCode3 = (hashCode2 + (bool == null ? 0 : bool.hashCode())) * 31;
		Boolean bool2 = usable;
		int hashCode4 = (hashCode3 + (bool2 == null ? 0 : bool2.hashCode())) * 31;
		Boolean bool3 = listable;
		int hashCode5 = (hashCode4 + (bool3 == null ? 0 : bool3.hashCode())) * 31;
		Boolean bool4 = requiresReview;
		return hashCode5 + (bool4 != null ? bool4.hashCode() : 0);
	}
	
	
	/**
	 * Output has the form MastodonAdminTag(id=..., name=..., url=..., ...). The flags in the
	 * middle are written by ViewHelpers.appendBoxedBooleans, and the values appended directly here
	 * print null as "null".
	 */
	public final String toString() {
		String stringNames = id;
		String stringNames2 = name;
		String stringNames3 = url;
		List list = history;
		Boolean bool = trendable;
		Boolean bool2 = usable;
		Boolean bool3 = listable;
		Boolean bool4 = requiresReview;
		StringBuilder startBuilder = StringUtils.startBuilder("MastodonAdminTag(id=", stringNames, ", name=", stringNames2, ", url=");
		startBuilder.append(stringNames3);
		startBuilder.append(", history=");
		startBuilder.append(list);
		startBuilder.append(", trendable=");
		ViewHelpers.appendBoxedBooleans(startBuilder, bool, ", usable=", bool2, ", listable=");
		return startBuilder.append(bool3).append(", requiresReview=").append(bool4).append(")").toString();
	}
}
