/*
 * Value holder for a package name whose equality, hash and text form all depend only on
 * packageName.
 */
package unnamed;

public final class FoundPackage extends ViewUtils {
    public final String packageName;

    public FoundPackage(String packageName) {
        super();
        this.packageName = packageName;
    }

    @Override 
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FoundPackage)) {
            return false;
        } else {
            FoundPackage that = (FoundPackage) other;
            return Objects2.equalsNullSafe(this.packageName, that.packageName);
        }
    }
    
    @Override 
    public int hashCode() {
        int result = 0;
        // With a starting value of 0, this equals packageName.hashCode(), or 0 when packageName is null.
        result = 31 * result + (this.packageName == null ? 0 : this.packageName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // A null name prints as Found(packageName=null).
        return "Found(packageName=" + this.packageName + ")";
    }
}
