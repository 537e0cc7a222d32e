/*
 * Holds six permission flags and turns a notification or a sign-up ID into an AdminRoute naming an
 * admin section and an optional target. It returns null when the flags allow nothing. Report and
 * admin sign-up notifications go through buildNotificationActions, which passes sign-ups on to
 * buildSignUpActions. forSignUp calls buildSignUpActions directly, and both static entry points
 * pass command as true. Instances are value objects whose equality and hash use all six flags.
 */
package unnamed;

import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.entity.NotificationReport;

/**
 * Represents which actions may be taken for the requested notification
 */
public final class AdminNotificationActions {
    /**
     * With every flag false, both builders return null for every input, since each route they
     * build needs at least one set flag.
     */
    public static final AdminNotificationActions NONE = new AdminNotificationActions(false, false, false, false, false, false);
    public final boolean reports;
    public final boolean signUps;
    public final boolean account;
    public final boolean accounts;
    public final boolean approve;
    public final boolean signUpsWait;

    public AdminNotificationActions(boolean reports, boolean signUps, boolean account, boolean accounts, boolean approve, boolean signUpsWait) {
        this.reports = reports;
        this.signUps = signUps;
        this.account = account;
        this.accounts = accounts;
        this.approve = approve;
        this.signUpsWait = signUpsWait;
    }

    /**
     * Creates actions for a notification
     * @return actions available, or null if they're not available
     */
    public static AdminRoute forNotification(AdminNotificationActions actions, Notification notification) {
        return actions.buildNotificationActions(notification, true);
    }

    /**
     * Creates actions for a sign up
     * @return actions available, or null if they're not available
     */
    public static AdminRoute forSignUp(AdminNotificationActions actions, String id) {
        return actions.buildSignUpActions(id, true);
    }

    public final boolean getAccount() {
        return this.account;
    }
    public final boolean getApprove() {
        return this.approve;
    }
    public final boolean getSignUpsWait() {
        return this.signUpsWait;
    }

    /**
     * A report notification yields a REPORTS route only when reports is set. Its target is the
     * report ID when both the report and its ID exist and command is true, and null otherwise.
     * Admin sign-up notifications use the sign-up rules. Any other type, or a report without the
     * flag, gives null.
     */
    public final AdminRoute buildNotificationActions(Notification notification, boolean command) {
        boolean report = notification.getType().isReport();
        String id = null;
        if (report) {
            if (this.reports) {
                AdminSection2 adminSection = AdminSection2.REPORTS;
                NotificationReport notificationReport = notification.getReport();
                if (notificationReport != null) {
                    String reportId = notificationReport.getId();
                    if (reportId != null && command) {
                        id = reportId;
                    }
                }
                return new AdminRoute(adminSection, id, 4);
            }
        } else if (notification.getType() == Notification.Type.ADMIN_SIGN_UP) {
            // getAccount() is used without a null check, so an admin sign-up notification must
            // carry an account.
            return buildSignUpActions(notification.getAccount().getId(), command);
        }
        return null;
    }

    /**
     * Takes the first match in this order: SIGN_UPS when signUpsWait and signUps are both set;
     * ACCOUNTS targeting the ID when command and account are set; with command false, an
     * untargeted ACCOUNTS route if accounts is set, else an untargeted SIGN_UPS route if signUps
     * is set. Example: account true, signUpsWait false and command true give ACCOUNTS with the ID.
     * The same flags with command false and accounts and signUps both false give null.
     */
    public final AdminRoute buildSignUpActions(String id, boolean command) {
        boolean signUpsWait = this.signUpsWait;
        boolean signUps = this.signUps;
        if (signUpsWait && signUps) {
            AdminSection2 adminSection = AdminSection2.SIGN_UPS;
            // With command false the SIGN_UPS route carries no target, even though an ID was
            // passed.
            String targetId = !command ? null : id;
            return new AdminRoute(adminSection, targetId, 4);
        }
        boolean accounts = this.accounts;
        if (command && this.account) {
            return new AdminRoute(AdminSection2.ACCOUNTS, id, accounts);
        }
        if (!command && accounts) {
            return new AdminRoute(AdminSection2.ACCOUNTS, null, 6);
        }
        if (!command && signUps) {
            return new AdminRoute(AdminSection2.SIGN_UPS, null, 6);
        }
        return null;
    }

    @Override
    public final int hashCode() {
        // Combines all six flags, the same ones equals compares, so equal instances hash alike.
        return Boolean.hashCode(this.signUpsWait) + HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(Boolean.hashCode(this.reports) * 31, 31, this.signUps), 31, this.account), 31, this.accounts), 31, this.approve);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AdminNotificationActions)) {
            return false;
        }
        AdminNotificationActions adminNotificationActions = (AdminNotificationActions) object;
        if (this.reports != adminNotificationActions.reports) {
            return false;
        }
        if (this.signUps != adminNotificationActions.signUps) {
            return false;
        }
        if (this.account != adminNotificationActions.account) {
            return false;
        }
        if (this.accounts != adminNotificationActions.accounts) {
            return false;
        }
        if (this.approve != adminNotificationActions.approve) {
            return false;
        }
        return this.signUpsWait == adminNotificationActions.signUpsWait;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AdminNotificationActions(reports=");
        builder.append(this.reports);
        builder.append(", signUps=");
        builder.append(this.signUps);
        builder.append(", account=");
        StringBuilders.appendBooleans(builder, this.account, ", accounts=", this.accounts, ", approve=");
        builder.append(this.approve);
        builder.append(", signUpsWait=");
        builder.append(this.signUpsWait);
        builder.append(")");
        return builder.toString();
    }
}
