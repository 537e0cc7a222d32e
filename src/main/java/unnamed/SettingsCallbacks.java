/*
 * A RuleSection requiring MANAGE_SETTINGS that adds a call taking new settings keyed by
 * AdminCategory and a call loading settings.
 */
package unnamed;

import java.util.Map;
import kotlin.coroutines.Continuation;

public interface SettingsCallbacks extends RuleSection {
	@Override
	default ModerationPermission requiredPermission() {
		return ModerationPermission.MANAGE_SETTINGS;
	}

	Object fetchSettings(Map<AdminCategory, SettingValue> newSettings, Continuation continuation);

	Object loadSettings(Continuation continuation);
}
