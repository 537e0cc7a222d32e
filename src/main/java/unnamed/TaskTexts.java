/*
 * Value type bundling five int resource ids and a required IIcon. Equality, hashing and the
 * readable string all cover these six fields.
 */
package unnamed;

import com.mikepenz.iconics.typeface.IIcon;

public final class TaskTexts {
    public final int titleRes;
    public final int whatRes;
    public final int whenToUseRes;
    public final int actionRes;
    public final int confirmTitleRes;
    public final IIcon icon;

    public TaskTexts(int titleRes, int whatRes, int whenToUseRes, int actionRes, int confirmTitleRes, IIcon icon) {
        // A null icon throws NullPointerException here, so icon is never null afterward and
        // hashCode can call it directly.
        icon.getClass();
        this.titleRes = titleRes;
        this.whatRes = whatRes;
        this.whenToUseRes = whenToUseRes;
        this.actionRes = actionRes;
        this.confirmTitleRes = confirmTitleRes;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskTexts)) {
            return false;
        }
        TaskTexts other = (TaskTexts) obj;
        if (this.titleRes != other.titleRes) {
            return false;
        }
        if (this.whatRes != other.whatRes) {
            return false;
        }
        if (this.whenToUseRes != other.whenToUseRes) {
            return false;
        }
        if (this.actionRes != other.actionRes) {
            return false;
        }
        if (this.confirmTitleRes != other.confirmTitleRes) {
            return false;
        }
        return DrawerUtils.equalsNullSafe(this.icon, other.icon);
    }

    @Override
    public final int hashCode() {
        // Starts from titleRes's hash, folds in each further id through StringFormatter.mix with
        // factor 31, then adds the icon's hash. It reads the same six fields as equals, so equal
        // values hash alike as long as the icon's hashCode agrees with its equals.
        int result = Integer.hashCode(this.titleRes);
        int result2 = StringFormatter.mix(this.whatRes, result * 31, 31);
        int result3 = StringFormatter.mix(this.whenToUseRes, result2, 31);
        int result4 = StringFormatter.mix(this.actionRes, result3, 31);
        return this.icon.hashCode() + StringFormatter.mix(this.confirmTitleRes, result4, 31);
    }

    @Override
    public final String toString() {
        // The StringUtils helpers write the first fields with their labels, and the rest follow in
        // constructor order.
        StringBuilder sb = StringUtils.startBuilder(this.titleRes, this.whatRes, "TaskTexts(title=", ", what=", ", whenToUse=");
        StringUtils.appendFields(sb, this.whenToUseRes, ", action=", this.actionRes, ", confirmTitle=");
        sb.append(this.confirmTitleRes);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(")");
        return sb.toString();
    }
}
