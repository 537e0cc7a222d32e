/*
 * Resume state for AdminAccountRepository.postComment. On resumption, invokeSuspend stores the
 * incoming result, sets the sign bit of label and calls postComment again, passing null for both
 * arguments and this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class AccountsListContinuation extends ContinuationImpl {
    int savedInt0;
    int savedInt1;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;
    Object savedObject3;
    Object savedObject4;
    Object savedObject5;
    Object savedObject6;
    Object savedObject7;
    int label;
    Object result;
    final AdminAccountRepository owner;

    public AccountsListContinuation(AdminAccountRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit leaves the low bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.postComment(null, null, this);
    }
}
