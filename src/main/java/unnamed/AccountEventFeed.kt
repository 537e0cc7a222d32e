package unnamed

/** The event hub as a view model's repository: [stateHolder] is the hub whose updates it collects. */
class AccountEventFeed(val stateHolder: EventHub)
