/*
 * Reacts to each reactions-loading state by updating the dialog header. It switches the progress
 * bar, retry button, list and message text among the idle, failed, empty and loaded cases. When a
 * loaded list arrives as a new instance, it rebuilds the filter chips: one "all" chip plus one per
 * reaction, each chip ID mapped to its reaction name. It then submits the list to the adapter and
 * installs a checked-change listener that resolves chip IDs through that map. The shared Ref
 * remembers the last list seen, so re-emitting the same instance leaves the chips and the chosen
 * filter untouched.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import social.ree.chudsky.R;
import kotlin.coroutines.Continuation;

/**
 * Binds the reactions dialog (its account list kind, type 0, is AccountListStateBinder). What
 * target, view and callback hold depends on type.
 */
public final class ReactionFilterBinder implements SuspendFunction2 {
    public final byte type;
    public final Object target;
    public final Ref.ObjectRef state;
    public final Object view;
    public final Object callback;


    /**
     * Arguments land in differently named fields: callback becomes target, binding becomes view,
     * and accountList becomes callback. In the default branch these are cast to the header
     * binding, the dialog and the adapter.
     */
    public ReactionFilterBinder(Object callback, Ref.ObjectRef state, Object binding, Object accountList, byte b) {
        this.type = b;
        this.target = callback;
        this.state = state;
        this.view = binding;
        this.callback = accountList;
    }

    @Override
    public final Object invoke(Object value, Continuation continuation) {

        switch (this.type) {
            default: // StatusReactionsDialog
                ReactionsState state = (ReactionsState)value;
                ListHeaderBinding listHeaderBinding = (ListHeaderBinding)this.target;
                ChipGroup chipsView = (ChipGroup)listHeaderBinding.chipsView;

                // The progress bar shows only while idle, and the retry button only after a
                // failure.
                listHeaderBinding.progress.setVisibility(DrawerUtils.equalsNullSafe(state, IdleState.INSTANCE) ? View.VISIBLE : View.GONE);
                listHeaderBinding.actionButton.setVisibility(DrawerUtils.equalsNullSafe(state, ReactionsFailed.INSTANCE) ? View.VISIBLE : View.GONE);
                LoadedReactions loadedReactions = (LoadedReactions)(state instanceof LoadedReactions ? state : null);
                // The list is visible only for a loaded state with at least one reaction.
                listHeaderBinding.list.setVisibility(loadedReactions == null || loadedReactions.reactions.isEmpty() ? View.GONE : View.VISIBLE);
                // The title is the message line. For a failure it shows reactions_load_failed; for
                // an empty loaded list it is visible with reactions_empty, while the list stays
                // hidden.
                listHeaderBinding.titleView.setVisibility(DrawerUtils.equalsNullSafe(state, ReactionsFailed.INSTANCE) || (loadedReactions != null && loadedReactions.reactions.isEmpty()) ? View.VISIBLE : View.GONE);
                listHeaderBinding.titleView.setText(DrawerUtils.equalsNullSafe(state, ReactionsFailed.INSTANCE) ? R.string.reactions_load_failed : R.string.reactions_empty);

                if (loadedReactions != null) {
                    Ref.ObjectRef valState = this.state;
                    List<EmojiReaction> reactions = loadedReactions.reactions;
                    // This is a reference comparison, so only a different list object triggers a
                    // rebuild.
                    if (valState.element != reactions) {
                        valState.element = reactions;
                        StatusReactionsDialog dialog = (StatusReactionsDialog)this.view;
                        ReactionsAdapter adapter = (ReactionsAdapter)this.callback;
                        // Drop the selected filter once no loaded reaction carries it any more.
                        L1: {
                            if(!reactions.isEmpty()){
                                Iterator iterator = reactions.iterator();
                                while (iterator.hasNext()) {
                                    if(DrawerUtils.equalsNullSafe(((EmojiReaction)iterator.next()).getName(), dialog.filter)){
                                        break L1;
                                    }
                                }
                            }
                            dialog.filter = null;
                        }

                        ((HorizontalScrollView)listHeaderBinding.filterView).setVisibility(reactions.size() > 1 ? View.VISIBLE : View.GONE);
                        // The listener is detached so that removing chips and calling setChecked
                        // on new ones does not fire filter changes. It is reattached only after
                        // the rebuild succeeds.
                        chipsView.setOnCheckedStateChangeListener(null);

                        // Pending emoji loads are cancelled on every old chip before
                        // removeAllViews discards it.
                        int i = 0;
                        while (i < chipsView.getChildCount()) {
                            int i2 = i + 1;
                            View childAt = chipsView.getChildAt(i);
                            if (childAt == null) {
                                throw new IndexOutOfBoundsException();
                            }
                            EmojiUtils.cancelEmojiLoads(childAt);
                            i = i2;
                        }
                        chipsView.removeAllViews();

                        // Maps each chip ID to its reaction name, with null for the "all" chip, so
                        // the listener can turn a checked ID back into a filter value.
                        Map map = new LinkedHashMap();
                        // Counts are formatted using the first configured locale.
                        NumberFormat intInstance = NumberFormat.getIntegerInstance(dialog.getResources().getConfiguration().getLocales().get(0));
                        View allView = dialog.getLayoutInflater().inflate(R.layout.item_reaction_filter, chipsView, false);
                        L3: {
                            if (allView != null) {
                                Chip allChip = (Chip)allView;
                                allChip.setId(View.generateViewId());
                                map.put(allChip.getId(), null);
                                // The label is the "all" string, two spaces, then the summed
                                // counts. For example, counts 3 and 12 give "all  15", with digits
                                // grouped per that locale.
                                allChip.setText(dialog.getString(R.string.emoji_all) + "  " + intInstance.format(reactions.stream().mapToLong(EmojiReaction::getCount).sum()));
                                chipsView.addView(allChip);
                                // The "all" chip is checked when no filter is set, including when
                                // the filter was just cleared above.
                                allChip.setChecked(DrawerUtils.equalsNullSafe(null, dialog.filter));
                                Iterator iterator2 = reactions.iterator();

                                while (iterator2.hasNext()) {
                                    EmojiReaction element = (EmojiReaction)iterator2.next();
                                    String name = element.getName();
                                    View inflate = dialog.getLayoutInflater().inflate(R.layout.item_reaction_filter, chipsView, false);
                                    if (inflate != null) {
                                        Chip chip = (Chip)inflate;
                                        chip.setId(View.generateViewId());
                                        map.put(chip.getId(), name);
                                        Preconditions.bindReactionChip(chip, element);

                                        chipsView.addView(chip);
                                        chip.setChecked(DrawerUtils.equalsNullSafe(name, dialog.filter));
                                    } else {
                                        // On a null inflation, throwNullView is called and control
                                        // leaves the labelled block. The method then returns null
                                        // without submitting the list or restoring the listener.
                                        NullChecks.throwNullView("rootView");
                                        break L3;
                                    }
                                }
                                StatusReactionsDialog.submitReactions(adapter, dialog, (ArrayList) reactions);
                                chipsView.setOnCheckedStateChangeListener(new StatusMenuHandler(listHeaderBinding, dialog, map, adapter, reactions));
                                // The checked chip is looked up after all chips are added. Its
                                // ViewAction is posted, so it runs on a later pass of the view's
                                // message queue rather than during this rebuild.
                                final View findViewById = chipsView.findViewById(chipsView.getCheckedChipId());
                                if(findViewById != null) {
                                    findViewById.post(new ViewAction(findViewById, (byte) 5));
                                }
                                return UnitObject.instance;
                            }
                            NullChecks.throwNullView("rootView");
                        }
                        return null;
                    }
                }
                // Idle and failed states, and a re-emitted identical list, end here after only the
                // visibility updates.
                return UnitObject.instance;
        }
    }
}
