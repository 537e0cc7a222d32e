package unnamed;

import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Base of the admin screens that show one item of a section (a report, an account, a known
 * instance): each names the section it belongs to. Started by buildAdminIntent with the item id,
 * it shows the section's pane on its own (LayoutMode.SCREEN) in adminDetailContainer, with the
 * intent's extras (the admin account, the item, a list's queue) as the pane's arguments; finishing
 * the pane finishes the screen. Sections whose pane is not in the build yet show none.
 */
public abstract class AdminSectionActivity extends AdminActivity2 implements Subscriber {

    public abstract AdminSection2 getSection();

    /** The pane of the section, or null where it is not in the build yet. */
    public FragmentHost createPane() {
        switch (getSection()) {
            case ACCOUNTS:
                return new ModerationFragment();
            case INSTANCES:
                return new AdminInstanceFragment();
            case REPORTS:
                return new AdminReportFragment();
            default:
                return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(social.ree.chudsky.R.id.adminDetailContainer);
        setContentView(container);
        if (savedInstanceState == null) {
            FragmentHost pane = createPane();
            if (pane != null) {
                pane.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction()
                        .setReorderingAllowed(true)
                        .add(social.ree.chudsky.R.id.adminDetailContainer, pane)
                        .commit();
            }
        }
    }

    @Override
    public final void onFinished() {
        finish();
    }

    @Override
    public final LayoutMode getScope() {
        return LayoutMode.SCREEN;
    }
}
