package unnamed

/**
 * Whether muted conversations leave the screens ([enabled]: the hideMutedUsers preference), as
 * [StatusRepository.accountStore] holds it.
 */
class HideMutedState(@JvmField val enabled: Boolean)
