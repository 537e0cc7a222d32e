package unnamed;

import com.bumptech.glide.Priority;

/**
 * Loads one resource and hands it to the callback; cleanup lets go of what a load holds, cancel
 * stops a load in flight. getDataSource tells where the data came from (3: the network).
 */
public interface ResourceFetcher {
    Class getDataClass();

    void cleanup();

    void cancel();

    int getDataSource();

    void loadData(Priority priority, ResultCallback2 callback);
}
