/*
 * Supplier that returns the host activity of a GroupEditDialogFragment for every kind.
 * requireActivity throws IllegalStateException when the fragment is not attached.
 */
package unnamed;

public final class FragmentHostProvider implements Supplier {
    public final byte kind;
    public final GroupEditDialogFragment source;


    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return source.requireActivity();
            default:
                return source.requireActivity();
        }
    }

    public FragmentHostProvider(GroupEditDialogFragment fragment, byte kind) {
        this.kind = kind;
        this.source = fragment;
    }
}
