/*
 * Holds a translation language as a code and a name, compared by value. Two instances are equal
 * when both fields match null-safely, and the hash combines the code's hash with the name's so
 * that equal instances hash alike.
 */
package unnamed;

public final class AkkomaTranslationLanguage {

    private String code;

    private String name;

    public final String getCode() {
        return code;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AkkomaTranslationLanguage)) {
            return false;
        }
        AkkomaTranslationLanguage akkomaTranslationLanguage = (AkkomaTranslationLanguage) obj;
        return DrawerUtils.equalsNullSafe(this.code, akkomaTranslationLanguage.code) && DrawerUtils.equalsNullSafe(this.name, akkomaTranslationLanguage.name);
    }


    @Override
    public int hashCode() {
        // This is the usual multiply-by-31 combination, where a null name adds 0. For a code c and
        // a null name, the result is c.hashCode() * 31.
        int hashCode = this.code.hashCode() * 31;
        String str = this.name;
        return hashCode + (str == null ? 0 : str.hashCode());
    }


    @Override
    public String toString() {
        return StringUtils.concat("AkkomaTranslationLanguage(code=", this.code, ", name=", this.name, ")");
    }

}
