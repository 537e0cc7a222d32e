package unnamed

import android.text.SpannedString

/** Accounts that list their members by URI (filterAccountsByMember). */
interface MemberDirectory {
    /** The accounts, their members left out where the listing omits them. */
    suspend fun fetchAccounts(): List<MemberAccount>

    suspend fun fetchAccount(id: String): MemberAccount
}

/** An account of a [MemberDirectory] with its members' URIs (null where they were not given). */
data class MemberAccount(val id: String, val name: String, val memberIds: List<String>?) {
    /** The account as a field: its name with its id. */
    fun toAccountField(): AccountField = AccountField(name, SpannedString(id))
}
