package unnamed;

import retrofit2.Response;

public final class FilterResult {
    public final Response list;
    public final Boolean accountIncluded;

    public FilterResult(Response list, Boolean bool) {

        this.list = list;
        this.accountIncluded = bool;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FilterResult)) {
            return false;
        }
        object = (FilterResult) object;
        if (!jl3.c(list, ((FilterResult) object).list)) {
            return false;
        }
        if (!jl3.c(accountIncluded, ((FilterResult) object).accountIncluded)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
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
        stringBuilder.append(", accountIsIncluded=");
        stringBuilder.append(accountIncluded);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
