/*
 * Checks ServerCapabilities.supports one capability at a time, on servers made by the server
 * helper: Mastodon at two versions, Misskey, Mitra, and Pleroma with and without nodeinfo feature
 * names. Most assertions pair a server expected to have a capability with one expected to lack it.
 * A rule made looser or stricter therefore fails one side of a pair.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import org.junit.Test;

/** Capability ordinals against the checks of ServerCapabilities.supports. */
public class ServerCapabilitiesTest {

    // Built the way InstanceInfo2 builds it: software, its version, the API version from the
    // version string, the nodeinfo features, IPFS, and the lower-cased software name.
    private static ServerCapabilities server(Software software, String version, Set<String> features, boolean ipfs) {
        // The same parsed object goes in as both software version and API version, so these tests
        // cannot tell the two apart. The last argument is the enum name lower-cased, e.g. MASTODON
        // gives "mastodon".
        SemanticVersion parsed = DrawerUtils.parseVersion(version);
        return new ServerCapabilities(software, parsed, parsed, features, ipfs, software.name().toLowerCase());
    }

    @Test
    public void quotesNeedMastodonQuotePolicyOrMisskey() {
        // 4.5.0 and 4.4.3 fall on either side of the version where Mastodon gains the quote
        // policy, and quote posts follow it for Mastodon.
        ServerCapabilities mastodon45 = server(Software.MASTODON, "4.5.0", null, false);
        ServerCapabilities mastodon44 = server(Software.MASTODON, "4.4.3", null, false);
        assertTrue(mastodon45.supports(Capability.MASTODON_QUOTE_POLICY));
        assertTrue(mastodon45.supports(Capability.QUOTE_POSTS));
        assertFalse(mastodon44.supports(Capability.MASTODON_QUOTE_POLICY));
        assertFalse(mastodon44.supports(Capability.QUOTE_POSTS));
        // Misskey gets quote posts with no feature set at all (null), yet never the Mastodon quote
        // policy.
        ServerCapabilities misskey = server(Software.MISSKEY, "2024.11.0", null, false);
        assertTrue(misskey.supports(Capability.QUOTE_POSTS));
        assertFalse(misskey.supports(Capability.MASTODON_QUOTE_POLICY));
    }

    @Test
    public void scheduledPostsAndStreamingFollowTheServer() {
        ServerCapabilities mastodon = server(Software.MASTODON, "4.2.0", null, false);
        // Mitra at 4.9.0, a higher number than Mastodon 4.2.0, still lacks scheduled posts and
        // streaming, so these hang on the software and not on the version number alone.
        ServerCapabilities mitra = server(Software.MITRA, "4.9.0", null, false);
        assertTrue(mastodon.supports(Capability.SCHEDULED_POSTS));
        assertFalse(mitra.supports(Capability.SCHEDULED_POSTS));
        // For Misskey the nodeinfo feature misskey:scheduled_notes is given, and with it scheduled
        // posts are supported.
        assertTrue(server(Software.MISSKEY, "2024.11.0", Set.of("misskey:scheduled_notes"), false)
                .supports(Capability.SCHEDULED_POSTS));
        assertTrue(mastodon.supports(Capability.STREAMING));
        assertFalse(mitra.supports(Capability.STREAMING));
        // Pleroma with an empty feature set has no streaming.
        assertFalse(server(Software.PLEROMA, "2.7.0", Set.of(), false).supports(Capability.STREAMING));
    }

    @Test
    public void pleromaFeaturesGateChatsReactionsAndDirectory() {
        // The three feature names switch on chats, emoji reactions and the directory. The bare
        // server has the same software and version but an empty set, and lacks all three.
        ServerCapabilities pleroma = server(Software.PLEROMA, "2.7.0",
                Set.of("pleroma_chat_messages", "pleroma_emoji_reactions", "profile_directory"), false);
        ServerCapabilities bare = server(Software.PLEROMA, "2.7.0", Set.of(), false);
        assertTrue(pleroma.supports(Capability.CHATS));
        assertTrue(pleroma.supports(Capability.EMOJI_REACTIONS));
        assertTrue(pleroma.supports(Capability.DIRECTORY));
        assertFalse(bare.supports(Capability.CHATS));
        assertFalse(bare.supports(Capability.EMOJI_REACTIONS));
        assertFalse(bare.supports(Capability.DIRECTORY));
    }

    @Test
    public void saveToIpfsNeedsMitraWithAGateway() {
        // Same software and version on both lines, so permanent posts depend on the IPFS flag
        // alone.
        assertTrue(server(Software.MITRA, "4.9.0", null, true).supports(Capability.PERMANENT_POSTS));
        assertFalse(server(Software.MITRA, "4.9.0", null, false).supports(Capability.PERMANENT_POSTS));
    }
}
