/*
 * Gives an admin area defaults for email, header and IP block actions. Each action default throws
 * AdminApiException until it is overridden, so an implementation has to supply only
 * getSupportedActions. Short messages name the action, while the ViaApi variants use a full
 * sentence and pass 0 as a second argument. requiredPermission returns MANAGE_BLOCKS, and
 * capabilities, permission, unblockIpAddress and updateIpBlock forward to other members, so
 * overriding the target changes both.
 */
package unnamed;

import java.util.Set;
import kotlin.coroutines.Continuation;

/**
 * Access-block admin actions. Each default implementation throws
 * [AdminApiException] because the operation isn't supported.
 */
public interface UnsupportedAdminActions extends RuleSection {
    default Object blockEmailAddresses(Continuation resultSource) {
        throw new AdminApiException("block email addresses");
    }

    default Object filterHeaders(HeaderFilter headerFilter, Continuation resultSource) {
        throw new AdminApiException("filter headers");
    }

    default Object blockEmailAddressesViaApi(CanonicalEmailBlock canonicalEmailBlock, Continuation adminCoroutineLambda) {
        String str = "The server's admin API doesn't block email addresses";
        throw new AdminApiException(str, 0);
    }

    default Object blockEmailDomains(DomainBlock2 domainBlock2, Continuation resultSource) {
        throw new AdminApiException("block email domains");
    }

    default Object blockEmailDomainsAll(Continuation resultSource) {
        throw new AdminApiException("block email domains");
    }

    @Override
    default ModerationPermission requiredPermission() {
        // permission() returns this same value, so overriding this one method changes both.
        return ModerationPermission.MANAGE_BLOCKS;
    }

    Set getSupportedActions();

    /** The supported kinds, under the name the sign-ups model (SelectionViewModel) calls. */
    default Set capabilities() {
        return getSupportedActions();
    }

    /** The right the area needs, under the name the sign-ups model (SelectionViewModel) calls. */
    default ModerationPermission permission() {
        return requiredPermission();
    }

    default Object blockEmailAddress(String str, Continuation resultSource) {
        throw new AdminApiException("block email addresses");
    }

    default Object blockEmailDomain(DomainBlock2 domainBlock2, Continuation resultSource) {
        throw new AdminApiException("block email domains");
    }

    default Object changeIpBlock(IpBlock ipBlock, Continuation resultSource) {
        throw new AdminApiException("change IP blocks");
    }

    default Object filterHeadersViaApi(Continuation adminIpRequest) {
        String str = "The server's admin API doesn't filter headers";
        throw new AdminApiException(str, 0);
    }

    default Object blockIpAddressesViaApi(IpBlock ipBlock, Continuation suspendAction) {
        String str = "The server's admin API doesn't block IP addresses";
        throw new AdminApiException(str, 0);
    }

    default Object blockIpAddresses(Continuation resultSource) {
        throw new AdminApiException("block IP addresses");
    }

    default Object blockEmailAddressByName(String str, Continuation resultSource) {
        throw new AdminApiException("block email addresses");
    }

    default Object filterHeaderEntries(HeaderFilter headerFilter, Continuation resultSource) {
        throw new AdminApiException("filter headers");
    }

    default Object blockIpAddress(IpBlock ipBlock, Continuation resultSource) {
        throw new AdminApiException("block IP addresses");
    }

    /** Deleting an IP block, under the name SuspendAction calls. */
    default Object unblockIpAddress(IpBlock ipBlock, Continuation resultSource) {
        // By default this throws with the "doesn't block IP addresses" message. Overriding
        // blockIpAddressesViaApi also changes unblockIpAddress.
        return blockIpAddressesViaApi(ipBlock, resultSource);
    }

    /** Changing an IP block, under the name SuspendAction calls. */
    default Object updateIpBlock(IpBlock ipBlock, Continuation resultSource) {
        // By default this throws with the "change IP blocks" message. Overriding changeIpBlock
        // also changes updateIpBlock.
        return changeIpBlock(ipBlock, resultSource);
    }
}
