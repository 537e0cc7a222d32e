/*
 * A Supplier whose get() takes one of four actions against the host fragment, chosen by the action
 * byte fixed at construction. Three actions report a status value for the host's required target,
 * and one returns the binding's content view.
 */
package unnamed;

public final class ActionSupplier implements java.util.function.Supplier {
    public final byte action;
    public final ThemePreviewFragment host;

    public ActionSupplier(ThemePreviewFragment host, byte action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final Object get() {
        byte b = this.action;
        UnitObject unitObject = UnitObject.instance;
        ThemePreviewFragment flags = this.host;
        // Code 0 reports 2, code 1 reports 1, and any other code reports 3; each of these returns
        // the shared UnitObject. Code 2 returns the content, or null while the host's contentView
        // is null.
        switch (b) {
            case 0:
                FlagType flagType = ThemePreviewFragment.FLAG_TYPE;
                StateReporter.report(flags.requireTarget(), 2);
                return unitObject;
            case 1:
                FlagType flagType2 = ThemePreviewFragment.FLAG_TYPE;
                StateReporter.report(flags.requireTarget(), 1);
                return unitObject;
            case 2:
                FlagType flagType3 = ThemePreviewFragment.FLAG_TYPE;
                return flags.contentView != null ? flags.getBinding().content : null;
            default:
                FlagType flagType4 = ThemePreviewFragment.FLAG_TYPE;
                StateReporter.report(flags.requireTarget(), 3);
                return unitObject;
        }
    }
}
