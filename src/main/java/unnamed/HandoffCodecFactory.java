/*
 * Builds media codec adapters from a codec configuration, and separately keeps the URL offered to
 * the system activity handoff of a LinkSheetActivity in sync with what is on screen. Its two
 * Object fields hold different things depending on the constructor, and each method casts them:
 * createCodec needs the constructor taking two HandlerThreadFactory values, while the handoff
 * methods need the LinkSheetActivity constructor. The owner flag chooses the callback adapter when
 * creating codecs, and in handoff use records whether a URL has been stored yet.
 */
package unnamed;

import android.app.HandoffActivityData;
import android.app.HandoffActivityDataRequestInfo;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;

import com.fenbevex.tusky.entity.Status;

import java.io.IOException;
import java.util.Set;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;

public final class HandoffCodecFactory implements CodecAdapterFactory {
    /**
     * Holds the callback thread factory, the LinkSheetActivity, the CodecSettings or the Node2,
     * depending on the constructor.
     */
    public final Object handoffType;
    /**
     * Holds the queueing thread factory, the current handoff URL string, a TimestampHolder or an
     * IntPair, depending on the constructor.
     */
    public Object handoffEnabled;
    /**
     * For codecs, true selects the StatusMediaDelegate path on SDK 36 and above. For handoff, it
     * starts false and becomes true on the first setHandoffActivity call that passes the SDK
     * check.
     */
    public boolean owner;

    public HandoffCodecFactory(HandlerThreadFactory callbackThreadFactory, HandlerThreadFactory queueingThreadFactory) {
        this.handoffType = callbackThreadFactory;
        this.handoffEnabled = queueingThreadFactory;
        this.owner = true;
    }

    public HandoffCodecFactory(LinkSheetActivity linkSheetActivity) {
        this.handoffType = linkSheetActivity;
    }

    public HandoffCodecFactory(CodecSettings settings) {
        this.handoffType = settings;
        this.handoffEnabled = new TimestampHolder();
    }

    public HandoffCodecFactory(Node2 node2, IntPair intPair) {
        this.owner = false;
        this.handoffType = node2;
        this.handoffEnabled = intPair;
    }

    /**
     * The codec is created by name inside a trace section. With owner false or SDK below 36,
     * callbacks run through a ThreadedCodecAdapter on the queueing thread with flags 0; otherwise
     * a StatusMediaDelegate is used with flags 4. A further 8 is added when there is no surface,
     * the codec supports a detached surface and SDK is 35 or above, so owner true on SDK 36
     * without a surface configures with 12.
     */
    @Override
    public AsyncCodecWrapper createCodec(CodecConfiguration configuration) throws IOException {
        int i;
        CodecAdapter callbackAdapter;
        MediaCodec mediaCodecCreateByCodecName = null;
        AsyncCodecWrapper codecWrapper = null;
        String str = ((MediaCodecInfo) configuration.codecInfo).name;
        try {
            Trace.beginSection("createCodec:" + str);
            mediaCodecCreateByCodecName = MediaCodec.createByCodecName(str);
            if (!this.owner || Build.VERSION.SDK_INT < 36) {
                callbackAdapter = new ThreadedCodecAdapter(mediaCodecCreateByCodecName, (HandlerThread) ((HandlerThreadFactory) this.handoffEnabled).get());
                i = 0;
            } else {
                callbackAdapter = new StatusMediaDelegate(mediaCodecCreateByCodecName);
                i = 4;
            }
            codecWrapper = new AsyncCodecWrapper(mediaCodecCreateByCodecName, (HandlerThread) ((HandlerThreadFactory) this.handoffType).get(), callbackAdapter, (TypedHolder) configuration.callback);
            Trace.endSection();
            Surface surface = (Surface) configuration.surface;
            if (surface == null && ((MediaCodecInfo) configuration.codecInfo).detachedSurfaceSupported && Build.VERSION.SDK_INT >= 35) {
                i += 8;
            }
            codecWrapper.configure((MediaFormat) configuration.mediaFormat, surface, (MediaCrypto) configuration.crypto, i);
            return codecWrapper;
        } catch (Exception e) {
            if (codecWrapper == null) {
                if (mediaCodecCreateByCodecName != null) {
                    mediaCodecCreateByCodecName.release();
                }
            } else {
                codecWrapper.release();
            }
            throw e;
        }
    }

    /**
     * Returns handoff data built from the stored URL, or null when no URL is stored.
     */
    public HandoffActivityData getHandoffActivityData(HandoffActivityDataRequestInfo handoffActivityDataRequestInfo) {
        String str = (String) this.handoffEnabled;
        timber.log.Timber.Forest handler = EmptyHolder.defaultHandler;
        EchCompat.queryActiveRequest(handoffActivityDataRequestInfo);
        handler.getClass();
        if (str != null) {
            return HandoffHelper.createHandoffData((LinkSheetActivity) this.handoffType, str);
        }
        return null;
    }

    public void setHandoffActivity(String str) {
        LinkSheetActivity linkSheetActivity = (LinkSheetActivity) this.handoffType;
        if (Build.VERSION.SDK_INT >= 37 && (!this.owner || !DrawerUtils.equalsNullSafe(str, (String) this.handoffEnabled))) {
            boolean z = str != null;
            if (!this.owner || z != (((String) this.handoffEnabled) != null)) {
                linkSheetActivity.setHandoffEnabled(z, z ? HandoffHelper.createHandoffParams() : null);
                timber.log.Timber.Forest handler = EmptyHolder.defaultHandler;
                linkSheetActivity.getLocalClassName();
                EchCompat.queryHandoffEnabled(linkSheetActivity);
                handler.getClass();
            }
            this.owner = true;
            this.handoffEnabled = str;
        }
    }

    /**
     * The account's URL passes through validateHttpsUrl; a rejected URL becomes null and clears
     * the handoff.
     */
    public void updateHandoffForAccount(Account3 account) {
        Set set = UrlUtils.PUBLIC_VISIBILITIES;
        setHandoffActivity(UrlUtils.validateHttpsUrl(account.getUrl()));
    }

    /**
     * Uses the actionable status and offers a URL only for visibilities in PUBLIC_VISIBILITIES,
     * trying its url first and its uri second. A null status, a non-public visibility or two
     * rejected URLs all pass null, which clears the handoff.
     */
    public void updateHandoffForStatus(Status status) {
        Set set = UrlUtils.PUBLIC_VISIBILITIES;
        String strValidateHttpsUrl = null;
        if (status != null) {
            Status actionable = status.getActionableStatus();
            if (UrlUtils.PUBLIC_VISIBILITIES.contains(actionable.getVisibility())) {
                strValidateHttpsUrl = UrlUtils.validateHttpsUrl(actionable.getUrl());
                if (strValidateHttpsUrl == null) {
                    strValidateHttpsUrl = UrlUtils.validateHttpsUrl(actionable.getUri());
                }
            }
        }
        setHandoffActivity(strValidateHttpsUrl);
    }
}
