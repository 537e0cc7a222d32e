/*
 * Continuation for StatusRepository.fetchRemoteStatus. It keeps that call's locals across
 * suspensions (client, status, emoji, amount, shortcode, accounts and response) together with
 * result and label, and resuming re-enters fetchRemoteStatus with null and zero arguments and
 * itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.fenbevex.tusky.entity.Status;
import retrofit2.Response;

public final class StatusPostContinuation
extends ContinuationImpl {
    public Object result;
    public int label;
    public MisskeyAdminCalls client;
    public StatusRepository repository;
    public Status status;
    public CustomEmoji emoji;
    public long amount;
    public String shortcode;
    public Account account;
    public Account activeAccount;
    public Response response;
    public final StatusRepository owner;

    public StatusPostContinuation(StatusRepository statusRepository, ContinuationImpl c) {
        super(c);
        this.owner = statusRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchRemoteStatus(null, null, 0L, this);
    }
}
