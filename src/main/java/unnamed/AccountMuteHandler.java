/*
 * Implements a two-argument callback whose work depends on kind. Kind 0 puts a host into an
 * editor's accept list, and kind 1 applies an edit of an instance block. Any other kind hands a
 * repository call for an account to the holder's failure reporting, under the mute-failure
 * message. The first and second fields carry the fixed context of a branch, and combine supplies
 * the per-call values as left and right.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import social.ree.chudsky.R;

public final class AccountMuteHandler implements BinaryOperation {
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * Fixes kind to 2, so combine always takes its default branch. The account ID goes into first
     * and the holder into second.
     */
    public AccountMuteHandler(TranslatorHolder translatorHolder, String str) {
        this.kind = (byte) 2;
        this.second = translatorHolder;
        this.first = str;
    }

    @Override
    public final Object combine(Object left, Object right) {
        byte kind = this.kind;
        UnitObject unitObject = UnitObject.instance;
        Object firstValue = this.first;
        Object secondValue = this.second;
        switch (kind) {
            case 0:
                String str = (String) firstValue;
                DomainAllow domainAllow = (DomainAllow) secondValue;
                DomainPolicyConfig config = (DomainPolicyConfig) left;
                DomainListEditor editor = (DomainListEditor) right;
                SimplePolicyManager.Companion companion = SimplePolicyManager.Companion;
                Map lists = editor.getLists();
                Object accepted = lists.get("accept");
                // When the map has no accept list, an empty one is created and stored, so the sort
                // and add below always have a list to work on.
                if (accepted == null) {
                    accepted = new ArrayList<>();
                    lists.put("accept", accepted);
                }
                List list = (List) accepted;
                // TaskFunction's kind 11 drops the entries of this host first.
                ListHelpers.sort(list, new TaskFunction(str, (byte) 11));
                String publicComment = domainAllow.publicComment;
                // A missing public comment is stored as an empty string, not null.
                list.add(new HostEntry(str, publicComment == null ? "" : publicComment));
                return unitObject;
            case 1:
                InstanceBlock certificateEntry = (InstanceBlock) firstValue;
                InstanceBlock updatedEntry = (InstanceBlock) secondValue;
                DomainPolicyConfig updateConfig = (DomainPolicyConfig) left;
                DomainListEditor updateEditor = (DomainListEditor) right;
                SimplePolicyManager.Companion updateCompanion = SimplePolicyManager.Companion;
                // Only a real change of domain lifts the old block. A case-only edit, e.g. foo.org
                // to Foo.org, keeps the existing entry.
                boolean equals = StringExtensions.equalsIgnoreCase(certificateEntry.domain, true, updatedEntry.domain);
                if (!equals) {
                    updateEditor.liftDomain(certificateEntry.domain);
                }
                // The flag is true only when the public comment changed; two nulls count as equal.
                updateEditor.updateDomain(updatedEntry, !DrawerUtils.equalsNullSafe(certificateEntry.publicComment, updatedEntry.publicComment));
                return unitObject;
            default:
                TranslatorHolder holder = (TranslatorHolder) secondValue;
                String accountId = (String) firstValue;
                // In this branch left must be a Boolean and right an Integer, or the casts throw.
                boolean booleanValue = (Boolean) left;
                int intValue = (Integer) right;
                RepositoryCallLambda call = new RepositoryCallLambda(holder, accountId, booleanValue, intValue, null);
                holder.reportFailure(R.string.action_failed_mute_account, FailureFinal.INSTANCE, call);
                return unitObject;
        }
    }

    public AccountMuteHandler(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }
}
