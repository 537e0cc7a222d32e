package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.fenbevex.tusky.AccountActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import social.ree.chudsky.R

/**
 * The account list pane that AccountListActivity hosts (the first commit's FooterItemsAdapter and
 * AccountListEffectHandler name it): the arguments "type" (an AccountListType) and "id" (the
 * account's id). It loads the followers or follows of the account from its server when its view is
 * made and shows them as account rows (StatusViewHolder5 on item_account) in fragment_account_list,
 * with its progress bar while loading and its message view when the list is empty or fails; a tap
 * on a row opens that profile; the DIRECTORY kind lists the server's profile directory, and the
 * FOLLOW_REQUESTS kind the accounts asking to follow the active account, each with accept and reject
 * (FollowRequestRows); the OUTGOING_FOLLOW_REQUESTS kind the accounts the active account asked to
 * follow, and the GROUP_MEMBERS kind the members of the group with the id. A load is shown through the first commit's AccountListEffectHandler kind 0
 * (a FilterState of LoadedItems: its leading loaded values, each once, diffed into the rows, then
 * updateAdapterState and updateVisibility). The list's view model, paging and the block and mute
 * kinds (the handler's kind 1: their events and undo) are not in yet.
 */
class AccountBlockHandler : BaseFragment(R.layout.fragment_account_list) {
    companion object {
        /** The pane's companion as the first commit reads it (a WindowMetricsHelper; its kind is not shown, 28 is one no file uses). */
        @JvmField val LOG_TAG = WindowMetricsHelper(28)
    }

    /** The rows' adapter; made with the view. */
    @JvmField var adapter: FooterItemsAdapter? = null

    val type: AccountListType
        get() = requireArguments().getSerializable("type") as AccountListType

    /** The pane's views (fragment_account_list, bound by AccountListBindingFunction); set with the view. */
    @JvmField var binding: AccountListBinding? = null

    /** The pane's views as AccountListEffectHandler reads them (its snackbars' anchor is the root). */
    val uiState: AccountListBinding
        get() = binding!!

    /** The pane's paged query (its retry loads again, FragmentLambda); none while the list is loaded at once. */
    val bindingHolder = QueryBindingHolder()

    /** The pane's views as FragmentLambda reads them. */
    fun getBinding(): AccountListBinding = binding!!

    /** The state last shown (AccountListEffectHandler kind 0 sets it). */
    @JvmField var filterState: FilterState? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val views = AccountListBindingFunction.FACTORY.a(view) as AccountListBinding
        binding = views
        views.recyclerView.layoutManager = LinearLayoutManager(view.context)
        adapter = if (type == AccountListType.FOLLOW_REQUESTS) FollowRequestRows(this) else Rows(this)
        views.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch { load() }
    }

    override fun onDestroyView() {
        binding = null
        adapter = null
        super.onDestroyView()
    }

    /** Loads the accounts of the list's kind; a failure leaves the list as it is and says so. */
    suspend fun load() {
        val api = ThemeUtils.getKoinScope(this).get<ApiService>()
        val id = requireArguments().getString("id")
        val accounts = try {
            when (type) {
                AccountListType.FOLLOWERS -> api.accountFollowers(id ?: return)
                AccountListType.FOLLOWS -> api.accountFollowing(id ?: return)
                AccountListType.DIRECTORY -> api.directory()
                AccountListType.FOLLOW_REQUESTS -> api.followRequests()
                AccountListType.OUTGOING_FOLLOW_REQUESTS -> api.outgoingFollowRequests()
                AccountListType.GROUP_MEMBERS -> api.groupMembers(id ?: return)
                else -> return
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            binding?.progressBar?.visibility = View.GONE
            binding?.messageView?.visibility = View.VISIBLE
            binding?.messageView?.setup(R.drawable.elephant_error, R.string.error_generic, null)
            return
        }
        if (binding == null) return
        val items = accounts.mapIndexedTo(ArrayList<ByteSourceReader>()) { position, account -> LoadedItem(position.toLong(), account) }
        AccountListEffectHandler(this, 0).emit(FilterState(items, null, false, false))
    }

    /** A state is shown: the progress bar goes. */
    fun updateAdapterState() {
        binding?.progressBar?.visibility = View.GONE
    }

    /** An empty list says so in the message view. */
    fun updateVisibility() {
        val views = binding ?: return
        val empty = adapter?.items.isNullOrEmpty()
        views.messageView.visibility = if (empty) View.VISIBLE else View.GONE
        if (empty) views.messageView.setup(R.drawable.elephant_friend_empty, R.string.message_empty, null)
    }

    /**
     * Makes the call for the account's id on the server (a follow request's accept or reject, or
     * AccountDialogListener's), then takes its row away; a failure says so in a snackbar.
     */
    fun answer(account: Account3, call: suspend ApiService.(String) -> Any?) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                ThemeUtils.getKoinScope(this@AccountBlockHandler).get<ApiService>().call(account.id)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                view?.let { Snackbar.make(it, R.string.error_generic, Snackbar.LENGTH_LONG).show() }
                return@launch
            }
            val rows = adapter ?: return@launch
            val index = rows.items.indexOf(account)
            if (index < 0) return@launch
            rows.items.removeAt(index)
            rows.notifyItemRemoved(index)
        }
    }

    /** An account row's block button (AccountBlockClickListener): blocks the account on its server, then takes its row away. */
    fun block(accountId: String) {
        val account = adapter?.items?.firstOrNull { (it as? Account3)?.id == accountId } as Account3? ?: return
        answer(account) { blockAccount(it) }
    }

    /** The account rows: each an Account3 on item_account, opening its profile on a tap. */
    class Rows(pane: AccountBlockHandler) : FooterItemsAdapter(pane) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            StatusViewHolder5(ViewHelpers.inflateView(parent, R.layout.item_account, parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder as StatusViewHolder5
            val account = items[position] as Account3
            row.bindStatus(account)
            row.itemView.setOnClickListener {
                it.context.startActivity(AccountActivity.getIntent(it.context, account.id))
            }
        }
    }

    /**
     * The follow request rows (FollowRequestItemBinding on item_follow_request, in BindingViewHolder):
     * accept authorizes the request on the server, reject rejects it, and either takes the row away;
     * a failure says so in a snackbar.
     */
    class FollowRequestRows(private val pane: AccountBlockHandler) : FooterItemsAdapter(pane) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            BindingViewHolder(FollowRequestItemBinding.inflate(LayoutInflater.from(parent.context), parent))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = (holder as BindingViewHolder).binding as FollowRequestItemBinding
            val account = items[position] as Account3
            val context = binding.root.context
            binding.displayNameTextView.text = EmojiUtils.replaceEmojis(account.name, account.emojis, binding.displayNameTextView)
            binding.usernameTextView.text = context.getString(R.string.status_username_format, account.username)
            AvatarLoader.loadAvatar(account.avatar, binding.avatar, context.resources.getDimensionPixelSize(R.dimen.avatar_radius_48dp),
                context.getSharedPreferences(PreferenceHelper.getDefaultPrefsName(context), 0).getBoolean("animateGifAvatars", false))
            binding.acceptButton.setOnClickListener { pane.answer(account) { authorizeFollowRequest(it) } }
            binding.rejectButton.setOnClickListener { pane.answer(account) { rejectFollowRequest(it) } }
        }
    }
}
