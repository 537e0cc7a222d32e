package unnamed;

/**
 * One task type for several jobs: run() picks the job by kind and casts first and second to the
 * types that job expects, so a mismatched pair fails with ClassCastException. Kind 6 opens the
 * admin hub for the drawer's admin entry and kind 7 a discovery timeline for its discovery entries.
 */
public final class SwitchTask implements Provider2 {
    public final byte kind;
    public final Object first;
    public final Object second;

    public SwitchTask(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override // unnamed.Provider2
    public final Object invoke() {
        switch (this.kind) {
            case 6:
                DrawerMenu drawerMenu = (DrawerMenu) this.first;
                Account account3 = (Account) this.second;
                drawerMenu.context.startActivityWithAnimation(BadgeFactory.createIntent(drawerMenu.context, account3.id));
                return UnitObject.instance;
            case 7:
                DrawerMenu drawerMenu2 = (DrawerMenu) this.first;
                TimelineKind2 timelineKind2 = (TimelineKind2) this.second;
                ThemedBaseActivity themedBaseActivity = drawerMenu2.context;
                themedBaseActivity.startActivityWithAnimation(FlagType.newIntent(themedBaseActivity, timelineKind2));
                return UnitObject.instance;
            default:
                // The first commit's other kinds (never made by any caller) are gone.
                throw new IllegalStateException("SwitchTask kind " + this.kind);
        }
    }
}
