package unnamed;

/** What an invite action the screen tells of gave: invites created, or an invite e-mailed. */
public interface InviteResult {
}
