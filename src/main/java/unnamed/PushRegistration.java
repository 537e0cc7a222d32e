package unnamed;

/**
 * The server's answer to a push subscription (api/sw/register). No caller reads its fields yet.
 */
public final class PushRegistration {
}
