package unnamed

/** The type of StatusListFragment's companion, as the timeline's actions (StateAction) name it. */
interface StatusListFragmentCompanion
