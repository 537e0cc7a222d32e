package unnamed;

import java.util.Comparator;

/**
 * An order of list items picked by kind; kind 6 puts the admin trends' items that await review
 * (requiresReview) before the others, keeping each group's order in a stable sort.
 */
public final class KindComparator implements Comparator<Object> {
    public final byte kind;

    public KindComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind != 6) {
            throw new IllegalArgumentException("KindComparator kind " + kind);
        }
        return Boolean.compare(awaitsReview(b), awaitsReview(a));
    }

    private static boolean awaitsReview(Object item) {
        if (item instanceof ReviewLinkData) {
            return ((ReviewLinkData) item).requiresReview;
        } else if (item instanceof TrendingPost) {
            return ((TrendingPost) item).requiresReview;
        } else if (item instanceof AdminTrendItem) {
            return ((AdminTrendItem) item).requiresReview;
        }
        return ((TrendPublisher) item).requiresReview;
    }
}
