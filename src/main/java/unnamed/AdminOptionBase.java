package unnamed;

/** The base of AbstractAdminOption, the one class that names it; it declares nothing. */
public abstract class AdminOptionBase {
}
