/*
 * Produces a numbered sequence of ids, each optionally prefixed by a parent id. The first
 * generateNewId2 call starts at initial and every later call adds step. ensureGenerated reports a
 * failure if no id has been generated yet.
 */
package unnamed;

public final class Callback {
    public final String prefix;
    public final int initial;
    public final short step;
    public int currentId;
    public String formattedId;

    public Callback(int parentId, int initial, int step) {
        // Integer.MIN_VALUE means no parent and gives an empty prefix; parentId 4 gives the prefix
        // "4/".
        this.prefix = parentId != Integer.MIN_VALUE ? parentId + "/" : "";
        this.initial = initial;
        // The step is cast to short, so a value outside -32768..32767 wraps.
        this.step = (short) step;
        this.currentId = Integer.MIN_VALUE;
        this.formattedId = "";
    }

    public final void generateNewId2() {
        int i = this.currentId;
        // With initial 1 and step 2, successive ids are 1, 3, 5; with parent 4 the strings are
        // "4/1", "4/3", "4/5".
        this.currentId = i == Integer.MIN_VALUE ? this.initial : i + this.step;
        this.formattedId = this.prefix + this.currentId;
    }

    public final void ensureGenerated() {
        if (this.currentId != Integer.MIN_VALUE) {
            return;
        }
        Logger2.fail("generateNewId() must be called before retrieving ids.");
    }

    public Callback(int initial, int step) {
        this(Integer.MIN_VALUE, initial, step);
    }
}
