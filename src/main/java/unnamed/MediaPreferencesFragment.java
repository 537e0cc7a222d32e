/*
 * Builds the media settings screen entirely in code. onCreatePreferences creates an empty screen,
 * installs it, then appends categories for previews, viewer, video, uploads and saving, and adds
 * rows to each through a PreferenceWrapper. The two preview switches are not persisted: they take
 * their state from the active account, and SwitchChangeListener handles changes. The other rows
 * are keyed preferences with defaults. Each list row builds its labels and its stored values in
 * two passes over the same source, so a label and a value pair up by index.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.fenbevex.tusky.view.ZoomableImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import kotlin.Lazy;
import kotlin.enums.EnumEntries;

public final class MediaPreferencesFragment extends BasePreferenceFragment {
    /**
     * Built by an ActivityFactory on first access; the synchronized mode lets only one thread run
     * the factory.
     */
    public final Lazy settingsLazy;

    public MediaPreferencesFragment() {
        ActivityFactory fact2 = new ActivityFactory(this, (byte) 14);
        this.settingsLazy = LazyFactory.lazy(LazyMode.SYNCHRONIZED, fact2);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // This is null when no account is active; the two account-backed switches then fall back
        // to fixed defaults below.
        Account account = this.getAccountManager().activeAccount;
        Context context = this.requireContext();
        PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(context);
        // Wrapper over the screen itself; the categories below are added to the screen through it.
        PreferenceWrapper preferenceCategory = new PreferenceWrapper(preferenceScreen, (byte) 2);
        this.setPreferenceScreen(preferenceScreen);

        // Previews category; its rows are added through the wrapper made on the next line.
        PreferenceCategory category = ViewHelpers.createPreferenceCategory(context, null, preferenceCategory, social.ree.chudsky.R.string.settings_category_previews, null);
        PreferenceWrapper appendPreference = new PreferenceWrapper(category, (byte) 3);
        SwitchPreferenceCompat mediaPreviewEnabled = new SwitchPreferenceCompat(context);
        mediaPreviewEnabled.setKey("mediaPreviewEnabled");

        // Persistence is off, so shared preferences are not written for this key. The checked
        // state is seeded from the account below, and changes go through the listener.
        mediaPreviewEnabled.setPersistent(false);
        mediaPreviewEnabled.setTitle(social.ree.chudsky.R.string.pref_title_show_media_preview);
        mediaPreviewEnabled.setSummary(this.titleWithAccount(this.getString(social.ree.chudsky.R.string.settings_media_preview_summary)));
        // With no active account the switch shows as on.
        mediaPreviewEnabled.setChecked(account != null ? account.mediaPreviewEnabled : true);
        // The same listener class serves both account switches; only the byte differs, 0 here and
        // 1 for the sensitive-media switch.
        mediaPreviewEnabled.setOnPreferenceChangeListener(new SwitchChangeListener(this, mediaPreviewEnabled, (byte) 0));
        appendPreference.add(mediaPreviewEnabled);

        SwitchPreferenceCompat alwaysShowSensitiveMedia = new SwitchPreferenceCompat(context);
        alwaysShowSensitiveMedia.setKey("alwaysShowSensitiveMedia");
        alwaysShowSensitiveMedia.setPersistent(false);
        alwaysShowSensitiveMedia.setTitle(social.ree.chudsky.R.string.pref_title_alway_show_sensitive_media);
        alwaysShowSensitiveMedia.setSummary(titleWithAccount(getString(social.ree.chudsky.R.string.settings_sensitive_media_summary)));
        // Unlike the preview switch, a missing account leaves this one off.
        alwaysShowSensitiveMedia.setChecked(account != null ? account.alwaysShowSensitiveMedia : false);
        alwaysShowSensitiveMedia.setOnPreferenceChangeListener(new SwitchChangeListener(this, alwaysShowSensitiveMedia, (byte) 1));
        appendPreference.add(alwaysShowSensitiveMedia);

        SwitchPreferenceCompat useBlurhash = new SwitchPreferenceCompat(context);
        useBlurhash.setDefaultValue(true);
        // bindSwitchRow gets the key plus title and summary resources; the default of true applies
        // until the user changes the switch.
        ViewHelpers.bindSwitchRow(useBlurhash, "useBlurhash", social.ree.chudsky.R.string.settings_blurhash, social.ree.chudsky.R.string.settings_blurhash_summary);
        appendPreference.add(useBlurhash);

        SwitchPreferenceCompat animateMedia = new SwitchPreferenceCompat(context);
        animateMedia.setDefaultValue(true);
        ViewHelpers.bindSwitchRow(animateMedia, "animateMedia", social.ree.chudsky.R.string.pref_title_animate_media, social.ree.chudsky.R.string.settings_animate_media_summary);
        appendPreference.add(animateMedia);

        // The viewer category is built and added by hand rather than through
        // createPreferenceCategory. Its title and summary are therefore set here, after it joins
        // the screen.
        Preference preferenceCategory1 = new PreferenceCategory(context, null);
        preferenceCategory.add(preferenceCategory1);

        preferenceCategory1.setTitle(social.ree.chudsky.R.string.settings_category_viewer);
        preferenceCategory1.setSummary(null);
        PreferenceWrapper appendPreference1 = new PreferenceWrapper(preferenceCategory1, (byte) 3);
        SwitchPreferenceCompat switchRow2 = new SwitchPreferenceCompat(context);
        switchRow2.setDefaultValue(true);
        ViewHelpers.bindSwitchRow(switchRow2, "mediaSwipeToClose", social.ree.chudsky.R.string.settings_swipe_to_close, social.ree.chudsky.R.string.settings_swipe_to_close_summary);
        appendPreference1.add(switchRow2);

        // Max zoom list: it has one label and one value for each entry of
        // ZoomableImageView.zoomLevels.
        ListPreference listRow = new ListPreference(context);
        listRow.setKey("mediaMaxZoom");
        listRow.setTitle(social.ree.chudsky.R.string.settings_max_zoom);
        Iterable zoomLevels = ZoomableImageView.zoomLevels;
        ArrayList doMap = new ArrayList(CollectionSizes.sizeOrDefault(zoomLevels, 10));
        Iterator itI = zoomLevels.iterator();
        while (itI.hasNext()) {
            int i = ((Number) itI.next()).intValue();
            Integer integer = i;
            // The label is the formatted string with the level as its argument; for example, level
            // 3 fills the placeholder with 3.
            doMap.add(getString(social.ree.chudsky.R.string.settings_max_zoom_times, integer));
        }
        listRow.setEntries((CharSequence[]) doMap.toArray(new String[0]));
        Iterable zoomLevels1 = ZoomableImageView.zoomLevels;
        ArrayList collection = new ArrayList(CollectionSizes.sizeOrDefault(zoomLevels1, 10));
        itI = zoomLevels1.iterator();
        while (itI.hasNext()) {
            int i = ((Number) itI.next()).intValue();
            // Stored values are the same levels as decimal strings, in the same order as the
            // labels, so index k of the entries and of the entry values describes one level.
            collection.add(String.valueOf(i));
        }
        listRow.setEntryValues((CharSequence[]) collection.toArray(new String[0]));
        // A ListPreference matches its value against the entry values, so the default "2" applies
        // only if 2 is among zoomLevels.
        listRow.setDefaultValue("2");
        CommonUtils.setRowSubtitle(listRow, getString(social.ree.chudsky.R.string.settings_max_zoom_summary));
        appendPreference1.add(listRow);

        // Video category. Reusing the variables drops the earlier wrappers, but their rows have
        // already been added.
        category = ViewHelpers.createPreferenceCategory(context, null, preferenceCategory, social.ree.chudsky.R.string.settings_category_video, null);
        appendPreference1 = new PreferenceWrapper(category, (byte) 3);
        SwitchPreferenceCompat switchRow = new SwitchPreferenceCompat(context);
        switchRow.setDefaultValue(true);
        ViewHelpers.bindSwitchRow(switchRow, "videoPlayWhenOpened", social.ree.chudsky.R.string.settings_video_autoplay, social.ree.chudsky.R.string.settings_video_autoplay_summary);
        appendPreference1.add(switchRow);
        // Shared default of false for the muted and replay switches.
        boolean result = false;
        SwitchPreferenceCompat videoStartMuted = new SwitchPreferenceCompat(context);
        videoStartMuted.setDefaultValue(result);
        ViewHelpers.bindSwitchRow(videoStartMuted, "videoStartMuted", social.ree.chudsky.R.string.settings_video_start_muted, social.ree.chudsky.R.string.settings_video_start_muted_summary);
        appendPreference1.add(videoStartMuted);
        SwitchPreferenceCompat enableReplayVideo = new SwitchPreferenceCompat(context);
        enableReplayVideo.setDefaultValue(result);
        // The replay switch is set up by hand with only a key and a title, so it shows no summary.
        enableReplayVideo.setKey("enableReplayVideo");
        enableReplayVideo.setTitle(social.ree.chudsky.R.string.pref_videoplayer_replay_title);
        appendPreference1.add(enableReplayVideo);

        category = ViewHelpers.createPreferenceCategory(context, null, preferenceCategory, social.ree.chudsky.R.string.settings_category_uploads, null);
        appendPreference1 = new PreferenceWrapper(category, (byte) 3);
        ListPreference listRow2 = new ListPreference(context);
        listRow2.setKey("uploadPictureSize");
        listRow2.setTitle(social.ree.chudsky.R.string.settings_picture_size);
        // Upload size list: its labels and values come from two passes over
        // UploadPrefs.pictureSizes.
        Iterable pictureSizes = UploadPrefs.pictureSizes;
        ArrayList c = new ArrayList(CollectionSizes.sizeOrDefault(pictureSizes, 10));
        Iterator iterator = pictureSizes.iterator();
        while (iterator.hasNext()) {
            String s;
            int i = ((Number) iterator.next()).intValue();
            Number number1 = i;
            i = number1.intValue();
            // A size of 0 means the server decides the size
            if (i == 0)
                s = getString(social.ree.chudsky.R.string.settings_picture_size_server);
            else s = getResources().getQuantityString(social.ree.chudsky.R.plurals.settings_picture_size_pixels, i, Integer.valueOf(number1.intValue()));
            c.add(s);
        }
        listRow2.setEntries((CharSequence[]) c.toArray(new String[0]));
        Iterable pictureSizes1 = UploadPrefs.pictureSizes;
        ArrayList collection1 = new ArrayList(CollectionSizes.sizeOrDefault(pictureSizes1, 10));
        iterator = pictureSizes1.iterator();
        while (iterator.hasNext()) {
            int i = ((Number) iterator.next()).intValue();
            collection1.add(String.valueOf(i));
        }
        listRow2.setEntryValues((CharSequence[]) collection1.toArray(new String[0]));
        // The default "0" is the server-decided size, matching the 0 branch above.
        listRow2.setDefaultValue("0");
        CommonUtils.setRowSubtitle(listRow2, getString(social.ree.chudsky.R.string.settings_picture_size_summary));
        appendPreference1.add(listRow2);
        ListPreference listRow3 = new ListPreference(context);
        listRow3.setKey("uploadPictureQuality");
        listRow3.setTitle(social.ree.chudsky.R.string.settings_picture_quality);
        // Quality labels follow the enum's declared order through ordinal: 0 is low, 1 is standard
        // and 2 is high.
        EnumEntries entries = UploadQuality.ALL;
        ArrayList doMap1 = new ArrayList(CollectionSizes.sizeOrDefault(entries, 10));
        Iterator itA = entries.iterator();

        while (itA.hasNext()) {
            Enum enumA = (Enum) itA.next();
            UploadQuality quality = (UploadQuality) enumA;
            String thing = null;
            switch (quality.ordinal()) {
                case 0:
                    thing = getString(social.ree.chudsky.R.string.settings_picture_quality_low);

                    break;
                case 1:
                    thing = getString(social.ree.chudsky.R.string.settings_picture_quality_standard);

                    break;
                case 2:
                    thing = getString(social.ree.chudsky.R.string.settings_picture_quality_high);

                    break;
                default:
                    Failures.noBranchMatched();
                    return;
            }
            doMap1.add(thing);
        }
        listRow3.setEntries((CharSequence[]) doMap1.toArray(new String[0]));
        // The values come from UploadPrefs.qualityNames, which is a separate list. It must follow
        // the order of UploadQuality.ALL, or labels and stored values are paired wrongly.
        listRow3.setEntryValues((CharSequence[]) UploadPrefs.qualityNames.toArray(new String[0]));
        listRow3.setDefaultValue(UploadPrefs.defaultQuality.value);
        CommonUtils.setRowSubtitle(listRow3, getString(social.ree.chudsky.R.string.settings_picture_quality_summary));
        appendPreference1.add(listRow3);
        category = ViewHelpers.createPreferenceCategory(context, null, preferenceCategory, social.ree.chudsky.R.string.settings_category_saving, null);
        // Saving category. The screen wrapper variable is reused for it, since no further
        // categories are added.
        preferenceCategory = new PreferenceWrapper(category, (byte) 3);
        listRow = new ListPreference(context);
        listRow.setKey("mediaSaveLocation");
        listRow.setTitle(social.ree.chudsky.R.string.settings_save_location);
        EnumEntries entries1 = SaveLocation.entries;
        ArrayList collection2 = new ArrayList(CollectionSizes.sizeOrDefault(entries1, 10));
        Iterator itB = entries1.iterator();
        while (itB.hasNext()) {
            // Each entry shows the location's path and its label, joined by "/"
            String[] parts = new String[2];
            SaveLocation location = (SaveLocation) itB.next();
            parts[0] = location.path;
            // Display names are resolved with the list row's context, which is the context the row
            // was created with.
            Context rowContext = listRow.getContext();
            parts[1] = location.displayName(rowContext);
            // For example, a path "Pictures" and a display name "Media" give the label
            // "Pictures/Media".
            collection2.add(CollectionUtils.join(Arrays.asList(parts), "/", null, null, null, 62));
        }
        listRow.setEntries((CharSequence[]) collection2.toArray(new String[0]));
        EnumEntries entries2 = SaveLocation.entries;
        ArrayList collection3 = new ArrayList(CollectionSizes.sizeOrDefault(entries2, 10));
        Iterator itC = entries2.iterator();
        while (itC.hasNext()) {
            // The stored value is each location's value field, not its displayed text, in the same
            // enum order as the labels.
            collection3.add(((SaveLocation) itC.next()).value);
        }
        listRow.setEntryValues((CharSequence[]) collection3.toArray(new String[0]));
        // The default is the value of SaveLocation.defaultLocation, which has to be one of the
        // entry values above for the list to select it.
        listRow.setDefaultValue(SaveLocation.defaultLocation.value);
        CommonUtils.setRowSubtitle(listRow, getString(social.ree.chudsky.R.string.settings_save_location_summary));
        preferenceCategory.add(listRow);
    }
}
