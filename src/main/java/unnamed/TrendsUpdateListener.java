package unnamed;

/** Told when the trends it shows were updated (RunnableTask kind 3, posted). */
public interface TrendsUpdateListener {
    void onTrendsUpdated();
}
