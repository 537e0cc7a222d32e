package unnamed

/** Why a line of an import file is no server to import (ItemState.INVALID): its text is not a domain name. */
enum class ImportReason {
    NOT_A_DOMAIN,
}
