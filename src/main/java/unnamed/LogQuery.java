/*
 * Value holding a text and a type, compared field by field with null allowed in either.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LogQuery {

    public final String text;
    public final String type;

    public LogQuery(String text, String type) {
        this.text = text;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference, or another LogQuery with both fields equal, gives true; any other
        // object gives false.
        boolean z = true;
        if (this != obj) {
            if (!(obj instanceof LogQuery)) {
                z = false;
            } else {
                LogQuery itemQuery = (LogQuery) obj;
                if (!(Intrinsics.areEqual(this.text, itemQuery.text) &&
                        Intrinsics.areEqual(this.type, itemQuery.type))) {
                    z = false;
                }
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        String str = this.text;
        int i = 0;
        // The middle term adds 0, so the hash is the text's hash times 961 plus the type's hash; a
        // null field counts as 0, so both null gives 0.
        int hashCode = (((str == null ? 0 : str.hashCode()) * 31) + 0) * 31;
        String str2 = this.type;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        String str = this.text;
        String str2 = this.type;
        // The printed actorId is the constant null.
        return "LogQuery(text=" + str + ", actorId=" + ((Object) null) + ", type=" + str2 + ")";
    }
}
