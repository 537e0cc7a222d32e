package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Binds the instance list's view (InstanceListBinding.bind), for the fragment's binding holder. */
public final class InstanceListBindingFactory implements Function1<View, InstanceListBinding> {
    public static final InstanceListBindingFactory INSTANCE = new InstanceListBindingFactory();

    @Override
    public InstanceListBinding invoke(View view) {
        return InstanceListBinding.bind(view);
    }
}
