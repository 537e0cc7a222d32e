package unnamed;

import com.bumptech.glide.Priority;

/**
 * Loads one piece of data for an image request and hands it to the callback; release lets go of
 * what a load holds, cancel stops a load in flight. getDataSource tells where the data came from.
 */
public interface DataFetcher {
    Class getDataClass();

    void release();

    void cancel();

    void loadData(Priority priority, ResultCallback2 callback);

    int getDataSource();
}
