/*
 * On each invoke, supplies either the rules screen's view binding or its RulesViewModel, chosen by
 * the type byte given at construction. Both products are built from the same activity.
 */
package unnamed;

import android.view.LayoutInflater;

import com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

/**
 * The type byte picks the product. 0 inflates the rules layout binding, and any other value
 * resolves a RulesViewModel from the activity's store and Koin scope.
 */
public final class AdminRulesFactory implements Function0 {
    public final byte type;

    public final AdminRulesActivity activity;


    public AdminRulesFactory(AdminRulesActivity activity, byte type) {
        this.type = type;

        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (type) {
            case 0:
                AdminRulesActivity activity = this.activity;
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                // Calling getClass() on the inflater only dereferences it, so a null inflater
                // fails here before inflation.
                layoutInflater.getClass();
                return AdminRulesBinding.inflate(layoutInflater);
            default:
                AdminRulesActivity activity2 = this.activity;
                // The view model is resolved with the activity's ViewModelStore, its default
                // creation extras and its Koin scope. The null arguments leave the key, qualifier
                // and parameters unset.
                result = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(RulesViewModel.class), activity2.getViewModelStore(), null, activity2.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(activity2), null);
        }
        return result;
    }
}
