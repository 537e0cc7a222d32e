package unnamed;

import com.fenbevex.tusky.entity.Status;

import kotlin.jvm.functions.Function1;

/**
 * Kind 11 turns a parsed mention into the status's mention: the ID comes from the mapping
 * context, or is the "@user@host" handle for the client to resolve when the context does not
 * know the user; the link and the host follow the renderer's rules for this instance.
 */
public final class RendererLambdas implements Function1<Object, Object> {
    public final MultiRoleHolder renderer;
    public final MappingContext context;
    public final int kind;

    public RendererLambdas(MultiRoleHolder renderer, MappingContext context, byte kind) {
        this.renderer = renderer;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object piece) {
        MentionNode mention = (MentionNode) piece;
        String host = renderer.remoteHost(mention);
        String acct = host != null ? mention.username + "@" + host : mention.username;
        String id = context.resolve(mention.username, host);
        return new Status.Mention(id != null ? id : "@" + acct, renderer.profileUrl(mention), acct, mention.username);
    }
}
