/*
 * List entry pairing an admin report with an optional current-user id. Its key is derived from the
 * report's id.
 */
package unnamed;

public final class ReportItem implements KeyedItem2 {

	public final AdminReport report;
	public final String key;
	public final String myId;
	
	public final String getKey() {
		return key;
	}
	
	/**
	 * Equality rests on report and myId only; key is never compared.
	 */
	public final boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		if(!(obj instanceof ReportItem)) {
			return false;
		}
		var report = (ReportItem) obj;
		if(!DrawerUtils.equalsNullSafe(this.report, report.report)) {
			return false;
		}
		if(!DrawerUtils.equalsNullSafe(myId, report.myId)) {
			return false;
		}
		return true;
	}
	
	public final int hashCode() {
		int hashCode = report.hashCode() * 31;
		String str = this.myId;
		return hashCode + (str == null ? 0 : str.hashCode());
	}
	
	
	public final String toString() {
		return "Report(report=" + report + ", myId=" + myId + ")";
	}
	
	
	public ReportItem(AdminReport adminReport, String myId) {
		// A null report throws NullPointerException here, before the key is built from it.
		adminReport.getClass();
		this.report = adminReport;
		this.myId = myId;
		// The key is built from the prefix "report " and the report's reportId.
		this.key = StringUtils.concat("report ", adminReport.reportId);
	}
}
