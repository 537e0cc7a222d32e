package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// MisskeyClient's calls under the names NoteFavoriteCall's state machine uses, each called with the
// state machine as its continuation.

/** An action endpoint with form fields (MisskeyClient.post). */
fun MisskeyClient.postForm(endpoint: String, params: Array<Pair<String, String>>, completion: Continuation<*>): Any? =
    (suspend { post(endpoint, params) }).startCoroutineUninterceptedOrReturn(completion.erased())

/** Marks the note a favourite of the signed-in user. */
fun MisskeyClient.postNoteFavorite(noteId: String, completion: Continuation<*>): Any? =
    (suspend { request("notes/favorites/create", Pair("noteId", noteId)) }).startCoroutineUninterceptedOrReturn(completion.erased())

/** Takes the note out of the signed-in user's favourites. */
fun MisskeyClient.deleteNoteFavorite(noteId: String, completion: Continuation<*>): Any? =
    (suspend { request("notes/favorites/delete", Pair("noteId", noteId)) }).startCoroutineUninterceptedOrReturn(completion.erased())

@Suppress("UNCHECKED_CAST")
private fun Continuation<*>.erased(): Continuation<Any?> = this as Continuation<Any?>
