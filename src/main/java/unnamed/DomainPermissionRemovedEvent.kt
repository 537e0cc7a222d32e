package unnamed

/** The event ApplyActionCoroutine posts once a draft was accepted (and so left the drafts). */
class DomainPermissionRemovedEvent(@JvmField val draft: DomainPermissionDraft) : Subscribed
