package unnamed;

/**
 * The compose screen as the listener of its options view (ComposeBinding.optionsView). No caller
 * names a method of it.
 */
public interface ComposeOptionsListener {
}
