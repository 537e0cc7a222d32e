package unnamed;

/** What a restriction editor's notice offers to do when its action is tapped (RestrictionProblemClickListener). */
public interface RestrictionAction {
}
