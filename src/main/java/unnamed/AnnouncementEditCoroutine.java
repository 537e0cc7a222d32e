/*
 * Runs one of four screen-update steps for AdminAnnouncementEditActivity each time a value
 * arrives: save-bar state, save result, visible fields or field errors. combine takes the value
 * and a continuation, and calls create to make a new instance that has the same activity and step
 * index and holds that value. It then runs invokeSuspend on that new instance with the unit value.
 * invokeSuspend casts the stored value to the type its step expects and writes to the activity's
 * views and fields. The instance that combine is called on is never changed; only the copies that
 * create returns carry a value.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementEditActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.Continuation;

/**
 * Binds view model data to the announcement edit screen; the case index selects which state is applied.
 */
@SuppressWarnings("all")
public final class AnnouncementEditCoroutine extends ArityFunctionBase implements BinaryOperation {
    /**
     * 0 expects a Triple, 1 an Announcement, 2 a Set of ComposeField, and any other value a Set of
     * ErrorField; create keeps 0 to 2 and turns any other index into 3.
     */
    public final byte caseIndex;
    public final AdminAnnouncementEditActivity activity;
    /**
     * create writes this on the new instance before invokeSuspend reads it; it stays null on an
     * instance built directly with the constructor.
     */
    public Object value;

    public AnnouncementEditCoroutine(final AdminAnnouncementEditActivity activity, final Continuation completion, final byte i) {
        super(2, completion);
        this.caseIndex = i;
        this.activity = activity;
    }

    @Override
    public final Object combine(final Object value, final Object continuation) {

        // The cast in each case checks the value's type before create runs, so a wrong type throws
        // ClassCastException and no step runs.
        final byte idx = this.caseIndex;
        final UnitObject unit = UnitObject.instance;

        AnnouncementEditCoroutine instance;

        switch (idx) {
            case 0:
                instance = (AnnouncementEditCoroutine) this.create((Continuation) continuation, (Triple) value);
                // The unit value is handed to invokeSuspend as the resume result, and that result
                // is what its failure check examines.
                instance.invokeSuspend(unit);
                break;
            case 1:
                instance = (AnnouncementEditCoroutine) this.create((Continuation) continuation, (Announcement) value);
                instance.invokeSuspend(unit);
                break;
            case 2:
                instance = (AnnouncementEditCoroutine) this.create((Continuation) continuation, (Set) value);
                instance.invokeSuspend(unit);
                break;
            // Same Set cast as case 2; only the index that create gives the new instance tells the
            // two steps apart.
            default:
                instance = (AnnouncementEditCoroutine) this.create((Continuation) continuation, (Set) value);
                instance.invokeSuspend(unit);
                break;
        }

        // The value invokeSuspend returns is discarded; combine returns unit in every case.
        return unit;
    }

    // Not Kotlin's create(value, completion): the arguments come the other way round.
    public final Continuation create(final Continuation completion, final Object data) {

        // Builds a fresh instance on each call, so each value gets its own holder and this
        // instance is left as it was.
        final byte idx = this.caseIndex;
        final AdminAnnouncementEditActivity arg0 = this.activity;

        switch (idx) {
            case 0: {
                final AnnouncementEditCoroutine instance = new AnnouncementEditCoroutine(arg0, completion, (byte) 0);

                instance.value = data;
                return instance;
            }
            case 1: {
                final AnnouncementEditCoroutine instance = new AnnouncementEditCoroutine(arg0, completion, (byte) 1);

                instance.value = data;
                return instance;
            }
            case 2: {
                final AnnouncementEditCoroutine create = new AnnouncementEditCoroutine(arg0, completion, (byte) 2);

                create.value = data;
                return create;
            }

            // Any index other than 0, 1 or 2 becomes 3; for example, an index of 7 yields the
            // error-field step.
            default: {
                final AnnouncementEditCoroutine instance = new AnnouncementEditCoroutine(arg0, completion, (byte) 3);

                instance.value = data;
                return instance;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {

        final byte i = this.caseIndex;
        final UnitObject unit = UnitObject.instance;
        final AdminAnnouncementEditActivity this$0 = this.activity;
        final Object value = this.value;

        switch (i) {
            case 0: {
                final Triple triple = (Triple) value;

                // The result is checked before the value is used, so no view changes are made when
                // throwIfFailure throws.
                ResultChecks.throwIfFailure(result);
                // first and second are unboxed, so a null in either throws NullPointerException;
                // third is a Set of action names that is tested for "save".
                final boolean booleanValue = (Boolean) triple.first;
                final boolean isChanged = (Boolean) triple.second;
                final Set actions = (Set) triple.third;
                final MultiRoleHolder saveBar = this$0.layoutHelper;
                // An unset layoutHelper is reported under the name "saveBar"; if that call ever
                // returns, the throw null after it still ends the method with a
                // NullPointerException.
                if (saveBar == null) {
                    DrawerUtils.throwUninitialized("saveBar");
                    throw null;
                }
                final boolean visible = actions.contains("save");
                // Example: first true, second false and actions {"save"} give
                // updateSaveButton(true, false, true).
                saveBar.updateSaveButton(booleanValue, isChanged, visible);
            }
            break;
            case 1: {
                final Announcement announcement = (Announcement) value;

                ResultChecks.throwIfFailure(result);
                // -1 is Activity.RESULT_OK. The announcement id goes back to the caller before the
                // screen closes.
                // The list screen (EditAnnouncementContract) reads the saved announcement back as
                // its parcel: the id alone is not what it takes.
                final Intent intent = new Intent().putExtra("adminAnnouncement", ParcelableAnnouncement.of(announcement));
                // setResult runs before finish, so the caller receives this parcelled announcement
                // under "adminAnnouncement" when the screen closes.
                this$0.setResult(-1, intent);
                this$0.finish();
            }
            break;
            case 2: {
                final Set activeSubSet = (Set) value;
                ResultChecks.throwIfFailure(result);
                // The set is stored on the activity as allDayFilters before any view is updated
                // from it.
                this$0.allDayFilters = activeSubSet;

                // All sections are shown first; each updateVisibility call below then sets one
                // view according to whether its ComposeField is in the set.
                this$0.setSectionsVisible(true);
                AdminAnnouncementEditActivity.updateVisibility(activeSubSet, this$0.getBinding().titleField, ComposeField.TITLE);
                AdminAnnouncementEditActivity.updateVisibility(activeSubSet, this$0.getBinding().scheduleField, ComposeField.SCHEDULE);
                AdminAnnouncementEditActivity.updateVisibility(activeSubSet, this$0.getBinding().allDayField, ComposeField.ALL_DAY);
                AdminAnnouncementEditActivity.updateVisibility(activeSubSet, this$0.getBinding().displayField, ComposeField.DISPLAY);
                AdminAnnouncementEditActivity.updateVisibility(activeSubSet, this$0.getBinding().iconField, ComposeField.ICON);
                AdminAnnouncementEditActivity.updateVisibility(activeSubSet, this$0.getBinding().imageLayout, ComposeField.IMAGE);
                // Each switch and its label use the same ComposeField, so they appear and
                // disappear together.
                AdminAnnouncementEditActivity.updateVisibility(activeSubSet, this$0.getBinding().activeSwitch, ComposeField.ACTIVE);
                AdminAnnouncementEditActivity.updateVisibility(activeSubSet, this$0.getBinding().activeLabel, ComposeField.ACTIVE);
                AdminAnnouncementEditActivity.updateVisibility(activeSubSet, this$0.getBinding().confirmationSwitch, ComposeField.CONFIRMATION);
                AdminAnnouncementEditActivity.updateVisibility(activeSubSet, this$0.getBinding().confirmationLabel, ComposeField.CONFIRMATION);
                AdminAnnouncementEditActivity.updateVisibility(activeSubSet, this$0.getBinding().existingUsersSwitch, ComposeField.FOR_EXISTING_USERS);
                AdminAnnouncementEditActivity.updateVisibility(activeSubSet, this$0.getBinding().forExistingUsersLabel, ComposeField.FOR_EXISTING_USERS);
                AdminAnnouncementEditActivity.updateVisibility(activeSubSet, this$0.getBinding().silentSwitch, ComposeField.SILENT);
                AdminAnnouncementEditActivity.updateVisibility(activeSubSet, this$0.getBinding().silentLabel, ComposeField.SILENT);

                // The four switch fields; whether optionsHeader shows depends on these alone.
                final List allVisibles = CollectionsKt.listOf(new ComposeField[]{
                        ComposeField.ACTIVE,
                        ComposeField.CONFIRMATION,
                        ComposeField.FOR_EXISTING_USERS,
                        ComposeField.SILENT
                });

                // the header is shown when any of the switches is available
                boolean visible = false;
                final View optionsHeader = this$0.getBinding().optionsHeader;

                final Iterator iterator = allVisibles.iterator();

                while (iterator.hasNext()) {
                    if (activeSubSet.contains((ComposeField) iterator.next())) {
                        visible = true;
                        break;
                    }
                }

                // 0 is View.VISIBLE and 8 is View.GONE; for example, a set holding only TITLE
                // leaves visible false and hides the header.
                optionsHeader.setVisibility(visible ? 0 : 8);

                final Announcement announcement = this$0.getViewModel().announcement;
                Number readCount;

                // readCount stays set only when the announcement exists, has a count and
                // READ_COUNT is in the set; because of the short-circuit order, the assignment
                // inside runs only once announcement is non-null.
                if (announcement == null || (readCount = announcement.readCount) == null || !activeSubSet.contains(ComposeField.READ_COUNT)) {
                    readCount = null;
                }

                // With no count the text view is hidden, and its text is also cleared to null
                // below.
                final int visRead = (readCount != null ? 0 : 8);
                this$0.getBinding().readCountText.setVisibility(visRead);
                final TextView readCountText = this$0.getBinding().readCountText;
                String readCountLabel = null;

                if (readCount != null) {
                    final Object[] argument = new Object[1];
                    // intValue drops any fraction; the count picks the plural form and
                    // CountFormatter.format(count) fills the text, so 1500 selects the form for
                    // 1500 and shows format(1500).
                    final int count = readCount.intValue();
                    final Resources resources = this$0.getResources();
                    argument[0] = CountFormatter.format(count);
                    final int pluralId = R.plurals.admin_server_announcement_read_by;
                    readCountLabel = resources.getQuantityString(pluralId, count, argument);
                }

                readCountText.setText(readCountLabel);
                // The schedule choice is the flow's current value at this moment, read once rather
                // than collected; a value that is not an AnnouncementChoice throws
                // ClassCastException.
                final AnnouncementChoice newState = (AnnouncementChoice) ((StateFlow) this$0.getViewModel().scheduleFlow).getValue();

                this$0.showChoices(newState);
            }
            break;
            default: {
                // Here the set holds ErrorField values; each field's error shows only while its
                // entry is present.
                final Set set = (Set) value;

                ResultChecks.throwIfFailure(result);
                final int unsetValue = AdminAnnouncementEditActivity.UNSET_VALUE;
                final TextInputLayout textLayout = this$0.getBinding().textLayout;
                final String textFieldInfo = this$0.getString(R.string.admin_server_announcement_text_required);
                CharSequence textError;

                if (set.contains(ErrorField.TEXT)) {
                    textError = textFieldInfo;
                } else {
                    textError = null;
                }

                // Passing null to setError clears an earlier message, so removing TEXT from the
                // set takes the error away.
                textLayout.setError(textError);
                final TextInputLayout imgInfoLayout = this$0.getBinding().imageLayout;
                final String imgUriUrl = this$0.getString(R.string.admin_server_announcement_image_invalid);
                CharSequence imageError;

                if (set.contains(ErrorField.IMAGE_URL)) {
                    imageError = imgUriUrl;
                } else {
                    imageError = null;
                }

                imgInfoLayout.setError(imageError);
                final View durationInfo = this$0.getBinding().endsAtError;
                int vis;

                // endsAtError is a separate view, so it is shown with VISIBLE (0) or hidden with
                // GONE (8) instead of receiving an error string.
                if (set.contains(ErrorField.ENDS_AT)) {
                    vis = 0;
                } else {
                    vis = 8;
                }

                durationInfo.setVisibility(vis);
            }
            break;
        }

        return unit;
    }
}
