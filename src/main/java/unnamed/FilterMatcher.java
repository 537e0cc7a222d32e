package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.reflect.KProperty;

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminSubscriptionEditorActivity;
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementsActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;
import com.fenbevex.tusky.entity.Announcement;
import com.fenbevex.tusky.entity.Status;

import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.List;

/**
 * One function object whose kind picks the behaviour: a match test against operand, a copy with
 * operand written into one field, a reaction removal, or a dependency check.
 */
public final class FilterMatcher implements fz2 {
    public final String operand;
    public final byte kind;

    public FilterMatcher(String str, byte b) {
        this.kind = b;
        this.operand = str;
    }

    /**
     * Kinds 0 to 11 and 23 to 27 return a Boolean, kinds 12 to 21 a new copy of the draft or form,
     * and kind 22 a new list.
     */
    @Override
    public final Object a(Object obj) {
        boolean matched = true;
        boolean prerequisitesDone = false;
        String str = this.operand;
        switch (this.kind) {
            case 0:
                AdminRowItem adminRowItem = (AdminRowItem) obj;
                // minifier class-init marker read ($r8$clinit), no other effect:
                // int i = AdminAccessBlocksActivity.$r8$clinit;
                // getClass() throws NullPointerException on a null item, so null never reaches the
                // comparison; the same holds in every case below.
                adminRowItem.getClass();
                // Equality is exact and case-sensitive; a null operand never matches.
                return Boolean.valueOf(adminRowItem.key.equals(str));
            case 1:
                AdminRowItem adminRowItem2 = (AdminRowItem) obj;
                // minifier class-init marker read ($r8$clinit), no other effect:
                // int i2 = AdminAccessBlocksActivity.$r8$clinit;
                adminRowItem2.getClass();
                return Boolean.valueOf(adminRowItem2.key.equals(str));
            case 2:
                AdminRowItem adminRowItem3 = (AdminRowItem) obj;
                // minifier class-init marker read ($r8$clinit), no other effect:
                // int i3 = AdminAccessBlocksActivity.$r8$clinit;
                adminRowItem3.getClass();
                return Boolean.valueOf(adminRowItem3.key.equals(str));
            case 3:
                AdminRowItem adminRowItem4 = (AdminRowItem) obj;
                // minifier class-init marker read ($r8$clinit), no other effect:
                // int i4 = AdminAccessBlocksActivity.$r8$clinit;
                adminRowItem4.getClass();
                return Boolean.valueOf(adminRowItem4.key.equals(str));
            case 4:
                TimelineItem timelineItem = (TimelineItem) obj;
                // minifier class-init marker read ($r8$clinit), no other effect:
                // int i5 = AdminAnnouncementsActivity.$r8$clinit;
                timelineItem.getClass();
                // Only ReplyTimeline items can match; any other timeline item gives false.
                if (!(timelineItem instanceof ReplyTimeline) || !jl3.c(((ReplyTimeline) timelineItem).announcement.id, str)) {
                    matched = false;
                }
                return Boolean.valueOf(matched);
            case 5:
                Subscription subscription = (Subscription) obj;
                // minifier class-init marker read ($r8$clinit), no other effect:
                // int i6 = AdminDomainSubscriptionsActivity.$r8$clinit;
                subscription.getClass();
                return Boolean.valueOf(jl3.c(subscription.subscriptionId, str));
            case 6:
                DomainPermissionDraft domainPermissionDraft = (DomainPermissionDraft) obj;
                // minifier class-init marker read ($r8$clinit), no other effect:
                // int i7 = AdminDomainSubscriptionsActivity.$r8$clinit;
                domainPermissionDraft.getClass();
                return Boolean.valueOf(domainPermissionDraft.id.equals(str));
            case 7:
                DomainPermissionExclude domainPermissionExclude = (DomainPermissionExclude) obj;
                // minifier class-init marker read ($r8$clinit), no other effect:
                // int i8 = AdminDomainSubscriptionsActivity.$r8$clinit;
                domainPermissionExclude.getClass();
                // Only the stored domain is normalized, so operand must already be in normalized
                // form to match.
                return Boolean.valueOf(DomainFormatter.normalize(domainPermissionExclude.domain).equals(str));
            case 8:
                Status.Tag tag = (Status.Tag) obj;
                Regex pattern2 = AdminEmojisActivity.SHORTCODE_PATTERN;
                tag.getClass();
                return Boolean.valueOf(jl3.c(tag.getName(), str));
            case 9:
                AdminRowItem adminRowItem5 = (AdminRowItem) obj;
                // minifier class-init marker read ($r8$clinit), no other effect:
                // int i9 = AdminFederationActivity.$r8$clinit;
                adminRowItem5.getClass();
                return Boolean.valueOf(adminRowItem5.key.equals(str));
            case 10:
                AdminRowItem adminRowItem6 = (AdminRowItem) obj;
                // minifier class-init marker read ($r8$clinit), no other effect:
                // int i10 = AdminFederationActivity.$r8$clinit;
                adminRowItem6.getClass();
                return Boolean.valueOf(adminRowItem6.key.equals(str));
            case 11:
                AdminRowItem adminRowItem7 = (AdminRowItem) obj;
                // minifier class-init marker read ($r8$clinit), no other effect:
                // int i11 = AdminRelaysActivity.$r8$clinit;
                adminRowItem7.getClass();
                return Boolean.valueOf(adminRowItem7.key.equals(str));
            case 12:
                RestrictionForm restrictionDraft = (RestrictionForm) obj;
                // minifier class-init marker read ($r8$clinit), no other effect:
                // int i12 = AdminRestrictionEditorActivity.$r8$clinit;
                restrictionDraft.getClass();
                // In each copy mask every bit is set except the one for the slot given the
                // operand: 119 is 127 minus 8, bit 3, the fourth argument. Moving the operand to
                // another slot needs the matching mask.
                return RestrictionForm.copy$default(restrictionDraft, null, null, null, str, null, false, null, 119);
            case 13:
                RestrictionForm restrictionDraft2 = (RestrictionForm) obj;
                // minifier class-init marker read ($r8$clinit), no other effect:
                // int i13 = AdminRestrictionEditorActivity.$r8$clinit;
                restrictionDraft2.getClass();
                return RestrictionForm.copy$default(restrictionDraft2, null, null, null, null, str, false, null, 111);
            case 14:
                RestrictionForm restrictionDraft3 = (RestrictionForm) obj;
                // minifier class-init marker read ($r8$clinit), no other effect:
                // int i14 = AdminRestrictionEditorActivity.$r8$clinit;
                restrictionDraft3.getClass();
                return RestrictionForm.copy$default(restrictionDraft3, str, null, null, null, null, false, null, 126);
            case 15:
                RestrictionForm restrictionDraft4 = (RestrictionForm) obj;
                // minifier class-init marker read ($r8$clinit), no other effect:
                // int i15 = AdminRestrictionEditorActivity.$r8$clinit;
                restrictionDraft4.getClass();
                return RestrictionForm.copy$default(restrictionDraft4, null, null, null, null, null, false, str, 63);
            case 16:
                RestrictionForm restrictionDraft5 = (RestrictionForm) obj;
                restrictionDraft5.getClass();
                // Drops every flag of the group the operand names (a radio group cleared) and keeps the
                // rest in order.
                Iterable<MediaFlag> iterable = restrictionDraft5.options;
                ArrayList arrayList = new ArrayList();
                for (MediaFlag mediaFlag : iterable) {
                    if (!jl3.c(mediaFlag.group, str)) {
                        arrayList.add(mediaFlag);
                    }
                }
                // 123 is 127 minus 4, clearing bit 2 for the third slot, which takes the filtered
                // list.
                return RestrictionForm.copy$default(restrictionDraft5, null, null, CollectionFunctions.J0(arrayList), null, null, false, null, 123);
            case 17:
                SubscriptionForm subscriptionForm = (SubscriptionForm) obj;
                // minifier class-init marker read ($r8$clinit), no other effect:
                // int i16 = AdminSubscriptionEditorActivity.$r8$clinit;
                subscriptionForm.getClass();
                // Same rule with ten slots: 511 is 1023 minus 512, bit 9, the tenth argument
                // holding the operand.
                return SubscriptionForm.copy$default(subscriptionForm, null, null, null, null, null, false, false, false, null, str, 511);
            case 18:
                SubscriptionForm subscriptionForm2 = (SubscriptionForm) obj;
                // minifier class-init marker read ($r8$clinit), no other effect:
                // int i17 = AdminSubscriptionEditorActivity.$r8$clinit;
                subscriptionForm2.getClass();
                return SubscriptionForm.copy$default(subscriptionForm2, null, null, null, null, str, false, false, false, null, null, 1007);
            case 19:
                SubscriptionForm subscriptionForm3 = (SubscriptionForm) obj;
                // minifier class-init marker read ($r8$clinit), no other effect:
                // int i18 = AdminSubscriptionEditorActivity.$r8$clinit;
                subscriptionForm3.getClass();
                return SubscriptionForm.copy$default(subscriptionForm3, null, null, null, null, null, false, false, false, str, null, 767);
            case 20:
                SubscriptionForm subscriptionForm4 = (SubscriptionForm) obj;
                // minifier class-init marker read ($r8$clinit), no other effect:
                // int i19 = AdminSubscriptionEditorActivity.$r8$clinit;
                subscriptionForm4.getClass();
                return SubscriptionForm.copy$default(subscriptionForm4, null, null, null, str, null, false, false, false, null, null, 1015);
            case 21:
                SubscriptionForm subscriptionForm5 = (SubscriptionForm) obj;
                subscriptionForm5.getClass();
                return SubscriptionForm.copy$default(subscriptionForm5, null, null, str, null, null, false, false, false, null, null, 1019);
            case 22:
                // Takes back the own reaction: one less, or dropped when it was the last one.
                List list = (List) obj;
                ArrayList arrayList2 = new ArrayList();
                // Reactions with another name or not marked as the user's own pass through
                // unchanged and keep their order. The input list is not modified.
                for (Announcement.Reaction reaction : (Iterable<Announcement.Reaction>) list) {
                    if (jl3.c(reaction.getName(), str) && reaction.getMe()) {
                        reaction = reaction.getCount() > 1 ? Announcement.Reaction.copyWith(reaction, reaction.getCount() - 1, false) : null;
                    }
                    if (reaction != null) {
                        arrayList2.add(reaction);
                    }
                }
                return arrayList2;
            case 23:
                String str2 = (String) obj;
                str2.getClass();
                return Boolean.valueOf(DiffInput.matches(str, str2));
            case 24:
                ChatNotificationData chatNotificationData = (ChatNotificationData) obj;
                KProperty[] kPropertyArr = DirectMessagesFragment.$$delegatedProperties;
                chatNotificationData.getClass();
                return Boolean.valueOf(jl3.c(chatNotificationData.getAccount().getId(), str));
            case 25:
                ChatNotificationData chatNotificationData2 = (ChatNotificationData) obj;
                KProperty[] kPropertyArr2 = DirectMessagesFragment.$$delegatedProperties;
                chatNotificationData2.getClass();
                // Compares only the host taken from the account URL, so accounts on the same host
                // match regardless of path.
                return Boolean.valueOf(LinkHelper.extractHost(chatNotificationData2.getAccount().getUrl()).equals(str));
            case 26:
                String str3 = (String) obj;
                str3.getClass();
                return Boolean.valueOf(StringMatchUtils.S(str3, false, str));
            case 27:
                String str4 = (String) obj;
                str4.getClass();
                if (!str4.equals(str)) {
                    matched = false;
                }
                return Boolean.valueOf(matched);
            default:
                SQLiteConnection sqliteDatabase = (SQLiteConnection) obj;
                sqliteDatabase.getClass();
                // The query yields 1 only when no prerequisite of this work spec is outside state
                // 2, so the result is true only then. When no row comes back, it stays false.
                SQLiteStatement query = sqliteDatabase.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                try {
                    // Binds the operand to the first ? placeholder.
                    query.bindText(1, str);
                    if (query.step()) {
                        if (((int) query.getLong(0)) != 0) {
                            prerequisitesDone = true;
                        }
                    }
                    return Boolean.valueOf(prerequisitesDone);
                } finally {
                    // Closes the query even when binding or reading throws.
                    query.close();
                }
        }
    }
}
