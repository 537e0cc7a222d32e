package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/** The emoji preferences' "; "-joined lists read back. */
public final class TokenLists {
    private TokenLists() {
    }

    /** The entries of a "; "-joined list, blank ones dropped; none for null. */
    public static List splitNonBlankTokens(String joined) {
        if (joined == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList tokens = new ArrayList();
        for (String token : StringsKt.split(joined, new String[]{"; "}, false, 0)) {
            if (!StringsKt.isBlank(token)) {
                tokens.add(token);
            }
        }
        return tokens;
    }
}
