/*
 * Kotlin Function1 whose invoke runs one of six unrelated transformations chosen by id. Each reads
 * its context from selfObj and its input from arg, and boolArg steers it. Cases 0, 2, 4 and the
 * default return an updated value: a merged account list, a copied RestrictionForm, the same
 * StatusViewDataBuilder, or a copied DiscoveryPages. Case 1 turns a picked date into an
 * announcement start or end date, and case 3 sets a JSON flag and returns the nested object. Any
 * Throwable, checked ones included, leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.os.Bundle;

import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementEditActivity;
import com.fenbevex.tusky.entity.Status;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONObject;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.StateFlow;

public final class MultiActionFunction implements Function1 {
    public MultiActionFunction(byte b, Object obj, Object obj2, boolean z) {
        this.id = b;
        this.selfObj = obj2;
        this.boolArg = z;
    }

    public MultiActionFunction(byte b, Object obj, boolean z) {
        this.id = b;
        this.boolArg = z;
        this.selfObj = obj;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            switch (this.id) {
                // The relationship lists' pending accounts (RelationshipViewModel2's entries by account id): CacheEntry holds
                // the account, or null where it was taken out.
                case 0:
                    Map<String, CacheEntry> map = (Map<String, CacheEntry>) this.selfObj;
                    List<Account3> list = (List<Account3>) arg;
                    // An empty map leaves the list untouched, and the list is returned as is.
                    if (!map.isEmpty()) {
                        Collection accounts;
                        // When boolArg is true, accounts still held in the map that the list lacks
                        // by id are put in front of the list.
                        if (this.boolArg) {
                            Collection collectionValues = map.values();
                            ArrayList animators = new ArrayList();
                            Iterator it = collectionValues.iterator();
                            while (it.hasNext()) {
                                Account3 account = (Account3) ((CacheEntry) it.next()).value;
                                if (account != null) {
                                    animators.add(account);
                                }
                            }
                            ArrayList arrayList = new ArrayList();
                            Iterator it2 = animators.iterator();
                            while (it2.hasNext()) {
                                Object next = it2.next();
                                Account3 account2 = (Account3) next;
                                // An empty list keeps every held account; otherwise an account
                                // whose id is already in the list is skipped, so it does not
                                // appear twice.
                                if (list == null || !list.isEmpty()) {
                                    Iterator it3 = list.iterator();
                                    boolean z = false;
                                    while (true) {
                                        if (!it3.hasNext()) {
                                            break;
                                        }
                                        if (DrawerUtils.equalsNullSafe(((Account3) it3.next()).getId(), account2.getId())) {
                                            z = true;
                                            break;
                                        }
                                    }
                                    if (!z) {
                                        arrayList.add(next);
                                    }
                                } else {
                                    arrayList.add(next);
                                }
                            }
                            accounts = arrayList;
                        } else {
                            accounts = EmptyList.INSTANCE;
                        }
                        ArrayList arrayList2 = new ArrayList();
                        for (Object obj : list) {
                            CacheEntry holder = map.get(((Account3) obj).getId());
                            // A list account whose map entry holds null is left out; accounts with
                            // no map entry stay.
                            if (holder != null && holder.value == null) {
                                continue;
                            }
                            arrayList2.add(obj);
                        }
                        // Example with boolArg true: map {a: A, b: null} and list [B, C] give [A,
                        // C]. A is added in front and B is dropped.
                        list = CollectionUtils.plus(accounts, arrayList2);
                    }
                    return list;
                case 1:
                    AdminAnnouncementEditActivity announcementActivity = (AdminAnnouncementEditActivity) this.selfObj;
                    // arg is the picked day in milliseconds, read through a UTC calendar; boolArg
                    // true edits the start date and false edits the end date.
                    Long timeMillis = (Long) arg;
                    int i4 = AdminAnnouncementEditActivity.UNSET_VALUE;
                    AnnouncementViewModel v = announcementActivity.getViewModel();
                    Date startOrEndDate;
                    if (this.boolArg) startOrEndDate = ((AnnouncementChoice) ((StateFlow) v.scheduleFlow).getValue()).startsAt;
                    else startOrEndDate = ((AnnouncementChoice) ((StateFlow) v.scheduleFlow).getValue()).endsAt;
                    timeMillis.getClass();
                    long utcTime = timeMillis.longValue();
                    java.util.Calendar utcCalendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    utcCalendar.setTimeInMillis(utcTime);
                    java.util.Calendar localCalendar = java.util.Calendar.getInstance();
                    // An existing date keeps its time of day. Without one, the time defaults to
                    // 09:00 for a start or 18:00 for an end, in the local time zone.
                    if (startOrEndDate != null) {
                        localCalendar.setTime(startOrEndDate);
                    } else {
                        localCalendar.set(java.util.Calendar.HOUR_OF_DAY, this.boolArg ? 9 : 18);
                        localCalendar.set(java.util.Calendar.MINUTE, 0);
                        localCalendar.set(java.util.Calendar.SECOND, 0);
                        localCalendar.set(java.util.Calendar.MILLISECOND, 0);
                    }
                    // Only the calendar day comes from arg, so the time of day set above is kept.
                    localCalendar.set(utcCalendar.get(java.util.Calendar.YEAR), utcCalendar.get(java.util.Calendar.MONTH), utcCalendar.get(java.util.Calendar.DAY_OF_MONTH));
                    Date newDate = localCalendar.getTime();
                    newDate.getClass();
                    AnnouncementViewModel vModel = announcementActivity.getViewModel();
                    vModel.getClass();
                    if (this.boolArg) {
                        // 0 is sent with a start date and 1 with an end date.
                        vModel.save(new AnnouncementFormUpdate(newDate, (byte) 0));
                    } else {
                        vModel.save(new AnnouncementFormUpdate(newDate, (byte) 1));
                    }
                    // The time picker is skipped only when the announcement is all-day and
                    // allDayFilters contains ALL_DAY. Otherwise it opens prefilled with the new
                    // date's hour and minute.
                    if (!((AnnouncementChoice) ((StateFlow) announcementActivity.getViewModel().scheduleFlow).getValue()).allDay || !announcementActivity.allDayFilters.contains(ComposeField.ALL_DAY)) {
                        java.util.Calendar tmpCalendar = java.util.Calendar.getInstance();
                        tmpCalendar.setTime(newDate);
                        // 1 selects TimeFormat.CLOCK_24H and 0 selects CLOCK_12H, following the
                        // device's 24-hour setting.
                        int i5 = android.text.format.DateFormat.is24HourFormat(announcementActivity) ? 1 : 0;
                        // Material's MaterialTimePicker.Builder (its TimeModel is the builder's).
                        MaterialTimePicker.Builder timePickerModel = new MaterialTimePicker.Builder().setTimeFormat(i5);
                        timePickerModel.setMinute(0);
                        timePickerModel.setHour(0);
                        int hour = tmpCalendar.get(java.util.Calendar.HOUR_OF_DAY);
                        timePickerModel.setHour(hour);
                        timePickerModel.setMinute(tmpCalendar.get(java.util.Calendar.MINUTE));
                        int i6 = this.boolArg ? R.string.admin_server_announcement_starts : R.string.admin_server_announcement_ends;
                        timePickerModel.setTitleText(i6);
                        MaterialTimePicker picker = timePickerModel.build();
                        // The fragment tag differs for start and end, so the two pickers can be
                        // told apart.
                        picker.show(announcementActivity.getSupportFragmentManager(), this.boolArg ? "announcementStartTime" : "announcementEndTime");
                        // DelegatingClickListener on the positive button handles the chosen time.
                        DelegatingClickListener listener = new DelegatingClickListener(this.boolArg, announcementActivity, picker);
                        picker.addOnPositiveButtonClickListener(listener);
                    }
                    return UnitObject.instance;
                case 2:
                    MediaFlag optionToRemove = (MediaFlag) this.selfObj;
                    String enforceGroup = optionToRemove.group;
                    RestrictionForm contentChoices = (RestrictionForm) arg;
                    contentChoices.getClass();
                    Set selectedContent = contentChoices.options;
                    // Adding an option that has a group first removes any selected option of the
                    // same group; removing ignores groups. Example: selecting Z of group g from {X
                    // of g, Y} gives {Y, Z}.
                    if (this.boolArg && enforceGroup != null) {
                        ArrayList filteredOptions = new ArrayList();
                        for (Object selectedOption : selectedContent) {
                            MediaFlag searchOption = (MediaFlag) selectedOption;
                            if (!DrawerUtils.equalsNullSafe(searchOption.group, enforceGroup)) {
                                filteredOptions.add(selectedOption);
                            }
                        }

                        selectedContent = CollectionUtils.toSet(filteredOptions);
                    }
                    // Adds the option when boolArg is true and removes it otherwise, then returns
                    // a copy of the form with that option set.
                    return RestrictionForm.copy$default(contentChoices, null, null, this.boolArg ? SetUtils.plus(selectedContent, optionToRemove) : SetUtils.minus(selectedContent, optionToRemove), null, null, false, null, 123);
                case 3:
                    AccountInfo2 preferencesFile = (AccountInfo2) this.selfObj;
                    JSONObject jsonObj = (JSONObject) arg;
                    jsonObj.getClass();
                    // The settings live in a nested object keyed by preferencesFile.getKey(),
                    // which is created and attached when missing.
                    JSONObject settings = jsonObj.optJSONObject(preferencesFile.getKey());
                    if (settings == null) {
                        settings = new JSONObject();
                        jsonObj.put(preferencesFile.getKey(), settings);
                    }
                    // JSONObject.put returns the object it was called on, so the nested settings
                    // object is the result; put can throw the checked JSONException.
                    return settings.put("enabled", this.boolArg);
                case 4:
                    Status pollStatus = (Status) this.selfObj;
                    StatusViewDataBuilder accessibilityManager = (StatusViewDataBuilder) arg;
                    accessibilityManager.getClass();
                    boolean choiceAdded = this.boolArg;
                    // updateFlags must see the old checked value, so it runs before checked is
                    // overwritten.
                    accessibilityManager.flags = Preconditions.updateFlags(accessibilityManager.flags, accessibilityManager.checked, choiceAdded);
                    accessibilityManager.checked = choiceAdded;
                    // The builder is rebound to the status after the flag change, and the builder
                    // itself is returned.
                    accessibilityManager.bind(pollStatus);
                    return accessibilityManager;
                default:
                    FollowedTag targetTag = (FollowedTag) this.selfObj;
                    DiscoveryPages pagedTags = (DiscoveryPages) arg;
                    pagedTags.getClass();
                    Iterable pagedItems = pagedTags.getItems();
                    ArrayList filteredItems = new ArrayList();
                    for (Object selectedElement : pagedItems) {
                        FollowedTag selectedTag = (FollowedTag) selectedElement;
                        // Every item with a matching name is dropped first, so adding the target
                        // back never leaves a second copy.
                        if (!StringExtensions.equalsText(selectedTag.getName(), true, targetTag.getName())) {
                            filteredItems.add(selectedElement);
                        }
                    }
                    // boolArg true puts the target at the front of the remaining items; false
                    // returns the remaining items without it.
                    return DiscoveryPages.copyWithItems(pagedTags, this.boolArg ? CollectionUtils.plus(AppUtils.singletonList(targetTag), filteredItems) : filteredItems);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    public final byte id;
    public final boolean boolArg;
    public final Object selfObj;
}
