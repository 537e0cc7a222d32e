package unnamed

/**
 * The admin pane of a server's statistics. Its view model ([InstanceStatsViewModel]) is
 * AdminViewModelCreator's last kind, from the store of the owner its KoinInjector holds.
 */
class InstanceStatsFragment : BaseFragment()
