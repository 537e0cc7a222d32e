package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * A fragment whose actions (ActionSupplier) switch its activity between night modes (through
 * StateReporter) and give its binding's content view while it has a view.
 */
public abstract class ThemePreviewFragment extends Fragment {
    public static final FlagType FLAG_TYPE = FlagType.NONE;

    /** The fragment's view while it is created, null before and after. */
    public View contentView;

    private ThemePreviewBinding binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.contentView = view;
        this.binding = new ThemePreviewBinding(view);
    }

    @Override
    public void onDestroyView() {
        this.contentView = null;
        this.binding = null;
        super.onDestroyView();
    }

    /** The activity whose night mode the actions set. */
    public final AppCompatActivity requireTarget() {
        return (AppCompatActivity) requireActivity();
    }

    public final ThemePreviewBinding getBinding() {
        if (this.binding == null) {
            throw new IllegalStateException("The view of " + this + " is not created");
        }
        return this.binding;
    }
}
