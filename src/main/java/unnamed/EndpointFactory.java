/*
 * Wraps two strings in an endpoint placed at the cursor's position, choosing the endpoint kind
 * from the literal in the poll controls' expression.
 */
package unnamed;

public final class EndpointFactory {
    public static HandoffCodecFactory create(PollControls pollControls, Cursor2 cursor2, String str, String str2) {
        // The cast throws ClassCastException when the expression is set but is not a
        // LiteralExpression.
        LiteralExpression literalExpression = (LiteralExpression) pollControls.expression;
        // Only the literal "!" gives a BangEndpoint with handoff enabled. A null expression or any
        // other literal gives a PlainEndpoint with the flag left at its default.
        if (literalExpression != null && literalExpression.literal.equals("!")) {
            BangEndpoint bangEndpoint = new BangEndpoint();
            bangEndpoint.primary = str;
            bangEndpoint.secondary = str2;
            IntPair position = cursor2.position();
            HandoffCodecFactory handoffCodecFactory = new HandoffCodecFactory(bangEndpoint, position);
            handoffCodecFactory.handoffEnabled = true;
            return handoffCodecFactory;
        }
        PlainEndpoint plainEndpoint = new PlainEndpoint(str, str2);
        IntPair position = cursor2.position();
        return new HandoffCodecFactory(plainEndpoint, position);
    }
}
