package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Binds the instance pane's view (FragmentAdminInstanceBinding.bind), for the fragment's binding holder. */
public final class AdminInstanceBindingFactory implements Function1<View, FragmentAdminInstanceBinding> {
    public static final AdminInstanceBindingFactory INSTANCE = new AdminInstanceBindingFactory();

    @Override
    public FragmentAdminInstanceBinding invoke(View view) {
        return FragmentAdminInstanceBinding.bind(view);
    }
}
