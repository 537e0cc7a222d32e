/*
 * Holds the details of one federated instance as nullable fields read through getters, with no
 * setters in this class. equals compares 26 fields from id to rejectQuotes in declaration order,
 * and hashCode folds in the same 26, so a field added to one must go into the other to keep equal
 * objects hashing alike. toString prints those same fields. The two later dates, infoUpdatedAt and
 * updatedAt, stay outside all three.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;

/**
 * Details of a federated instance.
 */
public final class InstanceInfo {

	/**
	 * id and host come first in both equals and hashCode, and either may be null.
	 */
	@Nullable private String id;
	@Nullable private String host;
	@Nullable private String name;
	@Nullable private String description;
	/**
	 * Software name and version are separate strings, and either may be absent.
	 */
	@Nullable private String softwareName;
	@Nullable private String softwareVersion;
	/**
	 * Icon and favicon URLs are kept as plain strings; nothing here parses or checks them.
	 */
	@Nullable private String iconUrl;
	@Nullable private String faviconUrl;
	/**
	 * Counts are boxed Long, so a missing count stays null and is distinct from zero; callers must
	 * check before unboxing.
	 */
	@Nullable private Long usersCount;
	@Nullable private Long notesCount;
	@Nullable private Long followingCount;
	@Nullable private Long followersCount;
	/**
	 * Four timestamps held as java.util.Date, any of which may be null.
	 */
	@Nullable private Date firstRetrievedAt;
	@Nullable private Date caughtAt;
	@Nullable private Date latestRequestReceivedAt;
	@Nullable private Date lastCommunicatedAt;
	/**
	 * Status flags are boxed Boolean, so each has three states: true, false or null.
	 */
	@Nullable private Boolean isNotResponding;
	@Nullable private Boolean isSuspended;
	/**
	 * Suspension is also given as a free-form string beside the isSuspended flag, and the class
	 * does not relate the two.
	 */
	@Nullable private String suspensionState;
	@Nullable private Boolean isBlocked;
	@Nullable private Boolean isSilenced;
	@Nullable private Boolean isMediaSilenced;
	@Nullable private String moderationNote;
	@Nullable private Boolean isNSFW;
	@Nullable private Boolean rejectReports;
	@Nullable private Boolean rejectQuotes;

	public @Nullable String getId() {
		return id;
	}

	public @Nullable String getHost() {
		return host;
	}

	public @Nullable String getName() {
		return name;
	}

	public @Nullable String getDescription() {
		return description;
	}

	public @Nullable String getSoftwareName() {
		return softwareName;
	}

	public @Nullable String getSoftwareVersion() {
		return softwareVersion;
	}

	public @Nullable String getIconUrl() {
		return iconUrl;
	}

	public @Nullable String getFaviconUrl() {
		return faviconUrl;
	}

	/**
	 * Unboxing a null result throws NullPointerException, so null-check before arithmetic.
	 */
	public @Nullable Long getUsersCount() {
		return usersCount;
	}

	public @Nullable Long getNotesCount() {
		return notesCount;
	}

	public @Nullable Long getFollowingCount() {
		return followingCount;
	}

	public @Nullable Long getFollowersCount() {
		return followersCount;
	}

	/**
	 * Date getters hand out the same Date objects held in the fields, with no copy made, so
	 * changing one changes this instance.
	 */
	public @Nullable Date getFirstRetrievedAt() {
		return firstRetrievedAt;
	}

	public @Nullable Date getCaughtAt() {
		return caughtAt;
	}

	public @Nullable Date getLatestRequestReceivedAt() {
		return latestRequestReceivedAt;
	}

	public @Nullable Date getLastCommunicatedAt() {
		return lastCommunicatedAt;
	}

	/**
	 * A null-safe test is Boolean.TRUE.equals(getIsNotResponding()); a plain if on the result
	 * throws when it is null.
	 */
	public @Nullable Boolean getIsNotResponding() {
		return isNotResponding;
	}

	public @Nullable Boolean getIsSuspended() {
		return isSuspended;
	}

	/**
	 * Returned as stored; no mapping to a fixed set of states happens here.
	 */
	public @Nullable String getSuspensionState() {
		return suspensionState;
	}

	public @Nullable Boolean getIsBlocked() {
		return isBlocked;
	}

	public @Nullable Boolean getIsSilenced() {
		return isSilenced;
	}

	public @Nullable Boolean getIsMediaSilenced() {
		return isMediaSilenced;
	}

	public @Nullable String getModerationNote() {
		return moderationNote;
	}

	public @Nullable Boolean getIsNSFW() {
		return isNSFW;
	}

	public @Nullable Boolean getRejectReports() {
		return rejectReports;
	}

	public @Nullable Boolean getRejectQuotes() {
		return rejectQuotes;
	}

	@Override
	public int hashCode() {
		// Folds id, times 31, together with host through StringUtils.hashWith; each following line
		// adds one field's hash, or 0 for null, and then multiplies by 31.
		int result = StringUtils.hashWith((id == null ? 0 : id.hashCode()) * 31, 31, host);
		// Worked case: with every field after host null, the result is the host-step value times
		// 31 to the power 23, wrapping in int arithmetic.
		result = (result + (name == null ? 0 : name.hashCode())) * 31;
		result = (result + (description == null ? 0 : description.hashCode())) * 31;
		result = (result + (softwareName == null ? 0 : softwareName.hashCode())) * 31;
		result = (result + (softwareVersion == null ? 0 : softwareVersion.hashCode())) * 31;
		result = (result + (iconUrl == null ? 0 : iconUrl.hashCode())) * 31;
		result = (result + (faviconUrl == null ? 0 : faviconUrl.hashCode())) * 31;
		result = (result + (usersCount == null ? 0 : usersCount.hashCode())) * 31;
		result = (result + (notesCount == null ? 0 : notesCount.hashCode())) * 31;
		result = (result + (followingCount == null ? 0 : followingCount.hashCode())) * 31;
		result = (result + (followersCount == null ? 0 : followersCount.hashCode())) * 31;
		result = (result + (firstRetrievedAt == null ? 0 : firstRetrievedAt.hashCode())) * 31;
		result = (result + (caughtAt == null ? 0 : caughtAt.hashCode())) * 31;
		result = (result + (latestRequestReceivedAt == null ? 0 : latestRequestReceivedAt.hashCode())) * 31;
		result = (result + (lastCommunicatedAt == null ? 0 : lastCommunicatedAt.hashCode())) * 31;
		result = (result + (isNotResponding == null ? 0 : isNotResponding.hashCode())) * 31;
		result = (result + (isSuspended == null ? 0 : isSuspended.hashCode())) * 31;
		result = (result + (suspensionState == null ? 0 : suspensionState.hashCode())) * 31;
		result = (result + (isBlocked == null ? 0 : isBlocked.hashCode())) * 31;
		result = (result + (isSilenced == null ? 0 : isSilenced.hashCode())) * 31;
		result = (result + (isMediaSilenced == null ? 0 : isMediaSilenced.hashCode())) * 31;
		result = (result + (moderationNote == null ? 0 : moderationNote.hashCode())) * 31;
		result = (result + (isNSFW == null ? 0 : isNSFW.hashCode())) * 31;
		result = (result + (rejectReports == null ? 0 : rejectReports.hashCode())) * 31;
		// The last field is added without a final multiply, which ends the usual 31-based scheme.
		return result + (rejectQuotes == null ? 0 : rejectQuotes.hashCode());
	}

	@Override
	public boolean equals(Object other) {
		// The same reference short-circuits to true before any field is read.
		if (this == other) return true;
		// A null argument fails this instanceof test and gives false; the class is final, so no
		// subclass can break symmetry.
		if (!(other instanceof InstanceInfo))
			return false;
		InstanceInfo instanceInfo2 = (InstanceInfo) other;
		// Fields are compared in declaration order, and the first mismatch returns false.
		if (!DrawerUtils.equalsNullSafe(id, instanceInfo2.id)) return false;
		if (!DrawerUtils.equalsNullSafe(host, instanceInfo2.host)) return false;
		if (!DrawerUtils.equalsNullSafe(name, instanceInfo2.name)) return false;
		if (!DrawerUtils.equalsNullSafe(description, instanceInfo2.description)) return false;
		if (!DrawerUtils.equalsNullSafe(softwareName, instanceInfo2.softwareName)) return false;
		if (!DrawerUtils.equalsNullSafe(softwareVersion, instanceInfo2.softwareVersion)) return false;
		if (!DrawerUtils.equalsNullSafe(iconUrl, instanceInfo2.iconUrl)) return false;
		if (!DrawerUtils.equalsNullSafe(faviconUrl, instanceInfo2.faviconUrl)) return false;
		// Counts compare by boxed value, so a count of 5 matches only another 5 and never null.
		if (!DrawerUtils.equalsNullSafe(usersCount, instanceInfo2.usersCount)) return false;
		if (!DrawerUtils.equalsNullSafe(notesCount, instanceInfo2.notesCount)) return false;
		if (!DrawerUtils.equalsNullSafe(followingCount, instanceInfo2.followingCount)) return false;
		if (!DrawerUtils.equalsNullSafe(followersCount, instanceInfo2.followersCount)) return false;
		// Date equality compares getTime, so two distinct Date objects with the same millisecond
		// match.
		if (!DrawerUtils.equalsNullSafe(firstRetrievedAt, instanceInfo2.firstRetrievedAt)) return false;
		if (!DrawerUtils.equalsNullSafe(caughtAt, instanceInfo2.caughtAt)) return false;
		if (!DrawerUtils.equalsNullSafe(latestRequestReceivedAt, instanceInfo2.latestRequestReceivedAt)) return false;
		if (!DrawerUtils.equalsNullSafe(lastCommunicatedAt, instanceInfo2.lastCommunicatedAt)) return false;
		if (!DrawerUtils.equalsNullSafe(isNotResponding, instanceInfo2.isNotResponding)) return false;
		if (!DrawerUtils.equalsNullSafe(isSuspended, instanceInfo2.isSuspended)) return false;
		if (!DrawerUtils.equalsNullSafe(suspensionState, instanceInfo2.suspensionState)) return false;
		if (!DrawerUtils.equalsNullSafe(isBlocked, instanceInfo2.isBlocked)) return false;
		if (!DrawerUtils.equalsNullSafe(isSilenced, instanceInfo2.isSilenced)) return false;
		if (!DrawerUtils.equalsNullSafe(isMediaSilenced, instanceInfo2.isMediaSilenced)) return false;
		if (!DrawerUtils.equalsNullSafe(moderationNote, instanceInfo2.moderationNote)) return false;
		if (!DrawerUtils.equalsNullSafe(isNSFW, instanceInfo2.isNSFW)) return false;
		if (!DrawerUtils.equalsNullSafe(rejectReports, instanceInfo2.rejectReports)) return false;
		if (!DrawerUtils.equalsNullSafe(rejectQuotes, instanceInfo2.rejectQuotes)) return false;
		return true;
	}

	@Override
	public @NotNull String toString() {
		// The label reads MkInstance, not the class name, so log searches must use that prefix.
		String prefix = "MkInstance(id=";
		String id = this.id;
		String host = this.host;
		String name = this.name;
		String description = this.description;
		String softwareName = this.softwareName;
		String softwareVersion = this.softwareVersion;
		String iconUrl = this.iconUrl;
		String faviconUrl = this.faviconUrl;
		Long usersCount = this.usersCount;
		Long notesCount = this.notesCount;
		Long followingCount = this.followingCount;
		Long followersCount = this.followersCount;
		Date firstRetrievedAt = this.firstRetrievedAt;
		Date caughtAt = this.caughtAt;
		Date latestRequestReceivedAt = this.latestRequestReceivedAt;
		Date lastCommunicatedAt = this.lastCommunicatedAt;
		Boolean isNotResponding = this.isNotResponding;
		Boolean isSuspended = this.isSuspended;
		String suspensionState = this.suspensionState;
		Boolean isBlocked = this.isBlocked;
		Boolean isSilenced = this.isSilenced;
		Boolean isMediaSilenced = this.isMediaSilenced;
		String moderationNote = this.moderationNote;
		Boolean isNSFW = this.isNSFW;
		Boolean rejectReports = this.rejectReports;
		Boolean rejectQuotes = this.rejectQuotes;
		// The helper calls take values and labels in alternating order, and each label names the
		// value passed after it, so keep those pairs together when editing.
		StringBuilder sb = StringUtils.labeledBuilder(prefix, id, ", host=", host, ", name=");
		StringUtils.appendLabeled(sb, name, ", description=", description, ", softwareName=");
		StringUtils.appendLabeled(sb, softwareName, ", softwareVersion=", softwareVersion, ", iconUrl=");
		StringUtils.appendLabeled(sb, iconUrl, ", faviconUrl=", faviconUrl, ", usersCount=");
		// StringBuilder.append writes null boxed values as the text null, so an absent count shows
		// as usersCount=null.
		sb.append(usersCount);
		sb.append(", notesCount=");
		sb.append(notesCount);
		sb.append(", followingCount=");
		sb.append(followingCount);
		sb.append(", followersCount=");
		sb.append(followersCount);
		sb.append(", firstRetrievedAt=");
		sb.append(firstRetrievedAt);
		sb.append(", caughtAt=");
		sb.append(caughtAt);
		sb.append(", latestRequestReceivedAt=");
		sb.append(latestRequestReceivedAt);
		sb.append(", lastCommunicatedAt=");
		sb.append(lastCommunicatedAt);
		sb.append(", isNotResponding=");
		// From isNotResponding onward, the Booleans go partly through
		// ViewHelpers.appendBoxedBooleans and partly through direct append, in the same
		// label-then-value sequence.
		ViewHelpers.appendBoxedBooleans(sb, isNotResponding, ", isSuspended=", isSuspended, ", suspensionState=");
		sb.append(suspensionState);
		sb.append(", isBlocked=");
		sb.append(isBlocked);
		sb.append(", isSilenced=");
		ViewHelpers.appendBoxedBooleans(sb, isSilenced, ", isMediaSilenced=", isMediaSilenced, ", moderationNote=");
		sb.append(moderationNote);
		sb.append(", isNSFW=");
		sb.append(isNSFW);
		sb.append(", rejectReports=");
		sb.append(rejectReports);
		sb.append(", rejectQuotes=");
		sb.append(rejectQuotes);
		// The output ends after rejectQuotes, and infoUpdatedAt and updatedAt never appear in it.
		sb.append(")");
		return sb.toString();
	}

	/** When the server last read the instance's own description, and the older name of that date. */
	@Nullable private Date infoUpdatedAt;
	@Nullable private Date updatedAt;

	/**
	 * Neither of these dates takes part in equals or hashCode, so two objects that differ only in
	 * these dates compare equal.
	 */
	public @Nullable Date getInfoUpdatedAt() {
		return infoUpdatedAt;
	}

	public @Nullable Date getUpdatedAt() {
		return updatedAt;
	}
}
