package unnamed;

/** The media page's companion object (MediaFragment.Companion), which its page collectors name. */
public final class MediaFragmentCompanion {
}
