/*
 * Keeps the state of RepositoryHost.load across suspension: u stores the resumed value, sets the
 * sign bit of state and calls load again with this object.
 */
package unnamed;

public final class ViewModelContinuation extends vh1 {

    public LoadTarget target;
    public int index;
    public Object value;
    public int state;
    public final RepositoryHost owner;

    public ViewModelContinuation(RepositoryHost owner, vh1 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object u(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
