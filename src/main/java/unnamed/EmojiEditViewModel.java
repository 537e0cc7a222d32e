/*
 * Backs a form that edits an existing custom emoji or creates a new one, keeping the draft, a
 * picked image and validation results as state flows. The constructor seeds the draft from saved
 * state: from the emoji under "adminEmoji" when editing, else from fields copied from
 * "adminEmojiSource", else blank. Each input path stores its value and then calls updateState:
 * handleEvent does this for image events and setDraft for text. updateState recomputes the
 * per-field errors, which of them are visible, canManage and hasChanges. It reads the editor state
 * in permissions and the granted admin permissions from the parent's getStatusFlow.
 */
package unnamed;

import kotlin.text.Regex;

import android.net.Uri;
import androidx.lifecycle.SavedStateHandle;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.channels.Channel;

public final class EmojiEditViewModel extends AdminAccountViewModel {

    /**
     * Shortcode names must be one or more ASCII letters, digits, underscores or hyphens:
     * "blob_cat" passes, while "blob cat" and "" fail.
     */
    public static final Regex SHORTCODE_PATTERN = new Regex("^[A-Za-z0-9_-]+$");

    public final EmojiImageReader repository2;

    public final Emoji adminEmoji;

    public final CustomEmoji2 adminEmojiSource;

    /**
     * Editor state, read through permissions, holding the features, the maximum image size, the
     * server's categories and whether it has loaded; updateState and the validators read its
     * current value.
     */
    public final MutableStateFlow permissionsFlow;

    public final StateFlow permissions;

    /**
     * The picked image waiting to be saved; handleEvent sets it only for a pick that passed
     * validation and clears it on any other outcome.
     */
    public final MutableStateFlow pendingEditFlow;

    public final StateFlow pendingEdit;

    public final MutableStateFlow draftFlow;

    /**
     * Keeps the draft built in the constructor; the live form values are in draftFlow.
     */
    public final EmojiEditDraft draft;

    /**
     * Errors keyed by EmojiField that the form should show, a filtered subset of those updateState
     * finds.
     */
    public final MutableStateFlow resultsFlow;

    public final StateFlow results;

    public final MutableStateFlow hasChangesFlow;

    public final StateFlow hasChanges;

    /**
     * True only when the editor state has loaded, the admin may manage custom emojis and the draft
     * has no errors at all, hidden ones included.
     */
    public final MutableStateFlow canManageFlow;

    public final StateFlow canManage;

    public final Channel eventChannel2;

    public final Flow eventFlow2;

    /**
     * Result of the last image event in handleEvent, null when that pick passed; updateState shows
     * it under EmojiField.IMAGE even if the image field was never marked as changed.
     */
    public EmojiValidationError currentResult;
    public boolean isUploading;

    /**
     * Fields the user has typed a non-blank value into, added by setDraft; updateState shows an
     * error for a field once the field is here.
     */
    public final LinkedHashSet changedKeys;

    /** The source emoji's category, until it is matched to one of the server's categories. */
    public final MutableStateFlow<EmojiTarget> pendingTarget;

    /** The server's category the source emoji's category matched. */
    public String resolved;

    public EmojiEditViewModel(
            SavedStateHandle savedStateStore,
            StatsRepository statsRepository,
            Authorizer authorizer,
            EmojiImageReader repository2) {
        super(savedStateStore, statsRepository, authorizer);
        this.repository2 = repository2;
        Emoji holder = (Emoji) savedStateStore.get("adminEmoji");
        this.adminEmoji = holder != null ? holder : null;
        CustomEmoji2 source = (CustomEmoji2) savedStateStore.get("adminEmojiSource");
        // The source is ignored when an emoji to edit was saved, so editing takes precedence over
        // copying.
        this.adminEmojiSource = source == null || this.adminEmoji != null ? null : source;
        EmojiEditDraft initialDraft;
        if (this.adminEmoji != null) {
            initialDraft = EmojiEditDraft.of(this.adminEmoji);
        } else {
            String key;
            String keyName;
            String shortcode;
            // The copied shortcode is cut at ':' and then at '@', so "blob@other:x" gives "blob";
            // a missing source or shortcode leaves it empty.
            if (this.adminEmojiSource != null && (key = this.adminEmojiSource.getShortcode()) != null
                    && (keyName = StringUtils2.substringBefore(key, ':')) != null) {
                shortcode = StringUtils2.substringBefore(keyName, '@');
            } else {
                shortcode = null;
            }
            if (shortcode == null) {
                shortcode = "";
            }
            String category;
            if (this.adminEmojiSource != null) {
                category = this.adminEmojiSource.getCategory();
            } else {
                category = null;
            }
            if (category == null) {
                category = "";
            }
            // A new or copied emoji starts with empty aliases and license and both flags off.
            initialDraft = new EmojiEditDraft(shortcode, category, "", "", false, false);
        }
        EmojiEditDraft draft = initialDraft;
        this.draft = draft;
        this.permissionsFlow = StateFactory.createState(new EmojiEditorState());
        this.permissions = ThemeUtils.readOnly(this.permissionsFlow);
        this.pendingTarget = StateFactory.createState(EmojiTarget.of(this.adminEmojiSource));
        this.pendingEditFlow = StateFactory.createState(null);
        this.pendingEdit = ThemeUtils.readOnly(this.pendingEditFlow);
        this.draftFlow = StateFactory.createState(draft);
        this.changedKeys = new LinkedHashSet<>();
        this.resultsFlow = StateFactory.createState(Collections.emptyMap());
        this.results = ThemeUtils.readOnly(this.resultsFlow);
        this.hasChangesFlow = StateFactory.createState(Boolean.FALSE);
        this.hasChanges = ThemeUtils.readOnly(this.hasChangesFlow);
        this.canManageFlow = StateFactory.createState(Boolean.FALSE);
        this.canManage = ThemeUtils.readOnly(this.canManageFlow);
        this.eventChannel2 = AvatarLoader.createChannel(Integer.MAX_VALUE, 6, null);
        this.eventFlow2 = CompatUtils2.flowNoRetain(this.eventChannel2);
        // Runs after every flow it reads and writes exists, so results, canManage and hasChanges
        // match the initial draft before any input.
        this.updateState();
        ug5.v(AvatarLoader.viewModelScope(this), null, null, new SessionRefreshCoroutine(this), 3);
    }

    /**
     * Turns one image event into an image validation result. A pick goes through validateUpload,
     * an oversized read is reported against the editor's maximum size, and an unreadable one gets
     * ImageUnreadableError. Any other event is reported and ignored without touching state.
     */
    public final void handleEvent(EmojiEvent event) {
        EmojiValidationError result;
        if (event instanceof PickedImage) {
            result = this.validateUpload((PickedImage) event);
        } else if (event instanceof ImageTooLargeEvent) {
            result = new ImageTooLargeError(((ImageTooLargeEvent) event).size,
                    ((EmojiEditorState) ((StateFlow) this.permissions).getValue()).getMaxSize());
        } else {
            if (!(event instanceof ImageUnreadableEvent)) {
                ErrorReporter.report();
                return;
            }

            result = ImageUnreadableError.INSTANCE;
        }

        // A selected file stays pending only when it passed validation.
        PickedImage pending = null;
        PickedImage selected = event instanceof PickedImage ? (PickedImage) event : null;
        if (selected != null && result == null) {
            pending = selected;
        }

        // An error or a non-pick event clears an earlier pending image, so a failed second pick
        // does not keep the first one.
        this.pendingEditFlow.setValue(pending);
        this.currentResult = result;
        this.updateState();
    }


    /**
     * A new emoji may always take an image; an existing one may only when the editor features
     * include REPLACE_IMAGE.
     */
    public final boolean canReplaceImage() {
        return this.adminEmoji == null ||
                ((EmojiEditorState) ((StateFlow) this.permissions).getValue()).getFeatures().contains(ItemFlag.REPLACE_IMAGE);
    }

    /**
     * Checks the MIME type before the size, and a null maximum means no size limit. With a maximum
     * of 262144, an accepted type of 300000 bytes returns ImageTooLargeError(300000, 262144); null
     * means the upload passed.
     */
    public final EmojiValidationError validateUpload(PickedImage upload) {
        Long maxSize = ((EmojiEditorState) ((StateFlow) this.permissions).getValue()).getMaxSize();
        if (!MimeTypes.getImageMimeTypes().contains(upload.file.mimeType)) {
            return new ImageTypeError(upload.file.mimeType);
        }
        if (maxSize != null && upload.getSize() > maxSize) {
            return new ImageTooLargeError(upload.getSize(), maxSize);
        }

        return null;
    }

    public final void updateState() {
        EmojiEditDraft draft = (EmojiEditDraft) this.draftFlow.getValue();
        Map errors = new LinkedHashMap<>();
        String shortcode = StringUtils2.trim(draft.shortcode).toString();
        boolean changed = true;
        // Validation uses the trimmed shortcode up to its first ':', so " blob:x " is checked as
        // "blob".
        String shortcodeName = StringUtils2.substringBefore(shortcode, ':');
        String category = StringUtils2.trim(draft.category).toString();
        EmojiValidationError imageResult = this.currentResult;
        // The last image event's result takes precedence. Without one, a new emoji with no pending
        // image gets ImageMissingError, while an existing emoji needs no new image.
        imageResult = imageResult != null ? imageResult :
                this.adminEmoji == null && this.pendingEdit.getValue() == null ? (EmojiValidationError) ImageMissingError.INSTANCE : null;
        if (imageResult != null) {
            errors.put(EmojiField.IMAGE, imageResult);
        }

        // ImageMissingError also marks an empty shortcode or category, not only a missing image.
        if (shortcodeName.length() == 0) {
            errors.put(EmojiField.SHORTCODE, ImageMissingError.INSTANCE);
        } else if (!SHORTCODE_PATTERN.matches(shortcodeName)) {
            errors.put(EmojiField.SHORTCODE, InvalidValueError.INSTANCE);
        }

        // The category is required only when the editor features include CATEGORY_REQUIRED.
        if (((EmojiEditorState) this.permissions.getValue()).getFeatures().contains(ItemFlag.CATEGORY_REQUIRED)
                && category.length() == 0) {
            errors.put(EmojiField.CATEGORY, ImageMissingError.INSTANCE);
        }

        errors = Collections.unmodifiableMap(errors);
        boolean manageable;
        // Until the editor state has loaded, managing stays off whatever the permissions. After
        // that it needs MANAGE_CUSTOM_EMOJIS in the granted set and an empty error map, hidden
        // errors included.
        if (((EmojiEditorState) this.permissions.getValue()).isLoaded()) {
            AdminPermissions adminPermissions = (AdminPermissions) ((StateFlow) this.getStatusFlow()).getValue();
            manageable = adminPermissions.granted.contains(ModerationPermission.MANAGE_CUSTOM_EMOJIS) && errors.isEmpty();
        } else {
            manageable = false;
        }

        this.canManageFlow.setValue(manageable);

        // Only errors of fields the user has touched are shown; image errors also once an upload was checked.
        AbstractMap visibleErrors = new LinkedHashMap<>();

        for (Map.Entry entry : (Iterable<Map.Entry>) errors.entrySet()) {
            EmojiField key = (EmojiField) entry.getKey();
            // For example, a new form with nothing typed has shortcode and image errors but shows
            // neither, until setDraft marks the shortcode or an image event sets currentResult.
            if (!this.changedKeys.contains(key) && (key != EmojiField.IMAGE || this.currentResult == null)) {
                continue;
            }
            visibleErrors.put(entry.getKey(), entry.getValue());
        }

        this.resultsFlow.setValue(visibleErrors);
        // A pending image always counts as a change. Otherwise a new emoji has changes when its
        // draft is not blank, so a copied source counts as changed at once. An existing emoji has
        // no changes only when the trimmed shortcode name, category, aliases, license and both
        // flags all match it; packName is taken before category, and a null counts as empty.
        if (this.pendingEdit.getValue() == null) {
            if (this.adminEmoji == null) {
                changed = !draft.equals(new EmojiEditDraft("", "", "", "", false, false));
            } else if (DrawerUtils.equalsNullSafe(
                    StringUtils2.substringBefore(StringUtils2.trim(draft.shortcode).toString(), ':'),
                    this.adminEmoji.shortcode)) {
                String trimmedCategory = StringUtils2.trim(draft.category).toString();
                String emojiCategory = this.adminEmoji.packName != null ? this.adminEmoji.packName : this.adminEmoji.category;
                if (DrawerUtils.equalsNullSafe(trimmedCategory, emojiCategory == null ? "" : emojiCategory)
                        && Logger2.toList(draft.aliases).equals(this.adminEmoji.aliases)) {
                    String trimmedText = StringUtils2.trim(draft.license).toString();
                    String emojiText = this.adminEmoji.license;
                    if (DrawerUtils.equalsNullSafe(trimmedText, emojiText != null ? emojiText : "")
                            && draft.sensitive == this.adminEmoji.isSensitive
                            && draft.localOnly == this.adminEmoji.localOnly) {
                        changed = false;
                    }
                }
            }
        }

        this.hasChangesFlow.setValue(changed);
    }

    /**
     * A field is marked as changed once it is non-blank and stays marked if later cleared, so its
     * missing-value error then shows.
     */
    public final void setDraft(EmojiEditDraft draft) {
        if (!StringUtils2.isBlank(draft.shortcode)) {
            this.changedKeys.add(EmojiField.SHORTCODE);
        }

        if (!StringUtils2.isBlank(draft.category)) {
            this.changedKeys.add(EmojiField.CATEGORY);
        }

        this.draftFlow.setValue(draft);
        this.updateState();
    }

    /** The server's category (loaded in the editor state) named like the target, whatever its case; null when there is none. */
    public final String resolve(EmojiTarget target) {
        // The first matching String category wins, and entries that are not Strings are skipped.
        // When the draft's trimmed category still equals the target ignoring case, it is rewritten
        // to the server's spelling: a draft of "Blobs" against a server's "blobs" becomes "blobs".
        // updateState is not called here.
        for (Object category : ((EmojiEditorState) this.permissions.getValue()).categories) {
            if (category instanceof String && ((String) category).equalsIgnoreCase(target.category)) {
                EmojiEditDraft current = (EmojiEditDraft) this.draftFlow.getValue();
                if (StringUtils2.trim(current.category).toString().equalsIgnoreCase(target.category)) {
                    this.draftFlow.setValue(new EmojiEditDraft(current.shortcode, (String) category, current.aliases,
                            current.license, current.sensitive, current.localOnly));
                }
                return (String) category;
            }
        }
        return null;
    }

    /** The source emoji's image, taken as the new emoji's image; null without a source. */
    public final String getImage() {
        return this.adminEmojiSource != null ? this.adminEmojiSource.getUrl() : null;
    }

    /** Reads the image picked at the uri and takes it as the emoji's new image. */
    public final void pick(Uri uri) {
        this.repository2.read(this, uri);
    }

    /** Saves the draft under the key "save": the emoji changed, or added where there is none; the saved emoji goes out on eventFlow2. */
    public final void saveDraft(EmojiDraft form) {
        this.selectItem("save", new DispatchingSuspendLambda(this, form, null, (byte) 1));
    }
}
