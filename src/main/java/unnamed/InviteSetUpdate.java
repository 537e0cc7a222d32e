package unnamed;

import java.util.Set;

/**
 * Whether a loaded row is one of the given ones (a list scrolls to the first): kind 0 an allowed
 * domain's row, kind 1 a restriction's row (by the domain of the entry each row holds), other kinds
 * an invite's id.
 */
public final class InviteSetUpdate implements Function1 {
    public final Set keys;
    public final byte kind;

    public InviteSetUpdate(Set keys, byte kind) {
        this.keys = keys;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(this.keys.contains(((DomainAllow) ((AdminRowItem) item).item).domain));
            case 1:
                return Boolean.valueOf(this.keys.contains(((CertificateEntry) ((AdminRowItem) item).item).domain));
            default:
                return Boolean.valueOf(this.keys.contains(((AdminInvite) item).id));
        }
    }
}
