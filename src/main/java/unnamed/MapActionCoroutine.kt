package unnamed

/** Suspend body that passes [map] to the settings of its receiver. */
class MapActionCoroutine(
		private val kind: Byte,
		private val map: Map<AdminCategory, SettingValue>,
) {
	private lateinit var value: Any

	suspend operator fun invoke(receiver: Any): Any? {
		value = receiver

		// Kind 0 expects an AccountHolder, any other kind a SettingsCallbacks; another receiver type
		// fails the cast.
		return when(kind) {
			T -> (value as AccountHolder).run {
				this.settingsService().fetchSettings(map)
			}
			else -> (value as SettingsCallbacks).run {
				this.fetchSettings(map)
			}
		}
	}

	private companion object {
		const val T = 0.toByte()
	}
}
