package unnamed;

import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * The emojis screen's lazy values: kind 0 inflates its binding, any other kind obtains its view
 * model (MediaViewModel2) through the screen's ViewModelStore, creation extras and Koin scope.
 */
public final class EmojisInitializer implements Function0 {
    public final AdminEmojisActivity activity;
    public final byte kind;

    public EmojisInitializer(AdminEmojisActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            return AdminEmojisBinding.inflate(activity.getLayoutInflater());
        }
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(MediaViewModel2.class), activity.getViewModelStore(),
                null, activity.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(activity), null);
    }
}
