/*
 * Holds the state of an admin announcement editor. The constructor restores the announcement under
 * edit and any schedule choices from the SavedStateHandle, falling back to the announcement's own
 * values, and exposes fields, schedule, errors, changed and valid state as read-only flows.
 * updateInput and save each store a new value and then call validate, which builds an
 * Announcement, derives the errors and compares input and schedule with their starting values.
 * save writes every schedule part back under the keys the constructor reads.
 */
package unnamed;

import kotlin.text.RegexOption;

import kotlin.text.Regex;
import androidx.lifecycle.SavedStateHandle;
import kotlinx.coroutines.flow.Flow;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.channels.Channel;

public final class AnnouncementViewModel extends AdminAccountViewModel {
   public final Announcement announcement;
   /**
    * Set of ComposeField values the form includes; it starts null, which buildAnnouncement treats
    * as an empty set, so until it is filled only the text and defaults reach the built
    * announcement.
    */
   public final MutableStateFlow draftState;
   public final StateFlow fieldsFlow;
   public final MutableStateFlow scheduleState;
   public final StateFlow scheduleFlow;
   public final MutableStateFlow inputState;
   public final MutableStateFlow errorsState;
   public final StateFlow errorsFlow;
   public final MutableStateFlow isChangedState;
   public final StateFlow isChangedFlow;
   public final MutableStateFlow isValidState;
   public final StateFlow isValidFlow;
   public final Channel eventChannel;
   public final Flow eventFlow;
   /** The announcements the save gave back (the save names it eventChannel4, the editor saveResults). */
   public final Channel eventChannel4;
   public final Flow saveResults;
   /**
    * Set once updateInput sees non-blank text and never cleared here; until then validate hides
    * the missing-text error.
    */
   public boolean isEdited;
   public final SavedStateHandle savedState;
   public static final Regex URL_PATTERN;

   static {
      new WindowMetricsHelper((byte) 29);
      URL_PATTERN = new Regex("^https?://[^\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}]+$", RegexOption.IGNORE_CASE);
   }

   public AnnouncementViewModel(SavedStateHandle savedState, StatsRepository statsRepository, Authorizer authorizer) {
      super(savedState, statsRepository, authorizer);
      this.savedState = savedState;
      ParcelableAnnouncement parcel = (ParcelableAnnouncement) savedState.get("adminAnnouncement");
      // Must be assigned before currentSchedule runs below, because that method reads this field.
      this.announcement = parcel != null ? parcel.toAnnouncement() : null;
      this.draftState = StateFactory.create(null);
      this.fieldsFlow = ThemeUtils.asReadOnly(this.draftState);
      AnnouncementChoice current = this.currentSchedule();
      String displayName = (String) savedState.get("announcementDisplay");
      AnnouncementDisplay display = null;
      // A stored display name is matched against the enum entries by name; a missing or unknown
      // name leaves display null, and the display from currentSchedule is used instead.
      if (displayName != null) {
         Iterator iterator = AnnouncementDisplay.getEntries().iterator();
         while (iterator.hasNext()) {
            AnnouncementDisplay entry = (AnnouncementDisplay) iterator.next();
            if (DrawerUtils.equalsNullSafe(entry.name(), displayName)) {
               display = entry;
               break;
            }
         }
      }

      Date startsAt;
      // Key presence decides, not the value: save stores -1 when no date is chosen, and that
      // stored number is handed to toDate here.
      if (savedState.contains("announcementStarts")) {
         startsAt = WindowMetricsHelper.toDate((Long) savedState.get("announcementStarts"));
      } else {
         startsAt = current.getStartsAt();
      }

      Date endsAt;
      if (savedState.contains("announcementEnds")) {
         endsAt = WindowMetricsHelper.toDate((Long) savedState.get("announcementEnds"));
      } else {
         endsAt = current.getEndsAt();
      }

      Boolean storedAllDay = (Boolean) savedState.get("announcementAllDay");
      boolean allDay;
      if (storedAllDay != null) {
         allDay = storedAllDay;
      } else {
         allDay = current.isAllDay();
      }

      if (display == null) {
         display = current.getDisplay();
      }

      String iconKey = (String) savedState.get("announcementIcon");
      AnnouncementIcon icon;
      if (iconKey != null) {
         icon = AnnouncementIcons.fromKey(iconKey);
      } else {
         icon = current.getIcon();
      }

      this.scheduleState = StateFactory.create(new AnnouncementChoice(startsAt, endsAt, allDay, display, icon));
      this.scheduleFlow = ThemeUtils.asReadOnly(this.scheduleState);
      Announcement existing = this.announcement;
      EmojiRecord input;
      if (existing != null) {
         input = WindowMetricsHelper.toEmojiRecord(existing);
      } else {
         input = new EmojiRecord();
      }

      this.inputState = StateFactory.create(input);
      this.errorsState = StateFactory.create(EmptySets.INSTANCE);
      this.errorsFlow = ThemeUtils.asReadOnly(this.errorsState);
      this.isChangedState = StateFactory.create(Boolean.FALSE);
      this.isChangedFlow = ThemeUtils.asReadOnly(this.isChangedState);
      this.isValidState = StateFactory.create(Boolean.FALSE);
      this.isValidFlow = ThemeUtils.asReadOnly(this.isValidState);
      this.eventChannel = AvatarLoader.createChannel(Integer.MAX_VALUE, 6, null);
      this.eventFlow = CompatUtils2.flowNoRetain(this.eventChannel);
      this.eventChannel4 = AvatarLoader.createChannel(Integer.MAX_VALUE, 6, null);
      this.saveResults = CompatUtils2.flowNoRetain(this.eventChannel4);
      // Runs last because it reads inputState, scheduleFlow and fieldsFlow and writes the errors,
      // valid and changed states, so all of them must exist first.
      this.validate();
      // AdminCoroutineLambda's kind 9 (the fields the server's announcements area keeps), written
      // out in AnnouncementEditActions until that class compiles.
      AnnouncementEditActions.loadFields(this);
   }

   /**
    * Trims title, text and image URL so the change check in validate ignores surrounding
    * whitespace: " Hi " and "Hi" count as equal.
    */
   public static EmojiRecord normalize(EmojiRecord input) {
      return EmojiRecord.withTexts(input, StringUtils2.trim(input.getTitle()).toString(), StringUtils2.trim(input.getText()).toString(), StringUtils2.trim(input.getImageUrl()).toString());
   }

   /**
    * Keeps only the fields present in fieldsFlow; text is always trimmed and included, and id,
    * readCount and createdAt carry over from an existing announcement.
    */
   public final Announcement buildAnnouncement(EmojiRecord input) {
      Set fields = (Set) this.fieldsFlow.getValue();
      if (fields == null) {
         fields = EmptySets.INSTANCE;
      }

      AnnouncementChoice schedule = (AnnouncementChoice) this.scheduleFlow.getValue();
      boolean hasSchedule = fields.contains(ComposeField.SCHEDULE);
      boolean allDay;
      // All-day needs SCHEDULE and ALL_DAY both in the field set and the schedule's own flag set;
      // any other case gives false.
      if (hasSchedule && fields.contains(ComposeField.ALL_DAY) && schedule.isAllDay()) {
         allDay = true;
      } else {
         allDay = false;
      }

      String title = StringUtils2.trim(input.getTitle()).toString();
      String imageUrl = StringUtils2.trim(input.getImageUrl()).toString();
      Announcement existing = this.announcement;
      String id = existing != null ? existing.id : null;
      if (!fields.contains(ComposeField.TITLE) || title.length() <= 0) {
         title = null;
      }

      String text = StringUtils2.trim(input.getText()).toString();
      Date startsAt = schedule.getStartsAt();
      // Dates are dropped unless SCHEDULE is in the set; for all-day announcements each kept date
      // is moved to the start of its day.
      if (startsAt != null && hasSchedule) {
         if (allDay) {
            startsAt = WindowMetricsHelper.startOfDay(startsAt);
         }
      } else {
         startsAt = null;
      }

      Date endsAt = schedule.getEndsAt();
      if (endsAt != null && hasSchedule) {
         if (allDay) {
            endsAt = WindowMetricsHelper.startOfDay(endsAt);
         }
      } else {
         endsAt = null;
      }

      boolean active;
      // Without ACTIVE in the set, the existing announcement's flag is kept, and a new
      // announcement defaults to active.
      if (fields.contains(ComposeField.ACTIVE)) {
         active = input.isActive();
      } else if (existing != null) {
         active = existing.active;
      } else {
         active = true;
      }

      // The image URL is kept only when IMAGE is in the set and the trimmed URL is non-empty;
      // without DISPLAY the display falls back to NORMAL.
      String image = fields.contains(ComposeField.IMAGE) && imageUrl.length() > 0 ? imageUrl : null;
      AnnouncementDisplay display = fields.contains(ComposeField.DISPLAY) ? schedule.getDisplay() : AnnouncementDisplay.NORMAL;
      String icon;
      if (fields.contains(ComposeField.ICON)) {
         icon = schedule.getIcon().getKey();
      } else if (existing != null) {
         icon = existing.icon;
      } else {
         icon = null;
      }

      boolean confirmation = fields.contains(ComposeField.CONFIRMATION) && input.isConfirmation();
      boolean forExistingUsers = fields.contains(ComposeField.FOR_EXISTING_USERS) && input.isForExistingUsers();
      boolean silent = fields.contains(ComposeField.SILENT) && input.isSilent();
      Integer order = existing != null ? existing.readCount : null;
      Date createdAt = existing != null ? existing.createdAt : null;
      return new Announcement(id, title, text, null, startsAt, endsAt, allDay, active, image, display, icon, confirmation, forExistingUsers, silent, order, createdAt, null, 65544);
   }

   public final void save(AnnouncementFormUpdate update) {
      MutableStateFlow state = this.scheduleState;
      AnnouncementChoice schedule = (AnnouncementChoice) update.invoke(state.getValue());
      state.setValue(schedule);
      Date startsAt = schedule.getStartsAt();
      Long startsAtMillis;
      // A null date is stored as -1L, so the key still exists afterwards and the constructor reads
      // it instead of the announcement's date.
      if (startsAt != null) {
         startsAtMillis = startsAt.getTime();
      } else {
         startsAtMillis = -1L;
      }

      SavedStateHandle store = this.savedState;
      store.set("announcementStarts", startsAtMillis);
      Date endsAt = schedule.getEndsAt();
      Long endsAtMillis;
      if (endsAt != null) {
         endsAtMillis = endsAt.getTime();
      } else {
         endsAtMillis = -1L;
      }

      store.set("announcementEnds", endsAtMillis);
      store.set("announcementAllDay", schedule.isAllDay());
      store.set("announcementDisplay", schedule.getDisplay().name());
      store.set("announcementIcon", schedule.getIcon().getKey());
      this.validate();
   }

   /**
    * Schedule taken from the existing announcement, or a default AnnouncementChoice for a new one;
    * it is the baseline for the changed check and the fallback for each schedule part not in saved
    * state.
    */
   public final AnnouncementChoice currentSchedule() {
      Announcement existing = this.announcement;
      if (existing == null) {
         return new AnnouncementChoice();
      } else {
         Date startsAt = existing.startsAt;
         Date endsAt = existing.endsAt;
         boolean allDay = existing.allDay;
         AnnouncementDisplay display = existing.display;
         AnnouncementIcon icon = AnnouncementIcons.fromKey(existing.icon);
         return new AnnouncementChoice(startsAt, endsAt, allDay, display, icon);
      }
   }

   /**
    * Recomputes errors, validity and the changed flag from the current input, schedule and field
    * set; save and updateInput call it after each change, and the constructor once.
    */
   public final void validate() {
      EmojiRecord input = (EmojiRecord) this.inputState.getValue();
      Announcement built = this.buildAnnouncement(input);
      Set errors = new LinkedHashSet();
      ErrorField textError = ErrorField.TEXT;
      if (built.text.length() == 0) {
         errors.add(textError);
      }

      Date startsAt = built.startsAt;
      Date endsAt = built.endsAt;
      // Equal start and end pass; only an end strictly before the start is an error.
      if (startsAt != null && endsAt != null && endsAt.before(startsAt)) {
         errors.add(ErrorField.ENDS_AT);
      }

      String imageUrl = built.imageUrl;
      if (imageUrl != null && !URL_PATTERN.matches(imageUrl)) {
         errors.add(ErrorField.IMAGE_URL);
      }

      Set result = errors;
      // Validity uses the full set, so the form stays invalid while the missing-text error is
      // hidden: a new form with nothing typed gives isValid false and no shown errors.
      Boolean valid = result.isEmpty();
      this.isValidState.setValue(valid);
      // The missing-text error is only shown once some text has been entered
      Set shown = !this.isEdited ? SetUtils.minus(result, textError) : result;
      this.errorsState.setValue(shown);
      Announcement existing = this.announcement;
      EmojiRecord original;
      if (existing != null) {
         original = WindowMetricsHelper.toEmojiRecord(existing);
      } else {
         original = new EmojiRecord();
      }

      // Changed when the trimmed input differs from the trimmed original or the schedule differs
      // from currentSchedule; editing and then reverting sets it back to false.
      Boolean changed = !normalize(input).equals(normalize(original)) || !DrawerUtils.equalsNullSafe(this.scheduleFlow.getValue(), this.currentSchedule());
      this.isChangedState.setValue(changed);
   }

   public final void updateInput(EmojiRecord input) {
      // Whitespace-only text does not count as editing, so typing only spaces into a new form
      // keeps the missing-text error hidden.
      if (!StringUtils2.isBlank(input.getText())) {
         this.isEdited = true;
      }

      this.inputState.setValue(input);
      this.validate();
   }
}
