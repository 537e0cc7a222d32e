package unnamed;

import java.util.Date;

/**
 * A change to the announcement editor's schedule choices (AnnouncementViewModel.save): kind 0
 * sets the start, 1 the end (a Date, or null to clear it), 2 the all-day flag, 4 the icon and 5
 * the display. Kinds 4 and 5 are the chips'; the first commit also names it AnnouncementSaveAction,
 * AnnouncementDateEvent and AnnouncementUiEvent (kinds 0 and 1: a date cleared, a day or a time
 * picked), whose callers now name it.
 */
public final class AnnouncementFormUpdate implements fz2 {
    public final Object value;
    public final byte kind;

    public AnnouncementFormUpdate(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object a(Object choice) {
        AnnouncementChoice c = (AnnouncementChoice) choice;
        switch (kind) {
            case 0:
                return AnnouncementChoice.copy(c, (Date) value, null, false, null, null, 30);
            case 1:
                return AnnouncementChoice.copy(c, null, (Date) value, false, null, null, 29);
            case 2:
                return AnnouncementChoice.copy(c, null, null, (Boolean) value, null, null, 27);
            case 4:
                return AnnouncementChoice.copy(c, null, null, false, null, (AnnouncementIcon) value, 15);
            default:
                return AnnouncementChoice.copy(c, null, null, false, (AnnouncementDisplay) value, null, 23);
        }
    }
}
