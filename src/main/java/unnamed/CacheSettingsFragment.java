/*
 * Builds a settings screen for the app's caches in code. It has a clear-all button, then
 * categories for stored posts, images, avatars, emojis and other media, each with retention-day,
 * size or storage-share lists and its own clear button. onCreatePreferences creates every row and
 * keeps the six clear buttons in fields. Each click or change handler is a new listener object
 * with a byte tag of its own. putSettingAndRefreshStats, putSettingAndRefreshUsage,
 * refreshCacheSizes and clearCaches write shared preferences or disable the buttons, then launch a
 * CacheUsageCoroutine on the fragment's lifecycle scope with a tag that selects its work.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;

import androidx.preference.Preference;

import androidx.preference.ListPreference;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import social.ree.chudsky.R;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class CacheSettingsFragment extends BasePreferenceFragment {
    /**
     * Read only through getViewModel3, which casts the resolved value to MediaPrefetcher.
     */
    public final Lazy viewModel = LazyFactory.create(LazyMode.SYNCHRONIZED, new ActivityFactory(this, (byte) 7));
    /**
     * The six clear buttons are kept so clearCaches can disable them together. They stay null
     * until onCreatePreferences has run, and clearCaches calls setEnabled on each of them, so it
     * needs that to have happened first.
     */
    public Preference clearAllPreference;
    public Preference clearPostsPreference;
    public Preference clearImagesPreference;
    public Preference clearAvatarsPreference;
    public Preference clearEmojisPreference;
    public Preference clearMediaPreference;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        var context = requireContext();
        var screen = getPreferenceManager().createPreferenceScreen(context);
        // Rows are added through a PreferenceWrapper rather than on the screen directly. Every
        // category below gets its own wrapper built with tag 3, where the screen's wrapper uses 2.
        var screenWrapper = new PreferenceWrapper(screen, (byte) 2);
        setPreferenceScreen(screen);

        {
            var preference = new Preference(context, null);
            preference.setTitle(R.string.pref_title_cache_clear_all);
            preference.setIconSpaceReserved(false);
            preference.setSingleLineTitle(false);
            preference.setOnPreferenceClickListener(new CacheSettingsListener(this, (byte) 0));
            screenWrapper.addPreference(preference);
            // Kept for clearCaches; the other clear buttons are stored the same way.
            clearAllPreference = preference;
        }

        var storeCategory = ViewHelpers.createPreferenceCategory(context, null, screenWrapper, R.string.pref_title_cache_store, null);
        {
            var storeWrapper = new PreferenceWrapper(storeCategory, (byte) 3);
            storeCategory.setIconSpaceReserved(false);

            {
                var preference = new ListPreference(context);
                preference.setTitle(R.string.pref_title_cache_timeline_days);
                preference.setKey("timelineCacheDays");
                preference.setIconSpaceReserved(false);
                var entries = new ArrayList<String>(CollectionSizes.sizeOrDefault(CacheSizes.TIMELINE_RETENTION_DAYS, 10));
                // Labels and stored values come from two passes over the same list in the same
                // order, so label i always pairs with value i. For example, an option of 7 gives
                // the cache_days plural text for 7 and the stored value "7".
                for (Object value : CacheSizes.TIMELINE_RETENTION_DAYS) {
                    int days = ((Number) value).intValue();
                    entries.add(getResources().getQuantityString(R.plurals.cache_days, days, days));
                }
                preference.setEntries(entries.toArray(new String[0]));
                var values = new ArrayList<String>(CollectionSizes.sizeOrDefault(CacheSizes.TIMELINE_RETENTION_DAYS, 10));
                for (Object value : CacheSizes.TIMELINE_RETENTION_DAYS) {
                    values.add(String.valueOf(((Number) value).intValue()));
                }
                preference.setEntryValues(values.toArray(new String[0]));
                // ListPreference stores strings, so the default is the text "14". The summary
                // shows a label only when the saved or default value equals one of the entry
                // values.
                preference.setDefaultValue("14");
                // ChoiceSummaryProvider's kind 14, written out here: the chosen entry.
                preference.setSummaryProvider(row -> ((ListPreference) row).getEntry());
                // Unlike the other rows, the change listener also receives the preference itself.
                preference.setOnPreferenceChangeListener(new AliasClickListener(preference, this, (byte) 3));
                storeWrapper.addPreference(preference);
            }

            {
                var preference = new Preference(context, null);
                preference.setTitle(R.string.pref_title_cache_clear_posts);
                preference.setIconSpaceReserved(false);
                preference.setSingleLineTitle(false);
                preference.setOnPreferenceClickListener(new CacheSettingsListener(this, (byte) 5));
                storeWrapper.addPreference(preference);
                clearPostsPreference = preference;
            }

        }
        {
            var mediaCategory = ViewHelpers.createPreferenceCategory(context, null, screenWrapper, R.string.pref_title_cache_images, null);
            var mediaWrapper = new PreferenceWrapper(mediaCategory, (byte) 3);
            mediaCategory.setIconSpaceReserved(false);

            {
                // Adds the storage-share list under the key imageCacheShare. The Pair carries the
                // Context for the new row and the wrapper that receives it.
                addStorageShareRow(new Pair(context, mediaWrapper), "imageCacheShare");
            }

        {
            var preference = new Preference(context, null);
            preference.setTitle(R.string.pref_title_cache_clear_images);
            preference.setIconSpaceReserved(false);
            preference.setSingleLineTitle(false);
            preference.setOnPreferenceClickListener(new CacheSettingsListener(this, (byte) 6));
            mediaWrapper.addPreference(preference);
            clearImagesPreference = preference;
        }
        }

        var avatarCategory = ViewHelpers.createPreferenceCategory(context, null, screenWrapper, R.string.pref_title_cache_avatars, null);
        {
            var avatarWrapper = new PreferenceWrapper(avatarCategory, (byte) 3);
            avatarCategory.setIconSpaceReserved(false);
            avatarCategory.setSummary(R.string.pref_summary_cache_avatars);

            {
                var preference = new ListPreference(context);
                preference.setTitle(R.string.settings_avatar_cache_size);
                preference.setKey("avatarCacheSize");
                preference.setIconSpaceReserved(false);
                var entries = new ArrayList<String>(CollectionSizes.sizeOrDefault(CacheSizes.AVATAR_SIZE_OPTIONS, 10));
                for (Object value : CacheSizes.AVATAR_SIZE_OPTIONS) {
                    // Each option counts megabytes of 1,000,000 bytes, and the long literal makes
                    // the product a long. For example, 3000 gives 3,000,000,000, which is above
                    // Integer.MAX_VALUE and would overflow as an int. The stored value stays the
                    // plain count, "3000".
                    entries.add(formatFileSize(((Number) value).intValue() * 1000000L));
                }
                preference.setEntries(entries.toArray(new String[0]));
                var values = new ArrayList<String>(CollectionSizes.sizeOrDefault(CacheSizes.AVATAR_SIZE_OPTIONS, 10));
                for (Object value : CacheSizes.AVATAR_SIZE_OPTIONS) {
                    values.add(String.valueOf(((Number) value).intValue()));
                }
                preference.setEntryValues(values.toArray(new String[0]));
                preference.setDefaultValue("100");
                ListSummaries.setSummary(preference, null);
                // Tag 7 handles changes to avatarCacheSize; the days list below uses tag 8 and the
                // clear button tag 9.
                preference.setOnPreferenceChangeListener(new CacheSettingsListener(this, (byte) 7));
                avatarWrapper.addPreference(preference);
            }

            {
                var preference = new ListPreference(context);
                preference.setTitle(R.string.settings_avatar_cache_days);
                preference.setKey("avatarCacheDays");
                preference.setIconSpaceReserved(false);
                var entries = new ArrayList<String>(CollectionSizes.sizeOrDefault(CacheSizes.MEDIA_RETENTION_DAYS, 10));
                for (Object value : CacheSizes.MEDIA_RETENTION_DAYS) {
                    int days = ((Number) value).intValue();
                    entries.add(getResources().getQuantityString(R.plurals.cache_days, days, days));
                }
                preference.setEntries(entries.toArray(new String[0]));
                var values = new ArrayList<String>(CollectionSizes.sizeOrDefault(CacheSizes.MEDIA_RETENTION_DAYS, 10));
                for (Object value : CacheSizes.MEDIA_RETENTION_DAYS) {
                    values.add(String.valueOf(((Number) value).intValue()));
                }
                preference.setEntryValues(values.toArray(new String[0]));
                preference.setDefaultValue("30");
                ListSummaries.setSummary(preference, getString(R.string.settings_avatar_cache_days_summary));
                preference.setOnPreferenceChangeListener(new CacheSettingsListener(this, (byte) 8));
                avatarWrapper.addPreference(preference);
            }

            {
                var preference = new Preference(context, null);
                preference.setTitle(R.string.pref_title_cache_clear_avatars);
                preference.setIconSpaceReserved(false);
                preference.setSingleLineTitle(false);
                preference.setOnPreferenceClickListener(new CacheSettingsListener(this, (byte) 9));
                avatarWrapper.addPreference(preference);
                clearAvatarsPreference = preference;
            }

        }

        var emojiCategory = ViewHelpers.createPreferenceCategory(context, null, screenWrapper, R.string.pref_title_cache_emojis, null);
        {
            var emojiWrapper = new PreferenceWrapper(emojiCategory, (byte) 3);
            emojiCategory.setIconSpaceReserved(false);
            emojiCategory.setSummary(R.string.pref_summary_cache_emojis);

            {
                var preference = new ListPreference(context);
                preference.setTitle(R.string.settings_emoji_cache_size);
                preference.setKey("emojiCacheSize");
                preference.setIconSpaceReserved(false);
                var entries = new ArrayList<String>(CollectionSizes.sizeOrDefault(CacheSizes.EMOJI_SIZE_OPTIONS, 10));
                for (Object value : CacheSizes.EMOJI_SIZE_OPTIONS) {
                    // Same megabyte-to-byte conversion as the avatar size list, so entries read as
                    // file sizes while values stay megabyte counts.
                    entries.add(formatFileSize(((Number) value).intValue() * 1000000L));
                }
                preference.setEntries(entries.toArray(new String[0]));
                var values = new ArrayList<String>(CollectionSizes.sizeOrDefault(CacheSizes.EMOJI_SIZE_OPTIONS, 10));
                for (Object value : CacheSizes.EMOJI_SIZE_OPTIONS) {
                    values.add(String.valueOf(((Number) value).intValue()));
                }
                preference.setEntryValues(values.toArray(new String[0]));
                preference.setDefaultValue("100");
                ListSummaries.setSummary(preference, null);
                // The emoji rows use tags 1, 2 and 3 for size, days and clearing.
                preference.setOnPreferenceChangeListener(new CacheSettingsListener(this, (byte) 1));
                emojiWrapper.addPreference(preference);
            }

            {
                var preference = new ListPreference(context);
                preference.setTitle(R.string.settings_emoji_cache_days);
                preference.setKey("emojiCacheDays");
                preference.setIconSpaceReserved(false);
                var entries = new ArrayList<String>(CollectionSizes.sizeOrDefault(CacheSizes.EMOJI_RETENTION_DAYS, 10));
                for (Object value : CacheSizes.EMOJI_RETENTION_DAYS) {
                    int days = ((Number) value).intValue();
                    entries.add(getResources().getQuantityString(R.plurals.cache_days, days, days));
                }
                preference.setEntries(entries.toArray(new String[0]));
                var values = new ArrayList<String>(CollectionSizes.sizeOrDefault(CacheSizes.EMOJI_RETENTION_DAYS, 10));
                for (Object value : CacheSizes.EMOJI_RETENTION_DAYS) {
                    values.add(String.valueOf(((Number) value).intValue()));
                }
                preference.setEntryValues(values.toArray(new String[0]));
                preference.setDefaultValue("30");
                ListSummaries.setSummary(preference, getString(R.string.settings_emoji_cache_days_summary));
                preference.setOnPreferenceChangeListener(new CacheSettingsListener(this, (byte) 2));
                emojiWrapper.addPreference(preference);
            }

            {
                var preference = new Preference(context, null);
                preference.setTitle(R.string.pref_title_cache_clear_emojis);
                preference.setIconSpaceReserved(false);
                preference.setSingleLineTitle(false);
                preference.setOnPreferenceClickListener(new CacheSettingsListener(this, (byte) 3));
                emojiWrapper.addPreference(preference);
                clearEmojisPreference = preference;
            }

        }

        {
            var mediaCategory = ViewHelpers.createPreferenceCategory(context, null, screenWrapper, R.string.pref_title_cache_media, null);
            var mediaWrapper = new PreferenceWrapper(mediaCategory, (byte) 3);
            mediaCategory.setIconSpaceReserved(false);

            {
                // Same storage-share list as the images category, saved under its own key, so the
                // two shares are set separately.
                addStorageShareRow(new Pair(context, mediaWrapper), "mediaCacheShare");
            }

        {
            var preference = new Preference(context, null);
            preference.setTitle(R.string.pref_title_cache_clear_media);
            preference.setIconSpaceReserved(false);
            preference.setSingleLineTitle(false);
            // Tag 4 marks the clear-media click.
            preference.setOnPreferenceClickListener(new CacheSettingsListener(this, (byte) 4));
            mediaWrapper.addPreference(preference);
            clearMediaPreference = preference;
        }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cache sizes are re-measured each time the screen resumes, not only when it is first
        // built, through the tag 2 coroutine.
        refreshCacheSizes();
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background. If
     * the manager has no SharedPreferences, the write is skipped but the tag 0 coroutine still
     * starts.
     */
    public final void putSettingAndRefreshStats(String key, String value) {
        var preferences = getPreferenceManager().getSharedPreferences();
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
        Coroutines.launch(LifecycleScopes.of(this), null, null, new CacheUsageCoroutine(this, null, (byte) 0), 3);
    }

    /**
     * Identical to putSettingAndRefreshStats except that the launched coroutine has tag 1.
     */
    public final void putSettingAndRefreshUsage(String key, String value) {
        var preferences = getPreferenceManager().getSharedPreferences();
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
        Coroutines.launch(LifecycleScopes.of(this), null, null, new CacheUsageCoroutine(this, null, (byte) 1), 3);
    }

    public final void refreshCacheSizes() {
        Coroutines.launch(LifecycleScopes.of(this), null, null, new CacheUsageCoroutine(this, null, (byte) 2), 3);
    }

    /**
     * rowFactory's first element must be a Context and its second a PreferenceWrapper, or the
     * casts throw. The total cache budget is read once here, so the entry labels and the summary
     * lambda both scale from that value as it was when the row was built.
     */
    public final void addStorageShareRow(Pair rowFactory, String preferenceKey) {
        List timelineDays = CacheSizes.TIMELINE_RETENTION_DAYS;
        long totalBytes = CacheSizes.getTotalCacheBytes(requireContext());
        var preference = new ListPreference((Context) rowFactory.getFirst());
        preference.setTitle(R.string.pref_title_cache_storage_share);
        preference.setKey(preferenceKey);
        preference.setIconSpaceReserved(false);
        var entries = new ArrayList<String>(CollectionSizes.sizeOrDefault(CacheSizes.MEDIA_SIZE_OPTIONS, 10));
        for (Object value : CacheSizes.MEDIA_SIZE_OPTIONS) {
            int basisPoints = ((Number) value).intValue();
            // Each label joins the share as a percentage with the byte count scaleCacheSize gives
            // for it. For example, 2500 basis points shows 25% beside the scaled size of
            // totalBytes.
            entries.add(getString(R.string.cache_storage_share_choice,
                    formatPercent(basisPoints),
                    formatFileSize(CacheSizes.scaleCacheSize(basisPoints, totalBytes))));
        }
        preference.setEntries(entries.toArray(new String[0]));
        var values = new ArrayList<String>(CollectionSizes.sizeOrDefault(CacheSizes.MEDIA_SIZE_OPTIONS, 10));
        for (Object value : CacheSizes.MEDIA_SIZE_OPTIONS) {
            values.add(String.valueOf(((Number) value).intValue()));
        }
        preference.setEntryValues(values.toArray(new String[0]));
        preference.setDefaultValue("40");
        // StorageSummaryProvider, written out here: the chosen share and the bytes it comes to.
        preference.setSummaryProvider(row -> {
            String value = ((ListPreference) row).getValue();
            // With no saved value and no applied default, the row shows no summary.
            if (value == null) {
                return null;
            }
            // The saved string must parse as an int, or Integer.parseInt throws
            // NumberFormatException while the summary is drawn.
            int basisPoints = Integer.parseInt(value);
            return getString(R.string.cache_storage_share_choice, formatPercent(basisPoints),
                    formatFileSize(CacheSizes.scaleCacheSize(basisPoints, totalBytes)));
        });
        ((PreferenceWrapper) rowFactory.getSecond()).addPreference(preference);
    }

    public final String formatPercent(int basisPoints) {
        // The input is in basis points, formatted with the configuration's first locale and at
        // most one fraction digit. So 1250 becomes 0.125 and prints as 12.5% in an English locale,
        // and 10000 prints as 100%.
        var locale = getResources().getConfiguration().getLocales().get(0);
        var formatter = NumberFormat.getPercentInstance(locale);
        formatter.setMaximumFractionDigits(1);
        double ratio = basisPoints / 10000.0;
        return formatter.format(ratio);
    }

    public final String formatFileSize(long sizeBytes) {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // is usable only while it is.
        return Formatter.formatShortFileSize(requireContext(), sizeBytes);
    }

    /**
     * Every clear button is disabled, not just the clicked one, so no other clear can be started
     * while this one runs. Only the clicked button's summary switches to the clearing text. The
     * button list and customAction are handed to the tag 3 coroutine.
     */
    public final void clearCaches(final Preference clickedPreference, final Function1 customAction) {
        final List buttons = Arrays.asList(new Preference[]{
                clearAllPreference,
                clearPostsPreference,
                clearImagesPreference,
                clearAvatarsPreference,
                clearEmojisPreference,
                clearMediaPreference
        });

        Iterator i = buttons.iterator();
        while (i.hasNext()) {
            ((Preference) i.next()).setEnabled(false);
        }

        clickedPreference.setSummary(R.string.pref_summary_cache_clearing);
        Coroutines.launch(LifecycleScopes.of(this), null, null, new CacheUsageCoroutine(customAction, buttons, this, null, (byte) 3), 3);
    }

    public final MediaPrefetcher getViewModel3() {
        return (MediaPrefetcher) viewModel.getValue();
    }
}
