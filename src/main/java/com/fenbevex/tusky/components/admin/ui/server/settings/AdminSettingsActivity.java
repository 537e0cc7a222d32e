/*
 * Admin screen for editing a server's settings. It builds one row per setting into
 * `settingsContainer`: a text field, a switch or an image picker, chosen by the type of the
 * setting's value. Text and image rows are remembered per category so that later updates can find
 * them. Edits go to the view model through text watchers, the switch listener and the
 * choose/remove buttons. Pending edits live in `changesFlow`, which drives the image "changed"
 * label, the save bar and the prompt shown on back. `onCreate` wires the save bar, back handling
 * and refresh, then collects the settings state into `show`, the combined changes, filters and
 * running keys into the save-bar collector, and save events.
 */
package com.fenbevex.tusky.components.admin.ui.server.settings;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.ToggleState;
import unnamed.AdminSuspendLambda;
import unnamed.ImageClearTarget;
import com.bumptech.glide.RequestManager;
import unnamed.AdminSettingsBinding;
import unnamed.AdminSection2;
import unnamed.ImageData;
import unnamed.DrawerUtils;
import unnamed.AdminActivity2;
import unnamed.ScopedViewModel;
import unnamed.LazyFactory;
import unnamed.ErrorReporter;
import unnamed.ConfigSource;
import unnamed.SettingsActions;
import kotlin.Unit;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import unnamed.AdminSettingsCallbacks;
import unnamed.AdminSettingsClickListener;
import unnamed.AppHelpers2;
import unnamed.AdminSettingsTextWatcher;
import com.mikepenz.iconics.IconicsDrawable;
import unnamed.ImageSettingBinding;
import unnamed.Coroutines2;
import unnamed.InputFieldBinding;
import unnamed.MultiRoleHolder;
import unnamed.CollectionUtils;
import unnamed.AdminSettingsFactory;
import unnamed.SettingsState;
import unnamed.SettingsStateAction;
import com.bumptech.glide.RequestBuilder;
import unnamed.SettingsItem2;
import unnamed.CoreUtils;
import unnamed.AdminCategory;
import unnamed.AdminSettingsState;
import unnamed.SettingsViewModel;
import unnamed.TextContent2;
import unnamed.LazyMode;
import unnamed.ArrayUtils;
import unnamed.Utils;
import unnamed.CompatUtils2;
import unnamed.TextListContent;
import unnamed.TypeDispatcher;
import kotlin.Pair;
import unnamed.SettingValue;
import com.mikepenz.iconics.utils.IconicsConvertersKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;

/**
 * Like the rules screen, it relies on the admin base class for load state, actions and
 * lifecycle-bound collection.
 */
public final class AdminSettingsActivity extends ScopedViewModel {
    public static final int $stable = 0;

    public Pair sessionHelper;

    public final Lazy binding$delegate = LazyFactory.lazy(LazyMode.NONE, new AdminSettingsFactory(this, (byte) 0));

    public final Lazy viewModel$delegate = LazyFactory.lazy(LazyMode.NONE, new AdminSettingsFactory(this, (byte) 1));

    /**
     * Filled as image rows are added, in insertion order; `updateImagePreview` uses it to find a
     * row by its category and does nothing for a category with no row.
     */
    public final LinkedHashMap<AdminCategory, ImageSettingBinding> imageViews = new LinkedHashMap<>();

    /**
     * Text rows are kept per category in the same way as image rows.
     */
    public final LinkedHashMap<AdminCategory, InputFieldBinding> textViews = new LinkedHashMap<>();

    // ResultContract's kind 1 is androidx's PickVisualMedia (the picker the image rows launch).
    public final ActivityResultLauncher imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new AdminSettingsCallbacks(this));

    /**
     * Holds the save bar together with the action that runs `SettingsActions.save` on the view
     * model.
     */
    public MultiRoleHolder listController;
    public int selectedIndex;

    /**
     * Converts a setting value into the string shown in a text field. Text gives its text, and a
     * list gives its values joined by newlines, so ["a", "b"] becomes "a\nb". Any other value,
     * including null, gives "".
     */
    public static String getSettingText(SettingValue content) {
        if (content instanceof TextContent2) {
            return ((TextContent2) content).text;
        }
        if (content instanceof TextListContent) {
            return CollectionUtils.joinToString(((TextListContent) content).values, "\n", null, null, null, 62);
        }
        return "";
    }

    /**
     * Inflates a row that matches the item's value type (text or list, toggle, image), fills it
     * from the view model's current setting, hooks its listener and appends it to the container. A
     * missing child view ends in the shared "Missing required view" error.
     */
    public final void addSettingItem(SettingsItem2 item) {
        View view;
        SettingValue settingValue = item.value;
        AdminCategory adminCategory = item.key;
        boolean isText = settingValue instanceof TextContent2;
        // Starts at the read-only ID, which is the ID reported in the text path when only the
        // read-only view is missing.
        int missingId = social.ree.chudsky.R.id.readOnly;
        if (isText || (settingValue instanceof TextListContent)) {
            LayoutInflater from = LayoutInflater.from(this);
            view = from.inflate(social.ree.chudsky.R.layout.item_admin_setting_text, getBinding().settingsContainer, false);
            TextInputEditText input = (TextInputEditText) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.input);
            if (input != null) {
                TextInputLayout inputLayout = (TextInputLayout) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.layout);
                if (inputLayout != null) {
                    TextView readOnlyView = (TextView) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.readOnly);
                    if (readOnlyView != null) {
                        LinearLayout root = (LinearLayout) view;
                        InputFieldBinding inputBinding = new InputFieldBinding(root, input, inputLayout, readOnlyView);
                        boolean multiline = item.multiline;
                        Integer maxLength = item.maxLength;
                        boolean isList = item.value instanceof TextListContent;

                        // The setting's name is the field's floating label; its hint text goes
                        // into the helper line below.
                        inputLayout.setHint(getString(AppHelpers2.getServerSettingName(adminCategory)));
                        String hint = getString(AppHelpers2.getServerSettingHint(adminCategory));

                        String markdownNote = getString(social.ree.chudsky.R.string.admin_server_settings_markdown);
                        if (!item.markdown) {
                            markdownNote = null;
                        }
                        // List settings count words instead of characters
                        Integer maxWords = maxLength != null ? isList ? maxLength : null : null;
                        String quantityString;
                        if (maxWords != null) {
                            Object[] formatArgs = new Object[1];
                            int intValue = maxWords.intValue();
                            Resources resources = getResources();
                            formatArgs[0] = Integer.valueOf(intValue);
                            quantityString = resources.getQuantityString(social.ree.chudsky.R.plurals.admin_server_settings_max_words, intValue, formatArgs);
                        } else {
                            quantityString = null;
                        }
                        // Null parts are dropped and the rest are joined with spaces. For example,
                        // hint plus markdown note with no word limit gives "hint note".
                        inputLayout.setHelperText(CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new String[]{hint, markdownNote, quantityString}), " ", null, null, null, 62));
                        AdminCategory adminCategory2 = AdminCategory.CUSTOM_CSS;
                        // Lists and custom CSS both get the large, multi-line input style.
                        int largeInput = (isList || adminCategory == adminCategory2) ? 1 : 0;
                        // The input type is chosen in this order of priority: large input, then
                        // multiline, then contact email, then the terms and privacy URLs, then
                        // contact account, then a default.
                        input.setInputType(largeInput != 0 ? 655361 : multiline ? 147457 : adminCategory == AdminCategory.CONTACT_EMAIL ? 33 : (adminCategory == AdminCategory.TERMS_URL || adminCategory == AdminCategory.PRIVACY_POLICY_URL) ? 17 : adminCategory == AdminCategory.CONTACT_ACCOUNT ? 524289 : 16385);
                        // A single-line field is capped at one line; large or multiline fields
                        // grow from 3 to 12 lines.
                        if (largeInput == 0 && !multiline) {
                            input.setMaxLines(1);
                        } else {
                            input.setMinLines(3);
                            input.setMaxLines(12);
                        }
                        if (adminCategory == adminCategory2) {
                            input.setTypeface(Typeface.MONOSPACE);
                        }
                        // The character counter applies only to non-list fields. The filter limit
                        // is the larger of maxLength and the current length. For example, a limit
                        // of 500 with a stored value of 620 characters gives a filter of 620, so
                        // the stored text is not cut, while the counter still shows it as over the
                        // limit.
                        if (maxLength != null && !isList) {
                            inputLayout.setCounterEnabled(true);
                            inputLayout.setCounterMaxLength(maxLength.intValue());
                            int intValue = maxLength.intValue();
                            int length = getSettingText(getViewModel().getSetting(adminCategory)).length();
                            if (intValue < length) {
                                intValue = length;
                            }
                            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(intValue)});
                        }
                        // The text is set before the watcher is added, so filling the field does
                        // not register as a change.
                        input.setText(getSettingText(getViewModel().getSetting(adminCategory)));
                        applyReadOnlyHint(readOnlyView, item);
                        input.setEnabled(item.isEditable());
                        inputLayout.setEnabled(item.isEditable());
                        // The watcher is told whether the field is a list, so it can turn the text
                        // back into the right value type for this category.
                        input.addTextChangedListener(new AdminSettingsTextWatcher(isList, this, adminCategory));
                        textViews.put(adminCategory, inputBinding);
                        getBinding().settingsContainer.addView(root);

                        return;
                    }
                } else {
                    missingId = social.ree.chudsky.R.id.layout;
                }
            } else {
                missingId = social.ree.chudsky.R.id.input;
            }
            // Reached in the text path when input, layout or read-only view is missing.
            ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return;
        }
        if (settingValue instanceof ToggleState) {
            LayoutInflater from2 = LayoutInflater.from(this);
            view = from2.inflate(social.ree.chudsky.R.layout.item_admin_setting_toggle, getBinding().settingsContainer, false);
            TextView hintView = (TextView) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.hint);
            if (hintView != null) {
                missingId = social.ree.chudsky.R.id.readOnly;
                TextView readOnlyView = (TextView) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.readOnly);
                if (readOnlyView != null) {
                    missingId = social.ree.chudsky.R.id.toggle;
                    MaterialSwitch toggleSwitch = (MaterialSwitch) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.toggle);
                    if (toggleSwitch != null) {
                        LinearLayout root = (LinearLayout) view;
                        toggleSwitch.setText(getString(AppHelpers2.getServerSettingName(adminCategory)));
                        hintView.setText(AppHelpers2.getServerSettingHint(adminCategory));
                        CharSequence text = toggleSwitch.getText();
                        CharSequence text2 = hintView.getText();
                        // The switch is announced as "Name. Hint", for example "Registrations.
                        // Allow new sign-ups".
                        toggleSwitch.setContentDescription(((Object) text) + ". " + ((Object) text2));
                        SettingValue current = getViewModel().getSetting(adminCategory);
                        // A current value that is not a toggle leaves the switch unchecked.
                        ToggleState toggleState = current instanceof ToggleState ? (ToggleState) current : null;
                        toggleSwitch.setChecked(toggleState != null ? toggleState.on : false);
                        toggleSwitch.setEnabled(item.isEditable());
                        applyReadOnlyHint(readOnlyView, item);
                        // The listener is set after setChecked, so the initial state is not
                        // reported as a change.
                        // CheckedChangeListener's kind 1 (the switch's state to the view model), written out until
                        // that class compiles.
                        toggleSwitch.setOnCheckedChangeListener((button, checked) -> getViewModel().updateSetting(adminCategory, new ToggleState(checked)));
                        getBinding().settingsContainer.addView(root);

                        return;
                    }
                }
            } else {
                missingId = social.ree.chudsky.R.id.hint;
            }
            // Reached in the toggle path when hint, read-only view or switch is missing.
            ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return;
        }

        // Values that are neither text, list, toggle nor image reach `noWhenBranchMatched` and get
        // no row.
        if (!(settingValue instanceof AdminSettingsState)) {
            TypeDispatcher.noWhenBranchMatched();
            return;
        }
        LayoutInflater from3 = LayoutInflater.from(this);
        view = from3.inflate(social.ree.chudsky.R.layout.item_admin_setting_image, getBinding().settingsContainer, false);
        // `nextId` follows the lookup in progress and is copied into `missingId` when a lookup
        // fails. A missing hint or read-only view is reported through `missingId` directly.
        int nextId = social.ree.chudsky.R.id.changed;
        TextView changedView = (TextView) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.changed);
        if (changedView != null) {
            nextId = social.ree.chudsky.R.id.choose;
            MaterialButton chooseButton = (MaterialButton) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.choose);
            if (chooseButton != null) {
                nextId = social.ree.chudsky.R.id.frame;
                FrameLayout frameLayout = (FrameLayout) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.frame);
                if (frameLayout != null) {
                    TextView hintView = (TextView) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.hint);
                    if (hintView != null) {
                        nextId = social.ree.chudsky.R.id.label;
                        TextView labelView = (TextView) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.label);
                        if (labelView != null) {
                            nextId = social.ree.chudsky.R.id.preview;
                            ImageView previewView = (ImageView) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.preview);
                            if (previewView != null) {
                                nextId = social.ree.chudsky.R.id.problem;
                                TextView problemView = (TextView) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.problem);
                                if (problemView != null) {
                                    TextView readOnlyView = (TextView) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.readOnly);
                                    if (readOnlyView != null) {
                                        missingId = social.ree.chudsky.R.id.remove;
                                        MaterialButton removeButton = (MaterialButton) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.remove);
                                        if (removeButton != null) {
                                            LinearLayout root = (LinearLayout) view;
                                            ImageSettingBinding imageBinding = new ImageSettingBinding(root, changedView, chooseButton, hintView, labelView, previewView, problemView, readOnlyView, removeButton);
                                            labelView.setText(AppHelpers2.getServerSettingName(adminCategory));
                                            hintView.setText(AppHelpers2.getServerSettingHint(adminCategory));
                                            applyReadOnlyHint(readOnlyView, item);
                                            chooseButton.setEnabled(item.isEditable());
                                            chooseButton.setContentDescription(getString(social.ree.chudsky.R.string.admin_server_settings_choose_image_for, getString(AppHelpers2.getServerSettingName(adminCategory))));
                                            // Both buttons use the same listener class: kind 0
                                            // chooses an image and kind 1 removes it, each for
                                            // this category.
                                            chooseButton.setOnClickListener(new AdminSettingsClickListener(this, adminCategory, (byte) 0));
                                            removeButton.setContentDescription(getString(social.ree.chudsky.R.string.admin_server_settings_remove_image, getString(AppHelpers2.getServerSettingName(adminCategory))));
                                            removeButton.setOnClickListener(new AdminSettingsClickListener(this, adminCategory, (byte) 1));
                                            // The binding must be in the map before
                                            // `updateImagePreview` runs, because that method finds
                                            // the row by looking in this map.
                                            this.imageViews.put(adminCategory, imageBinding);
                                            getBinding().settingsContainer.addView(root);
                                            updateImagePreview(adminCategory);

                                            return;
                                        }
                                    }
                                } else {
                                    missingId = nextId;
                                }
                            } else {
                                missingId = nextId;
                            }
                        } else {
                            missingId = nextId;
                        }
                    } else {
                        missingId = social.ree.chudsky.R.id.hint;
                    }
                } else {
                    missingId = nextId;
                }
            } else {
                missingId = nextId;
            }
        } else {
            missingId = nextId;
        }
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * The read-only note is VISIBLE only when the item has a read-only source; otherwise it is
     * GONE with no icon set.
     */
    public final void applyReadOnlyHint(TextView textView, SettingsItem2 item) {
        ConfigSource configSource = item.readOnlySource;
        textView.setVisibility(configSource != null ? 0 : 8);
        if (configSource != null) {
            textView.setText(social.ree.chudsky.R.string.admin_server_settings_field_read_only);
            GoogleMaterial.Icon iconType = GoogleMaterial.Icon.gmd_lock;
            int color = CompatUtils2.resolveThemeColor(this, android.R.attr.textColorSecondary);
            IconicsDrawable icon = new IconicsDrawable(this, iconType);
            // Invalidation is paused while size and tint are applied, then turned back on and run
            // once, so the drawable is redrawn a single time.
            icon.setInvalidationEnabled(false);
            int intValue = ((Number) 14).intValue();
            IconicsConvertersKt.setSizeDp(icon, intValue);
            CoreUtils.setTint(icon, color);
            icon.setInvalidationEnabled(true);
            icon.invalidateSelf();
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        }
    }

    public final AdminSettingsBinding getBinding() {
        return (AdminSettingsBinding) this.binding$delegate.getValue();
    }

    public final SettingsViewModel getViewModel() {
        return (SettingsViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Redraws one image row from the current settings state and pending changes. It returns early
     * if the category has no row, the state has no items, or no item has this key.
     */
    public final void updateImagePreview(AdminCategory key) {
        ImageSettingBinding imageBinding = this.imageViews.get(key);
        if (imageBinding == null) {
            return;
        }
        TextView textView = imageBinding.changed;
        ImageView imageView = imageBinding.preview;
        Iterable items = ((SettingsState) ((StateFlow) getViewModel().uiStateFlow).getValue()).items;
        if (items == null) {
            return;
        }
        SettingsItem2 item = null;
        for (Object element : items) {
            if (((SettingsItem2) element).key == key) {
                item = (SettingsItem2) element;
                break;
            }
        }
        if (item == null) {
            return;
        }

        // A setting that is not an image value is treated as having neither a pending image nor a
        // URL.
        SettingValue setting = getViewModel().getSetting(key);
        AdminSettingsState imageSetting = setting instanceof AdminSettingsState ? (AdminSettingsState) setting : null;
        boolean hasChange = ((Map) ((StateFlow) getViewModel().changesFlow).getValue()).containsKey(key);
        ImageData imageData = imageSetting != null ? imageSetting.pendingImage : null;
        String str = imageSetting != null ? imageSetting.url : null;

        // A newly picked image, loaded from its bytes, takes priority over the server's current
        // URL. With neither, a placeholder is shown.
        if (imageData != null) {
            ((RequestBuilder) Glide.with(imageView).load(imageData.bytes).centerCrop()).into(imageView);
        } else if (str != null) {
            ((RequestBuilder) Glide.with(imageView).load(str).centerCrop()).into(imageView);
        } else {
            RequestManager e = Glide.with(imageView);
            // Clearing cancels any Glide load still pending for this view, so it cannot later
            // replace the placeholder.
            e.clear(new ImageClearTarget(imageView));

            int color = CompatUtils2.resolveThemeColor(this, android.R.attr.textColorSecondary);
            GoogleMaterial.Icon iconType = GoogleMaterial.Icon.gmd_image;
            IconicsDrawable icon = new IconicsDrawable(this, iconType);
            icon.setInvalidationEnabled(false);
            int intValue = ((Number) 24).intValue();
            IconicsConvertersKt.setSizeDp(icon, intValue);
            CoreUtils.setTint(icon, color);
            icon.setInvalidationEnabled(true);
            icon.invalidateSelf();
            imageView.setImageDrawable(icon);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        }
        // Loaded images are cropped to fill the view; the placeholder icon stays centered.
        if (imageData != null || str != null) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        String string = getString(AppHelpers2.getServerSettingName(key));
        // The description names the state in this order: new image with its file name, current
        // image, removed (a change is pending with no image), or none.
        imageView.setContentDescription(imageData != null ? getString(social.ree.chudsky.R.string.admin_server_settings_image_new, string, imageData.name) : str != null ? getString(social.ree.chudsky.R.string.admin_server_settings_image_current, string) : hasChange ? getString(social.ree.chudsky.R.string.admin_server_settings_image_removed, string) : getString(social.ree.chudsky.R.string.admin_server_settings_image_none, string));
        // The "changed" label appears only while this category has a pending change.
        textView.setVisibility(hasChange ? 0 : 8);
        int changeText;
        // A pending image reads as "new image"; a pending change with no image bytes reads as
        // "removed image".
        if (imageData != null) {
            changeText = social.ree.chudsky.R.string.admin_server_settings_new_image;
        } else {
            changeText = social.ree.chudsky.R.string.admin_server_settings_removed_image;
        }
        textView.setText(changeText);

        // Remove is hidden when the item cannot be edited, cannot be removed, or has no image or
        // URL to remove.
        imageBinding.remove.setVisibility(!item.isEditable() || !item.removable || (str == null && imageData == null) ? 8 : 0);
    }

    /** While hasChanges says changes are pending, back asks before they are dropped. */
    public final void registerBackHandler(kotlin.jvm.functions.Function0<Boolean> hasChanges) {
        // The callback is registered with this activity as its owner and stays enabled, so every
        // back press goes through it.
        getOnBackPressedDispatcher().addCallback(this, new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!hasChanges.invoke()) {
                    finish();
                    return;
                }
                // When changes are pending, back only closes the screen after the user confirms
                // discarding them; cancel leaves the screen open and the changes kept.
                new androidx.appcompat.app.AlertDialog.Builder(AdminSettingsActivity.this)
                        .setMessage(social.ree.chudsky.R.string.admin_server_settings_discard_changes)
                        .setPositiveButton(social.ree.chudsky.R.string.admin_server_settings_discard, (dialog, which) -> finish())
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean isFinishing = isFinishing();
        // A finishing activity skips all setup.
        if (isFinishing) {
            return;
        }
        setContentView(getBinding().root);
        AdminActivity2.applyToolbar(this, (Toolbar) getBinding().includedToolbar.toolbar, social.ree.chudsky.R.string.admin_section_settings);
        // AdminSettingsAction's kind 0 (the save) and SuspendingAction's kind 24, written out in
        // SettingsActions until those classes compile.
        this.listController = new MultiRoleHolder(getBinding().saveBar, () -> {
            SettingsActions.save(getViewModel());
            return Unit.INSTANCE;
        });

        StateFlow changesFlow = getViewModel().changesFlow;
        // The back handler is built from the pending changes flow (SuspendingInvoker's kind 1, written
        // out: whether any change is pending).
        registerBackHandler(() -> !((Map) changesFlow.getValue()).isEmpty());

        getBinding().swipeRefresh.setColorSchemeResources(social.ree.chudsky.R.color.tusky_blue);
        // Pull-to-refresh uses the same callback class that receives the picked image.
        getBinding().swipeRefresh.setOnRefreshListener(new AdminSettingsCallbacks(this));

        // Ties the status layout to the view model's loading and error state.
        bindLoadState(getViewModel(), getBinding().statusLayout);
        // Starts the settings load for the SETTINGS section.
        runAction(getViewModel(), AdminSection2.SETTINGS, null);
        // Each new settings state is passed to show() while the activity is started.
        // AdminScreenAction's kind 4, SettingsStateAction.
        SettingsStateAction show = new SettingsStateAction(2, this, AdminSettingsActivity.class, "show", "show(Lunnamed/SettingsState;)V", 4);
        collectWhileStarted(getViewModel().uiStateFlow, (value, continuation) -> show.combine(value, continuation));

        // The same view model instance provides all three combined streams.
        SettingsViewModel viewModel = getViewModel();
        // Changes, filters and status are combined into a single collected stream.
        // MapSetCollector's kind 1 (the three as a triple) and AdminSuspendLambda's kind 19 (the save bar
        // and the rows' errors).
        collectWhileStarted(Coroutines2.combine(viewModel.changesFlow, viewModel.filtersFlow, viewModel.getSelectedItemIdsFlow(), (changes, filters, running, continuation) -> new unnamed.Triple(changes, filters, running)),
            new AdminSuspendLambda((byte) 19, null, this));

        // EventCollector's kind 3 (the saved settings told), written out in SettingsActions.
        collectWhileStarted(getViewModel().eventFlow4, (value, continuation) -> {
            SettingsActions.saved(this);
            return Unit.INSTANCE;
        });
    }
}
