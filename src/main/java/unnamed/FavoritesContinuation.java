/*
 * Holds a suspended favorites call's progress for the client: label and the spill fields carry it
 * between suspensions, and u resumes the call by invoking favorites again with this object.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient", f = "MisskeyClient.kt", l = {571, 572}, m = "favorites", v = 2)
final class FavoritesContinuation extends vh1 {
    Object spill0;
    Object spill1;
    Object spill2;
    Object spill3;
    Object spill4;
    Object spill5;
    Object spill6;
    Object spill7;
    Object spill8;
    Object spill9;
    int label;
    Object result;
    final MisskeyClient client;

    public FavoritesContinuation(MisskeyClient client, vh1 completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object u(Object $result) {
        this.result = $result;
        // Setting the sign bit marks a resume, so favorites continues from the stored label.
        this.label |= Integer.MIN_VALUE;
        return client.favorites(null, this);
    }
}
