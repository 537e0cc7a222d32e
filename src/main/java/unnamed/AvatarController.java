package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The profile's avatar and field list: whether avatars animate (the "animateGifAvatars"
 * preference) and the field list set-up.
 */
public final class AvatarController {
    public final BaseFragment fragment;
    public final AccountActionHandler actions;
    public final RelationshipViewModel viewModel;
    public final ViewModelFactory2 binding;
    public boolean animateAvatars;

    public AvatarController(BaseFragment fragment, AccountActionHandler actions, RelationshipViewModel viewModel, ViewModelFactory2 binding) {
        this.fragment = fragment;
        this.actions = actions;
        this.viewModel = viewModel;
        this.binding = binding;
    }

    public final AccountLayoutBinding getBinding() {
        return (AccountLayoutBinding) binding.invoke();
    }

    public final void setAnimateAvatars(boolean animate) {
        this.animateAvatars = animate;
    }

    /** The field list scrolls with its parent instead of on its own. */
    public final void setUp() {
        getBinding().fieldList.setNestedScrollingEnabled(false);
        getBinding().fieldList.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
    }
}
