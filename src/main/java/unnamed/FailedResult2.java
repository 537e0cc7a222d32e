/*
 * Represents the failed form of OperationResult, carrying an ApiError2 that must not be null;
 * equality, hashing and text output all delegate to that error.
 */
package unnamed;

public final class FailedResult2
implements OperationResult {
    public final ApiError2 failure;

    public FailedResult2(ApiError2 aApiError2) {
        // A null error throws NullPointerException here, which is why hashCode can call
        // failure.hashCode without a check.
        aApiError2.getClass();
        failure = aApiError2;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FailedResult2)) {
            return false;
        }
        object = (FailedResult2)object;
        return DrawerUtils.equalsNullSafe(failure, ((FailedResult2)object).failure);
    }

    @Override
    public final int hashCode() {
        return failure.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Failed(failure=");
        stringBuilder.append(this.failure);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
