/*
 * Provider that holds the arguments for one of two calls and runs that call only when invoke is
 * reached. The constructor used sets kind and decides what the shared source, target and options
 * fields hold, so invoke must cast them to match that constructor.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

public final class DeferredStatusLoader implements Provider2 {
    public final byte kind;
    public final Object source;
    public final Object target;
    public final String label;
    public final boolean flag;
    public final Object options;

    public DeferredStatusLoader(ParserContext parserContext, SearchEntryType searchEntryType, String str, boolean z, fz2 callback) {
        this.kind = (byte) 1;
        this.source = parserContext;
        this.target = searchEntryType;
        this.label = str;
        this.flag = z;
        this.options = callback;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Object obj = this.options;
        Object obj2 = this.target;
        Object obj3 = this.source;
        switch (b) {
            case 0:
                return ((AccountRepository) obj3).mediaApi.load((MkUser) obj2, (Status.Visibility) obj, this.flag, this.label);
            default:
                return new PagedTimelineSource((ApiService) ((ParserContext) obj3).n, (SearchEntryType) obj2, this.label, this.flag, (fz2) obj);
        }
    }

    /**
     * Unlike the other constructor, visibility goes into options and the label comes last.
     */
    public DeferredStatusLoader(AccountRepository accountRepository, MkUser mkUser, Status.Visibility visibility, boolean z, String str) {
        this.kind = (byte) 0;
        this.source = accountRepository;
        this.target = mkUser;
        this.options = visibility;
        this.flag = z;
        this.label = str;
    }
}
