package unnamed;

import kotlin.text.Regex;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.channels.Channel;

/**
 * Edits a new or existing custom emoji and publishes its validation results, whether the draft
 * changed, and whether saving is allowed.
 */
public final class EmojiEditViewModel extends AdminAccountViewModel {

    public static final Regex SHORTCODE_PATTERN = new Regex("^[A-Za-z0-9_-]+$");

    public final EmojiRepository repository2;

    public final Emoji adminEmoji;

    public final CustomEmoji2 adminEmojiSource;

    public final MutableStateFlow permissionsFlow;

    public final StateFlow permissions;

    public final MutableStateFlow pendingEditFlow;

    public final StateFlow pendingEdit;

    public final MutableStateFlow draftFlow;

    public final EmojiDraft draft;

    public final MutableStateFlow resultsFlow;

    public final StateFlow results;

    public final MutableStateFlow hasChangesFlow;

    public final StateFlow hasChanges;

    public final MutableStateFlow canManageFlow;

    public final StateFlow canManage;

    public final Channel eventChannel2;

    public final Flow eventFlow2;

    public ValidationResult currentResult;
    public boolean isUploading;

    public final LinkedHashSet changedKeys;

    public EmojiEditViewModel(
            SavedStateStore savedStateStore,
            StatsRepository statsRepository,
            Authorizer authorizer,
            EmojiRepository repository2) {
        super(savedStateStore, statsRepository, authorizer);
        this.repository2 = repository2;
        EmojiHolder holder = (EmojiHolder) savedStateStore.get("adminEmoji");
        this.adminEmoji = holder != null ? holder.getEmoji() : null;
        CustomEmoji2 source = (CustomEmoji2) savedStateStore.get("adminEmojiSource");
        // A source is used only for a new emoji; when an existing emoji is given, the source is
        // dropped.
        this.adminEmojiSource = source == null || this.adminEmoji != null ? null : source;
        EmojiDraft initialDraft;
        if (this.adminEmoji != null) {
            initialDraft = AccountUtils.toDraft(this.adminEmoji);
        } else {
            String key;
            String keyName;
            String shortcode;
            // The starting shortcode is the source key cut at ':' and then at '@'; if any piece is
            // missing, it stays empty.
            if (this.adminEmojiSource != null && (key = this.adminEmojiSource.getKey()) != null
                    && (keyName = StringUtils2.substringBefore(key, ':')) != null) {
                shortcode = StringUtils2.takeBefore(keyName, '@');
            } else {
                shortcode = null;
            }
            // Missing values become empty strings, so the draft never starts with a null shortcode
            // or category.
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
            initialDraft = new EmojiDraft(shortcode, 60, category);
        }
        EmojiDraft draft = initialDraft;
        this.draft = draft;
        this.permissionsFlow = StateFactory.createState(new EmojiEditorState());
        this.permissions = ThemeUtils.readOnly(this.permissionsFlow);
        this.pendingEditFlow = StateFactory.createState(null);
        this.pendingEdit = ThemeUtils.readOnly(this.pendingEditFlow);
        this.draftFlow = StateFactory.createState(draft);
        this.changedKeys = new LinkedHashSet<>();
        this.resultsFlow = StateFactory.createState(EmptyResults.EMPTY);
        this.results = ThemeUtils.readOnly(this.resultsFlow);
        this.hasChangesFlow = StateFactory.createState(Boolean.FALSE);
        this.hasChanges = ThemeUtils.readOnly(this.hasChangesFlow);
        this.canManageFlow = StateFactory.createState(Boolean.FALSE);
        this.canManage = ThemeUtils.readOnly(this.canManageFlow);
        this.eventChannel2 = AvatarLoader.createChannel(Integer.MAX_VALUE, 6, null);
        this.eventFlow2 = CompatUtils2.flowNoRetain(this.eventChannel2);
        // This must run after every flow and changedKeys exist, because updateState reads and
        // writes them.
        this.updateState();
        ug5.v(AvatarLoader.viewModelScope(this), null, null, new SessionRefreshCoroutine(this, null), 3);
    }

    /**
     * Turns an event into the image validation result. Unknown events are reported and leave the
     * state untouched.
     */
    public final void handleEvent(EmojiEvent event) {
        ValidationResult result;
        if (event instanceof FileSelectedEvent) {
            result = this.validateUpload((FileSelectedEvent) event);
        } else if (event instanceof SizeEvent) {
            // A size event always counts as too large, measured against the current limit.
            result = new FileTooLargeResult(((SizeEvent) event).getSize(),
                    ((EmojiEditorState) ((StateFlow) this.permissions).getValue()).getMaxSize());
        } else {
            if (!(event instanceof DismissEvent)) {
                ErrorReporter.report();
                return;
            }

            result = ValidResult.INSTANCE;
        }

        // A selected file stays pending only when it passed validation.
        FileSelectedEvent pending = null;
        FileSelectedEvent selected = event instanceof FileSelectedEvent ? (FileSelectedEvent) event : null;
        if (selected != null && result == null) {
            pending = selected;
        }

        // Any event other than a valid file selection clears the pending file.
        this.pendingEditFlow.setValue(pending);
        this.currentResult = result;
        this.updateState();
    }


    /**
     * A new emoji can always take an image; an existing one needs the REPLACE_IMAGE feature.
     */
    public final boolean canReplaceImage() {
        return this.adminEmoji == null ||
                ((EmojiEditorState) ((StateFlow) this.permissions).getValue()).getFeatures().contains(ItemFlag.REPLACE_IMAGE);
    }

    /**
     * Returns null when the file is acceptable. The type is checked first, so a wrong format is
     * reported whatever its size. A null limit skips the size check.
     */
    public final ValidationResult validateUpload(FileSelectedEvent upload) {
        Long maxSize = ((EmojiEditorState) ((StateFlow) this.permissions).getValue()).getMaxSize();
        if (!MimeTypes.getImageMimeTypes().contains(upload.getFile().getMimeType())) {
            return new UnsupportedFormatResult(upload.getFile().getMimeType());
        }
        if (maxSize != null && upload.getSize() > maxSize) {
            return new FileTooLargeResult(upload.getSize(), maxSize);
        }

        return null;
    }

    /**
     * Recomputes every derived flow from the draft. Fields are validated on trimmed text, and the
     * shortcode only up to ':'.
     */
    public final void updateState() {
        EmojiDraft draft = (EmojiDraft) this.draftFlow.getValue();
        HostPolicyMap errors = new HostPolicyMap();
        String shortcode = StringUtils2.trim(draft.getShortcode()).toString();
        boolean changed = true;
        String shortcodeName = StringUtils2.substringBefore(shortcode, ':');
        String category = StringUtils2.trim(draft.getCategory()).toString();
        ValidationResult imageResult = this.currentResult;
        // When no result is stored, an image is required only for a new emoji with no pending
        // file.
        imageResult = imageResult != null ? imageResult :
                this.adminEmoji == null && this.pendingEdit.getValue() == null ? (ValidationResult) RequiredResult.INSTANCE : null;
        if (imageResult != null) {
            errors.put(EmojiField.IMAGE, imageResult);
        }

        if (shortcodeName.length() == 0) {
            errors.put(EmojiField.SHORTCODE, RequiredResult.INSTANCE);
        } else if (!SHORTCODE_PATTERN.matches(shortcodeName)) {
            errors.put(EmojiField.SHORTCODE, InvalidFormatResult.INSTANCE);
        }

        if (((EmojiEditorState) this.permissions.getValue()).getFeatures().contains(ItemFlag.CATEGORY_REQUIRED)
                && category.length() == 0) {
            errors.put(EmojiField.CATEGORY, RequiredResult.INSTANCE);
        }

        errors = errors.build();
        boolean manageable;
        // Saving needs loaded permissions, the MANAGE_CUSTOM_EMOJIS grant and no errors at all,
        // including those not yet shown.
        if (((EmojiEditorState) this.permissions.getValue()).isLoaded()) {
            AdminPermissions adminPermissions = (AdminPermissions) ((StateFlow) this.statusFlow.state).getValue();
            manageable = adminPermissions.granted.contains(ModerationPermission.MANAGE_CUSTOM_EMOJIS) && errors.isEmpty();
        } else {
            manageable = false;
        }

        this.canManageFlow.compareAndSet(null, manageable);

        // Only errors of fields the user has touched are shown; image errors also once an upload was checked.
        AbstractMap visibleErrors = new LinkedHashMap<>();

        for (Map.Entry entry : (Iterable<Map.Entry>) errors.entrySet()) {
            EmojiField key = (EmojiField) entry.getKey();
            if (!this.changedKeys.contains(key) && (key != EmojiField.IMAGE || this.currentResult == null)) {
                continue;
            }
            visibleErrors.put(entry.getKey(), entry.getValue());
        }

        this.resultsFlow.compareAndSet(null, visibleErrors);
        // A pending file always counts as a change. Otherwise a new emoji is compared with an
        // empty draft, and an existing one field by field, with a null category or text read as
        // empty.
        if (this.pendingEdit.getValue() == null) {
            if (this.adminEmoji == null) {
                changed = !draft.equals(new EmojiDraft("", 62, null));
            } else if (DrawerUtils.equalsNullSafe(
                    StringUtils2.substringBefore(StringUtils2.trim(draft.getShortcode()).toString(), ':'),
                    this.adminEmoji.getShortcode())) {
                String trimmedCategory = StringUtils2.trim(draft.getCategory()).toString();
                String emojiCategory = this.adminEmoji.getCategory();
                if (DrawerUtils.equalsNullSafe(trimmedCategory, emojiCategory == null ? "" : emojiCategory)
                        && AccountUtils.normalizeAccount(draft.getDomain()).equals(this.adminEmoji.getDomain())) {
                    String trimmedText = StringUtils2.trim(draft.getText()).toString();
                    String emojiText = this.adminEmoji.getText();
                    if (DrawerUtils.equalsNullSafe(trimmedText, emojiText != null ? emojiText : "")
                            && draft.getOffset() == this.adminEmoji.getOffset()
                            && draft.getLimit() == this.adminEmoji.getLimit()) {
                        changed = false;
                    }
                }
            }
        }

        this.hasChangesFlow.compareAndSet(null, changed);
    }

    /**
     * A field becomes touched once it holds non-blank text and never becomes untouched again, so
     * clearing it later shows its required error.
     */
    public final void setDraft(EmojiDraft draft) {
        if (!StringUtils2.isBlank(draft.getShortcode())) {
            this.changedKeys.add(EmojiField.SHORTCODE);
        }

        if (!StringUtils2.isBlank(draft.getCategory())) {
            this.changedKeys.add(EmojiField.CATEGORY);
        }

        this.draftFlow.compareAndSet(null, draft);
        this.updateState();
    }
}
