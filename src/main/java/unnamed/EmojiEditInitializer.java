package unnamed;

import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojiEditActivity;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * The emoji editor's lazy values: kind 0 inflates its binding, any other kind obtains its view
 * model through the screen's ViewModelStore, creation extras and Koin scope.
 */
public final class EmojiEditInitializer implements Function0 {
    public final AdminEmojiEditActivity activity;
    public final byte kind;

    public EmojiEditInitializer(AdminEmojiEditActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            return EmojiEditBinding.inflate(activity.getLayoutInflater());
        }
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(EmojiEditViewModel.class), activity.getViewModelStore(),
                null, activity.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(activity), null);
    }
}
