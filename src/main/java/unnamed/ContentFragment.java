package unnamed;

/** A page whose view model its activity keeps (ContentViewModelCreator kind 21). */
public class ContentFragment extends BaseFragment {
}
