package unnamed

/** One page of statuses as the server's admin API gives it. */
class StatusPage
