package unnamed

/** What StatusListFragment's render reference reads before it renders (StatusListFragment.RENDER_KEY); it holds nothing. */
class RenderKey
