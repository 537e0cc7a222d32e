package unnamed;

/** A dialog fragment whose cancel button puts its state back (FragmentResetListener's other kinds). */
public interface ResettableFragment {
    void resetState();
}
