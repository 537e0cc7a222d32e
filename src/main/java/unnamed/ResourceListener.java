package unnamed;

/**
 * Receives a load attempt's outcome: failure with its cause, or ready data.
 */
public interface ResourceListener {
    void onLoadFailed(tq3 key, Exception e, np1 dataFetcher, int i);

    void onResourceReady(
            tq3 key,
            Object data,
            np1 fetcher,
            int dataSource,
            tq3 attemptedKey);
}
