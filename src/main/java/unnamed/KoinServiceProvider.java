/*
 * Supplies one service to the broadcast receiver, chosen by a kind byte fixed at construction.
 * Each invoke looks the class up again in the receiver's Koin root scope, with no qualifier and no
 * parameters. Kinds 0, 1 and 2 give AccountManager, ServerInfoRepository and PreferenceStore. Kind
 * 3 throws IllegalStateException. Every other value, negatives included, gives WorkScheduler.
 */
package unnamed;

import org.koin.core.component.KoinComponent;
import com.fenbevex.tusky.receiver.SendStatusBroadcastReceiver;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

public final class KoinServiceProvider
        implements Provider2 {

    public final byte kind;
    public final SendStatusBroadcastReceiver receiver;

    public KoinServiceProvider(SendStatusBroadcastReceiver receiver, byte b) {
        this.kind = b;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        // The receiver serves as the KoinComponent whose Koin instance is queried.
        KoinComponent componentHolder = this.receiver;

        // Kinds 0 to 3 resolve AccountManager, ServerInfoRepository, PreferenceStore and
        // OutboxSender. Any other value, including negatives, resolves WorkScheduler.
        return switch (kind) {
            // Nothing is cached here, so whether repeated calls share an instance depends on the
            // root scope's definition.
            case 0 -> ((Scope) componentHolder.getKoin().getScopeRegistry().getRootScope()).get(
                    Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
            case 1 -> ((Scope) componentHolder.getKoin().getScopeRegistry().getRootScope()).get(
                    Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null);
            case 2 -> ((Scope) componentHolder.getKoin().getScopeRegistry().getRootScope()).get(
                    Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
            // waits on OutboxSender (left out)
            // case 3 -> ((Scope) componentHolder.getKoin().getScopeRegistry().getRootScope()).get(
            //         Reflection.getOrCreateKotlinClass(OutboxSender.class), null, null);
            case 3 -> throw new IllegalStateException("KoinServiceProvider kind 3 waits on OutboxSender");
            default -> ((Scope) componentHolder.getKoin().getScopeRegistry().getRootScope()).get(
                    Reflection.getOrCreateKotlinClass(WorkScheduler.class), null, null);
        };
    }
}
