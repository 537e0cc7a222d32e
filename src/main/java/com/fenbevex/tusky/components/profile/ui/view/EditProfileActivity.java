/*
 * Lets the user edit a profile's display name, note, locked flag, mention policy, avatar, header
 * and a list of extra fields. The constructor registers two picker launchers and sets up the
 * lazily built binding and view model. onCreate restores the picking target, any saved edit bundle
 * and the picked image files, then links flows from EditProfileViewModel to handleSaveState and to
 * the avatar and header previews. currentlyPicking, editable and the view model's saveState
 * together decide, through updateEditableState, onPrepareOptionsMenu and launchImagePicker, what
 * the user may touch. Picked images live as files in a profile-edits directory:
 * onSaveInstanceState keeps only the current ones and records their names, and onDestroy deletes
 * them when the activity finishes.
 */
package com.fenbevex.tusky.components.profile.ui.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.Account3;
import unnamed.AppHelpers;
import unnamed.FieldState;
import unnamed.InstancePleromaMetadataFieldsLimits;
import unnamed.ShoutboxAdapter;
import unnamed.CardEditorHolder;
import unnamed.ActivityEditProfileBinding;
import unnamed.EditProfileClickListener;
import unnamed.EditProfileCoroutine;
import unnamed.EditProfileProvider;
import unnamed.ImageStateObserver;
import unnamed.IntentLauncher;
import unnamed.MastodonApiProvider;
import com.fenbevex.tusky.components.profile.ui.viewmodel.SaveState;
import unnamed.MentionPolicySelectionListener;
import unnamed.PickingTarget;
import unnamed.EditProfileViewModel;
import unnamed.ProfileField;
import unnamed.ProfileResultCallback;
import unnamed.ProfileUpdateCoroutine;
import unnamed.StateObserverCoroutine;
import androidx.activity.result.ActivityResultLauncher;
import kotlinx.coroutines.flow.StateFlow;
import unnamed.EmptySetHolder;
import unnamed.LazyHelper;
import unnamed.PickOrCropContract;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import unnamed.ListOfHelpers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.appcompat.app.ActionBar;
import unnamed.SetOperations;
import com.mikepenz.iconics.IconicsDrawable;
import unnamed.CollectionFunctions;
import unnamed.IterableHelpers;
import unnamed.ug5;
import com.mikepenz.iconics.utils.IconicsDrawableExtensionsKt;
import kotlin.LazyThreadSafetyMode;
import unnamed.ArrayFunctions;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import com.mikepenz.iconics.utils.IconicsConvertersKt;

public final class EditProfileActivity extends IntentLauncher {
    public final Lazy binding;

    public final Lazy viewModel;

    public final ShoutboxAdapter fieldsAdapter;
    public final ActivityResultLauncher mediaPickerLauncher;
    public final ActivityResultLauncher pickerResultLauncher;

    /**
     * NOTHING means no picker is open; any other value blocks both a new picker launch and saving.
     * It is saved by enum name and restored with valueOf in onCreate.
     */
    public PickingTarget currentlyPicking = PickingTarget.NOTHING;
    /**
     * An edit bundle carried over from a saved instance state while the view model has no account
     * yet; onSaveInstanceState passes it on unchanged while editable is false.
     */
    public Bundle savedProfileEdits;
    /**
     * Starts false; while false, inputs and saving stay disabled, no draft is written in onStop,
     * and the saved edit bundle is passed through instead of read from the widgets.
     */
    public boolean editable;

    /**
     * Three string resource ids in the order none, only known, only contacts.
     */
    public static final List mentionPolicyDescriptions = ListOfHelpers.n(new Integer[]{Integer.valueOf(social.ree.chudsky.R.string.mention_policy_none_description), Integer.valueOf(social.ree.chudsky.R.string.mention_policy_only_known_description), Integer.valueOf(social.ree.chudsky.R.string.mention_policy_only_contacts_description)});

    public EditProfileActivity() {
        this.fieldsAdapter = new ShoutboxAdapter(AppHelpers.PAIR_ITEM);
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;
        this.binding = LazyHelper.v(lazyMode, new EditProfileProvider(this, (byte) 0));
        this.viewModel = LazyHelper.v(lazyMode, new EditProfileProvider(this, (byte) 1));
        ShoutboxAdapter adapter = this.fieldsAdapter;
        // Placeholder callback, replaced at 296 in onCreate. The adapter starts enabled;
        // updateEditableState sets it later.
        // AdapterCallback's kind 2 (no file holds a constructor of that form; MappingFunction's kind 2 does the same): nothing.
        adapter.activity = (Function1<Integer, Unit>) position -> Unit.INSTANCE;
        this.fieldsAdapter.enabled = true;
        // Launched by launchImagePicker with image and octet-stream mime types. Like the second
        // launcher, it is registered in the constructor because registration after the activity
        // starts throws.
        ActivityResultLauncher registerForActivityResult = (ActivityResultLauncher) registerForActivityResult(new PickOrCropContract((byte) 0), new ProfileResultCallback(this, (byte) 0));
        this.mediaPickerLauncher = registerForActivityResult;

        ActivityResultLauncher activityResultLauncher = (ActivityResultLauncher) registerForActivityResult(new PickOrCropContract((byte) 3), new ProfileResultCallback(this, (byte) 1));
        this.pickerResultLauncher = activityResultLauncher;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // valueOf throws IllegalArgumentException if the saved name matches no PickingTarget
        // constant.
        if (bundle != null) {
            String string = bundle.getString("BUNDLE_CURRENTLY_PICKING");
            if (string != null) {
                this.currentlyPicking = PickingTarget.valueOf(string);
            }
        }
        // The edit bundle is kept only while the view model has no account. A view model that
        // survived recreation with its account already loaded has no use for it.
        if (getViewModel().getAccount() == null) {
            this.savedProfileEdits = bundle != null ? bundle.getBundle("BUNDLE_PROFILE_EDITS") : null;
        }
        EditProfileViewModel viewModel = getViewModel();
        String string2 = bundle != null ? bundle.getString("BUNDLE_AVATAR") : null;
        String string3 = bundle != null ? bundle.getString("BUNDLE_HEADER") : null;

        MutableStateFlow dirName = viewModel.headerFileState;

        // Restore the images picked before the activity was recreated.
        File filesDir = getFilesDir();

        // Restored avatar and header names are resolved inside this directory. mkdirs does nothing
        // if it already exists, and either name may be null when nothing was picked.
        File file = new File(filesDir, "profile-edits");
        file.mkdirs();
        File avatarFile = EditProfileViewModel.resolveFile(file, string2);
        File headerFile = EditProfileViewModel.resolveFile(file, string3);
        MutableStateFlow stateFlowImpl = viewModel.avatarFileState;
        // A file already held by a surviving view model wins over the one named in the bundle, for
        // both the avatar and the header.
        if (stateFlowImpl.getValue() == null) {
            stateFlowImpl.setValue(avatarFile);
        }
        if (dirName.getValue() == null) {
            dirName.setValue(headerFile);
        }
        // The restored files join pendingFiles, the set that onSaveInstanceState and onDestroy
        // consult when deciding which files to delete.
        viewModel.pendingFiles = SetOperations.T(viewModel.pendingFiles, ArrayFunctions.S(new File[]{avatarFile, headerFile}));

        // The content view is set before setSupportActionBar because the toolbar comes from the
        // binding.
        setContentView(getBinding().root);
        setSupportActionBar((Toolbar) getBinding().toolbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(social.ree.chudsky.R.string.title_edit_profile);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Replaces the constructor's placeholder callback now that the activity is created.
        // MappingFunction(this, 0) (no file holds a constructor of that form): a row's delete button removes its field.
        this.fieldsAdapter.activity = (Function1<Integer, Unit>) this::removeField;

        ug5.v(LifecycleOwnerKt.getLifecycleScope(this), null, null, new EditProfileCoroutine(this, null, (byte) 0), 3);

        EditProfileViewModel viewModel2 = getViewModel();
        StateFlow readOnlyStatemutableStateFlow = viewModel2.saveState;
        // The MastodonApiProvider's descriptor names handleSaveState, which this observer of
        // saveState is built with. The avatar and header observers below work the same way, each
        // pairing a preview with its progress bar.
        StateObserverCoroutine stateObserverCoroutine = new StateObserverCoroutine(readOnlyStatemutableStateFlow, this, new MastodonApiProvider(1, this, EditProfileActivity.class, "handleSaveState", "handleSaveState(Lcom/fenbevex/tusky/components/profile/ui/viewmodel/SaveState;)V", 0, (byte) 1), null, (byte) 17);
        ug5.v(LifecycleOwnerKt.getLifecycleScope(this), null, null, stateObserverCoroutine, 3);
        readOnlyStatemutableStateFlow = viewModel2.avatarState;
        // true marks the avatar observer and false the header one.
        StateObserverCoroutine stateObserverCoroutine2 = new StateObserverCoroutine(readOnlyStatemutableStateFlow, this, new ImageStateObserver(getBinding().avatarPreview, true, this, getBinding().avatarProgressBar), null, (byte) 17);
        ug5.v(LifecycleOwnerKt.getLifecycleScope(this), null, null, stateObserverCoroutine2, 3);

        StateFlow stateFlowImpl2 = viewModel2.headerState;
        StateObserverCoroutine coroutine3 = new StateObserverCoroutine(stateFlowImpl2, this, new ImageStateObserver(getBinding().headerPreview, false, this, getBinding().headerProgressBar), null, (byte) 17);
        ug5.v(LifecycleOwnerKt.getLifecycleScope(this), null, null, coroutine3, 3);

        ug5.v(LifecycleOwnerKt.getLifecycleScope(this), null, null, new EditProfileCoroutine(this, null, (byte) 1), 3);
        ug5.v(LifecycleOwnerKt.getLifecycleScope(this), null, null, new EditProfileCoroutine(this, null, (byte) 3), 3);

        getBinding().avatarButton.setOnClickListener(new EditProfileClickListener(this, (byte) 0));
        getBinding().headerButton.setOnClickListener(new EditProfileClickListener(this, (byte) 1));

        getBinding().fieldList.setLayoutManager(new LinearLayoutManager(this));
        getBinding().fieldList.setAdapter(this.fieldsAdapter);

        TextView textView = getBinding().addFieldButton;
        IconicsDrawable iconDrawable = new IconicsDrawable(this, GoogleMaterial.Icon.gmd_add);
        iconDrawable.setInvalidationEnabled(false);
        IconicsConvertersKt.setSizeDp(iconDrawable, 12);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, for a 12dp plus icon drawn at the start of
        // the button's text.
        IconicsDrawableExtensionsKt.setColorInt(iconDrawable, -1);
        iconDrawable.setInvalidationEnabled(true);
        iconDrawable.invalidateSelf();

        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconDrawable, null, null, null);

        ActivityEditProfileBinding binding = getBinding();
        MentionPolicySelectionListener listener = new MentionPolicySelectionListener(this, (byte) 1);
        binding.mentionPolicySpinner.setOnItemSelectedListener(listener);

        getBinding().addFieldButton.setOnClickListener(new EditProfileClickListener(this, (byte) 2));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(social.ree.chudsky.R.menu.edit_profile_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Files are deleted only when the activity is really finishing. On a configuration change
        // they must survive so onCreate can restore them by name.
        if (isFinishing()) {
            EditProfileViewModel viewModel = getViewModel();

            MutableStateFlow stateFlowImpl = viewModel.avatarFileState;
            // Every pending file and both current image files are deleted, and then the view
            // model's file state is cleared so nothing refers to deleted files.
            Set union = SetOperations.T(viewModel.pendingFiles, ArrayFunctions.S(new File[]{(File) stateFlowImpl.getValue(),
                    (File) viewModel.headerFileState.getValue()}));
            for (Object next : union) {
                File file = (File) next;
                file.delete();
            }
            viewModel.pendingFiles = EmptySetHolder.n;
            stateFlowImpl.setValue(null);
            viewModel.headerFileState.setValue(null);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            // Up goes through the back dispatcher so any registered back callbacks run, just as
            // for the system back gesture.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else if (itemId == social.ree.chudsky.R.id.action_save) {
            // Save is ignored while a picker is open, and true still marks the item as handled.
            if (this.currentlyPicking != PickingTarget.NOTHING) {
                return true;
            }
            EditProfileViewModel viewModel = getViewModel();
            String valueOf = String.valueOf(getBinding().displayNameEditText.getText());
            String valueOf2 = String.valueOf(getBinding().noteEditText.getText());
            boolean isChecked = getBinding().lockedCheckBox.isChecked();
            ArrayList fieldList = this.fieldsAdapter.toFieldList();
            StateFlow readOnlyState = viewModel.saveState;
            // A save starts only while the state is EDITING and an account is loaded. Setting
            // SAVING first makes a second tap fail this check until the state returns to EDITING.
            if ((readOnlyState.getValue() == SaveState.EDITING) && viewModel.getAccount() != null) {
                MutableStateFlow stateFlowImpl = viewModel.saveStatus;
                stateFlowImpl.setValue(SaveState.SAVING);
                // The mention policy is left out when it matches the account's value.
                String str = viewModel.mentionPolicy;
                if (str != null) {
                    Account3 account = viewModel.account;
                    if (str.equals(account != null ? account.getMentionPolicy() : null)) {
                        str = null;
                    }
                }
                // The update coroutine runs in the view model's scope on its dispatcher and gets
                // the entered texts, the locked flag, the field list and the mention policy, which
                // is null when unchanged.
                ug5.v(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcher, null, new ProfileUpdateCoroutine(CollectionFunctions.E0(viewModel.fields), viewModel, viewModel.expectedId, valueOf, valueOf2, isChecked, fieldList, str, null), 2);
            }
            // The state is now SAVING, so this disables the inputs and invalidates the menu to
            // grey out save.
            updateEditableState();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        boolean z;
        MenuItem findItem = menu.findItem(social.ree.chudsky.R.id.action_save);
        if (findItem != null) {
            // Save is enabled only while editable and the state is EDITING. updateEditableState
            // calls invalidateOptionsMenu so this check runs again whenever either of them
            // changes.
            if (!this.editable || getViewModel().saveState.getValue() != SaveState.EDITING) {
                z = false;
            } else {
                z = true;
            }
            findItem.setEnabled(z);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("BUNDLE_CURRENTLY_PICKING", this.currentlyPicking.toString());
        Bundle bundle2;
        // Only when editable are the live widget values saved. Otherwise the earlier bundle,
        // possibly null, is passed on, so edits survive repeated recreation before the account
        // loads.
        if (this.editable) {
            ArrayList fieldList = this.fieldsAdapter.toFieldList();
            bundle2 = new Bundle();
            bundle2.putString("displayName", String.valueOf(getBinding().displayNameEditText.getText()));
            bundle2.putString("note", String.valueOf(getBinding().noteEditText.getText()));
            bundle2.putBoolean("locked", getBinding().lockedCheckBox.isChecked());

            // Names and values are stored as two parallel lists in adapter order, so fieldNames[i]
            // pairs with fieldValues[i]; with two fields, both lists have two entries.
            ArrayList arrayList = new ArrayList(IterableHelpers.H(fieldList, 10));
            Iterator it = fieldList.iterator();
            while (it.hasNext()) {
                arrayList.add(((ProfileField) it.next()).getName());
            }
            bundle2.putStringArrayList("fieldNames", new ArrayList<String>(arrayList));

            it = fieldList.iterator();
            arrayList = new ArrayList(IterableHelpers.H(fieldList, 10));
            while (it.hasNext()) {
                arrayList.add(((ProfileField) it.next()).getValue());
            }
            bundle2.putStringArrayList("fieldValues", new ArrayList<String>(arrayList));
            // The view model's mention policy is stored as is, even when null.
            bundle2.putString("mentionPolicy", getViewModel().mentionPolicy);
        } else {
            bundle2 = this.savedProfileEdits;
        }
        bundle.putBundle("BUNDLE_PROFILE_EDITS", bundle2);

        // Delete picked files that are no longer used and keep the current ones fresh.
        EditProfileViewModel viewModel = getViewModel();
        MutableStateFlow dirName = viewModel.avatarFileState;
        Set of = CollectionFunctions.J0(ArrayFunctions.S(new File[]{(File) dirName.getValue(),
                (File) viewModel.headerFileState.getValue()}));
        // Files from SetOperations.S(pendingFiles, current) are deleted. After that, only the current avatar
        // and header files stay tracked.
        Iterator it4 = SetOperations.S(viewModel.pendingFiles, of).iterator();
        while (it4.hasNext()) {
            Object next2 = it4.next();
            File file = (File) next2;
            file.delete();
        }
        // After the deletion above, the tracked set holds just the current avatar and header
        // files.
        viewModel.pendingFiles = of;
        Iterator it5 = of.iterator();
        while (it5.hasNext()) {
            ((File) it5.next()).setLastModified(System.currentTimeMillis());
        }

        // Only the file names are saved. onCreate resolves them again inside the profile-edits
        // directory, and a null name means no image was picked.
        String str = null;
        File value = (File) dirName.getValue();
        if (value != null) {
            str = value.getName();
        }
        File value2 = (File) viewModel.headerFileState.getValue();
        String str2 = null;
        if (value2 != null) {
            str2 = value2.getName();
        }
        bundle.putString("BUNDLE_AVATAR", str);
        bundle.putString("BUNDLE_HEADER", str2);
    }

    @Override
    public final void onStop() {
        super.onStop();

        // A draft is written only when the activity is stopping without finishing and editing was
        // possible. A finishing activity instead has its files removed in onDestroy.
        if (!isFinishing() && this.editable) {
            getViewModel().saveDraft(String.valueOf(getBinding().displayNameEditText.getText()), String.valueOf(getBinding().noteEditText.getText()), getBinding().lockedCheckBox.isChecked(), this.fieldsAdapter.toFieldList());
        }
    }

    public final void hideImageProgress() {
        // 8 is View.GONE for both bars, and clearing currentlyPicking lets pickers open and saving
        // start again.
        getBinding().avatarProgressBar.setVisibility(8);
        getBinding().headerProgressBar.setVisibility(8);
        this.currentlyPicking = PickingTarget.NOTHING;
    }

    /** Removes the field at the row's position (its delete button), which may let another be added. */
    public final Unit removeField(Integer position) {
        ((FieldState) this.fieldsAdapter.state).fields.remove(position.intValue());
        // Notifying after the removal keeps the adapter's count in step with its list.
        // updateEditableState then re-checks the add button: with a limit of 4, four fields
        // disable it, and removing one leaves 3 < 4, which enables it.
        this.fieldsAdapter.notifyItemRemoved(position);
        updateEditableState();
        return Unit.INSTANCE;
    }

    /** The save's progress shows while saving; a saved profile closes the editor. */
    public final void handleSaveState(SaveState state) {
        // 0 is View.VISIBLE and 8 is View.GONE, so the bar shows only while saving.
        getBinding().saveProgressBar.setVisibility(state == SaveState.SAVING ? 0 : 8);
        // SAVED finishes the activity at once, without updating the inputs first. Any other state
        // re-runs updateEditableState, for example to re-enable the inputs after a save that
        // returns to EDITING.
        if (state == SaveState.SAVED) {
            finish();
            return;
        }
        updateEditableState();
    }

    public final ActivityEditProfileBinding getBinding() {
        return (ActivityEditProfileBinding) this.binding.getValue();
    }

    public final EditProfileViewModel getViewModel() {
        return (EditProfileViewModel) this.viewModel.getValue();
    }

    public final void launchImagePicker(PickingTarget pickingTarget) {
        // A launch happens only when no picker is open and the profile is in EDITING. The target
        // is recorded before launching so a second tap meanwhile is ignored.
        if (this.currentlyPicking == PickingTarget.NOTHING && getViewModel().saveState.getValue() == SaveState.EDITING) {
            this.currentlyPicking = pickingTarget;
            String[] strArr = {"image/*", "application/octet-stream"};
            this.mediaPickerLauncher.launch(strArr);
        }
    }

    public final void updateEditableState() {
        boolean z = false;
        // Everything below follows one flag, true only in EDITING while editable.
        boolean z2 = getViewModel().saveState.getValue() == SaveState.EDITING && this.editable;
        getBinding().displayNameEditText.setEnabled(z2);
        getBinding().noteEditText.setEnabled(z2);
        getBinding().lockedCheckBox.setEnabled(z2);
        getBinding().mentionPolicySpinner.setEnabled(z2);
        getBinding().avatarButton.setEnabled(z2);
        getBinding().headerButton.setEnabled(z2);
        ShoutboxAdapter shoutboxAdapter = this.fieldsAdapter;
        shoutboxAdapter.enabled = z2;

        CardEditorHolder holder;
        // The adapter's enabled flag is set above, but rows already on screen are changed here
        // directly by walking the RecyclerView's children. Children of other holder types are
        // skipped.
        RecyclerView recyclerView = (RecyclerView) shoutboxAdapter.host;
        if (recyclerView != null) {
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));

                if (childViewHolder instanceof CardEditorHolder) {
                    holder = (CardEditorHolder) childViewHolder;
                } else {
                    holder = null;
                }
                if (holder != null) {
                    holder.firstField.setEnabled(z2);
                    holder.secondField.setEnabled(z2);
                    holder.actionButton.setEnabled(z2);
                }
            }
        }
        TextView textView = getBinding().addFieldButton;
        if (z2) {
            StateFlow readOnlyStatemutableStateFlow = getViewModel().fieldLimit;

            // The add button needs both the flag and room for another field: with maxFields 4,
            // three items enable it and four disable it.
            if (shoutboxAdapter.getItemCount() < ((InstancePleromaMetadataFieldsLimits) readOnlyStatemutableStateFlow.getValue()).getMaxFields()) {
                z = true;
            }
        }
        textView.setEnabled(z);

        // Makes onPrepareOptionsMenu run again so the save item follows the same state.
        invalidateOptionsMenu();
    }
}
