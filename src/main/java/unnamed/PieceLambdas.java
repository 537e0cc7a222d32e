package unnamed;

import com.fenbevex.tusky.entity.Status;

import kotlin.jvm.functions.Function1;

/**
 * Functions over parsed markup pieces; kind 26 and 28 give an emoji's name, 27 a mention's
 * account handle and 29 the target of a link piece (null for any other piece).
 */
public final class PieceLambdas implements Function1<Object, Object> {
    public final int kind;

    public PieceLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object piece) {
        switch (kind) {
            case 26:
            case 28:
                return ((EmojiNode) piece).name;
            case 27:
                return ((Status.Mention) piece).getUsername();
            default:
                if (piece instanceof AutolinkNode) {
                    return ((AutolinkNode) piece).url;
                }
                if (piece instanceof LinkItem) {
                    return ((LinkItem) piece).url;
                }
                return null;
        }
    }
}
