package unnamed;

import java.util.List;

/** The invites the server made for a create request. */
public final class InvitesCreated implements InviteResult {
    public final List invites;

    public InvitesCreated(List invites) {
        this.invites = invites;
    }
}
