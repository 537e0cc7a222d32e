/*
 * Two flow collectors for the shoutbox screen, chosen by kind. Kind 0 renders each ShoutboxState
 * into the message list, the progress bar, the message view, the banner and the toolbar subtitle.
 * Any other kind puts text back into the input box and shows a not-sent snackbar.
 * getFunctionDelegate exposes each collector as a reference to the activity's show or takeBack
 * method. equals and hashCode work through that reference, so collectors for the same activity and
 * kind compare as equal.
 */
package unnamed;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.view.View;

import com.fenbevex.tusky.components.chat.shoutbox.ShoutboxActivity;

import java.util.ArrayList;

import social.ree.chudsky.R;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.ActionBar;

public final class ShoutboxCallbacks implements EmitCollector, FunctionAdapter {
	public final byte kind;
    public final ShoutboxActivity activity;

	public ShoutboxCallbacks(ShoutboxActivity activity, byte kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final Function getFunctionDelegate() {
		switch (kind) {
			case 0: {
				return new AdaptedFunctionReference(2, this.activity, ShoutboxActivity.class, "show", "show(Lcom/fenbevex/tusky/components/chat/shoutbox/ShoutboxState;)V", 4);
			}
			default: {
				return new AdaptedFunctionReference(2, this.activity, ShoutboxActivity.class, "takeBack", "takeBack(Ljava/lang/String;)V", 4);
			}
		}
	}

	@Override
	public final boolean equals(Object obj) {
		byte kind = this.kind;
		boolean z = false;
		switch (kind) {
			case 0: {
				// Equal to any object that is both an EmitCollector and a FunctionAdapter whose
				// delegate matches this one under jl3.c.
				return obj instanceof EmitCollector && obj instanceof FunctionAdapter ? jl3.c(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : z;
			}
			default: {
				return obj instanceof EmitCollector && obj instanceof FunctionAdapter ? jl3.c(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : z;
			}
		}
    }

	@Override
	public final int hashCode() {
		switch (kind) {
			case 0: {
				return getFunctionDelegate().hashCode();
			}
			default: {
				return getFunctionDelegate().hashCode();
			}
		}
    }

	@Override
	public final Object i(Object value, Continuation continuation) {
        byte kind = this.kind;
        Unit unit = KotlinUnit.a;
        ShoutboxActivity activity = this.activity;
        switch (kind) {
            case 0 -> {
                ShoutboxState state = (ShoutboxState) value;
                int stable = ShoutboxActivity.initMarker;
                // The state is stored on the activity before anything is drawn, so updateActions
                // at the end sees the new state.
                activity.state = state;
                ShoutboxAdapter adapter = activity.adapter;
                // The adapter must be assigned before the first state is collected; otherwise
                // jl3.L is called and the method throws.
                if (adapter == null) {
                    jl3.L("adapter");
                    throw null;
                }
                ArrayList items = state.items;
                boolean h = state.loaded;
                boolean e = state.refused;
                FailureReason d = state.failure;
                boolean b = state.live;
                ArrayList list = new ArrayList(IterableHelpers.H(items, 10));
                int size = items.size();
                int i = 0;
                int i1 = 0;
                while (i1 < size) {
                    Object element = items.get(i1);
                    i1++;
                    int i2 = i + 1;
                    if (i < 0) {
                        ListOfHelpers.E();
                        throw null;
                    }
                    ShoutItem item = (ShoutItem) element;
                    boolean showHeader;
                    // Steps the index back by one to look up the previous item, then restores it
                    // through i2 at the end of the pass.
                    i--;
                    ShoutItem previous = (ShoutItem) CollectionFunctions.c0(i, items);
                    // A header is shown for an authored item unless the previous item has the same
                    // own flag and the same author id. Two own messages in a row from one author
                    // show a header only on the first. Items without an author never get one.
                    if (item.author != null) {
                        if (previous != null && previous.own == item.own) {
                            Account3 c = previous.author;
                            if (jl3.c(c != null ? c.getId() : null, item.author.getId())) {
                                showHeader = false;
                            } else {
                                showHeader = true;
                            }
                        } else {
                            showHeader = true;
                        }
                    } else {
                        showHeader = false;
                    }
                    list.add(new ShoutEntry(item, showHeader));
                    i = i2;
                }
                adapter.submitList(list);
                boolean empty = state.items.isEmpty();
                int i2;
                // Error state means not live, with a failure or a refusal; a live connection hides
                // errors.
                if (!b && (d != null || e)) {
                    i2 = 1;
                } else {
                    i2 = 0;
                }
                // Visibility 8 is GONE and 0 is VISIBLE. The spinner shows until loaded, and stays
                // on when the list is loaded but empty, not live and not in error.
                activity.getBinding().progressBar.setVisibility(h && (!empty || b || i2 != 0) ? 8 : 0);
                // For an empty loaded list, an error takes priority and shows a retry banner. A
                // live connection shows the empty illustration instead, and otherwise the message
                // view is hidden.
                if (h && empty) {
                    if (i2 != 0) {
                        activity.getBinding().messageView.setVisibility(0);
                        CoroutineFlowUtils.showErrorBanner(activity.getBinding().messageView, d, activity.getViewModel().title, new ShoutboxActivityTask(activity, (byte) 2));
                    } else if (b) {
                        activity.getBinding().messageView.setVisibility(0);
                        activity.getBinding().messageView.setup(R.drawable.elephant_friend_empty, R.string.shoutbox_empty, null);
                    } else {
                        activity.getBinding().messageView.setVisibility(8);
                    }
                } else {
                    activity.getBinding().messageView.setVisibility(8);
                }
                // The inline banner appears only over a non-empty list that is not live and has a
                // failure; otherwise it is cleared with null.
                activity.getBinding().bannerView.bind(!empty && !b && d != null ? new ChatBannerState(activity.getViewModel().title, d, state.failureDetail, BannerContext.MESSAGES) : null);
                ActionBar q = activity.getSupportActionBar();
                if (q != null) {
                    // Subtitle priority: live (the title), then connecting, then refused, then the title.
                    q.setSubtitle(b ? activity.getViewModel().title : state.connecting ? activity.getString(R.string.shoutbox_connecting) : e ? activity.getString(R.string.shoutbox_unavailable) : activity.getViewModel().title);
                }
                activity.updateActions();
                return unit;
            }
            default -> {
                String text = (String) value;
                int stable = ShoutboxActivity.initMarker;
                String current = activity.getBinding().editText.getText().toString();
                // When os7.f0 is false for the current text, the returned text goes first,
                // followed by a newline and the old text. Otherwise the returned text replaces it.
                activity.getBinding().editText.setText(!os7.f0(current) ? StringUtils.concatThree(text, "\n", current) : text);
                // Moves the cursor to the end of the restored text.
                activity.getBinding().editText.setSelection(activity.getBinding().editText.length());
                View b = activity.getBinding().coordinatorLayout;
                // Duration 0 is Snackbar.LENGTH_LONG.
                Snackbar.make(b, b.getResources().getText(R.string.shoutbox_not_sent), 0).show();
                return unit;
            }
        }
    }
}
