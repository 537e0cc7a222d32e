package unnamed;

import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;

import java.util.Iterator;
import java.util.List;

import social.ree.chudsky.R;

/**
 * Id 0 opens the instance link for a domain, id 1 checks dialog input for an already-listed
 * domain, other ids allow a domain unless it is already listed.
 */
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
            case 0: {
                if (value == null) {
                   throw new NullPointerException();
                }

                DomainInput domain = (DomainInput) value;
                activity.openInstanceLink(domain.domain);
                return UnitObject.INSTANCE;
            }
            case 1: {
                if (value == null) {
                   throw new NullPointerException();
                }

                String dialogDomain = (String) value;
                String alreadyAllowed = activity.getString(R.string.admin_federation_already_allowed);
                List domains = ((DomainListState) ((ValueFlow) activity.getAndConsume().state.flow).getValue()).domains;
                if (domains == null || !domains.isEmpty()) {
                    Iterator iterator = domains.iterator();
                    while (iterator.hasNext()) {
                        // Both sides go through DomainNames.normalize, so entries equal after
                        // normalization count as duplicates.
                        if (DomainNames.normalize(((FederationDomain) iterator.next()).domain).equals(DomainNames.normalize(dialogDomain))) {
                            // A non-null result is the already-allowed message; null means the
                            // domain is not yet listed.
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
                AdminViewModel vm = activity.getAndConsume();
                String domain = confirm.domain;
                String publicComment = confirm.publicComment;
                String privateComment = confirm.privateComment;
                List domains = ((DomainListState) vm.mutableState.getValue()).domains;
                if (domains == null || !domains.isEmpty()) {
                    Iterator iterator = domains.iterator();
                    while (iterator.hasNext()) {
                        // Domain is already on the allowed list: nothing to do.
                        if (DomainNames.normalize(((FederationDomain) iterator.next()).domain).equals(DomainNames.normalize(domain))) {
                            return UnitObject.INSTANCE;
                        }
                    }
                }
                // The operation label uses the normalized domain, while the action receives the
                // domain exactly as entered.
                vm.launchOperation("domain ".concat(DomainNames.normalize(domain)), new AllowDomainAction(domain, publicComment, privateComment, vm, null));
                return UnitObject.INSTANCE;
            }
        }
    }
}
