package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The emoji picker page's references to its view model's emoji matching (EmojiPickerFragment hands
 * them to its grid's adapter), the kind saying which: 0 emojiAliasesOf (the shortcodes its menu
 * lists), 1 aliasesOf (the addresses it is known by).
 */
public final class FederationHost extends FunctionReferenceImpl implements fz2 {
    public final byte kind;

    public FederationHost(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object a(Object emoji) {
        SearchViewModel2 viewModel = (SearchViewModel2) this.receiver;
        return this.kind == 0 ? viewModel.emojiAliasesOf((CustomEmoji2) emoji) : viewModel.aliasesOf((CustomEmoji2) emoji);
    }
}
