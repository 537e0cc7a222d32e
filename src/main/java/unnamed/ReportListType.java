package unnamed;

import java.util.List;

/**
 * Subclassing keeps the generic type List<? extends MisskeyNote> readable at runtime.
 */
public final class ReportListType extends TypeReference<List<? extends MisskeyNote>> {
}
