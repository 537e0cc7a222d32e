/*
 * Holds the resumption state for ComposeViewModel2.P. On each resume it stores the result, sets
 * the sign bit of resultLabel, and calls P again with this object.
 */
package unnamed;

import java.util.List;

public final class SuspendResumer extends vh1 {
    public String pageToken;
    public Object result;
    public List items;
    public int resultLabel;
    public String searchQuery;
    public ComposeSource filter;
    public final ComposeViewModel2 owner;

    public SuspendResumer(ComposeViewModel2 owner, vh1 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.resultLabel |= Integer.MIN_VALUE;
        return owner.P(null, null, this);
    }
}
