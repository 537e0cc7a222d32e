/*
 * Holds the suspended state of AccountRepository.fetchAccount: u stores the resumed value, sets
 * label's top bit and calls fetchAccount again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FederationContinuation2 extends vh1 {
    public Object result;
    public int label;
    public final AccountRepository this$0;

    public FederationContinuation2(AccountRepository accountRepository, Continuation resultSource) {
        super(resultSource);
        this.this$0 = accountRepository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.fetchAccount(null, this);
    }
}
