/*
 * Immutable pairing of a list entity with a nullable membership flag, compared, hashed and printed
 * field by field.
 */
package unnamed;

/** A list of the active account with whether the account shown is in it (null: not known). */
public final class ListForAccount {
    /**
     * Must not be null, since hashCode calls list.hashCode() directly.
     */
    public final AccountFieldEntity list;
    public final Boolean accountIncluded;

    public ListForAccount(AccountFieldEntity list, Boolean bool) {

        this.list = list;
        this.accountIncluded = bool;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ListForAccount)) {
            return false;
        }
        object = (ListForAccount) object;
        if (!jl3.c(list, ((ListForAccount) object).list)) {
            return false;
        }
        if (!jl3.c(accountIncluded, ((ListForAccount) object).accountIncluded)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × the list hash plus the flag's hash, with 0 for an unknown (null) flag,
        // so both fields count as they do in equals.
        int hashCode = list.hashCode() * 31;
        Boolean included = accountIncluded;
        int includedHash = 0;
        if (included == null) {
            includedHash = 0;
        } else {
            includedHash = included.hashCode();
        }
        return hashCode + includedHash;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ListForAccount(list=");
        stringBuilder.append(list);
        // The printed label is accountIsIncluded, which differs from the field name
        // accountIncluded.
        stringBuilder.append(", accountIsIncluded=");
        stringBuilder.append(accountIncluded);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
