package unnamed;

/**
 * Base of the admin screens that show one item of a section (a report, an account, a known
 * instance): each names the section it belongs to. Started by buildAdminIntent with the item id.
 */
public abstract class AdminSectionActivity extends AdminActivity2 {

    public abstract AdminSection2 getSection();
}
