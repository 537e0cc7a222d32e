package unnamed

/** Body of an admin change to a status. */
class AdminStatusUpdate
