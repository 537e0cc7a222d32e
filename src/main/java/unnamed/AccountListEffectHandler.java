/*
 * Forwards values collected from two streams to an AccountBlockHandler, with kind choosing the
 * stream. Kind 0 receives FilterState values, stores each on the handler and pushes the leading
 * loaded item values into the handler's FooterItemsAdapter through a DiffUtil diff. Any other kind
 * receives AccountEvent values and shows a Snackbar on the handler's root view. The i method is
 * the per-value callback, and it needs the handler's adapter to exist before the first list value
 * arrives.
 */
package unnamed;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.view.View;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import social.ree.chudsky.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Kind 0 routes each value to show and any other kind to onEvent. Equality and hashing both go
 * through the reference returned by getFunctionDelegate().
 */
public final class AccountListEffectHandler implements EmitCollector, FunctionAdapter {
  /**
   * Fixed at construction; 0 selects list updates and every other value takes the default
   * branches, which handle events.
   */
  public final byte kind;
  /**
   * Receiver of both adapted references; i also writes this handler's filterState and reads its
   * adapter and UI state.
   */
  public final AccountBlockHandler viewModel;

    public AccountListEffectHandler(AccountBlockHandler viewModel, byte i) {
      this.kind = i;
      this.viewModel = viewModel;
    }

  @Override
  public final Function getFunctionDelegate() {
    // A new reference object is built on every call, so equals and hashCode depend on the
    // reference's value equality, not identity.
    switch (kind) {
      case 0:
                return new AdaptedFunctionReference(2, viewModel, AccountBlockHandler.class, "show", "show(Lcom/fenbevex/tusky/components/store/StoredList;)V", 4);
      default:
                return new AdaptedFunctionReference(2, viewModel, AccountBlockHandler.class, "onEvent", "onEvent(Lcom/fenbevex/tusky/viewmodel/AccountListViewModel$Event;)V", 4);
    }
  }

  @Override // java.lang.Object
  public final boolean equals(Object obj) {
    byte b = kind;
    boolean z = false;
    // Both branches apply the same test: the other object must be both an EmitCollector and a
    // FunctionAdapter, or the result stays false.
    switch (b) {
      case 0:
        if (obj instanceof EmitCollector && (obj instanceof FunctionAdapter)) {
          z = jl3.c(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
          break;
        }
        break;
      default:
        if (obj instanceof EmitCollector && (obj instanceof FunctionAdapter)) {
          z = jl3.c(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
          break;
        }
        break;
    }
    return z;
  }

  @Override // java.lang.Object
  public final int hashCode() {
    int i;
    // Hashing the delegate keeps hashCode consistent with equals, which compares delegates.
    switch (kind) {
      case 0:
        i = getFunctionDelegate().hashCode();
        break;
      default:
        i = getFunctionDelegate().hashCode();
        break;
    }
    return i;
  }

  @Override
  public final Object i(Object obj, Continuation continuation) {
    byte b = kind;
    AccountBlockHandler accountBlockHandler = viewModel;
    Unit unitObject = KotlinUnit.a;
    // Each handled path returns the unit value; the unrecognised-event path returns null.
    switch (b) {
      case 0:
        // A value of any other type fails this cast with ClassCastException.
        FilterState filterState = (FilterState) obj;
        WindowMetricsHelper windowMetricsHelper = AccountBlockHandler.LOG_TAG;
        // The state is stored on the handler before the adapter update and the two refresh calls
        // that follow.
        accountBlockHandler.filterState = filterState;
        FooterItemsAdapter footerItemsAdapter = accountBlockHandler.adapter;
        // A null adapter ends in a throw after jl3.L is called with the field name, so the adapter
        // must be created before values are collected.
        if (footerItemsAdapter == null) {
          jl3.L("adapter");
          throw null;
        }
        ArrayList items = filterState.items;
        // Presized to the whole list, though the scan below may stop early.
        ArrayList ids = new ArrayList(items.size());
        int size = items.size();
        int index = 0;
        // Only the leading loaded items are shown
        while (index < size) {
          ByteSourceReader item = (ByteSourceReader) items.get(index);
          index++;
          // The first item that is not a LoadedItem ends the scan; e.g. [loaded a, loaded b,
          // other, loaded c] yields [a, b], and c is dropped.
          if (!(item instanceof LoadedItem)) {
            break;
          }
          ids.add(((LoadedItem) item).value);
        }
        // The adapter's current list is the old side of the diff.
        ArrayList arrayList = footerItemsAdapter.items;
        // A LinkedHashSet drops repeated values while keeping first-seen order, e.g. [a, b, a]
        // becomes [a, b].
        LinkedHashSet linkedHashSet = new LinkedHashSet(ids);
        ArrayList arrayList2 = new ArrayList(linkedHashSet);
        // Move detection is on (true); old and new lists are compared by ListDiffCallback kind 2.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(arrayList, arrayList2, (byte) 2), true);
        // The list is replaced before dispatch, so the notify calls arrive when the adapter
        // already reports the new contents.
        footerItemsAdapter.items = arrayList2;
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(footerItemsAdapter));
        // Both refreshes run after the adapter holds the new list.
        accountBlockHandler.updateAdapterState();
        accountBlockHandler.updateVisibility();
        return unitObject;
      default:
        AccountEvent accountEvent = (AccountEvent) obj;
        WindowMetricsHelper windowMetricsHelper2 = AccountBlockHandler.LOG_TAG;
        if (accountEvent instanceof UnmutedEvent) {
          View anchorView = accountBlockHandler.getUiState().root;
          // Duration 0 is Snackbar.LENGTH_LONG.
          Snackbar make = Snackbar.make(anchorView, anchorView.getResources().getText(R.string.confirmation_unmuted), 0);
          // The undo action gets the event with kind 0 here; the unblock case below passes kind 1.
          make.setAction(R.string.action_undo, new UndoAction(accountBlockHandler, accountEvent, (byte) 0));
          make.show();
          return unitObject;
        } else if (accountEvent instanceof UnblockedEvent) {
          View anchorView2 = accountBlockHandler.getUiState().root;
          Snackbar make2 = Snackbar.make(anchorView2, anchorView2.getResources().getText(R.string.confirmation_unblocked), 0);
          make2.setAction(R.string.action_undo, new UndoAction(accountBlockHandler, accountEvent, (byte) 1));
          make2.show();
          return unitObject;
        } else if (jl3.c(accountEvent, AccountErrorEvent.INSTANCE)) {
          View anchorView3 = accountBlockHandler.getUiState().root;
          Snackbar.make(anchorView3, anchorView3.getResources().getText(R.string.error_generic), 0).show();
          return unitObject;
        } else {
          // Events of any other type go to TypeDispatcher.throwUnsupported instead of showing a
          // message.
          TypeDispatcher.throwUnsupported();
          return null;
        }
    }
  }
}
