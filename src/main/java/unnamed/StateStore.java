package unnamed;

import android.util.SparseArray;

import java.io.IOException;
import java.util.HashMap;

public interface StateStore {
    void open() throws fq1;

    void save(HashMap hashMap) throws IOException;

    void setStatus(tv0 cachedContent, boolean status);

    void removeListener(tv0 cachedContent);

    boolean isReady() throws fq1;

    void load(HashMap hashMap) throws IOException;

    void setTimeout(long timeout);

    void restore(HashMap hashMap, SparseArray sparseArray) throws IOException;
}
