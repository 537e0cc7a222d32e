/*
 * Suspend-state holder for StatusPager.fetchPage. On resume it keeps the result, flags the label's
 * top bit and re-enters fetchPage with itself.
 */
package unnamed;

public final class OwnerContinuation3 extends vh1 {
    public int label;
    public final StatusPager owner;
    public Object result;

    public OwnerContinuation3(StatusPager statusPager, vh1 continuation) {
        super(continuation);
        this.owner = statusPager;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchPage(null, 0, this);
    }
}
