package unnamed;

import android.content.SharedPreferences;

import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;

import org.koin.java.KoinJavaComponent;

/**
 * DirectConversationActivity's lazy values, picked by kind: 0 the app's event hub, 1 the network
 * state, 2 the servers' health (its banner's host failure), 3 the preferences, 4 the screen's view
 * binding.
 */
public final class InitializerLambda implements Provider2 {
    public final DirectConversationActivity activity;
    public final byte kind;

    public InitializerLambda(DirectConversationActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return KoinJavaComponent.get(EventHub.class);
            case 2:
                return KoinJavaComponent.get(HttpClientHolder.class);
            case 1:
                return KoinJavaComponent.get(StreamHandle.class);
            case 3:
                return KoinJavaComponent.get(SharedPreferences.class);
            default:
                return DirectConversationBinding.inflate(activity.getLayoutInflater());
        }
    }
}
