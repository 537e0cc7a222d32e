package unnamed;

import java.util.Map;

public interface SettingsCallbacks extends AdminFeature {
	@Override
	default ModerationPermission getScope() {
		return ModerationPermission.MANAGE_SETTINGS;
	}

	Object fetchSettings(Map newSettings, vh1 continuation);

	Object loadSettings(vh1 continuation);
}
