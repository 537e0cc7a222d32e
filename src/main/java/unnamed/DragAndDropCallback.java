/*
 * One touch callback serves three lists, chosen by mode. Mode 0 reorders admin server rules in
 * AdminRulesActivity, mode 1 reorders queued media in a MediaController, and any other value
 * reorders and swipe-removes tabs in TabPreferenceActivity. Each branch casts host to its type
 * without checking, so host must match mode or a ClassCastException follows. onSelectedChanged
 * marks a dragged row, by lower alpha for rules and media and by raised elevation for tabs, and
 * clearView undoes it. onMove edits the backing list, notifies the adapter and passes the move on
 * to the view model, the controller or tab saving.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.TabPreferenceActivity;
import com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity;

import kotlinx.coroutines.flow.StateFlow;

import java.util.ArrayList;
import java.util.Set;

/**
 * Callback for drag and drop.
 */
public final class DragAndDropCallback extends TouchHelperCallback {
    /**
     * The value that picks the list. isLongPressDragEnabled singles out 2; every other method
     * treats all values other than 0 and 1 as tabs.
     */
    public final byte mode;

    /**
     * An AdminRulesActivity, MediaController or TabPreferenceActivity matching mode; it is cast
     * anew in every method.
     */
    public final Object host;

    public DragAndDropCallback(final Object host, final byte mode) {
        // The superclass always receives 0, whatever mode this instance has.
        super((byte) 0);
        this.mode = mode;
        this.host = host;

    }

    @Override
    public final void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        // Runs when a drag or swipe ends and undoes the look that onSelectedChanged applied.
        switch (mode) {
            case 0 -> {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setAlpha(1.0f);
                final var activity = (AdminRulesActivity) host;
                // After a drop the rules are reloaded from the view model, and every row from 0 to
                // rules.size() is marked changed so each one rebinds.
                activity.getViewModel().reload();
                final AdminRulesAdapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.notifyItemRangeChanged(0, adapter.rules.size());
                } else {
                    // An unset adapter always ends in an exception: throwUninitialized is called,
                    // and if it returns, throw null raises NullPointerException. The same pattern
                    // guards every lateinit-style field in this class.
                    DrawerUtils.throwUninitialized("adapter");
                    throw null;
                }
            }

            case 1 -> {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setAlpha(1.0f);
            }

            default -> {
                super.clearView(recyclerView, viewHolder);
                // Tabs were lifted by elevation rather than faded, so elevation goes back to 0
                // here.
                viewHolder.itemView.setElevation(0f);
            }
        }
    }

    @Override
    public final int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        return switch (mode) {
            case 0 -> {
                recyclerView.getClass();
                viewHolder.getClass();
                // The rules list never swipes (swipe flags 0), and its drag flags are 3 or 0 as
                // decided below.
                final var activity2 = (AdminRulesActivity) host;
                final AdminRulesAdapter adapter2 = activity2.adapter;
                if (adapter2 != null) {
                    // Dragging is off while reordering is disabled or a reorder is running.
                    yield TouchHelperCallback.makeMovementFlags(
                            !adapter2.reorderEnabled || ((Set) ((StateFlow) activity2.getViewModel().getSelectedItemIdsFlow()).getValue()).contains("reorder rules") ? 0 : 3,
                            0);
                }
                DrawerUtils.throwUninitialized("adapter");
                throw null;
            }

            case 1 -> {
                final int dragFlags;
                recyclerView.getClass();
                viewHolder.getClass();
                final var media = (MediaController) host;
                // A single queued item has nothing to swap with, so dragging needs at least two
                // items. 3 << 2 is 12, a different flag set from the 3 that rules and tabs use.
                if (media.adapter.items.size() > 1) {
                    dragFlags = 3 << 2;
                } else {
                    dragFlags = 0;
                }

                yield TouchHelperCallback.makeMovementFlags(dragFlags, 0);
            }

            default -> {
                recyclerView.getClass();
                viewHolder.getClass();

                // Tabs always get drag flags 3 and swipe flag 32. Whether a long press starts a
                // drag is decided separately in isLongPressDragEnabled.
                yield TouchHelperCallback.makeMovementFlags(3, 32);
            }
        };
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Only mode 2 overrides this; modes 0 and 1, and tab instances with any other mode value,
        // use the superclass answer.
        return switch (mode) {
            case 2 -> {
                final var activity = (TabPreferenceActivity) host;
                final ArrayList currentTabs = activity.currentTabs;
                if (currentTabs == null) {
                    DrawerUtils.throwUninitialized("currentTabs");
                    throw null;
                }
                // Long-press dragging needs at least three tabs. For example, with 2 tabs the test
                // 2 < 2 is false.
                yield 2 < currentTabs.size();
            }

            default -> super.isLongPressDragEnabled();
        };
    }

    @Override
    public final boolean isSwipeEnabled() {
        // Only the tab list allows swiping; onSwiped does nothing for modes 0 and 1.
        return switch (mode) {
            case 0 -> false;

            case 1 -> false;

            default -> true;
        };
    }

    @Override
    public final boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final RecyclerView.ViewHolder viewHolder1) {
        return switch (mode) {
            case 0 -> {
                recyclerView.getClass();
                viewHolder.getClass();
                boolean addedNoteEntry;
                final var activity2 = (AdminRulesActivity) host;
                final int adapterPosition = viewHolder.getAdapterPosition();
                final int adapterPosition1 = viewHolder1.getAdapterPosition();
                // -1 is RecyclerView's NO_POSITION for a holder that is no longer bound. Such a
                // move is refused and returns false.
                if (adapterPosition != -1 && adapterPosition1 != -1) {
                    final AdminRulesAdapter adapter2 = activity2.adapter;
                    if (adapter2 != null) {
                        final ArrayList rules = adapter2.rules;
                        // The local list changes only when both positions are in range. Whenever
                        // neither position is -1, the view model still gets moveRule and true is
                        // returned.
                        if (adapterPosition >= 0 && adapterPosition < rules.size() && adapterPosition1 >= 0 && adapterPosition1 < rules.size()) {
                            // Removing and then inserting shifts the rows in between by one place.
                            // For example, moving 0 to 2 in [A,B,C] gives [B,C,A].
                            rules.add(adapterPosition1, rules.remove(adapterPosition));
                            adapter2.notifyItemMoved(adapterPosition, adapterPosition1);
                        }
                        activity2.getViewModel().moveRule(adapterPosition, adapterPosition1);
                        addedNoteEntry = true;
                    } else {
                        DrawerUtils.throwUninitialized("adapter");
                        throw null;
                    }
                } else {
                    addedNoteEntry = false;
                }

                yield addedNoteEntry;
            }

            case 1 -> {
                boolean movedItem;
                final MediaPreviewAdapter adapter3;
                recyclerView.getClass();
                viewHolder.getClass();
                final MediaController media = (MediaController) host;
                adapter3 = media.adapter;
                // Both ends are looked up by position. If either lookup is null the move is
                // refused; otherwise moveItem, keyed by each item's localId, decides the result.
                final QueuedMedia fromItem = (QueuedMedia) CollectionUtils.getOrNull(viewHolder.getAdapterPosition(), adapter3.items);
                if (fromItem != null) {
                    final QueuedMedia toItem = (QueuedMedia) CollectionUtils.getOrNull(viewHolder1.getAdapterPosition(), adapter3.items);
                    if (toItem != null) {
                        movedItem = media.moveItem(fromItem.localId, toItem.localId);
                    } else {
                        movedItem = false;
                    }
                } else {
                    movedItem = false;
                }

                yield movedItem;
            }

            default -> {
                recyclerView.getClass();
                viewHolder.getClass();
                final var activity3 = (TabPreferenceActivity) host;
                final ArrayList currentTabs2 = activity3.currentTabs;
                if (currentTabs2 != null) {
                    // Tabs are swapped rather than shifted. The dragged tab is saved, the target
                    // tab is copied into its slot, and then the saved tab goes into the target
                    // slot. For example, moving 0 to 1 in [A,B] gives [B,A].
                    final var element = (TabData) currentTabs2.get(viewHolder.getAdapterPosition());
                    final ArrayList currentTabs3 = activity3.currentTabs;
                    if (currentTabs3 != null) {
                        final int adapterPosition2 = viewHolder.getAdapterPosition();
                        final ArrayList currentTabs5 = activity3.currentTabs;
                        if (currentTabs5 != null) {
                            currentTabs3.set(adapterPosition2, currentTabs5.get(viewHolder1.getAdapterPosition()));
                            final ArrayList currentTabs6 = activity3.currentTabs;
                            if (currentTabs6 != null) {
                                currentTabs6.set(viewHolder1.getAdapterPosition(), element);
                                final RecyclerView.Adapter currentTabsAdapter = activity3.currentTabsAdapter;
                                if (currentTabsAdapter != null) {
                                    currentTabsAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), viewHolder1.getAdapterPosition());
                                    // saveTabs runs on every move step, not only when the drag is
                                    // dropped.
                                    activity3.saveTabs();
                                    yield true;
                                }
                                DrawerUtils.throwUninitialized("currentTabsAdapter");
                                throw null;
                            }
                            DrawerUtils.throwUninitialized("currentTabs");
                            throw null;
                        }
                        DrawerUtils.throwUninitialized("currentTabs");
                        throw null;
                    }
                    DrawerUtils.throwUninitialized("currentTabs");
                    throw null;
                }
                DrawerUtils.throwUninitialized("currentTabs");
                throw null;
            }
        };
    }

    @Override
    public final void onSelectedChanged(final RecyclerView.ViewHolder viewHolder, final int actionState) {
        switch (this.mode) {
            case 0 -> {
                // Only action state 2 changes the look; other states and a null holder leave the
                // row as it is.
                if (actionState == 2 && viewHolder != null) {
                    final View itemView = viewHolder.itemView;
                    if (itemView != null) {
                        // Rules fade to 0.7 alpha and media to 0.8, and clearView sets alpha back
                        // to 1.0.
                        itemView.setAlpha(0.7f);
                    }
                }
            }

            case 1 -> {
                if (actionState == 2 && viewHolder != null) {
                    final View itemView = viewHolder.itemView;
                    if (itemView != null) {
                        itemView.setAlpha(0.8f);
                    }
                }
            }

            default -> {
                if (actionState == 2 && viewHolder != null) {
                    final View itemView = viewHolder.itemView;
                    if (itemView != null) {
                        final var activity = (TabPreferenceActivity) host;
                        // The drag elevation comes from the activity's dragElevation value,
                        // unboxed through Number, and clearView resets it to 0.
                        itemView.setElevation(((Number) activity.dragElevation.getValue()).floatValue());
                    }
                }
            }
        }
    }

    @Override
    public final void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
        viewHolder.getClass();

        switch (mode) {
            // Rules and media are never swiped. A swiped tab is removed (ItemTouchHelper's swipe;
            // the direction is not read).
            case 0, 1 -> {
            }

            default -> {
                final var activity = (TabPreferenceActivity) host;
                final var fromIndex = viewHolder.getAdapterPosition();
                activity.onTabRemoved(fromIndex);
            }
        }
    }
}
