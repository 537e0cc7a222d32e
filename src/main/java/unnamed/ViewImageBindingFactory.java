package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Binds the image page's view (ViewImageBinding.bind), for the fragment's binding holder. */
public final class ViewImageBindingFactory implements Function1<View, ViewImageBinding> {
    public static final ViewImageBindingFactory INSTANCE = new ViewImageBindingFactory();

    @Override
    public ViewImageBinding invoke(View view) {
        return ViewImageBinding.bind(view);
    }
}
