package unnamed

import kotlin.coroutines.Continuation

/** Finds a user's id on the server from its name ("name" or "name@host"). */
interface UserResolver {
    /** The id, as a state machine calls it (with its own continuation). */
    fun resolveUserId(user: String, completion: Continuation<Any?>): Any?
}

/** A named value of a request's body. */
typealias Param = Pair<String, Any?>
