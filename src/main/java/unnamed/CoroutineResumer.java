/*
 * Holds the resumption state for CoroutineRepository.c. The public fields are not touched here and
 * are left for owner.c to read and write between resumes.
 */
package unnamed;

import java.util.HashSet;

public final class CoroutineResumer extends vh1 {
    public String token;
    public okhttp3.OkHttpClient session;
    public okhttp3.Request request;
    public Account account;
    public int retryCount;
    public okhttp3.Response response;
    public String cursor;
    public Long timestamp;
    public String nextPage;
    public Object result;
    public HashSet seenIds;
    public boolean finished;
    public String query;
    public int label;
    public final CoroutineRepository owner;

    public CoroutineResumer(CoroutineRepository owner, vh1 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // The sign bit is set on every resume while the lower bits stay as they were; for example,
        // label 2 becomes 0x80000002. Then owner.c is called again with this object.
        this.label = this.label | Integer.MIN_VALUE;
        return owner.c(null, false, null, this);
    }
}
