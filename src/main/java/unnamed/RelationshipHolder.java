package unnamed;

/** What holds the profile's relationship view model (DispatchFunction3's kind 4 mutes through it). */
public final class RelationshipHolder {
    public final RelationshipViewModel viewModel;

    public RelationshipHolder(RelationshipViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
