package unnamed

import android.net.Uri

/** The accounts a follows CSV names: the first column of each line that holds an address. */
internal fun followsCsvCount(csv: String): Int =
    csv.lineSequence().count { it.substringBefore(',').trim().contains('@') }

/**
 * Fetches one of the account's follow lists as CSV (kind 3 the accounts it follows, any other
 * kind its followers), for an export.
 */
class FollowListLoader(
    private val viewModel: AccountSettingsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Byte,
) : suspend () -> String {
    override suspend fun invoke(): String {
        val response = if (kind.toInt() == 3) viewModel.api.exportFollows() else viewModel.api.exportFollowers()
        return response.bodyOrThrow()?.string().orEmpty()
    }
}

/** Writes the list [loader] fetches into the file [uri] names; the outcome counts its accounts. */
class ExportTask(
    private val loader: FollowListLoader,
    private val viewModel: AccountSettingsViewModel,
    private val action: AccountOperation,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend () -> AccountManagementEvent? {
    override suspend fun invoke(): AccountManagementEvent? {
        val csv = loader.invoke()
        val output = viewModel.context.contentResolver.openOutputStream(uri)
            ?: throw java.io.FileNotFoundException(uri.toString())
        output.use { it.write(csv.toByteArray()) }
        return ActionSucceeded(action, followsCsvCount(csv), null)
    }
}

/**
 * Kind 0 deletes the account [target] holds on its server (the outcome names the stored account
 * that takes its place); kind 2 reads the follows CSV from the file [target] names and offers it
 * for import.
 */
class AccountTask(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val viewModel: AccountSettingsViewModel,
    private val target: Any,
) : suspend () -> AccountManagementEvent? {
    override suspend fun invoke(): AccountManagementEvent? {
        if (kind.toInt() == 0) {
            val account = target as Account
            viewModel.api.deleteAccount().bodyOrThrow()
            return AccountDeleted(viewModel.accountManager.accounts.firstOrNull { it.id != account.id })
        }
        val input = viewModel.context.contentResolver.openInputStream(target as Uri)
            ?: throw java.io.FileNotFoundException(target.toString())
        val csv = input.use { String(it.readBytes()) }
        viewModel.offerImport(ImportFollowsInfo(csv, followsCsvCount(csv)))
        return null
    }
}

/** Kind 1 sets [input] as the account's new password. */
class InputTask(
    private val viewModel: AccountSettingsViewModel,
    private val input: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend () -> AccountManagementEvent? {
    override suspend fun invoke(): AccountManagementEvent? {
        viewModel.api.changePassword(input).bodyOrThrow()
        viewModel.passwordSet()
        return ActionSucceeded(AccountOperation.CHANGE_PASSWORD, 0, null)
    }
}

/**
 * Moves to this account the followers of the account [input] names: it is looked up on the
 * account's server, and its followers as that server knows them are handed over.
 */
class MoveFollowersTask(
    private val viewModel: AccountSettingsViewModel,
    private val input: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend () -> AccountManagementEvent? {
    override suspend fun invoke(): AccountManagementEvent? {
        val handle = input.trim().removePrefix("@")
        val found = viewModel.api.searchAccounts(handle, true, 1, null).firstOrNull()
            ?: return ActionFailed(AccountOperation.MOVE_FOLLOWERS, NoSuchAccount(handle))
        val from = viewModel.api.account(found.id)
        val followers = viewModel.api.accountFollowers(found.id).map { it.username }
        viewModel.api.moveFollowers(from.url, followers.joinToString("\n")).bodyOrThrow()
        return ActionSucceeded(AccountOperation.MOVE_FOLLOWERS, followers.size, handle)
    }
}

/** Kind 1 follows every account of the confirmed import [info]. */
class ImportFollowsAction(
    private val viewModel: AccountSettingsViewModel,
    private val info: ImportFollowsInfo,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend () -> AccountManagementEvent? {
    override suspend fun invoke(): AccountManagementEvent? {
        viewModel.api.importFollows(FollowsImport(info.csv)).bodyOrThrow()
        return ActionSucceeded(AccountOperation.IMPORT_FOLLOWS, info.followCount, null)
    }
}
