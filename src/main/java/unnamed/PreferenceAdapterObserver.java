package unnamed;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a RecyclerView to the given {@link androidx.preference.Preference}
 * (or to the preference with the given key) on the first change reported by
 * the {@link PreferenceGroupAdapter}, then stops observing the adapter.
 */
public final class PreferenceAdapterObserver extends AdapterObserver {

    public final PreferenceGroupAdapter adapter;
    public final RecyclerView recyclerView;
    public final Preference preference;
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
    public final void onRangeChanged ( int positionStart, int itemCount ) {
        this.scrollToPreference();
    }

    @Override
    public final void onRangeChangedWithPayload (
            int fromPosition,
            int toPosition,
            Object unused )
    {
        this.scrollToPreference();
    }

    @Override
    public final void onRangeInserted ( int positionStart, int itemCount ) {
        this.scrollToPreference();
    }

    @Override
    public final void onRangeRemoved ( int positionStart, int itemCount ) {
        this.scrollToPreference();
    }

    @Override
    public final void onRangeMoved ( int positionStart, int itemCount ) {
        this.scrollToPreference();
    }

    /**
     * Every change callback ends here, so the first change of any kind triggers the lookup and
     * scroll.
     */
    public final void scrollToPreference ( ) {
        int position;
        this.adapter.D(this);

        // The preference is used when set. The key is used only when preference is null.
        if (this.preference != null) {
            position = this.adapter.H(this.preference);
        } else {
            position = this.adapter.I(this.key);
        }

        // A position of -1 skips scrolling.
        if (position != -1) {
            this.recyclerView.j0(position);
        }
    }

}
