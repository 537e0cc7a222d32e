package unnamed;

/** The outcome of lifting a canonical e-mail block (its address is known only by its hash). */
public final class EmailUnblocked implements EmailDomainBlockable {
    public static final EmailUnblocked INSTANCE = new EmailUnblocked();

    private EmailUnblocked() {
    }

    @Override
    public String toString() {
        return "EmailUnblocked";
    }
}
