package unnamed

import kotlinx.coroutines.CoroutineScope

/** The server's header blocks, unconverted, as the second task of the header filters' listing. */
internal fun SecondaryHeaderFilterTask(feature: HeaderFilterFeature): suspend CoroutineScope.() -> List<AdminKindDto> = {
    feature.api.listAdminKinds("header_blocks")
}
