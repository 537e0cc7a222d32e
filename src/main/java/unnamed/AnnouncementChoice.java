/*
 * Immutable set of announcement options: optional start and end dates, an all-day flag, a display
 * style and an icon. copy builds a changed instance by taking each field either from its arguments
 * or from an existing instance, as chosen by a bit mask. equals and hashCode cover all five
 * fields, so two choices with the same settings compare equal.
 */
package unnamed;

import java.util.Date;

public final class AnnouncementChoice {
    public final boolean allDay;
    public final AnnouncementDisplay display;
    public final Date endsAt;
    public final AnnouncementIcon icon;
    public final Date startsAt;

    public AnnouncementChoice(Date date, Date date2, boolean z, AnnouncementDisplay display, AnnouncementIcon icon) {
        // Display and icon must be non-null and are checked here. The dates may be null, and
        // equals and hashCode allow for that.
        display.getClass();
        icon.getClass();
        this.startsAt = date;
        this.endsAt = date2;
        this.allDay = z;
        this.display = display;
        this.icon = icon;
    }

    /**
     * Each set bit in i keeps the field from announcementChoice instead of the argument: 1 is
     * startsAt, 2 is endsAt, 4 is allDay, 8 is display and 16 is icon. For example, i = 27
     * (1+2+8+16) keeps every field except allDay, which comes from z.
     */
    public static AnnouncementChoice copy(AnnouncementChoice announcementChoice, Date date, Date date2, boolean z, AnnouncementDisplay display, AnnouncementIcon icon, int i) {
        boolean z2;
        if ((i & 1) != 0) {
            date = announcementChoice.startsAt;
        }
        Date date3 = date;
        if ((i & 2) != 0) {
            date2 = announcementChoice.endsAt;
        }
        Date date4 = date2;
        if ((i & 4) != 0) {
            z2 = announcementChoice.allDay;
        } else {
            z2 = z;
        }
        AnnouncementDisplay display2 = display;
        if ((i & 8) != 0) {
            display2 = announcementChoice.display;
        }
        AnnouncementDisplay display3 = display2;
        if ((i & 16) != 0) {
            icon = announcementChoice.icon;
        }
        AnnouncementIcon icon2 = icon;
        // The null checks run on the chosen values, so a null display or icon argument is accepted
        // when its mask bit selects the existing field.
        display3.getClass();
        icon2.getClass();
        return new AnnouncementChoice(date3, date4, z2, display3, icon2);
    }

    public final boolean isAllDay() {
        return this.allDay;
    }

    public final AnnouncementDisplay getDisplay() {
        return this.display;
    }

    public final Date getEndsAt() {
        return this.endsAt;
    }

    public final AnnouncementIcon getIcon() {
        return this.icon;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnnouncementChoice)) {
            return false;
        }
        AnnouncementChoice announcementChoice = (AnnouncementChoice) obj;
        if (!DrawerUtils.equalsNullSafe(this.startsAt, announcementChoice.startsAt)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.endsAt, announcementChoice.endsAt)) {
            return false;
        }
        if (this.allDay != announcementChoice.allDay) {
            return false;
        }
        // Display and icon are compared by reference, not with equals.
        if (this.display != announcementChoice.display) {
            return false;
        }
        if (this.icon != announcementChoice.icon) {
            return false;
        }
        return true;
    }

    public final Date getStartsAt() {
        return this.startsAt;
    }

    public final int hashCode() {
        int i;
        Date date = this.startsAt;
        int i3 = 0;
        // A null date contributes 0 instead of calling hashCode on it.
        if (date == null) {
            i = 0;
        } else {
            i = date.hashCode();
        }
        int i4 = i * 31;
        Date date2 = this.endsAt;
        if (date2 != null) {
            i3 = date2.hashCode();
        }
        int combineBoolean = StringFormatter.combineBoolean((i4 + i3) * 31, 31, this.allDay);
        int hashCode = this.display.hashCode();
        int i5 = (combineBoolean + hashCode) * 31;
        int hashCode2 = this.icon.hashCode();
        return i5 + hashCode2;
    }

    public final String toString() {
        return "AnnouncementChoices(startsAt=" + this.startsAt + ", endsAt=" + this.endsAt + ", allDay=" + this.allDay + ", display=" + this.display + ", icon=" + this.icon + ")";
    }

    /**
     * Default choice: no dates, not all-day, NORMAL display and INFO icon.
     */
    public AnnouncementChoice() {
        this(null, null, false, AnnouncementDisplay.NORMAL, AnnouncementIcon.INFO);
    }
}
