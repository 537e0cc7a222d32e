/*
 * Adds IPFS actions to a status menu: a save action when the instance allows it, and open and copy
 * actions when a gateway link can be built.
 */
package unnamed;

import android.view.Menu;
import com.fenbevex.tusky.entity.Status;

import social.ree.chudsky.R;

public abstract class IpfsMenuHelper {

    public static final String buildIpfsUri(String ipfsGatewayUrl, String ipfsCid) {
        if (ipfsGatewayUrl == null || StringUtils2.isBlank(ipfsGatewayUrl) || ipfsCid == null || StringUtils2.isBlank(ipfsCid)) {
            return null;
        }
        // Trailing slashes are stripped, so gateway "g/" with CID "c" gives "g/ipfs/c"; a null or
        // blank gateway or CID gives null.
        String baseUrl = StringUtils2.trimEnd(ipfsGatewayUrl, '/');
        return StringConcat.concat(baseUrl, "/ipfs/", ipfsCid);
    }

    public static final void addIpfsMenuItems(
        Menu menu,
        Status statusViewData,
        boolean showSaveToIpfs,
        InstanceInfo2 instanceInfo
    ) {
        Status status = statusViewData.getActionableStatus();
        // Saving is offered only for public posts with no CID yet, when the caller enables it and
        // the instance reports PERMANENT_POSTS.
        if (showSaveToIpfs &&
            status.getVisibility() == Status.Visibility.PUBLIC &&
            status.getIpfsCid() == null &&
            instanceInfo.capabilities.supports(Capability.PERMANENT_POSTS)
        ) {
            menu.add(0, R.id.status_save_to_ipfs, 1, R.string.action_save_to_ipfs);
        }

        String ipfsUri = buildIpfsUri(instanceInfo.ipfsGatewayUrl, statusViewData.getActionableStatus().getIpfsCid());
        if (ipfsUri != null) {
            menu.add(0, R.id.status_open_ipfs_link, 1, R.string.action_open_ipfs_link);
            menu.add(0, R.id.status_copy_ipfs_link, 1, R.string.action_copy_ipfs_link);
        }
    }
}
