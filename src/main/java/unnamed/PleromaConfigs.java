/*
 * Gson-filled response holding a list of config entries and a reboot flag, with need_reboot mapped
 * onto needReboot. Both fields stay null until set from JSON, and equality compares the two
 * values.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class PleromaConfigs {
    private final List<PleromaConfigEntry> configs = null;
    @SerializedName("need_reboot")
    private final Boolean needReboot = null;

    public final List<PleromaConfigEntry> getConfigs() {
        return this.configs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PleromaConfigs)) {
            return false;
        }
        PleromaConfigs pleromaConfigs = (PleromaConfigs) obj;
        return DrawerUtils.equalsNullSafe(this.configs, pleromaConfigs.configs) && DrawerUtils.equalsNullSafe(this.needReboot, pleromaConfigs.needReboot);
    }

    @Override
    public int hashCode() {
        List<PleromaConfigEntry> configs = this.configs;
        int i = 0;
        // configs is hashed first and multiplied by 31, then needReboot's hash is added. For
        // example, configs null and needReboot true gives 0*31 + 1231 = 1231, and both null gives
        // 0.
        int configsHash = (configs == null ? 0 : configs.hashCode()) * 31;
        Boolean needReboot = this.needReboot;
        if (needReboot != null) {
            i = needReboot.hashCode();
        }
        return configsHash + i;
    }

    @Override
    public String toString() {
        List<PleromaConfigEntry> configs = this.configs;
        Boolean needReboot = this.needReboot;
        return "PleromaConfigs(configs=" + configs + ", needReboot=" + needReboot + ")";
    }
}
