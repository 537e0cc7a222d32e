/*
 * One fz2 callback for AdminFederationActivity that, by $id, opens an instance, checks a domain
 * typed in a dialog, or adds a domain to the allowed list. Cases 1 and the default read the
 * current allowed entries from the view model's selectionState and compare domains by their
 * DomainFormatter.key. Every branch throws NullPointerException on a null argument.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;

import java.util.Iterator;
import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;
import java.util.List;

import social.ree.chudsky.R;

public final class FederationActions implements fz2 {
    public final byte $id;
    public final AdminFederationActivity activity;

    public FederationActions(AdminFederationActivity activity, byte $id) {
        this.$id = $id;
        this.activity = activity;
    }

    @Override
    public final Object a(Object value) {
        switch ($id) {
            // Opens the instance named by the DomainInput's domain and returns Unit.
            case 0: {
                if (value == null) {
                   throw new NullPointerException();
                }

                DomainInput domain = (DomainInput) value;
                activity.openInstance(domain.domain);
                return Unit.INSTANCE;
            }
            case 1: {
                if (value == null) {
                   throw new NullPointerException();
                }

                // Returns the already-allowed message as a validation error when the typed domain
                // matches a listed one, and null when it is new, which includes a null or empty
                // list.
                String dialogDomain = (String) value;
                String alreadyAllowed = activity.getString(R.string.admin_federation_already_allowed);
                List domains = ((FlowSource) ((StateFlow) activity.getViewModel().selectionState).getValue()).items;
                if (domains != null && !domains.isEmpty()) {
                    Iterator iterator = domains.iterator();
                    while (iterator.hasNext()) {
                        // Both sides go through DomainFormatter.key, so entries equal after
                        // normalization count as duplicates.
                        if (DomainFormatter.key(((DomainAllow) iterator.next()).domain).equals(DomainFormatter.key(dialogDomain))) {
                            return alreadyAllowed;
                        }
                    }
                }
                return null;
            }
            default: {
                if (value == null) {
                   throw new NullPointerException();
                }

                DomainInput confirm = (DomainInput) value;
                AdminViewModel vm = activity.getViewModel();
                String domain = confirm.domain;
                String publicComment = confirm.publicComment;
                String privateComment = confirm.privateComment;
                List domains = ((FlowSource) vm.selectionState.getValue()).items;
                if (domains != null && !domains.isEmpty()) {
                    Iterator iterator = domains.iterator();
                    while (iterator.hasNext()) {
                        // Domain is already on the allowed list: nothing to do.
                        if (DomainFormatter.key(((DomainAllow) iterator.next()).domain).equals(DomainFormatter.key(domain))) {
                            return Unit.INSTANCE;
                        }
                    }
                }
                // The operation is keyed by "domain " followed by the normalized domain, and it
                // runs AllowDomainAction with the raw domain and both comments.
                vm.launchOperation("domain ".concat(DomainFormatter.key(domain)), new AllowDomainAction(domain, publicComment, privateComment, vm, null));
                return Unit.INSTANCE;
            }
        }
    }
}
