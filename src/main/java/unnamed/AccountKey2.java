/*
 * Immutable list item for one account, keyed by the text "account " followed by its id, with
 * equality and hashing over id, account, detail and opens, so two items built from the same data
 * compare equal and hash alike.
 */
package unnamed;

public final class AccountKey2 implements KeyedItem {
    public final Account2 account;
    public final String detail;
    public final String id;
    public final String key;
    public final boolean opens;

    /**
     * The getClass call throws NullPointerException for a null account, which lets hashCode call
     * account.hashCode without a check; detail may be null and hashes as 0.
     */
    public AccountKey2(String str, Account2 accountViewData, String str2, boolean z) {
        accountViewData.getClass();
        this.id = str;
        this.account = accountViewData;
        this.detail = str2;
        this.opens = z;
        // Example: id "42" gives key "account 42"; a null id makes concat throw here.
        this.key = "account ".concat(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountKey2)) {
            return false;
        }
        AccountKey2 accountKey2 = (AccountKey2) obj;
        return this.id.equals(accountKey2.id) && DrawerUtils.equalsNullSafe(this.account, accountKey2.account) && DrawerUtils.equalsNullSafe(this.detail, accountKey2.detail) && this.opens == accountKey2.opens;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final int hashCode() {
        int hashCode = (this.account.hashCode() + (this.id.hashCode() * 31)) * 31;
        String str = this.detail;
        return Boolean.hashCode(this.opens) + ((hashCode + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "Account(id=" + this.id + ", account=" + this.account + ", detail=" + this.detail + ", opens=" + this.opens + ")";
    }
}
