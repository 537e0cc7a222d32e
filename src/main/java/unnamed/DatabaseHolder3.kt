package unnamed

import com.fenbevex.tusky.db.AppDatabase

/**
 * A chat's draft (the DraftEntity row with the chat's id): the database and helper it is kept
 * through, the chat it belongs to and the stored draft's id (0: none known). SaveDraftJob saves
 * or removes it, lookupCache reads it back; needsDraftLookup asks SaveDraftJob to look the id up
 * once first.
 */
class DatabaseHolder3(
    @JvmField val draftHelper: DraftHelper,
    @JvmField val database: AppDatabase,
    @JvmField val accountId: Long,
    @JvmField val conversationId: String,
    @JvmField val recipient: String?,
    @JvmField var draftId: Int,
    @JvmField var needsDraftLookup: Boolean,
) {
    /** Cleared when the stored draft is read back: the field shows what is stored. */
    @JvmField var isDirty: Boolean = false
}
