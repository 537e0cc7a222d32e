/*
 * Continuation frame for MastodonClient.stateStore that keeps its suspended locals and calls back
 * into it on resume.
 */
package unnamed;

final public class ResultContinuation5 extends vh1 {
    public final MastodonClient owner;
    public RepoSettings.StateStores scope;
    public String tag;
    public int flags;
    public Object result;

    public ResultContinuation5(MastodonClient owner, vh1 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object u(Object result) {
        this.result = result;
        // Stores the result and sets the sign bit of flags, then passes this frame back to
        // stateStore, which can read both from it.
        this.flags = this.flags | Integer.MIN_VALUE;
        return owner.stateStore(this);
    }
}
