/*
 * Shows a screen for exporting and importing settings as a JSON document. The constructor prepares
 * the lazily built binding and view model and registers two document launchers: one creates a JSON
 * file for export, the other opens a file for import, and each reports back to a
 * SettingsUriCallback. onCreate builds the toolbar, two action cards and three detail rows through
 * setupCard and setupDetailRow, which both colour their icons with setTintedIcon. It then wires
 * the click listeners and passes two coroutine objects to ug5.v with the lifecycle scope.
 * populateAccountList and bindCountItem fill account rows and count labels when called.
 */
package com.fenbevex.tusky.components.preference;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.WeakHashMap;

import unnamed.BackPressedCallback;
import unnamed.CountItemBinding;
import unnamed.IntentLauncher;
import unnamed.RelayDialogBinding;
import unnamed.SettingsClickListener;
import unnamed.SettingsEnvironment;
import unnamed.SettingsImportCoroutine;
import unnamed.SettingsTransferBinding;
import unnamed.SettingsTransferCoroutine;
import unnamed.SettingsTransferIdentity;
import unnamed.SettingsTransferProvider;
import unnamed.SettingsUriCallback;
import unnamed.TransferCardBinding;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.text.BidiFormatter;
import unnamed.LazyHelper;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import kotlin.Lazy;
import androidx.appcompat.app.ActionBar;
import com.mikepenz.iconics.IconicsDrawable;
import unnamed.ug5;
import com.mikepenz.iconics.utils.IconicsDrawableExtensionsKt;
import kotlin.LazyThreadSafetyMode;
import androidx.lifecycle.LifecycleOwnerKt;
import com.mikepenz.iconics.utils.IconicsConvertersKt;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

public final class SettingsTransferActivity extends IntentLauncher {
    public static final int $stable = 0;
    /**
     * Built with LazyThreadSafetyMode.NONE, so nothing synchronizes it: the first getBinding call,
     * made on the main thread, creates it. Provider kind 0 builds the binding and kind 1 builds
     * the view model.
     */
    public final Lazy binding;
    public final Lazy viewModel;
    public final ActivityResultLauncher exportLauncher;
    public final ActivityResultLauncher importLauncher;
    public Boolean pendingFlag;

    public SettingsTransferActivity() {
        SettingsTransferProvider provider = new SettingsTransferProvider(this, (byte) 0);
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;
        binding = LazyHelper.v(lazyMode, provider);
        viewModel = LazyHelper.v(lazyMode, new SettingsTransferProvider(this, (byte) 1));
        ActivityResultContracts.CreateDocument mimeTypeContract = new ActivityResultContracts.CreateDocument("application/json");
        // Both launchers are registered in the constructor because AndroidX accepts
        // registerForActivityResult only before the activity reaches STARTED and throws on later
        // registration. The export contract asks the system to create a document of type
        // application/json.
        exportLauncher = registerForActivityResult(mimeTypeContract, new SettingsUriCallback(this, (byte) 0));
        ActivityResultContracts.OpenDocument openDocumentContract = new ActivityResultContracts.OpenDocument();
        // OpenDocument receives its accepted mime types only when launched, and it hands the
        // chosen Uri, or null on cancel, to callback kind 1.
        importLauncher = registerForActivityResult(openDocumentContract, new SettingsUriCallback(this, (byte) 1));
    }

    /**
     * i is a string resource id for the label and i2 is the count. The count goes through the
     * default locale's integer format, so 1234 shows as "1,234" in an English locale and "1.234"
     * in a German one. The method is static and reads no activity state.
     */
    public static void bindCountItem(CountItemBinding countItemBinding, int i, int i2) {
        countItemBinding.labelView.setText(i);
        NumberFormat integerInstance = NumberFormat.getIntegerInstance();
        countItemBinding.countView.setText(integerInstance.format(Integer.valueOf(i2)));
        LinearLayout linearLayout = countItemBinding.container;
        // Lets screen readers focus the whole row as one item.
        ViewCompat.setScreenReaderFocusable(linearLayout, true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content view must be set before setSupportActionBar, because the toolbar comes from
        // the binding, and this first getBinding call creates that binding.
        setContentView(getBinding().root);
        setSupportActionBar(getBinding().toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The action bar is null when the theme supplies none, and then the title and up arrow are
        // skipped.
        if (actionBar != null) {
            actionBar.setTitle(social.ree.chudsky.R.string.settings_transfer_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbar.setNavigationOnClickListener(new SettingsClickListener(this, (byte) 0));
        // Registering with this activity as lifecycle owner removes the callback when the activity
        // is destroyed. The same instance is passed to SettingsImportCoroutine below.
        BackPressedCallback backPressedCallback = new BackPressedCallback(this, (byte) 6);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // A pane title lets accessibility services announce the preview group as a pane when its
        // contents change.
        ViewCompat.setAccessibilityPaneTitle(getBinding().previewGroup, getString(social.ree.chudsky.R.string.settings_transfer_preview));
        // Each card gets a title, summary, icon and colour resource. The export card uses the
        // accent colour and the import card uses the timelines domain colour.
        setupCard(getBinding().exportCard, social.ree.chudsky.R.string.settings_transfer_export, social.ree.chudsky.R.string.settings_transfer_export_action, GoogleMaterial.Icon.gmd_file_download, social.ree.chudsky.R.color.settings_transfer_accent);
        setupCard(getBinding().importCard, social.ree.chudsky.R.string.settings_transfer_import, social.ree.chudsky.R.string.settings_transfer_import_action, GoogleMaterial.Icon.gmd_file_upload, social.ree.chudsky.R.color.settings_domain_timelines);
        setupDetailRow(getBinding().appearanceRow, social.ree.chudsky.R.string.settings_transfer_appearance, social.ree.chudsky.R.string.settings_transfer_appearance_detail, GoogleMaterial.Icon.gmd_palette, social.ree.chudsky.R.color.settings_domain_appearance);
        setupDetailRow(getBinding().composingRow, social.ree.chudsky.R.string.settings_transfer_composing, social.ree.chudsky.R.string.settings_transfer_composing_detail, GoogleMaterial.Icon.gmd_edit, social.ree.chudsky.R.color.settings_domain_posting);
        setupDetailRow(getBinding().accountsRow, social.ree.chudsky.R.string.settings_transfer_accounts, social.ree.chudsky.R.string.settings_transfer_accounts_detail, GoogleMaterial.Icon.gmd_view_agenda, social.ree.chudsky.R.color.settings_domain_timelines);
        ((MaterialCardView) getBinding().exportCard.card).setOnClickListener(new SettingsClickListener(this, (byte) 1));
        ((MaterialCardView) getBinding().importCard.card).setOnClickListener(new SettingsClickListener(this, (byte) 2));
        // The listener's kind byte selects the action: 1 and 2 for the cards, 3 and 4 for these
        // two buttons.
        getBinding().backupButton.setOnClickListener(new SettingsClickListener(this, (byte) 3));
        getBinding().restoreButton.setOnClickListener(new SettingsClickListener(this, (byte) 4));
        ug5.v(LifecycleOwnerKt.getLifecycleScope(this), null, null, new SettingsTransferCoroutine(this, (byte) 1), 3);
        SettingsImportCoroutine settingsImportCoroutine = new SettingsImportCoroutine(this, backPressedCallback, null, (byte) 1);
        ug5.v(LifecycleOwnerKt.getLifecycleScope(this), null, null, settingsImportCoroutine, 3);
    }

    /**
     * Rebuilds the container from scratch with one row per identity, and i is the colour resource
     * for each row's icon. An empty list leaves the container empty.
     */
    public final void populateAccountList(LinearLayout linearLayout, ArrayList<SettingsTransferIdentity> arrayList, int i) {
        linearLayout.removeAllViews();
        for (SettingsTransferIdentity settingsTransferIdentity : arrayList) {
            LayoutInflater layoutInflater = getLayoutInflater();
            // Passing attachToRoot false lets the container supply the layout params while the row
            // is added explicitly at the end of the loop.
            View inflate = layoutInflater.inflate(social.ree.chudsky.R.layout.item_settings_transfer_detail, linearLayout, false);
            RelayDialogBinding bindIconSummaryTitle = RelayDialogBinding.bindIconSummaryTitle(inflate);
            TextView textView = (TextView) bindIconSummaryTitle.secondChild;
            String str = settingsTransferIdentity.username;
            // An empty username falls back to the account id, so username "ada" with domain "host"
            // shows "@ada@host", and an empty username with account id "42" shows "@42@host".
            if (str.length() == 0) {
                str = settingsTransferIdentity.accountId;
            }
            // unicodeWrap isolates the handle so that in a right-to-left context its "@"
            // separators are not reordered around the surrounding text.
            textView.setText(BidiFormatter.getInstance().unicodeWrap("@" + str + '@' + settingsTransferIdentity.domain));
            ((TextView) bindIconSummaryTitle.thirdChild).setVisibility(8);
            setTintedIcon((ImageView) bindIconSummaryTitle.firstChild, GoogleMaterial.Icon.gmd_account_circle, i);
            linearLayout.addView((LinearLayout) bindIconSummaryTitle.root);
        }
    }

    /**
     * i and i2 are string resource ids for the title and summary, and i3 is a colour resource used
     * for both the icon tint and its faded background.
     */
    public final void setupCard(TransferCardBinding dialogBinding, int i, int i2, GoogleMaterial.Icon iconType, int i3) {
        ((TextView) dialogBinding.title).setText(i);
        ((TextView) dialogBinding.summary).setText(i2);
        ImageView imageView = (ImageView) dialogBinding.icon;
        setTintedIcon(imageView, iconType, i3);
        // The integer resource is a percentage turned into an alpha in 0..255 with integer
        // division: 12 gives 12*255/100 = 30. setAlphaComponent throws outside 0..255, so the
        // resource must stay within 0..100.
        int integer = (getResources().getInteger(social.ree.chudsky.R.integer.settings_icon_background_alpha) * 255) / 100;
        int color = getColor(i3);
        imageView.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, integer)));
        ImageView imageView2 = (ImageView) dialogBinding.chevron;
        setTintedIcon(imageView2, GoogleMaterial.Icon.gmd_chevron_right, social.ree.chudsky.R.color.settings_text_secondary);
        // Auto-mirroring flips the chevron in right-to-left layouts so it points in the reading
        // direction.
        imageView2.getDrawable().setAutoMirrored(true);
    }

    public final void setupDetailRow(RelayDialogBinding relayDialogBinding, int i, int i2, GoogleMaterial.Icon iconType, int i3) {
        ((TextView) relayDialogBinding.secondChild).setText(i);
        ((TextView) relayDialogBinding.thirdChild).setText(i2);
        setTintedIcon((ImageView) relayDialogBinding.firstChild, iconType, i3);
    }

    public final SettingsTransferBinding getBinding() {
        return (SettingsTransferBinding) binding.getValue();
    }

    public final SettingsEnvironment getViewModel() {
        return (SettingsEnvironment) viewModel.getValue();
    }

    /**
     * Creates a 24dp icon drawable in the colour resource i, resolved with getColor, and sets it
     * on the view.
     */
    public final void setTintedIcon(ImageView imageView, GoogleMaterial.Icon iconType, int i) {
        IconicsDrawable iconDrawable = new IconicsDrawable(this, iconType);
        // With invalidation off, the size and colour changes don't each trigger a redraw, and the
        // single invalidateSelf after re-enabling applies both at once.
        iconDrawable.setInvalidationEnabled(false);
        IconicsConvertersKt.setSizeDp(iconDrawable, 24);
        int color = getColor(i);
        IconicsDrawableExtensionsKt.setColorInt(iconDrawable, color);
        iconDrawable.setInvalidationEnabled(true);
        iconDrawable.invalidateSelf();
        imageView.setImageDrawable(iconDrawable);
    }
}
