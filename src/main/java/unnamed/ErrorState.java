package unnamed;

/** The list state after a failed load, with the admin error it failed with. */
public final class ErrorState implements ViewState {
    public final ApiError2 error;

    public ErrorState(ApiError2 error) {
        this.error = error;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ErrorState && DrawerUtils.equalsNullSafe(this.error, ((ErrorState) other).error));
    }

    @Override
    public int hashCode() {
        return this.error == null ? 0 : this.error.hashCode();
    }

    @Override
    public String toString() {
        return "Error(error=" + this.error + ")";
    }
}
