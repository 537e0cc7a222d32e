package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun GoToSocialHeaderFilterTask(feature: HeaderFilterFeature): suspend CoroutineScope.() -> List<AdminKindDto> = {
    // The result goes back unconverted; the caller converts it.
    feature.api.listAdminKinds("header_allows")
}
