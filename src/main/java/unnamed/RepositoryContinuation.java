/*
 * Keeps a suspended StatusRepository.fetch call's locals between resumptions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RepositoryContinuation extends vh1 {
    public RepositoryState state;
    public List pending;
    public String key;
    public ArrayList collected;
    public ApiService result;
    public final StatusRepository owner;
    public int label;
    public Object value;

    public RepositoryContinuation(StatusRepository repository, vh1 completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object u(Object result) {
        this.value = result;
        // u stores the resumed result in value, sets label's top bit, and re-enters owner.fetch
        // with this object so it continues from the saved fields.
        int i = label | 0x80000000;
        this.label = i;
        return this.owner.fetch(null, null, this);
    }
}
