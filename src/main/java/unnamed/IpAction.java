/*
 * Performs one action for an IP address shown in the moderation pane, chosen by kind each time
 * invoke runs. Kinds 0 and 1 build an admin intent for the fragment's account and start it through
 * the hosting activity's animated start, with the address as an extra for the accounts or
 * access-block screen. Kind 2 puts the address on the clipboard and shows a short toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import social.ree.chudsky.R;

/**
 * The actions of an IP address row of the moderation pane, by kind: the accounts list of the admin
 * account searched for the address (0), the access blocks screen to block it (1), and copying it (2).
 */
public final class IpAction implements Function0<Unit> {
    public final ModerationFragment fragment;
    public final String address;
    public final byte kind;

    public IpAction(ModerationFragment fragment, String address, byte kind) {
        this.fragment = fragment;
        this.address = address;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // requireContext throws when the fragment is detached, so invoke must run while it is
        // attached.
        Context context = fragment.requireContext();
        // The hosting activity is cast to ThemedBaseActivity in kinds 0 and 1, so those kinds need
        // such a host.
        switch (kind) {
            case 0:
                ((ThemedBaseActivity) fragment.requireActivity()).startActivityWithAnimation(
                        BadgeFactory.createIntent(context, fragment.getAccountId(), AdminSection2.ACCOUNTS, null)
                                .putExtra("adminAccountsIp", address));
                break;
            case 1:
                ((ThemedBaseActivity) fragment.requireActivity()).startActivityWithAnimation(
                        BadgeFactory.createIntent(context, fragment.getAccountId(), AdminSection2.ACCESS_BLOCKS, null)
                                .putExtra("adminAccessBlockIp", address));
                break;
            case 2:
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The address serves as both the clip's label and its text.
                clipboard.setPrimaryClip(ClipData.newPlainText(address, address));
                Toast.makeText(context, R.string.admin_moderation_copy, Toast.LENGTH_SHORT).show();
                break;
            default:
                // A kind outside 0 to 2 throws instead of quietly doing nothing.
                throw new IllegalArgumentException("kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
