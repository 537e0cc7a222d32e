/*
 * Runs one of two UI actions, chosen by the kind byte, on a stored target object with a boolean
 * flag. Kind 0 treats the target as an AdminEmojisActivity and fires a view-model event. Kind 1
 * treats it as an AdminInstanceFragment and, once the domain info is loaded, shows a confirmation
 * dialog for disallowing (flag true) or allowing (flag false) federation with the domain. The
 * dialog text depends on the server type. Any other kind throws, and both handled kinds return the
 * unit instance.
 */
package unnamed;

import kotlin.reflect.KProperty;
import android.content.Context;

import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.text.Regex;

public final class BooleanAction implements ValueSupplier {
    /**
     * Selects the branch in get(): 0 and 1 are handled, and any other value makes get() throw.
     */
    public final byte $r8$classId;
    public final Object f$0;
    public final boolean f$1;

    /**
     * Fixes the kind to 1, so the target must be an AdminInstanceFragment.
     */
    public BooleanAction(boolean flag, AdminInstanceFragment fragment) {
        this.$r8$classId = 1;
        this.f$1 = flag;
        this.f$0 = fragment;
    }

    /**
     * The target's type must match the kind byte, because get() casts it without checking.
     */
    public BooleanAction(byte b, Object obj, boolean z) {
        this.$r8$classId = b;
        this.f$0 = obj;
        this.f$1 = z;
    }

    @Override
    public final Object get() {
        final boolean flag = this.f$1;
        switch (this.$r8$classId) {
            case 0: {
                AdminEmojisActivity adminEmojisActivity = (AdminEmojisActivity) this.f$0;
                Regex shortcodePattern = AdminEmojisActivity.SHORTCODE_PATTERN;
                MediaViewModel2 viewModel = adminEmojisActivity.getViewModel();
                // True fires only primaryEvent; false fires secondaryEvent and then reloads.
                if (flag) {
                    viewModel.primaryEvent.trigger();
                } else {
                    viewModel.secondaryEvent.trigger();
                    viewModel.reload();
                }
                return UnitObject.instance;
            }

            case 1: {
                AdminInstanceFragment adminInstanceFragment = (AdminInstanceFragment) this.f$0;
                KProperty[] delegatedProperties = AdminInstanceFragment.delegatedProperties;
                // Stays -1 when the server type is null, so both branches below fall through to
                // their default text.
                int switchIndex = -1;
                if (flag) {
                    DomainInfo domainInfo = ((InstanceAllowState) ((StateFlow) adminInstanceFragment.getViewModel().instanceState.state).getValue()).domainInfo;
                    // Nothing is shown until the domain info is loaded.
                    if (domainInfo != null) {
                        Object[] titleArgs = new Object[1];
                        // The domain's display name fills the title and, below, the message.
                        String displayName = (String) (titleArgs[0] = LocaleUtil.getDisplayName(adminInstanceFragment.getViewModel().domain));
                        Context requireContext = adminInstanceFragment.requireContext();
                        String title = adminInstanceFragment.getString(R.string.admin_federation_disallow_title, titleArgs);
                        AdminApiScope adminApiScope = domainInfo.serverType;
                        if (adminApiScope != null) {
                            switchIndex = AdminApiScopeSwitchMap.$SwitchMap$unnamed$AdminApiScope[adminApiScope.ordinal()];
                        }
                        // The switch-map index picks the message: 1 and 4 give the purge text, 3
                        // its own text, and anything else, including -1, gives the generic text.
                        int messageId;
                        if (switchIndex != 1) {
                            if (switchIndex == 3) {
                                messageId = R.string.admin_federation_disallow_pleroma;
                            } else if (switchIndex != 4) {
                                messageId = R.string.admin_federation_disallow_other;
                            } else {
                                messageId = R.string.admin_federation_disallow_purges;
                            }
                        } else {
                            messageId = R.string.admin_federation_disallow_purges;
                        }
                        String message = adminInstanceFragment.getString(messageId, displayName);
                        String action = adminInstanceFragment.getString(R.string.admin_federation_disallow_action);
                        // Passes true as the fifth argument and builds the confirm action with
                        // kind 0, while the allow dialog uses false and kind 1.
                        adminInstanceFragment.addDialog(ExceptionUtils.createConfirmDialog(requireContext, title, message, action, true, new FederationConfirmAction(adminInstanceFragment, (byte) 0)));
                    }
                } else {
                    InstanceAllowState viewState = (InstanceAllowState) ((StateFlow) adminInstanceFragment.getViewModel().instanceState.state).getValue();
                    DomainInfo domainInfo = viewState.domainInfo;
                    if (domainInfo != null) {
                        AdminApiScope adminApiScope = domainInfo.serverType;
                        String displayName = LocaleUtil.getDisplayName(adminInstanceFragment.getViewModel().domain);
                        if (adminApiScope != null) {
                            switchIndex = AdminApiScopeSwitchMap.$SwitchMap$unnamed$AdminApiScope[adminApiScope.ordinal()];
                        }
                        // Indices 1, 2 and 3 each pick a server-specific text; any other index,
                        // including -1 for a missing type, picks the default text.
                        String software = adminInstanceFragment.getString(switchIndex != 1
                                ? switchIndex != 2
                                ? switchIndex != 3 ? R.string.admin_federation_allows_mastodon
                                : R.string.admin_federation_allows_pleroma
                                : R.string.admin_federation_allows_misskey
                                : R.string.admin_federation_allows_gotosocial);
                        String keepsRestriction = adminInstanceFragment.getString(R.string.admin_federation_allow_keeps_restriction);
                        // The restriction note is included only when a restriction is set and the
                        // server type is not GOTOSOCIAL, and compact drops the null. For example,
                        // with a restriction on any other type the message is the software text, a
                        // blank line, then the keep-restriction text. Without a restriction it is
                        // the software text alone.
                        String message = CollectionHelpers.joinToString(ListUtils.compact(new String[]{software, viewState.restriction != null && adminApiScope != AdminApiScope.GOTOSOCIAL ? keepsRestriction : null}), "\n\n", null, null, null, 62);
                        Context requireContext = adminInstanceFragment.requireContext();
                        String title = adminInstanceFragment.getString(R.string.admin_federation_allow_title, displayName);
                        String action = adminInstanceFragment.getString(R.string.admin_federation_allow);
                        adminInstanceFragment.addDialog(ExceptionUtils.createConfirmDialog(requireContext, title, message, action, false, new FederationConfirmAction(adminInstanceFragment, (byte) 1)));
                    }
                }
                return UnitObject.instance;
            }

            // The pool timeout message (kind 2) reads Room's connection pool and is RoomPoolTimeoutMessage.
            default:
                // Reached for every kind other than 0 and 1.
                throw new IllegalStateException("BooleanAction kind " + this.$r8$classId);
        }
    }
}
