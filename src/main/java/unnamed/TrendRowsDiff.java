package unnamed;

/**
 * DiffCallback's kind 28 (AdminTrendsAdapter's rows), written out until that class compiles: the
 * same row is the same kind of trend with the same id (a post's status id); contents compare whole.
 */
public final class TrendRowsDiff extends AdapterConfig {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return oldItem.getClass() == newItem.getClass() && java.util.Objects.equals(id(oldItem), id(newItem));
    }

    private static Object id(Object row) {
        if (row instanceof LinkState) return ((LinkState) row).link.id;
        if (row instanceof PostState) return ((PostState) row).post.status.getId();
        if (row instanceof TagState) return ((TagState) row).tag.id;
        if (row instanceof Publisher) return ((Publisher) row).publisher.id;
        return ((ServerNote) row).note;
    }
}
