/*
 * Immutable summary of a settings import: counts of global settings, account settings and tabs,
 * plus lists of matched and skipped accounts. equals, hashCode and toString cover all five fields
 * in declaration order. Two previews are equal only when every count agrees and both lists hold
 * equal elements in the same order.
 */
package unnamed;

import java.util.ArrayList;

public final class SettingsTransferPreview {
    public final int accountSettingCount;
    public final int globalSettingCount;
    public final ArrayList matchedAccounts;
    public final ArrayList skippedAccounts;
    public final int tabCount;

    public SettingsTransferPreview(int globalSettingCount, ArrayList matchedAccounts, ArrayList skippedAccounts, int accountSettingCount, int tabCount) {
        this.globalSettingCount = globalSettingCount;
        this.matchedAccounts = matchedAccounts;
        this.skippedAccounts = skippedAccounts;
        this.accountSettingCount = accountSettingCount;
        this.tabCount = tabCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SettingsTransferPreview) {
                SettingsTransferPreview settingsTransferPreview = (SettingsTransferPreview) obj;
                // Both lists must be non-null; ArrayList.equals compares them element by element,
                // so order matters.
                if (this.globalSettingCount == settingsTransferPreview.globalSettingCount && this.matchedAccounts.equals(settingsTransferPreview.matchedAccounts) && this.skippedAccounts.equals(settingsTransferPreview.skippedAccounts) && this.accountSettingCount == settingsTransferPreview.accountSettingCount && this.tabCount == settingsTransferPreview.tabCount) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31, innermost first. globalSettingCount times 31 plus
        // the matched list hash is multiplied by 31 and added to the skipped list hash. That
        // result is multiplied by 31 and combined with accountSettingCount through combineHash,
        // and tabCount is added last.
        return Integer.hashCode(this.tabCount) + StringFormatter.combineHash(this.accountSettingCount, (this.skippedAccounts.hashCode() + ((this.matchedAccounts.hashCode() + (Integer.hashCode(this.globalSettingCount) * 31)) * 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SettingsTransferPreview(globalSettingCount=");
        sb.append(this.globalSettingCount);
        sb.append(", matchedAccounts=");
        sb.append(this.matchedAccounts);
        sb.append(", skippedAccounts=");
        sb.append(this.skippedAccounts);
        sb.append(", accountSettingCount=");
        sb.append(this.accountSettingCount);
        sb.append(", tabCount=");
        return StringUtils.appendWithSuffix(sb, this.tabCount, ")");
    }
}
