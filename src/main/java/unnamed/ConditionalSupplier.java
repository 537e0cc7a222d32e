/*
 * Returns one captured Account in a shape picked by the mode byte: modes 0 and 1 give the account
 * itself, and any other mode gives AppUtils.singletonList(account). b() delegates to invoke(), so
 * both interfaces answer alike.
 */
package unnamed;

public final class ConditionalSupplier implements Provider2, NoArgFunction {
    public final byte mode;
    public final Account account;

    public ConditionalSupplier(Account account, byte mode) {
        this.mode = mode;
        this.account = account;
    }

    @Override // unnamed.Provider2
    public final Object invoke() {
        byte mode = this.mode;
        Account account = this.account;
        switch (mode) {
            case 0:
                return account;
            case 1:
                return account;
            default:
                return AppUtils.singletonList(account);
        }
    }

    /** The same answer as a NoArgFunction (PlaceholderHostInterceptor's account supplier). */
    @Override
    public final Object b() {
        return invoke();
    }
}
