package unnamed;

import android.view.View;

/**
 * A list's state. The drafts view model only makes one (ItemListViewModel.listState) and reads
 * nothing of it; SettingsSelector's copy is not written yet. The domain import
 * (AdminDomainImportActivity) holds its list header's views in one: the file's name, the kind
 * (title and group), the outcome, the pick button, the severities (group, error, help, title) and
 * the summary.
 */
public final class ListState {
    public final View root;
    public final View fileName;
    public final View kindTitle;
    public final View kinds;
    public final View outcome;
    public final View pickButton;
    public final View severities;
    public final View severityError;
    public final View severityHelp;
    public final View severityTitle;
    public final View summary;

    public ListState() {
        this(null, null, null, null, null, null, null, null, null, null, null);
    }

    public ListState(View root, View fileName, View kindTitle, View kinds, View outcome, View pickButton, View severities,
            View severityError, View severityHelp, View severityTitle, View summary) {
        this.root = root;
        this.fileName = fileName;
        this.kindTitle = kindTitle;
        this.kinds = kinds;
        this.outcome = outcome;
        this.pickButton = pickButton;
        this.severities = severities;
        this.severityError = severityError;
        this.severityHelp = severityHelp;
        this.severityTitle = severityTitle;
        this.summary = summary;
    }
}
