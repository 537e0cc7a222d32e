package unnamed;


import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fenbevex.tusky.AccountActivity;

import com.fenbevex.tusky.ViewThreadActivity;
import com.fenbevex.tusky.entity.Status;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import org.koin.java.KoinJavaComponent;

/**
 * The pane that lists statuses and acts on them through its StatusPresenter (the thread pane stands
 * on it). A tap on a status opens its thread; the server's filters hide the statuses they apply to.
 * The rows' action bar goes to StatusRowActions.
 */
public abstract class StatusActionFragment extends BaseFragment2 implements ListenerSink {
    public final Lazy accountManager$delegate = LazyKt.lazy((Function0) () -> KoinJavaComponent.get(AccountManager.class));

    public abstract StatusPresenter getStatusPresenter();

    /**
     * The rows' options from the app's settings and the account's media preview setting, as the
     * timeline's rows take them (the time format the locale's: bit 16).
     */
    public final StatusDisplayOptions displayOptions() {
        android.content.SharedPreferences preferences = PreferenceHelper.getDefaultSharedPreferences(requireContext());
        Account account = ((AccountManager) accountManager$delegate.getValue()).activeAccount;
        return new StatusDisplayOptions(preferences.getBoolean("animateGifAvatars", false),
                account == null || account.mediaPreviewEnabled, preferences.getBoolean("absoluteTimeView", false),
                preferences.getBoolean("showBotOverlay", true), false, false, false, false, false,
                preferences.getBoolean("animateMedia", true), false, false, 0, null, 0.0f, false, false, 2029568 | 65536);
    }

    /** Opens the thread of the status (of what it reblogs) at the position. */
    public void onOpenThread(int position) {
        Status status = getStatusPresenter().getStatus(position);
        if (status != null) {
            openThread(status.getActionableId(), status.getActionableStatus().getUrl());
        }
    }

    /** Opens the thread of the status at the position itself. */
    public void onOpenStatus(int position) {
        Status status = getStatusPresenter().getStatus(position);
        if (status != null) {
            openThread(status.getId(), status.getUrl());
        }
    }

    /**
     * On a link-sheet screen through its openStatusLink (which waits for a pending link lookup),
     * else as a new thread screen.
     */
    public final void openThread(String id, String url) {
        FragmentActivity host = getActivity();
        if (host instanceof LinkSheetActivity) {
            ((LinkSheetActivity) host).openStatusLink(id, url);
        } else if (host instanceof ThemedBaseActivity) {
            ((ThemedBaseActivity) host).startActivityWithAnimation(ViewThreadActivity.getIntent(host, id, url));
        } else if (host != null) {
            startActivity(ViewThreadActivity.getIntent(host, id, url));
        }
    }

    /** A row showed or hid a status' sensitive content; subclasses follow it with their own state. */
    public void onContentStateChanged(int position, boolean showing) {
        getStatusPresenter().editViewData(position, row -> row.showingContent = showing);
    }

    // The rows' listener (ListenerSink).

    @Override
    public void onItemClick(int position) {
        onOpenThread(position);
    }

    /** A tap on the "boosted by" line opens the booster's profile; the row's other views take none here. */
    @Override
    public void onViewClick(View view, int position) {
        Status status = getStatusPresenter().getStatus(position);
        FragmentActivity host = getActivity();
        if (status != null && host != null && view.getId() == social.ree.chudsky.R.id.status_info) {
            startActivity(AccountActivity.getIntent(host, status.getAccount().getId()));
        }
    }

    @Override
    public void onLinkedPostClick(String statusId, String url) {
        openThread(statusId, url);
    }

    /** A hashtag tapped in a status' text opens the tag's timeline. */
    @Override
    public void onViewTag(String tag) {
        startActivity(AppUtils3.createHashtagIntent(requireContext(), tag));
    }

    /** A mentioned account tapped in a status' text opens its profile. */
    @Override
    public void onViewAccount(String id) {
        startActivity(AccountActivity.getIntent(requireContext(), id));
    }

    /** Another link of a status' text opens in the browser (a custom tab). */
    @Override
    public void onViewUrl(String url) {
        LinkHelper.openLink(requireContext(), url);
    }

    @Override
    public void setExpanded(int position, boolean expanded) {
        getStatusPresenter().editViewData(position, row -> row.expanded = expanded);
    }

    @Override
    public void onToggle(int position, boolean showing) {
        onContentStateChanged(position, showing);
    }

    @Override
    public void onCheckedChanged(int position, boolean collapsed) {
        getStatusPresenter().editViewData(position, row -> row.collapsed = collapsed);
    }

    /** The rows show no reply preview to toggle. */
    @Override
    public void toggleAt(int position) {
    }

    /** A pane of one thread has no gap to load. */
    @Override
    public void onLoadMore(int position) {
    }

    /** The action bar's reply, boost, favourite, bookmark and menu go to StatusRowActions. */
    @Override
    public void onReply(int position) {
        Status status = getStatusPresenter().getStatus(position);
        if (status != null) {
            StatusRowActions.reply(this, status);
        }
    }

    @Override
    public void onReblog(int position, boolean reblog) {
        act(position, StatusRowActions.REBLOG, reblog);
    }

    @Override
    public void onFavourite(int position, boolean favourite) {
        act(position, StatusRowActions.FAVOURITE, favourite);
    }

    @Override
    public void onBookmark(int position, boolean bookmark) {
        act(position, StatusRowActions.BOOKMARK, bookmark);
    }

    @Override
    public void onMore(View view, int position) {
        Status status = getStatusPresenter().getStatus(position);
        if (status != null) {
            StatusRowActions.showMenu(this, view, status);
        }
    }

    /** A row's "add reaction" button: the emoji picker for a reaction to the status. */
    @Override
    public void onAddReaction(View view, String statusId) {
        StatusListFragmentKt.pickReaction(this, statusId);
    }

    /** Gives or takes back the reaction on the status; its row (wherever it is by then) shows the server's answer. */
    @Override
    public void onReactionClick(String statusId, String name, boolean react) {
        StatusListFragmentKt.giveReaction(this, statusId, name, react, updated -> {
            StatusPresenter presenter = getStatusPresenter();
            for (int i = 0; i < presenter.source.statusCount(); i++) {
                if (presenter.source.getStatus(i).getActionableId().equals(statusId)) {
                    presenter.editViewData(i, row -> {
                        row.status = updated;
                        row.reactions = updated.getPleroma() == null ? null : updated.getPleroma().getEmojiReactions();
                    });
                    break;
                }
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Votes in the row's poll; the row (wherever it is by then) shows the poll the server counted. */
    @Override
    public void onVoteInPoll(int position, java.util.List<Integer> choices) {
        Status status = getStatusPresenter().getStatus(position);
        if (status == null) {
            return;
        }
        StatusListFragmentKt.voteInPoll(this, status, choices, shown -> {
            StatusPresenter presenter = getStatusPresenter();
            for (int i = 0; i < presenter.source.statusCount(); i++) {
                if (presenter.source.getStatus(i).getId().equals(status.getId())) {
                    presenter.editViewData(i, row -> row.status = shown);
                    break;
                }
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Runs the action on the row's status and binds the row (wherever it is by then) to the status shown. */
    private void act(int position, int kind, boolean set) {
        Status status = getStatusPresenter().getStatus(position);
        if (status == null) {
            return;
        }
        StatusRowActions.act(this, status, kind, set, (shown, queued) -> {
            StatusPresenter presenter = getStatusPresenter();
            for (int i = 0; i < presenter.source.statusCount(); i++) {
                if (presenter.source.getStatus(i).getId().equals(status.getId())) {
                    presenter.editViewData(i, row -> row.status = shown);
                    break;
                }
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** The account's filters changed; subclasses apply them again. */
    public void onFiltersChanged() {
    }

    /** Whether the filter applies in this pane. */
    public boolean isFilterApplicable(StatusFilter filter) {
        return true;
    }

    /** Whether a filter of the pane's context hides the status. */
    public boolean shouldFilterStatus(Status status, Object filterModel) {
        return FilterUtils.isFilteredInContext(status, null);
    }
}
