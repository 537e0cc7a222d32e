package unnamed;

/** What a timeline screen renders (StatusListFragment.render): the window over its cached page. */
public interface TimelineState {
}
