/*
 * Sends one favorite request for a note through the session's API and discards the response. Kinds
 * 0 and 2 post a form to the create and delete paths. Kind 1 and every other kind call typed
 * methods instead. invoke always builds a fresh instance for the given completion and runs its
 * first step. The suspending call resumes that instance, which then only rethrows a failure and
 * returns Unit.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.jvm.functions.Function1
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class NoteFavoriteCall(
    val session: StatusInteractionRepository,
    val noteId: String,
    completion: Continuation<*>?,
    val kind: Byte
) : SuspendLambda(1, completion as Continuation<Any?>?),
    Function1<Continuation<*>?, Any?> {

    /**
     * Set before the request is sent, so that the resume, which re-enters invokeSuspend, returns
     * without sending again.
     */
    var invoked: Boolean = false

    override fun invoke(p: Continuation<*>?): Any? {
        return NoteFavoriteCall(session, noteId, p, kind).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (this.invoked) {
            if (!this.invoked) {
                Assertions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultKt.throwOnFailure(result)
            return Unit
        }
        ResultKt.throwOnFailure(result)
        val safe = this.session.api
        this.invoked = true
        val outcome = when (this.kind) {
            // The form carries exactly one field, noteId, holding the note's id.
            0.toByte() -> safe.postForm(
                "notes/favorites/create",
                arrayOf(Pair("noteId", this.noteId)),
                this
            )

            1.toByte() -> safe.postNoteFavorite(this.noteId, this)
            2.toByte() -> safe.postForm(
                "notes/favorites/delete",
                arrayOf(Pair("noteId", this.noteId)),
                this
            )

            else -> safe.deleteNoteFavorite(this.noteId, this)
        }
        // An immediate result finishes with Unit just as a resumed one does, so callers never see
        // the API's reply.
        return if (outcome === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
    }
}
