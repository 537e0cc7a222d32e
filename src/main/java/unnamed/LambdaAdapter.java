/*
 * Adapts three receiver methods to a three-argument function, chosen by $fileId. Kind 0 reports
 * whether TabbedSearchViewModel's current filter list already holds a HeaderFilter with the same
 * allow flag, a header equal to the trimmed name ignoring case, and an identical regex. Kinds 1
 * and 2 forward an id, a string and a Continuation to updateDescription on AccountViewModel or
 * ComposeViewModel and return its result unchanged. Any other kind throws
 * IllegalArgumentException.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public final class LambdaAdapter extends FunctionReferenceImpl implements Function3 {
    /**
     * Set at construction, this kind picks both the branch and the type the receiver is cast to,
     * so a wrong pairing fails with a ClassCastException.
     */
    public final byte $fileId;

    public LambdaAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, byte fileId) {
        super(arity, receiver, owner, name, signature, flags);
        this.$fileId = fileId;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        byte b = this.$fileId;
        boolean z = true;
        switch (b) {
            case 0: {
                boolean flag = ((Boolean) p1).booleanValue();
                String name = (String) p2;
                String value = (String) p3;
                // A null name or value fails here with a NullPointerException before the list is
                // read.
                name.getClass();
                value.getClass();
                TabbedSearchViewModel tabbedSearchViewModel = (TabbedSearchViewModel) this.receiver;
                tabbedSearchViewModel.getClass();
                // The list is read from the state flow's current value, so later changes to it are
                // not seen.
                List list = ((FlowSource) tabbedSearchViewModel.fourthTabStateFlow.getValue()).items;
                // A null or empty list answers false without iterating.
                if (list == null || list.isEmpty()) {
                    z = false;
                } else {
                    // Looks for an existing filter with the same flag, name and value
                    Iterator it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            z = false;
                            break;
                        }
                        HeaderFilter headerFilter = (HeaderFilter) it.next();
                        // Only the given name is trimmed; the stored header is compared as is,
                        // while the regex must match exactly, case included. So " X-Bot " finds a
                        // stored "x-bot" with the same flag and regex.
                        if (headerFilter.allow == flag && headerFilter.header.equalsIgnoreCase(StringUtils2.trim(name).toString()) && headerFilter.regex.equals(value)) {
                            // Leaving the loop here keeps z true; running out of items sets it
                            // false.
                            break;
                        }
                    }
                }
                return Boolean.valueOf(z);
            }
            case 1: {
                // Any Number is accepted for the id and narrowed to a long.
                long id = ((Number) p1).longValue();
                String query = (String) p2;
                Continuation resultSource = (Continuation) p3;
                return ((AccountViewModel) this.receiver).updateDescription(id, query, resultSource);
            }
            case 2: {
                long id = ((Number) p1).longValue();
                String query = (String) p2;
                Continuation resultSource = (Continuation) p3;
                return ((ComposeViewModel) this.receiver).updateDescription(id, query, resultSource);
            }
            // Kind 3 (QueryPagingSource's convertRows) moved out to QueryPagingSource.ConvertRowsReference.
            default:
                throw new IllegalArgumentException("No kind " + b);
        }
    }
}
