/*
 * Every data-change callback, whatever its arguments, leads to the same single scroll attempt,
 * after which the observer detaches itself. A non-null preference is located by object, otherwise
 * by key.
 */
package unnamed;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a RecyclerView to the given {@link androidx.preference.Preference}
 * (or to the preference with the given key) on the first change reported by
 * the {@link PreferenceGroupAdapter}, then stops observing the adapter.
 */
public final class PreferenceAdapterObserver extends RecyclerView.AdapterDataObserver {

    public final PreferenceGroupAdapter adapter;
    public final RecyclerView recyclerView;
    public final Preference preference;
    /**
     * Used only when preference is null.
     */
    public final String key;

    public PreferenceAdapterObserver (
            PreferenceGroupAdapter adapter,
            RecyclerView recyclerView,
            Preference preference,
            String key )
    {
        super();
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.preference = preference;
        this.key = key;
    }

    @Override
    public final void onChanged() {
        this.scrollToPreference();
    }

    @Override
    public final void onItemRangeChanged ( int positionStart, int itemCount ) {
        this.scrollToPreference();
    }

    @Override
    public final void onItemRangeChanged (
            int fromPosition,
            int toPosition,
            Object unused )
    {
        this.scrollToPreference();
    }

    @Override
    public final void onItemRangeInserted ( int positionStart, int itemCount ) {
        this.scrollToPreference();
    }

    @Override
    public final void onItemRangeRemoved ( int positionStart, int itemCount ) {
        this.scrollToPreference();
    }

    @Override
    public final void onItemRangeMoved ( int positionStart, int itemCount, int count ) {
        this.scrollToPreference();
    }

    public final void scrollToPreference ( ) {
        int position;
        // Unregistering before the lookup means this observer acts at most once per registration,
        // even when the preference is not found.
        this.adapter.unregisterAdapterDataObserver(this);

        if (this.preference != null) {
            position = this.adapter.getPreferenceAdapterPosition(this.preference);
        } else {
            position = this.adapter.getPreferenceAdapterPosition(this.key);
        }

        // A position of -1 means the adapter holds no such preference; then nothing scrolls, and
        // because the observer is already removed, no later change retries.
        if (position != -1) {
            this.recyclerView.scrollToPosition(position);
        }
    }

}
