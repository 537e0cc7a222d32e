package unnamed

import androidx.paging.PagingDataAdapter

/** The paged list adapter whose items a selection holder (kind 3 of [MultiRoleHolder]) marks, under the name that holder gives it. */
typealias ContentSource = PagingDataAdapter<Any, *>
