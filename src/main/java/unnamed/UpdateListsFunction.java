/*
 * Suspend function that takes an old and a new list. It saves the new custom emoji list to
 * preferences for the fragment's emoji server, pushes that list into the dialog adapter's state,
 * and returns the two lists combined.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UpdateListsFunction extends ArityFunctionBase implements Function3<Object, Object, Object, Object> {
    public List oldList;
    public List newList;
    public final EmojiPickerFragment fragment;
    public final EmojiPickerDialog dialog;

    public UpdateListsFunction(EmojiPickerFragment emojiPickerFragment, EmojiPickerDialog emojiPickerDialog, Continuation continuation) {
        super(3, continuation);
        this.fragment = emojiPickerFragment;
        this.dialog = emojiPickerDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        List list2 = (List) obj2;
        Continuation continuation = (Continuation) obj3;
        // Each call gets a fresh instance holding its own lists, so only the fragment and dialog
        // references are shared between calls.
        UpdateListsFunction updateListsFunction = new UpdateListsFunction(this.fragment, this.dialog, continuation);
        updateListsFunction.oldList = list;
        updateListsFunction.newList = list2;
        return updateListsFunction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list = this.oldList;
        List list2 = this.newList;
        // A failure passed in on resumption is rethrown before any preferences or adapter state
        // change.
        ResultChecks.throwOnFailure(obj);
        EmojiPreferences.INSTANCE.syncCustomEmojis(this.fragment.getPreferences(), this.fragment.getEmojiServer(), list2);
        EmojiListAdapter adapter = this.dialog.getListAdapter();
        adapter.getClass();
        StateCell state = adapter.state;
        // The adapter state is replaced with a DiffState built from the new list only.
        DiffState diffState = new DiffState(list2, false);
        state.getClass();
        state.update(null, diffState);
        return CollectionUtils2.combine(list, list2);
    }
}
