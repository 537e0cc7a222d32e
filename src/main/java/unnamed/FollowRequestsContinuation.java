/*
 * Holds the resumption state for MisskeyClient.followRequests: a label, the latest result and ten
 * saved value slots, linked to the caller's continuation through super.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient", f = "MisskeyClient.kt", l = {571, 572}, m = "followRequests", v = 2)
final class FollowRequestsContinuation extends vh1 {

    final MisskeyClient client;

    int label;

    Object result;

    Object local0;
    Object local1;
    Object local2;
    Object local3;
    Object local4;
    Object local5;
    Object local6;
    Object local7;
    Object local8;
    Object local9;

    public FollowRequestsContinuation(MisskeyClient client, vh1 continuation) {
        super(continuation);

        this.client = client;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;

        // Sets the top bit of label before re-entering followRequests with this object as its
        // continuation and a null first argument.
        this.label = this.label | 0x80000000;

        return this.client.followRequests(null, this);
    }
}
