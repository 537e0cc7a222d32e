package unnamed;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

/**
 * Comparators the code picks by kind (Kotlin's compareBy). Kind 9: the translation settings'
 * languages, (code, name) pairs, by name. Kind 10: a trend's usage records (UsageRecord), by day,
 * as the usage chart plots them.
 */
public final class UsageComparator implements Comparator {
    public final byte kind;

    public UsageComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 9:
                return ComparisonsKt.compareValues((String) ((Pair) a).getSecond(), (String) ((Pair) b).getSecond());
            case 10:
                return ComparisonsKt.compareValues(((UsageRecord) a).date, ((UsageRecord) b).date);
            default:
                throw new IllegalArgumentException("UsageComparator kind " + this.kind + " is not written yet");
        }
    }
}
