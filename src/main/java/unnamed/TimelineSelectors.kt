package unnamed

import com.fenbevex.tusky.entity.Status

/** The page keys TimelineFetcher filters its note pages by: a note's id. */
private open class NoteKey : fz2 {
    override fun a(p1: Any?): Any? = (p1 as MisskeyNote).id
}

object FilteredStatusesPredicate : fz2 by NoteKey()
object TagFilterPredicate : fz2 by NoteKey()
object TimelinePredicate : fz2 by NoteKey()
object FetchAllFilter : fz2 by NoteKey()
object ListPredicate : fz2 by NoteKey()
object FollowingFilter : fz2 by NoteKey()
