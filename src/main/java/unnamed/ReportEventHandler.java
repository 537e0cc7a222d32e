/*
 * Handles values collected for a ReportActivity. With kind 0, the value is a ReportCommand that
 * moves the pager to a page or closes the activity. With any other kind, the value is a URL opened
 * through LinkSheetActivity.openUrl. Each handled value is first cleared in the view model, and a
 * null value does nothing.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import com.fenbevex.tusky.components.report.ReportActivity;

public final class ReportEventHandler implements SuspendFunction2 {
    public final byte kind;
    public final ReportActivity activity;

    public ReportEventHandler(ReportActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value, Continuation continuation) {
        byte kind = this.kind;
        UnitObject result = UnitObject.instance;
        ReportActivity activity = this.activity;
        switch (kind) {
            case 0: {
                ReportCommand command = (ReportCommand) value;
                if (command != null) {
                    // Setting navigationCommand to null before acting consumes the command, so it
                    // is handled only once.
                    activity.getViewModel().navigationCommand.setValue(null);
                    switch (command.ordinal()) {
                        case 0:
                            activity.getBinding().pager.setCurrentItem(0);
                            break;
                        case 1:
                            activity.getBinding().pager.setCurrentItem(1);
                            break;
                        case 2:
                            activity.getBinding().pager.setCurrentItem(2);
                            break;
                        case 3: {
                            // Step back one page, or close from the first page
                            int currentItem = activity.getBinding().pager.getCurrentItem();
                            // From page 2 or later, the back command changes nothing.
                            if (currentItem != 0) {
                                if (currentItem == 1) {
                                    activity.getBinding().pager.setCurrentItem(0);
                                }
                            } else {
                                activity.finish();
                            }
                            break;
                        }
                        case 4:
                            activity.finish();
                            break;
                        default:
                            // An ordinal outside 0 to 4 is rejected, and the result becomes null.
                            BranchErrors.throwUnsupported();
                            result = null;
                            break;
                    }
                }
                return result;
            }
            default: {
                String url = (String) value;
                // Null or blank URLs are ignored. Otherwise urlToOpen is cleared before the URL is
                // opened, as with commands.
                if (url != null && !StringUtils2.isBlank(url)) {
                    activity.getViewModel().urlToOpen.setValue(null);
                    LinkSheetActivity.openUrl(activity, url, null, 6);
                }
                return result;
            }
        }
    }
}
