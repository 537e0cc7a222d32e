package unnamed

import androidx.lifecycle.ViewModel

/** A status list's view model as its row actions see it (StatusRequestSuspend): the client they go through. */
class StatusListViewModel(@JvmField val client: StatusActionClient) : ViewModel()
