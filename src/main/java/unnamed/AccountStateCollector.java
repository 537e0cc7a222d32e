package unnamed;

import android.view.View;
import android.widget.EditText;

import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountPostsActivity;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import social.ree.chudsky.R;

/**
 * The profile pane's state callbacks, by kind: 0 the relationship (the header refreshes once it
 * is known), 1 the private note, 2 a failed load or the note's saved flag, 3 the busy indicator.
 * On the account posts screen (the first commit's other class of this name) kind 3 titles the
 * screen with the account whose posts are listed.
 */
public final class AccountStateCollector implements Function1, FlowCollector<Object> {
    public final AccountFragment fragment;
    public final AdminAccountPostsActivity postsActivity;
    public final byte kind;

    public AccountStateCollector(AccountFragment fragment, byte kind) {
        this.fragment = fragment;
        this.postsActivity = null;
        this.kind = kind;
    }

    public AccountStateCollector(AdminAccountPostsActivity postsActivity, byte kind) {
        this.fragment = null;
        this.postsActivity = postsActivity;
        this.kind = kind;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        return invoke(value);
    }

    @Override
    public final Object invoke(Object value) {
        if (postsActivity != null) {
            postsActivity.setTitle(postsActivity.getString(R.string.admin_moderation_posts_title,
                    NameFormatter.format(postsActivity, ((Account2) value).fullUsername())));
            return kotlin.Unit.INSTANCE;
        }
        switch (kind) {
            case 0:
                if (value != null) {
                    fragment.refreshHeaderState();
                }
                break;
            case 1: {
                EditText note = fragment.getBinding().noteTextInputLayout.getEditText();
                if (note != null && value != null) {
                    // The note editor's watcher saves only what the user types, not the loaded note.
                    note.removeTextChangedListener(fragment.switchingTextWatcher);
                    note.setText((String) value);
                    note.addTextChangedListener(fragment.switchingTextWatcher);
                }
                break;
            }
            case 2:
                if (value instanceof Boolean) {
                    // The private note's state: shown once saved, hidden while an edit is pending.
                    fragment.getBinding().saveNoteInfo.setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
                } else if (value != null) {
                    Snackbar.make(fragment.getBinding().getRoot(), R.string.error_generic, Snackbar.LENGTH_LONG).show();
                }
                break;
            default:
                fragment.getBinding().swipeRefreshLayout.setRefreshing((Boolean) value);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
