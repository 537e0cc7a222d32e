/*
 * Stand-in for a Mastodon-style server, for development and tests only (no real server can be reached
 * here). Plain JDK: an HTTP server (com.sun.net.httpserver) on a loopback port that keeps every app,
 * authorization code, token, account and status in memory and answers the Mastodon API requests that
 * the app sends, computed from what it stored:
 *   POST /api/v1/apps, POST /api/v1/accounts (a sign-up with an app token: the account waits for approval), GET /oauth/authorize (redirects with a code; signs in as ?username=, made on first
 *   use, default "user"), POST /oauth/token (authorization_code, client_credentials),
 *   GET /api/v1/accounts/verify_credentials, PATCH /api/v1/accounts/update_credentials (the asker's display name, note, locked,
 *   fields and avatar/header uploads), GET /api/v1/accounts/{id} (a stored account), GET /api/v1/accounts/relationships,
 *   POST /api/v1/accounts/{id}/follow (follows between stored accounts, no approval; reblogs=false hides their boosts) and /unfollow, /block, /unblock, /mute,
 *   /unmute, /remove_from_followers and /note (a private note), GET /api/v1/instance, GET /api/v2/instance, GET /api/v1/instance/peers
 *   (the domains of the stored domain blocks and allows),
 *   GET /.well-known/nodeinfo, GET /nodeinfo/2.0, GET /api/v1/timelines/home, /public and /tag/{hashtag} (the public statuses
 *   whose text holds #hashtag or one of the any[] tag), POST /api/v1/statuses (with
 *   media_ids of uploads and a poll: poll[options][], poll[expires_in], poll[multiple], form or JSON, given back as the status' Mastodon poll object with the votes POST /api/v1/polls/{id}/votes took, choices[] by index, one per account), POST /api/v1/media and /api/v2/media (an upload, form or multipart: stored as an image with its description; GET /media/{id}.png, its
 *   address, serves the file part's bytes with their type, a grey square for an upload without one),
 *   GET /api/v1/statuses/{id} and /api/v1/statuses/{id}/context (its ancestors and descendants),
 *   POST /api/v1/statuses/{id}/favourite, /unfavourite, /reblog, /unreblog, /bookmark and /unbookmark (each kept as the
 *   set of accounts that did it: the counts, and the asker's own state in every status it is sent; a boost answers with
 *   the status itself, not a boost wrapping it),
 *   POST /api/v1/reports (rule_ids kept), GET /api/v2/search (an address of a stored status or account, else by text),
 *   GET /api/v1/notifications (mentions: the stored statuses of others that name @username or answer the
 *   account's statuses; and favourites and boosts of its statuses, follows, follow requests and its ended polls by type), POST /api/v1/notifications/clear, GET|POST /api/v1/markers (the read marker of "notifications"), POST|DELETE /api/v1/push/subscription (an account's web push endpoint, kept; each new notification of the account is POSTed there, its id and type, unencrypted); the admin API for an account with a role (the first local account signed in is the
 *   Owner) and a token with admin:read / admin:write: GET /api/v1/admin/accounts, GET /api/v2/admin/accounts,
 *   POST /api/v1/admin/accounts/{id}/approve and /reject (a sign-up waiting for approval), /action (warn, mark sensitive,
 *   silence, disable or suspend: the form's type) and /unsensitive, /unsilence, /enable, /unsuspend,
 *   GET /api/v1/admin/reports, POST /api/v1/admin/reports/{id}/assign_to_self, /unassign, /resolve and /reopen,
 *   PUT /api/v1/admin/reports/{id} (category),
 *   GET /api/v1/pleroma/admin/reports (open or resolved, those naming rule_id, with the total), GET /api/v1/pleroma/admin/moderation_log (the
 *   report assignments and updates and the sign-up approvals and rejections made, searched by their sentence), GET|POST /api/v1/pleroma/admin/rules, PATCH|DELETE .../rules/{id} (also GoToSocial's /api/v1/admin/instance/rules), GET|POST|DELETE /api/v1/pleroma/admin/relay (the followed relays), POST /api/v1/admin/email/test (kept in outbox()), GET|POST /api/v1/pleroma/admin/announcements, PATCH|DELETE .../announcements/{id},
 *   POST /api/v1/pleroma/admin/media_proxy_caches/purge (urls: kept in maintenanceDone(), answered with the URLs purged),
 *   GET|POST /api/v1/pleroma/admin/config (the :instance settings, which GET /api/v1/instance then shows), GET|PATCH|DELETE .../instance_document/terms-of-service (PATCH: the multipart file's text),
 *   GET|POST /api/v1/admin/domain_blocks, GET|PUT|DELETE .../domain_blocks/{id},
 *   GET|POST /api/v1/admin/domain_allows, DELETE .../domain_allows/{id}, POST /api/v1/admin/measures and /dimensions,
 *   GET /api/v1/admin/trends/tags, POST .../trends/tags/{id}/approve and /reject, GET /api/v1/admin/tags (every hashtag of the stored statuses; max_id, limit),
 *   GET|POST /api/v1/admin/ip_blocks, /email_domain_blocks and /canonical_email_blocks, DELETE .../{id}, GET|PUT .../ip_blocks/{id},
 *   GoToSocial's GET|POST /api/v1/admin/header_allows and /header_blocks (POST: header and regex), DELETE .../{id} (kept by addHeaderFilter),
 *   GoToSocial's GET|POST /api/v1/admin/domain_limits (a limit kept with the policies, content warning and comments posted),
 *   POST /api/v1/pleroma/admin/users/invite_token (max_use, expires_at), GET .../users/invites, POST .../users/revoke_invite
 *   (token) and .../users/email_invite (kept in outbox()): Pleroma's invite tokens, as made.
 *   Pleroma's emoji packs: GET /api/v1/pleroma/emoji/packs, GET|POST .../emoji/pack, POST|PATCH|DELETE .../emoji/packs/files, GET /api/v1/custom_emojis (every pack's files) and GET /emoji/{pack}/{file}.
 *   GoToSocial's admin emojis, the packs' files (a pack a category): GET /api/v1/admin/custom_emojis (filter, max_shortcode_domain, limit), GET .../categories,
 *   POST (multipart shortcode, category, image: served at /emoji/{category}/{file}), PATCH .../{id} (type modify: category, image), DELETE .../{id}.
 *   GET /api/v2/search with an https address of the stand-in itself (a link as a real server writes it): what its http address finds;
 *   a disabled account's token is refused (403) outside the admin API.
 *   GET /api/v1/trends/statuses (the last week's public statuses that were favourited or boosted, most first), /trends/tags
 *   (the week's hashtags that the admins approved for trends, most used first) and /trends/links (the addresses in the week's
 *   public statuses, in most statuses first, as cards titled by their address), by offset and limit.
 *   GET /api/v1/timelines/group/{id}: a group's (an account's) posts: its own and those that name or answer it, public or unlisted, any to its members (followers).
 *   GET /api/v1/timelines/list/{id}: the owner's list's accounts' statuses it may see; GET /api/v1/bookmarks and /favourites: the statuses the asker bookmarked or favourited.
 *   A status' content links the stored accounts it names (@username) to their profiles.
 *   GET /api/v1/conversations (the asker's direct statuses grouped by the accounts taking part, newest first).
 *   Pleroma's admin users and posts: GET /api/v1/pleroma/admin/users (filters, query, page, page_size), PATCH .../users/approve (nicknames), DELETE .../users (nicknames: removed), GET .../users/{nickname}, GET .../users/{nickname}/statuses (page, page_size, godmode), GET .../instances/{host}/statuses, PUT .../statuses/{id} (sensitive, visibility).
 *   Pleroma's chats: POST /api/v1/pleroma/chats/by-account-id/{id} (the asker's chat with that account, made on first use), GET /api/v1/pleroma/chats (newest message first; limit, offset), GET|POST .../chats/{id}/messages (content and a media_id the asker uploaded, newest first; max_id, since_id, min_id, limit).
 *   GET /api/v1/accounts/{id}/statuses: the account's statuses the asker may see, newest first (exclude_replies; pinned=true: those pinned; only_media=true: those with media).
 *   POST /api/v1/statuses with scheduled_at (over 5 minutes ahead): kept as a scheduled status, not posted; GET /api/v1/scheduled_statuses (the asker's, newest first; limit, max_id), PUT .../{id} (a new scheduled_at), DELETE .../{id}.
 *   GET /api/v1/accounts/{id}/followers and /following: the stored accounts that follow it, or that it follows, in the order they were stored.
 *   A profile's features: GET|POST /api/v1/featured_tags (name) and DELETE .../{id} (the asker's featured hashtags), GET /api/v1/accounts/{id}/featured_tags
 *   (each with the count of the account's statuses that hold it), POST /api/v1/accounts/{id}/pin and /unpin (the asker features the account: "endorsed"),
 *   GET .../accounts/{id}/endorsements (the accounts it features), GET /api/v1/accounts/familiar_followers (id[]: the accounts the asker follows that
 *   follow it) and POST .../accounts/{id}/load_activities (its activities loaded, counted: activitiesLoadedOf).
 *   GET /api/v1/directory: the stored, approved and not suspended accounts (all local), order=new newest first, else (active) by their latest status; offset and limit.
 *   GET /api/v1/announcements (the admin announcements, each with the asker's read flag and reactions), POST .../{id}/dismiss, PUT|DELETE .../{id}/reactions/{name}; GET|POST|DELETE /api/v1/domain_blocks (the asker's hidden domains).
 *   GoToSocial's domain permission subscriptions: POST /api/v1/admin/domain_permission_subscriptions, GET .../subscriptions/preview (permission_type; by priority, highest first), PATCH .../subscriptions/{id}, POST .../subscriptions/{id}/remove; GET .../domain_permission_drafts and /excludes (the drafts and excludes kept), POST .../domain_permission_drafts (domain, permission_type, obfuscate, comments: the draft kept) and POST .../domain_permission_excludes (domain, private_comment: the exclude kept).
 *   A follow of a locked account (update_credentials locked=true) waits as a request (unfollow withdraws it): GET /api/v1/follow_requests (the accounts asking to follow the asker, in the order they asked), POST .../{id}/authorize (the follow is made) and /reject.
 *   GET /api/v1/pleroma/outgoing_follow_requests: the accounts the asker asked to follow and that have not answered, in the order they were stored.
 *   GET /api/v1/streaming?stream=user|user:notification (token in the header or access_token) upgraded to a WebSocket: the asker's statuses and those of the accounts it follows as "update" events, mentions as "notification" events, as they are stored from the upgrade on.
 *   DELETE /api/v1/statuses/{id} (the asker's own), POST /api/v1/statuses/{id}/pin and /unpin (own; "pinned" in the status), /mute and /unmute (its thread, for the asker; "muted").
 *   GET /api/v1/admin/trends/links, /statuses (offset, limit) and /links/publishers (the public trends' links and statuses, the links' hosts, each with requires_review until reviewed), POST .../{id}/approve and /reject (kept per item).
 *   GET /api/v1/groups: the groups the asker is a member of (a group is an account, membership following it), in the order stored; offset and limit.
 *   POST /api/v1/groups (JSON display_name, note): a new group of that name, the asker its first member; PUT /api/v1/groups/{id} (note): a member sets the group's description.
 *   GET /api/v1/groups/{id}/members: the group's members (the accounts that follow it), in the order they were stored.
 *   GET /socket/websocket?token= upgraded to Pleroma's shoutbox socket (Phoenix, vsn 2.0.0): a join of "chat:public" gets the stored messages, a "new_msg" is stored and sent to every joined socket.
 *   PUT /api/v1/statuses/{id} (the asker's own): its text, content warning, sensitivity, language and media become the request's ("edited_at" set);
 *   GET /api/v1/statuses/{id}/history: its versions, the first first (the status alone while never edited).
 *   A status' "mentions": the stored accounts its text names (@username), in the order stored.
 *   PATCH /api/v1/accounts/update_credentials also as JSON: its fields_attributes (a list of name/value objects) replace the fields as the form's do.
 *   GET /users/{name}/outbox: the account's public statuses as ActivityPub Create activities (an app's release feed), their release files as APK attachments; GET /releases/{id}/{file}: the file.
 *   The streaming socket also sends "delete" (the bare id) for a status it would carry as an update, once DELETE /api/v1/statuses/{id} took it.
 *   Pleroma's emoji reactions on a status: PUT|DELETE /api/v1/pleroma/statuses/{id}/reactions/{emoji} (the asker's), GET .../reactions (each with its count and accounts).
 *   A follow's notify (POST /api/v1/accounts/{id}/follow notify=true|false, kept until unfollow) as the relationships' "notifying"; a remote account it knows (addRemoteAccount, found by its handle).
 *   The "user" stream also sends "pleroma:chat_update" (the chat) to both accounts of a chat a message was posted to.
 *   While down for maintenance (setDown(true)) it answers every API request with 503.
 *   DELETE /api/v1/pleroma/admin/statuses/{id} (an admin deletes any account's status).
 *   DELETE|PUT /api/v1/admin/statuses/{id} (a moderator deletes any account's status, or sets its sensitive flag).
 *   Translation (its v2 instance's configuration has translation enabled): POST /api/v1/statuses/{id}/translate (lang; a public or unlisted status), Akkoma's GET /api/v1/akkoma/translation/languages and GET /api/v1/statuses/{id}/translations/{lang} (from). A stand-in's "translation" is computed from the stored status: its text in upper case after the target language in brackets ("[de] HELLO"), its warning likewise.
 *   GoToSocial's DELETE /api/v1/admin/domain_permission_excludes/{id} (the exclude removed); an exclude kept for a domain (addPermissionExclude).
 *   GoToSocial's POST /api/v1/admin/domain_permission_drafts/{id}/accept (the draft becomes its domain block, a suspension, or allow); a block draft kept for a domain (addPermissionDraft).
 *   GoToSocial's POST /api/v1/admin/domain_permission_subscriptions/{id}/test: the domains of the list served at the subscription's uri (servePermissionList; nothing is fetched), else {"error": ...}; a block subscription kept for a uri (addPermissionSubscription).
 *   GET /api/v1/pleroma/admin/reports/{id}: the report as Pleroma gives one, with its statuses (those still stored).
 *   POST /api/v1/pleroma/admin/reports/{id}/notes (content) and DELETE .../notes/{note}: the report's notes, which it then gives.
 *   Pleroma's admin user actions (nicknames): PATCH /api/v1/pleroma/admin/users/activate and .../deactivate ({"users": [...]}), .../confirm_email,
 *   .../resend_confirmation_email (kept in outbox()), .../force_password_reset, PUT .../users/disable_mfa (nickname), PUT|DELETE .../users/tag (tags),
 *   POST|DELETE .../users/permission_group/{admin|moderator} and GET .../users/{nickname}/password_reset ({token, link}): kept per account,
 *   GET .../users then shows them (is_active, is_confirmed, tags, roles; a Pleroma sign-up starts unconfirmed).
 *   Pleroma's GET /api/v1/pleroma/admin/statuses/{id} (any account's status), GET /api/v1/pleroma/admin/stats (instance: that host's; the
 *   stored statuses counted by status_visibility), GET /api/v1/pleroma/federation_status (the hosts markUnreachable() named, since when)
 *   and GET /nodeinfo/2.1.json (the node-info, version 2.1; its metadata's invitesEnabled is the :instance config's invites_enabled, which the v1 instance leaves out).
 *   PATCH /api/v1/pleroma/admin/reports (reports: [{id, state}], state open, resolved or closed): kept, the reports then show it; 400 with [{id, error}] for an unknown one.
 *   GoToSocial's PATCH /api/v1/instance (multipart: title, short_description, description, terms, contact_email, contact_username, custom_css, thumbnail_description), an owner's: kept, the v1 instance then shows them.
 *   Mitra's account settings: GET /api/oauth_tokens (the asker's sign-ins) and DELETE .../{id} (its token ended), GET /api/v1/accounts/{id}/aliases/all,
 *   POST /api/v1/settings/aliases (acct) and DELETE .../aliases/{id} (the asker's declared aliases), POST /api/v1/settings/change_password,
 *   GET /api/v1/settings/export_follows and /export_followers (CSV, an address a line), POST .../import_follows (follows_csv: each named
 *   followed), .../move_followers (from_actor_id, followers_csv: those of its followers listed follow the asker) and .../delete_account (the asker's account and tokens end).
 *   Pleroma's POST /api/pleroma/move_account (target_account: a stored account's username): each of the asker's followers gets a "move" notification naming it as the target (Pleroma's "target").
 *   Posts' and accounts' url is https (as a real server's); a remote account (username "name@domain") has acct "name@domain" and its url on its domain.
 *   GET /api/v1/instance/rules (the rules: id, text, hint); PUT /api/v1/admin/reports/{id} also takes rule_ids (a violation's rules, which the report's "rules" then name).
 *   DELETE /api/v1/admin/accounts/{id}: Mastodon's deletion of a suspended account (403 otherwise), answered with the account as it was; Mitra's of any account but an admin's;
 *   the account, its statuses and tokens go. Mitra's DELETE /api/v1/admin/posts/{id} (any account's post); Mitra's role names its permission_names (an admin's: delete_any_post, delete_any_profile).
 *   POST /api/v1/admin/canonical_email_blocks/test (email): the canonical e-mail blocks whose hash is the address's.
 *   GoToSocial's POST /api/v1/admin/domain_permission_drafts/{id}/remove (the draft dropped; exclude_target keeps its domain as an exclude);
 *   POST /api/v1/admin/media_cleanup (remote_cache_days, echoed), /media_refetch (domain) and /domain_keys_expire (domain), kept as asked (maintenanceDone());
 *   other servers' emojis (addRemoteEmoji) in GET /api/v1/admin/custom_emojis (filter domain:all or domain:HOST; id shortcode@domain), PATCH .../{id} type disable (disabled) or copy (shortcode, category: a local emoji made).
 * It plays the server software named at its start (mastodon, the default; pleroma; gotosocial; misskey; mitra): its
 * node-info names that software and version (Pleroma's with the features "chat", "shout", "pleroma_chat_messages",
 * "pleroma_emoji_reactions", "editing", "mastodon_api_streaming", "profile_directory" and "media_proxy"), the v1 instance's version
 * is that software's, and the owner's verify_credentials carries that software's admin flag (Pleroma's and a Misskey
 * adapter's pleroma.is_admin and privileges, GoToSocial's role "admin"). As Misskey it also answers Misskey's API
 * (MisskeyStandIn: POST /api/{endpoint} with the token as "i"), and an account signs in with its Misskey user's id.
 * A test names a newer release before the sign-in (releaseName, releaseVersion: the node-info's name and version, and the
 * v1 instance's): "akkoma" (a Pleroma variant, played as Pleroma), a newer Pleroma or GoToSocial; that release also serves
 *   Akkoma 3.11's DELETE /api/v1/pleroma/admin/instances/{host} (a server purged: its accounts here, their statuses and sign-ins go),
 *   Pleroma 2.10's POST /api/v1/pleroma/admin/reports/assign_account (reports: [{id, assigned_account}], an account id or null;
 *   its reports then give their assigned_account, and the list takes assigned_account),
 *   GoToSocial 0.21's PUT|DELETE /api/v1/admin/domain_limits/{id} (the fields sent changed, or the limit lifted) and
 *   POST /api/v1/admin/media_purge (domain: its accounts' statuses lose their media; kept in maintenanceDone()),
 *   GoToSocial 0.22's GET|POST /api/v1/admin/relay_subscriptions (relay_actor_uri, an http(s) address, once; approved false, as
 *   the relay has not accepted) and DELETE .../{id}, GET /api/v1/admin/instances (the servers it knows: its remote accounts'
 *   hosts, the blocked and allowed domains and the hosts markUnreachable() named, once known kept; domain, order, with_errors_only;
 *   delivery_errors: the unreachable mark) and POST .../instances/{id}/clear_delivery_errors (the mark lifted).
 * Start: java stubs/social/ree/chudsky/stubs/server/MastodonStandIn.java [port] [software]   (port 0 or none: any free;
 *   Java 22 or later, which finds MisskeyStandIn.java beside it)
 * In tests: MastodonStandIn s = MastodonStandIn.start(0); (or start(0, "pleroma")) ... s.address() ...; s.stop();
 */
package social.ree.chudsky.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class MastodonStandIn {
    public static final String VERSION = "4.3.0";
    /** The server software it can play, and the version each names. */
    public static final Map<String, String> SOFTWARE = Map.of("mastodon", VERSION, "pleroma", "2.7.0",
            "gotosocial", "0.20.1", "misskey", MisskeyStandIn.VERSION, "mitra", "5.10.0");

    /**
     * The release its node-info names, which a test sets before the sign-in (null: SOFTWARE's): "akkoma", a Pleroma
     * variant that it plays as Pleroma, or a newer Pleroma or GoToSocial, whose admin routes it then also serves.
     */
    public volatile String releaseName, releaseVersion;

    private final HttpServer server;
    private final String software; // the server software it plays (a key of SOFTWARE)
    private final MisskeyStandIn misskey; // its Misskey API, when it plays Misskey
    private final SecureRandom random = new SecureRandom();
    private final Map<String, App> apps = new LinkedHashMap<>();          // by client_id
    private final Map<String, Grant> codes = new HashMap<>();             // authorization code -> grant
    private final Map<String, Grant> tokens = new HashMap<>();            // access token -> grant
    private final Map<Grant, String> sessionIds = new IdentityHashMap<>(); // a sign-in -> its id on the sessions page
    private final Map<String, Account> accounts = new LinkedHashMap<>();  // by username
    private final List<Status> statuses = new ArrayList<>();              // oldest first
    private final Map<String, Status> idempotent = new HashMap<>();       // account id + key -> status
    private final Map<String, String> media = new LinkedHashMap<>();      // uploaded media id -> description
    private final Map<String, Account> mediaOwners = new HashMap<>();     // uploaded media id -> the account that uploaded it
    private final Map<String, Object[]> mediaFiles = new HashMap<>();     // uploaded media id (or emoji file name) -> {type, bytes} as sent
    private final List<Report> reports = new ArrayList<>();               // oldest first
    private final List<DomainBlock> domainBlocks = new ArrayList<>();     // oldest first
    /** The access blocks (ip_blocks, email_domain_blocks, canonical_email_blocks) as their JSON, by collection, oldest first. */
    private final Map<String, List<Map<String, Object>>> accessBlocks = new HashMap<>();
    private final List<DomainAllow> domainAllows = new ArrayList<>();     // oldest first
    private final Map<String, Boolean> tagReviews = new HashMap<>();      // hashtag name: approved (true) or rejected for trends
    private final List<String> outbox = new ArrayList<>(); // e-mails sent ("to: message"), oldest first
    private final Map<String, Boolean> relays = new LinkedHashMap<>(); // followed relay actor -> followed back (Pleroma)
    private final List<Map<String, Object>> moderationLog = new ArrayList<>(); // the admins' actions as Pleroma logs them, oldest first
    /** The server's rules (Pleroma's admin rules: id, text, hint, priority), in the order added. */
    private final List<Map<String, Object>> rules = new ArrayList<>();
    /** The server's announcements as Pleroma's admin API keeps them (id, content, dates, all_day), in the order added. */
    private final List<Map<String, Object>> announcements = new ArrayList<>();
    private final Map<String, String> notificationMarkers = new HashMap<>(); // account id -> last read id
    private final Map<String, String> pushEndpoints = new HashMap<>(); // account id -> its web push subscription's endpoint
    private final Map<String, Long> notificationsCleared = new HashMap<>(); // account id -> newest id cleared
    private final Map<String, java.util.Set<String>> follows = new HashMap<>(); // account id -> ids it follows
    private final Map<String, String> notes = new HashMap<>(); // "self id/other id" -> self's private note on other
    private final java.util.Set<String> blocks = new java.util.HashSet<>(); // "self id/other id": self blocks other
    private final java.util.Set<String> mutes = new java.util.HashSet<>(); // "self id/other id": self mutes other
    private final java.util.Set<String> hiddenReblogs = new java.util.HashSet<>(); // "self id/other id": self follows other without its boosts
    private final List<UserList> lists = new ArrayList<>();              // oldest first
    private final List<Filter> filters = new ArrayList<>();              // oldest first
    private long nextId = 1;
    private Account viewer; // the account of the request being answered (requests are answered one at a time)
    private String filterContext; // the filter context of the request being answered ("home", "thread", ...; null for none)

    static final class App {
        String id, name, website, redirectUri, scopes, clientId, clientSecret;
    }

    static final class Grant {
        App app;
        Account account; // null for a client_credentials token
        String scopes, redirectUri;
        long createdAt;
    }

    static final class Account {
        String id, username, displayName, note = "";
        Instant createdAt;
        String privacy = "public", language = "";
        boolean sensitive;
        boolean owner; // the Owner role: every admin permission
        boolean approved = true; // false for a sign-up waiting for approval
        String reason; // the reason a sign-up gave
        boolean silenced, suspended, sensitized, disabled; // set by the admin account actions
        boolean moderator, unconfirmed, passwordReset, mfa; // Pleroma's admin user state: role, e-mail, forced reset, two-factor
        List<String> tags = new ArrayList<>(); // Pleroma's user tags (mrf_tag:...)
        boolean locked; // set by update_credentials, as are the fields and the avatar and header uploads
        List<String[]> fields = new ArrayList<>();
        String avatarMedia, headerMedia; // the media ids of the uploaded images, null for none
    }

    /** An account's list: its title and the accounts in it (ids, in the order added). */
    static final class UserList {
        String id, title, repliesPolicy = "list";
        boolean exclusive;
        Account owner;
        List<String> accountIds = new ArrayList<>();
    }

    /** An account's filter as the v2 API keeps it; each keyword is a v1 filter of its own. */
    static final class Filter {
        String id, title, action = "warn";
        Account owner;
        List<String> context = new ArrayList<>();
        List<FilterKeyword> keywords = new ArrayList<>();
        Instant expiresAt;
    }

    static final class FilterKeyword {
        String id, keyword;
        boolean wholeWord;
    }

    static final class Report {
        String id, comment, category;
        Account reporter, target;
        List<String> statusIds = new ArrayList<>();
        List<String> ruleIds = new ArrayList<>(); // the rules a violation report names
        boolean actionTaken, closed; // closed: Pleroma's "closed" state of a report not acted on
        Instant createdAt, resolvedAt;
        Account assignee, resolvedBy;
        // Pleroma's report notes: id, content, author, created at.
        List<Object[]> notes = new ArrayList<>();
    }

    static final class DomainBlock {
        String id, domain, severity = "silence", publicComment, privateComment;
        boolean rejectMedia, rejectReports, obfuscate;
        Instant createdAt;
    }

    static final class DomainAllow {
        String id, domain;
        Instant createdAt;
    }

    static final class Status {
        String id, text, spoilerText, visibility, language, inReplyToId;
        boolean sensitive;
        List<String> mediaIds = new ArrayList<>();
        // The poll posted with it (poll[options][], poll[expires_in], poll[multiple]); no options: none.
        List<String> pollOptions = new ArrayList<>();
        Instant pollExpiresAt;
        boolean pollMultiple;
        Map<String, List<Integer>> pollVotes = new LinkedHashMap<>(); // each voter's choices, by account id
        java.util.Set<String> favouritedBy = new java.util.HashSet<>(), rebloggedBy = new java.util.HashSet<>(), bookmarkedBy = new java.util.HashSet<>();
        Account account;
        App app;
        Instant createdAt;
        String ipfsCid; // a post kept on IPFS (keepOnIpfs): its content id
    }

    private MastodonStandIn(HttpServer server, String software) {
        this.server = server;
        this.software = software;
        this.misskey = software.equals("misskey") ? new MisskeyStandIn("http://" + address()) : null;
    }

    /** Starts on the loopback address as a Mastodon server; port 0 takes any free port. */
    public static MastodonStandIn start(int port) throws IOException {
        return start(port, "mastodon");
    }

    /** Starts on the loopback address playing that server software (a key of SOFTWARE). */
    public static MastodonStandIn start(int port, String software) throws IOException {
        if (!SOFTWARE.containsKey(software)) throw new IllegalArgumentException("Unknown server software " + software + ", not one of " + SOFTWARE.keySet());
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MastodonStandIn standIn = new MastodonStandIn(http, software);
        http.createContext("/", standIn::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "mastodon-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return standIn;
    }

    public static void main(String[] args) throws IOException {
        MastodonStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : "mastodon");
        System.out.println("Stand-in (" + standIn.software + " " + SOFTWARE.get(standIn.software) + ") listening on http://"
                + standIn.address() + "/ (instance: " + standIn.address() + ")");
    }

    /** Its Misskey API's store (users, notes, the admin areas), when it plays Misskey; else null. */
    public MisskeyStandIn misskey() {
        return misskey;
    }

    /** host:port, as a user types it for the instance. */
    public String address() {
        InetSocketAddress a = server.getAddress();
        return a.getAddress().getHostAddress() + ":" + a.getPort();
    }

    /** The e-mails the server sent ("to: message"), oldest first. */
    public synchronized List<String> outbox() {
        return new ArrayList<>(outbox);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Reply reply;
            if (misskey != null && ex.getRequestMethod().equals("POST") && ex.getRequestURI().getPath().matches("/api/(?!v\\d+/).+")) {
                // Misskey's API: a JSON body (a multipart one for a drive upload) with the token as "i", answered by its Misskey store.
                boolean multipart = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/form-data");
                String text = multipart ? "" : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                @SuppressWarnings("unchecked")
                Map<String, Object> body = multipart ? new LinkedHashMap<>(readBody(ex)) : text.isBlank() ? new LinkedHashMap<>() : (Map<String, Object>) new JsonReader(text).read();
                String username;
                synchronized (this) {
                    Grant g = body.get("i") == null ? null : tokens.get(String.valueOf(body.get("i")));
                    username = g == null || g.account == null ? null : g.account.username;
                }
                send(ex, misskey.answer(ex.getRequestURI().getPath().substring("/api/".length()), body, username));
                return;
            }
            if (misskey != null && ex.getRequestURI().getPath().equals("/streaming")) {
                // Misskey's streaming socket, the token as "i" or a bearer header, kept by its Misskey store.
                Grant g;
                synchronized (this) {
                    g = bearer(ex) != null ? bearer(ex) : tokens.get(parseQuery(ex.getRequestURI().getRawQuery()).get("i"));
                }
                if (g != null && g.account != null) {
                    misskey.stream(ex, g.account.username);
                    return;
                }
            }
            synchronized (this) {
                reply = down && ex.getRequestURI().getPath().startsWith("/api/") ? error(503, "Down for maintenance") : route(ex);
            }
            send(ex, reply);
        } catch (RuntimeException e) {
            send(ex, error(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private Reply route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>(parseQuery(ex.getRequestURI().getRawQuery()));
        if (!method.equals("GET")) {
            params.putAll(readBody(ex));
        }
        String base = "http://" + host(ex);
        Grant asker = bearer(ex);
        viewer = asker == null ? null : asker.account;
        filterContext = path.startsWith("/api/v1/timelines/home") || path.startsWith("/api/v1/timelines/list/") ? "home"
                : path.startsWith("/api/v1/timelines/") ? "public"
                : path.startsWith("/api/v1/notifications") ? "notifications"
                : path.startsWith("/api/v1/statuses/") ? "thread"
                : path.matches("/api/v1/accounts/[^/]+/statuses") ? "account" : null;
        if (method.equals("POST") && path.matches("/api/v1/polls/[^/]+/votes")) {
            if (viewer == null) return error(401, "The access token is invalid");
            Status s = find(path.split("/")[4]);
            if (s == null || s.pollOptions.isEmpty() || !visibleTo(s, viewer)) return error(404, "Record not found");
            if (!Instant.now().isBefore(s.pollExpiresAt)) return error(422, "Validation failed: The poll has already ended");
            if (s.pollVotes.containsKey(viewer.id)) return error(422, "Validation failed: You have already voted on this poll");
            List<Integer> choices = new ArrayList<>(); // choices[] as JSON (choices[0], ...) or a form
            for (int i = 0; params.containsKey("choices[" + i + "]"); i++) choices.add((int) Double.parseDouble(params.get("choices[" + i + "]")));
            if (choices.isEmpty() && params.containsKey("choices[]")) choices.add(Integer.parseInt(params.get("choices[]")));
            if (choices.isEmpty() || (!s.pollMultiple && choices.size() > 1) || choices.stream().anyMatch(c -> c < 0 || c >= s.pollOptions.size()))
                return error(422, "Validation failed: Choices are invalid");
            s.pollVotes.put(viewer.id, choices);
            return json(200, pollJson(s));
        }
        if (method.equals("POST") && path.matches("/api/v1/statuses/[^/]+/(un)?(favourite|reblog|bookmark)")) {
            if (viewer == null) return error(401, "The access token is invalid");
            if (!hasScope(asker.scopes, "write")) return error(403, "This action is outside the authorized scopes");
            String[] parts = path.split("/");
            Status s = find(parts[4]);
            if (s == null || !visibleTo(s, viewer)) return error(404, "Record not found");
            String action = parts[5];
            boolean undo = action.startsWith("un");
            java.util.Set<String> by = action.endsWith("favourite") ? s.favouritedBy : action.endsWith("reblog") ? s.rebloggedBy : s.bookmarkedBy;
            if (undo) by.remove(viewer.id); else if (by.add(viewer.id) && !action.equals("bookmark")) event(action, viewer, s.account, s);
            return json(200, statusJson(s, base));
        }
        if (path.matches("/api/v1/admin/domain_permission_(subscriptions(/preview|/[^/]+(/remove|/test)?)?|drafts(/[^/]+/(accept|remove))?|excludes)")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!hasScope(g.scopes, method.equals("GET") ? "admin:read" : "admin:write")) return error(403, "This action is outside the authorized scopes");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return domainPermissions(g.account, method, path.substring("/api/v1/admin/domain_permission_".length()), params);
        }
        if (path.matches("/api/v1/admin/trends/(links(/publishers)?|statuses)(/[^/]+/(approve|reject))?")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!hasScope(g.scopes, method.equals("GET") ? "admin:read" : "admin:write")) return error(403, "This action is outside the authorized scopes");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return adminTrendReview(method, path.substring("/api/v1/admin/trends/".length()).split("/"), params, base);
        }
        if (method.equals("DELETE") && path.matches("/api/v1/admin/domain_permission_excludes/[^/]+")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!hasScope(g.scopes, "admin:write")) return error(403, "This action is outside the authorized scopes");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return removePermissionExclude(path.substring(path.lastIndexOf('/') + 1));
        }
        if (path.equals("/api/v1/admin/instance/rules") || path.startsWith("/api/v1/admin/instance/rules/")) {
            // GoToSocial's admin rules: the same rules, by GoToSocial's path.
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return pleromaRules(method, path.replace("/api/v1/admin/instance/rules", "/api/v1/pleroma/admin/rules"), params);
        }
        if (path.equals("/api/v1/admin/custom_emojis") || path.startsWith("/api/v1/admin/custom_emojis/")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!hasScope(g.scopes, method.equals("GET") ? "admin:read" : "admin:write")) return error(403, "This action is outside the authorized scopes");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return gtsEmojis(method, path.substring("/api/v1/admin/custom_emojis".length()), params, base);
        }
        if (path.matches("/api/v1/admin/(domain_limits/[^/]+|media_purge|relay_subscriptions(/[^/]+)?|instances(/[^/]+/clear_delivery_errors)?)")
                || path.matches("/api/v1/pleroma/admin/(instances/[^/]+|reports/assign_account)") && !method.equals("GET")) {
            // The admin routes of the newer releases a test names (releaseName, releaseVersion); others fall through.
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (path.startsWith("/api/v1/admin/") && !hasScope(g.scopes, method.equals("GET") ? "admin:read" : "admin:write")) return error(403, "This action is outside the authorized scopes");
            if (!g.account.owner) return error(403, "This action is not allowed");
            Reply newer = newerReleaseAdmin(g.account, method, path, params, base);
            if (newer != null) return newer;
        }
        if (path.startsWith("/api/v1/admin/") || path.startsWith("/api/v2/admin/")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            String scope = method.equals("GET") ? "admin:read" : "admin:write";
            if (!hasScope(g.scopes, scope)) return error(403, "This action is outside the authorized scopes");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return admin(g.account, method, path.substring(path.indexOf("/admin/") + 7), path, params, base);
        }
        if (path.equals("/api/v1/pleroma/admin/moderation_log") && method.equals("GET")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return pleromaModerationLog(params);
        }
        if (path.equals("/api/v1/instance/rules") && method.equals("GET")) {
            // The server's rules as the public instance API gives them (id, text, hint), by priority.
            List<Object> out = new ArrayList<>();
            rules.stream().sorted(java.util.Comparator.comparingLong(r -> ((Number) r.getOrDefault("priority", 0L)).longValue()))
                    .forEach(r -> out.add(Map.of("id", r.get("id"), "text", r.getOrDefault("text", ""), "hint", r.getOrDefault("hint", ""))));
            return json(200, out);
        }
        if (path.equals("/api/v1/pleroma/admin/rules") || path.startsWith("/api/v1/pleroma/admin/rules/")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return pleromaRules(method, path, params);
        }
        if (path.equals("/api/v1/pleroma/admin/relay")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return pleromaRelay(method, params);
        }
        if (path.equals("/api/v1/pleroma/admin/media_proxy_caches/purge") && method.equals("POST")) {
            // Pleroma's media proxy purge: the urls[] kept as asked (maintenanceDone()); the answer lists them.
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!g.account.owner) return error(403, "This action is not allowed");
            List<String> urls = new ArrayList<>();
            for (int i = 0; params.containsKey("urls[" + i + "]"); i++) urls.add(params.get("urls[" + i + "]"));
            maintenanceDone.add("media_proxy_purge " + String.join(" ", urls));
            return json(200, urls);
        }
        if (path.equals("/api/v1/pleroma/admin/announcements") || path.startsWith("/api/v1/pleroma/admin/announcements/")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return pleromaAnnouncements(method, path, params);
        }
        if (path.equals("/api/v1/pleroma/admin/reports") && method.equals("GET")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return pleromaReports(params, base);
        }
        if (path.equals("/api/v1/pleroma/admin/reports") && method.equals("PATCH")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return pleromaReportStates(g.account, params);
        }
        if (path.startsWith("/api/v1/pleroma/admin/users/") && path.matches("/api/v1/pleroma/admin/users/(invite_token|invites|revoke_invite|email_invite)")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return pleromaInvites(method, path.substring(path.lastIndexOf('/') + 1), params, base);
        }
        if (path.startsWith("/api/v1/pleroma/emoji/") || path.equals("/api/v1/custom_emojis") || path.startsWith("/emoji/")) {
            Grant g = bearer(ex);
            if (!method.equals("GET") && (g == null || g.account == null)) return error(401, "The access token is invalid");
            if (!method.equals("GET") && !g.account.owner) return error(403, "This action is not allowed");
            return pleromaEmojis(method, path, params, base);
        }
        if (asker != null && asker.account != null && path.startsWith("/api/") && (asker.account.disabled
                || path.equals("/api/v2/search") && method.equals("GET") && params.getOrDefault("q", "").startsWith("https://" + host(ex) + "/"))) {
            return disabledOrOwnHttps(asker, params, base);
        }
        if (path.equals("/api/v1/instance") && method.equals("PATCH")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return gtsInstanceUpdate(ex, params, base);
        }
        if (path.equals("/api/v1/pleroma/admin/config") || path.equals("/api/v1/pleroma/admin/instance_document/terms-of-service")
                || (path.equals("/api/v1/instance") && method.equals("GET"))) {
            if (!path.equals("/api/v1/instance")) {
                Grant g = bearer(ex);
                if (g == null || g.account == null) return error(401, "The access token is invalid");
                if (!g.account.owner) return error(403, "This action is not allowed");
            }
            return pleromaInstanceSettings(ex, method, path, params, base);
        }
        if (method.equals("GET") && path.equals("/api/v1/followed_tags")) {
            // The hashtags the asker follows, in the order it followed them.
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            List<Object> out = new ArrayList<>();
            for (String name : followedTags.getOrDefault(g.account.id, List.of())) {
                out.add(Map.of("name", name, "url", base + "/tags/" + name, "history", List.of(), "following", true));
            }
            return json(200, out);
        }
        if (method.equals("GET") && path.matches("/api/v1/trends/(statuses|tags|links)")) {
            return trends(path.substring("/api/v1/trends/".length()), params, base);
        }
        if (method.equals("GET") && path.matches("/api/v1/timelines/group/[^/]+")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            Account group = accountById(path.substring("/api/v1/timelines/group/".length()));
            return group == null ? error(404, "Record not found") : groupTimeline(g.account, group, params, base, path);
        }
        if (method.equals("GET") && path.matches("/api/v1/timelines/list/[^/]+")) {
            // A list's timeline: the statuses its owner may see of the list's accounts, newest first.
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            UserList list = null;
            for (UserList l : lists) if (l.owner == g.account && l.id.equals(path.substring("/api/v1/timelines/list/".length()))) list = l;
            if (list == null) return error(404, "Record not found");
            UserList shown = list;
            return timeline(s -> shown.accountIds.contains(s.account.id) && visibleTo(s, g.account), params, base, path);
        }
        if (method.equals("GET") && (path.equals("/api/v1/bookmarks") || path.equals("/api/v1/favourites"))) {
            // The statuses the asker bookmarked or favourited (and may still see), newest first.
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            boolean bookmarks = path.endsWith("bookmarks");
            return timeline(s -> (bookmarks ? s.bookmarkedBy : s.favouritedBy).contains(g.account.id) && visibleTo(s, g.account), params, base, path);
        }
        if (path.equals("/api/v1/conversations") && method.equals("GET")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            return conversations(g.account, base);
        }
        if (path.equals("/api/v1/pleroma/admin/users") && method.equals("GET")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return pleromaAdminUsers(params, base);
        }
        if (path.equals("/api/v1/pleroma/admin/users/approve") && method.equals("PATCH")) {
            // Pleroma's approval of sign-ups: the users named in nicknames[] are approved; the answer lists them.
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!g.account.owner) return error(403, "This action is not allowed");
            List<Object> approved = new ArrayList<>();
            for (int i = 0; params.containsKey("nicknames[" + i + "]"); i++) {
                for (Account a : accounts.values()) {
                    if (a.username.equals(params.get("nicknames[" + i + "]"))) {
                        a.approved = true;
                        approved.add(pleromaUser(a, base));
                    }
                }
            }
            return json(200, Map.of("users", approved));
        }
        if (path.matches("/api/v1/pleroma/admin/users/(activate|deactivate|confirm_email|resend_confirmation_email|force_password_reset|disable_mfa|tag|permission_group/[^/]+|[^/]+/password_reset)")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return pleromaUserActions(method, path.substring("/api/v1/pleroma/admin/users/".length()), params, base);
        }
        if (path.equals("/api/v1/pleroma/admin/users") && method.equals("DELETE")) {
            // Pleroma's deletion of users (a sign-up's rejection too): those named in nicknames[] are removed; the answer lists them.
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!g.account.owner) return error(403, "This action is not allowed");
            List<Object> deleted = new ArrayList<>();
            for (int i = 0; params.containsKey("nicknames[" + i + "]"); i++) {
                if (accounts.remove(params.get("nicknames[" + i + "]")) != null) deleted.add(params.get("nicknames[" + i + "]"));
            }
            return json(200, deleted);
        }
        if (path.matches("/api/v1/pleroma/admin/(users|instances)/[^/]+(/statuses)?") && method.equals("GET") && !path.matches("/api/v1/pleroma/admin/instances/[^/]+") || path.matches("/api/v1/pleroma/admin/statuses/[^/]+") && method.equals("PUT")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return pleromaAdminStatuses(method, path, params, base, host(ex));
        }
        if (method.equals("GET") && path.matches("/api/v1/accounts/[^/]+/statuses")) {
            if (viewer == null) return error(401, "The access token is invalid");
            return accountStatuses(path.split("/")[4], params, base, path);
        }
        if (path.startsWith("/api/v1/pleroma/chats")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            return pleromaChats(g.account, method, path, params, base);
        }
        if (path.matches("/api/v1/scheduled_statuses(/[^/]+)?") || method.equals("POST") && path.equals("/api/v1/statuses") && !params.getOrDefault("scheduled_at", "").isEmpty()) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            return scheduledStatuses(g.account, method, path, params);
        }
        if (method.equals("GET") && path.equals("/api/v1/accounts/familiar_followers")) {
            // For the account id[] given: the accounts the asker follows that follow it.
            if (viewer == null) return error(401, "The access token is invalid");
            Account target = accountById(params.getOrDefault("id[0]", ""));
            if (target == null) return json(200, List.of());
            List<Object> familiar = new ArrayList<>();
            for (Account other : accounts.values()) {
                if (other != viewer && isFollowing(viewer, other) && isFollowing(other, target)) familiar.add(accountJson(other, base));
            }
            return json(200, List.of(Map.of("id", target.id, "accounts", familiar)));
        }
        if (path.matches("/api/v1/featured_tags(/[^/]+)?|/api/v1/accounts/[^/]+/(featured_tags|endorsements|pin|unpin|load_activities)")) {
            // A profile's featured hashtags and accounts as the account sets them, and its activities loaded.
            if (viewer == null) return error(401, "The access token is invalid");
            return profileFeatures(viewer, method, path, params, base);
        }
        if (method.equals("GET") && path.matches("/api/v1/accounts/[^/]+/(followers|following)")) {
            if (viewer == null) return error(401, "The access token is invalid");
            return accountFollows(path.split("/")[4], path.endsWith("/followers"), base);
        }
        if (method.equals("GET") && path.equals("/api/v1/directory")) {
            return directory(params, base);
        }
        if (method.equals("POST") && path.equals("/api/v1/settings/change_password")) {
            // Mitra's password change (its account settings): the asker's new password.
            if (viewer == null) return error(401, "The access token is invalid");
            String password = params.get("new_password");
            if (password == null || password.isEmpty()) return error(422, "Password can't be blank");
            passwords.put(viewer.id, password);
            return json(200, accountJson(viewer, base));
        }
        if (method.equals("POST") && path.equals("/api/pleroma/move_account")) {
            // Pleroma's account move: the asker's followers are told where it went.
            if (viewer == null) return error(401, "The access token is invalid");
            Account target = accounts.get(params.getOrDefault("target_account", ""));
            if (target == null) return error(404, "Target account not found.");
            for (Account follower : new ArrayList<>(accounts.values())) {
                if (!follows.getOrDefault(follower.id, java.util.Set.of()).contains(viewer.id)) continue;
                event("move", viewer, follower, null);
                events.get(events.size() - 1).target = target;
            }
            return json(200, Map.of("status", "success"));
        }
        if (path.matches("/api/v1/settings/(export_follows|export_followers|import_follows|move_followers|delete_account)")) {
            if (viewer == null) return error(401, "The access token is invalid");
            return mitraFollowSettings(viewer, path.substring("/api/v1/settings/".length()), params, base, host(ex));
        }
        if (method.equals("GET") && path.matches("/api/v1/accounts/[^/]+/aliases/all")
                || path.equals("/api/v1/settings/aliases") && method.equals("POST") || path.matches("/api/v1/settings/aliases/[^/]+") && method.equals("DELETE")) {
            // Mitra's aliases of an account (the account settings' aliases page): those the asker declared (none verified).
            if (viewer == null) return error(401, "The access token is invalid");
            Map<String, Object> declared = aliases.computeIfAbsent(viewer.id, k -> new LinkedHashMap<>());
            if (method.equals("POST")) {
                Account alias = accounts.get(params.getOrDefault("acct", ""));
                if (alias == null) return error(404, "Profile not found");
                Map<String, Object> account = accountJson(alias, base);
                declared.put(alias.id, Map.of("id", alias.id, "account", Map.of("acct", account.get("acct"), "display_name", account.get("display_name"), "actor_id", account.get("uri"))));
            }
            if (method.equals("DELETE")) declared.remove(path.substring(path.lastIndexOf('/') + 1));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("declared", new ArrayList<>(declared.values()));
            out.put("verified", new ArrayList<>());
            return json(200, out);
        }
        if (method.equals("DELETE") && path.matches("/api/oauth_tokens/[^/]+")) {
            // Ends one of the asker's sign-ins (the sessions page): its token stops working.
            if (viewer == null) return error(401, "The access token is invalid");
            String id = path.substring(path.lastIndexOf('/') + 1);
            tokens.values().removeIf(g -> g.account == viewer && id.equals(sessionIds.get(g)));
            return json(200, Map.of());
        }
        if (method.equals("GET") && path.equals("/api/oauth_tokens")) {
            // The account settings' sessions page: the asker's sign-ins, by the app each was made with (none expires here).
            if (viewer == null) return error(401, "The access token is invalid");
            List<Object> sessions = new ArrayList<>();
            for (Grant g : tokens.values()) {
                if (g.account != viewer || g.app == null) continue;
                Map<String, Object> session = new LinkedHashMap<>();
                session.put("id", sessionIds.computeIfAbsent(g, k -> String.valueOf(nextId++)));
                session.put("app_name", g.app.name);
                sessions.add(session);
            }
            return json(200, sessions);
        }
        if (path.matches("/api/v1/announcements(/[^/]+/(dismiss|reactions/.+))?") || path.equals("/api/v1/domain_blocks")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            return path.endsWith("domain_blocks") ? hiddenDomains(g.account, method, params) : userAnnouncements(g.account, method, path);
        }
        if (path.matches("/api/v1/follow_requests(/[^/]+/(authorize|reject))?") || method.equals("GET") && path.equals("/api/v1/pleroma/outgoing_follow_requests") || method.equals("POST") && viewer != null && followRequested(viewer, path)) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!hasScope(g.scopes, method.equals("GET") ? "read:follows" : "write:follows")) return error(403, "This action is outside the authorized scopes");
            return followRequests(g.account, method, path, base, params);
        }
        if (path.equals("/api/v1/streaming")) {
            Grant g = asker != null ? asker : tokens.get(params.get("access_token"));
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            return streaming(ex, g.account, params.getOrDefault("stream", "user"), base);
        }
        if ((method.equals("DELETE") && path.matches("/api/v1/statuses/[^/]+")) || (method.equals("POST") && path.matches("/api/v1/statuses/[^/]+/(un)?(pin|mute)"))) {
            if (viewer == null) return error(401, "The access token is invalid");
            return statusMenuAction(method, path.split("/"), base);
        }
        if (method.equals("GET") && path.equals("/api/v1/groups")) {
            if (viewer == null) return error(401, "The access token is invalid");
            return groups(viewer, params, base);
        }
        if (method.equals("GET") && path.matches("/api/v1/groups/[^/]+/members")) {
            if (viewer == null) return error(401, "The access token is invalid");
            return accountFollows(path.split("/")[4], true, base);
        }
        if (method.equals("POST") && path.equals("/api/v1/groups") || method.equals("PUT") && path.matches("/api/v1/groups/[^/]+")) {
            if (viewer == null) return error(401, "The access token is invalid");
            return method.equals("POST") ? createGroup(viewer, params, base) : updateGroup(viewer, path.split("/")[4], params, base);
        }
        if (method.equals("PUT") && path.matches("/api/v1/statuses/[^/]+") || method.equals("GET") && path.matches("/api/v1/statuses/[^/]+/history")) {
            if (viewer == null) return error(401, "The access token is invalid");
            return method.equals("PUT") ? editStatus(find(path.split("/")[4]), params, base) : statusHistory(find(path.split("/")[4]), base);
        }
        if (path.equals("/socket/websocket")) {
            Grant g = tokens.get(params.get("token"));
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            return shoutbox(ex, g.account, base);
        }
        if (path.equals("/api/v1/accounts/update_credentials") && params.containsKey("_json")) {
            // The profile edit as JSON: its fields_attributes under the form's names, for the edit below.
            params.putAll(jsonFieldsAttributes(params.get("_json")));
        }
        if (method.equals("GET") && (path.matches("/users/[^/]+/outbox") || path.matches("/releases/[^/]+/[^/]+"))) {
            return path.startsWith("/users/") ? actorOutbox(accounts.get(path.split("/")[2]), base) : releaseFile(path.split("/")[2]);
        }
        if (path.matches("/api/v1/pleroma/statuses/[^/]+/reactions(/[^/]+)?")) {
            if (viewer == null) return error(401, "The access token is invalid");
            return statusReactions(viewer, method, path, base);
        }
        if (method.equals("GET") && path.matches("/api/v1/pleroma/admin/statuses/[^/]+")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!g.account.owner) return error(403, "This action is not allowed");
            Status st = find(path.split("/")[6]);
            return st == null ? error(404, "Not found") : json(200, statusJson(st, base));
        }
        if (method.equals("DELETE") && path.matches("/api/v1/pleroma/admin/statuses/[^/]+")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return staffDeleteStatus(find(path.split("/")[6]));
        }
        if (path.equals("/api/v1/akkoma/translation/languages") || path.matches("/api/v1/statuses/[^/]+/(translate|translations/[^/]+)")) {
            if (viewer == null) return error(401, "The access token is invalid");
            return translation(ex, path, params, base);
        }
        if (path.matches("/api/v1/pleroma/admin/reports/[^/]+/notes(/[^/]+)?")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return pleromaReportNotes(g.account, method, path.split("/"), params);
        }
        if (method.equals("GET") && path.matches("/api/v1/pleroma/admin/reports/[^/]+")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!g.account.owner) return error(403, "This action is not allowed");
            return pleromaReport(path.split("/")[6], base);
        }
        if (path.matches("/api/v1/lists(/[^/]+(/accounts)?)?") || path.matches("/api/v[12]/filters(/[^/]+)?")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (!hasScope(g.scopes, method.equals("GET") ? "read" : "write")) return error(403, "This action is outside the authorized scopes");
            return path.contains("/lists") ? lists(g.account, method, path, params, base) : filters(g.account, method, path, params);
        }
        if (path.equals("/api/v1/accounts/relationships") || path.matches("/api/v1/accounts/[^/]+/(follow|unfollow|note|block|unblock|mute|unmute|remove_from_followers)")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            if (method.equals("GET") && path.endsWith("/relationships")) {
                List<Object> out = new ArrayList<>();
                for (int i = 0; params.containsKey("id[" + i + "]"); i++) {
                    Account other = accountById(params.get("id[" + i + "]"));
                    if (other != null) out.add(relationshipJson(g.account, other));
                }
                return json(200, out);
            }
            if (!method.equals("POST") || path.endsWith("/relationships")) return error(404, "Record not found");
            String[] parts = path.split("/");
            String scope = parts[5].equals("note") ? "write:accounts" : parts[5].endsWith("block") ? "write:blocks" : parts[5].endsWith("mute") ? "write:mutes" : "write:follows";
            if (!hasScope(g.scopes, scope)) return error(403, "This action is outside the authorized scopes");
            Account other = accountById(parts[4]);
            if (other == null) return error(404, "Record not found");
            if (parts[5].equals("note")) {
                notes.put(g.account.id + "/" + other.id, params.getOrDefault("comment", ""));
                return json(200, relationshipJson(g.account, other));
            }
            String pair = g.account.id + "/" + other.id;
            switch (parts[5]) {
                case "block": blocks.add(pair); break;
                case "unblock": blocks.remove(pair); break;
                case "mute": mutes.add(pair); break;
                case "unmute": mutes.remove(pair); break;
                case "remove_from_followers": follows.getOrDefault(other.id, new java.util.HashSet<>()).remove(g.account.id); break;
                default:
                    java.util.Set<String> followed = follows.computeIfAbsent(g.account.id, k -> new java.util.LinkedHashSet<>());
                    if (parts[5].equals("follow")) { if (followed.add(other.id)) event("follow", g.account, other, null); } else followed.remove(other.id);
                    if (parts[5].equals("unfollow") || "false".equals(params.get("notify"))) notifyingFollows.remove(pair); else if ("true".equals(params.get("notify"))) notifyingFollows.add(pair);
                    if (parts[5].equals("follow") && params.containsKey("reblogs")) {
                        if (params.get("reblogs").equals("false")) hiddenReblogs.add(pair); else hiddenReblogs.remove(pair);
                    }
            }
            return json(200, relationshipJson(g.account, other));
        }
        if (method.equals("GET") && path.equals("/api/v1/accounts/search")) {
            // The stored accounts whose name holds the query (with following=true only those the asker
            // follows, as a list's members screen asks), a page by offset.
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            String text = params.getOrDefault("q", "").replaceFirst("^@", "").toLowerCase(Locale.ROOT);
            boolean following = "true".equals(params.get("following"));
            List<Object> found = new ArrayList<>();
            for (Account a : accounts.values()) {
                String name = a.displayName == null ? "" : a.displayName.toLowerCase(Locale.ROOT);
                if ((a.username.toLowerCase(Locale.ROOT).contains(text) || name.contains(text)) && (!following || isFollowing(g.account, a))) {
                    found.add(accountJson(a, base));
                }
            }
            int limit = params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : 40;
            int offset = params.containsKey("offset") ? Integer.parseInt(params.get("offset")) : 0;
            return json(200, page(found, offset, limit));
        }
        if (method.equals("GET") && path.matches("/api/v1/accounts/[^/]+") && !path.endsWith("/verify_credentials")) {
            Account a = accountById(path.substring("/api/v1/accounts/".length()));
            return a == null ? error(404, "Record not found") : json(200, accountJson(a, base));
        }
        if (method.equals("GET") && path.matches("/api/v1/timelines/tag/[^/]+")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            List<String> tags = new ArrayList<>(List.of(path.substring("/api/v1/timelines/tag/".length())));
            if (params.containsKey("any[]")) tags.add(params.get("any[]"));
            return timeline(s -> "public".equals(s.visibility) && s.text != null && tags.stream().anyMatch(t ->
                    java.util.regex.Pattern.compile("(^|\\W)#" + java.util.regex.Pattern.quote(t) + "\\b", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(s.text).find()),
                    params, base, path);
        }
        if (method.equals("GET") && path.matches("/media/[^/]+\\.png")) {
            String id = path.substring("/media/".length()).replaceFirst("(-small)?\\.png$", "");
            if (mediaFiles.containsKey(id)) return new Reply(200, (String) mediaFiles.get(id)[0], (byte[]) mediaFiles.get(id)[1]);
            return media.containsKey(id) ? new Reply(200, "image/png", image()) : error(404, "Record not found");
        }
        if (method.equals("GET") && path.matches("/api/v1/statuses/[^/]+(/context)?")) {
            Grant g = bearer(ex);
            if (g == null || g.account == null) return error(401, "The access token is invalid");
            String id = path.substring("/api/v1/statuses/".length()).replace("/context", "");
            Status s = find(id);
            if (s == null || !visibleTo(s, g.account)) return error(404, "Record not found");
            return path.endsWith("/context") ? statusContext(s, g.account, base) : json(200, statusJson(s, base));
        }
        switch (method + " " + path) {
            case "POST /api/v1/apps": return registerApp(params);
            case "POST /api/v1/accounts": {
                Grant g = bearer(ex);
                if (g == null) return error(401, "The access token is invalid");
                if (!hasScope(g.scopes, "write:accounts")) return error(403, "This action is outside the authorized scopes");
                return signUp(g, params);
            }
            case "GET /oauth/authorize": return authorize(params);
            case "POST /oauth/token": return token(params);
            case "GET /api/v1/accounts/verify_credentials": {
                Grant g = bearer(ex);
                if (g == null || g.account == null) return error(401, "The access token is invalid");
                return json(200, credentialAccount(g.account, base));
            }
            case "PATCH /api/v1/accounts/update_credentials": {
                // The asker's own account: each value the request names replaces the stored one;
                // fields_attributes, when sent, replace every field (blank pairs dropped); an image
                // part is stored as an upload whose address the account then shows.
                Grant g = bearer(ex);
                if (g == null || g.account == null) return error(401, "The access token is invalid");
                if (!hasScope(g.scopes, "write")) return error(403, "This action is outside the authorized scopes");
                Account a = g.account;
                if (params.containsKey("display_name")) a.displayName = params.get("display_name");
                if (params.containsKey("note")) a.note = params.get("note");
                if (params.containsKey("locked")) a.locked = Boolean.parseBoolean(params.get("locked"));
                if (params.containsKey("source[privacy]")) a.privacy = params.get("source[privacy]");
                boolean fieldsSent = false;
                List<String[]> fields = new ArrayList<>();
                for (int i = 0; params.containsKey("fields_attributes[" + i + "][name]"); i++) {
                    fieldsSent = true;
                    String name = params.get("fields_attributes[" + i + "][name]");
                    String value = params.getOrDefault("fields_attributes[" + i + "][value]", "");
                    if (!name.isBlank() && !value.isBlank()) fields.add(new String[]{name, value});
                }
                if (fieldsSent) a.fields = fields;
                if (params.containsKey("avatar")) {
                    a.avatarMedia = String.valueOf(nextId++);
                    media.put(a.avatarMedia, null);
                    keepUpload(a.avatarMedia, params, "avatar");
                }
                if (params.containsKey("header")) {
                    a.headerMedia = String.valueOf(nextId++);
                    media.put(a.headerMedia, null);
                    keepUpload(a.headerMedia, params, "header");
                }
                return json(200, credentialAccount(a, base));
            }
            case "GET /api/v2/instance": return json(200, instanceV2(ex, base));
            case "GET /api/v1/instance/peers": {
                // The other servers this one knows: those its admins have blocked or allowed.
                java.util.Set<String> peers = new java.util.TreeSet<>();
                for (DomainBlock b : domainBlocks) peers.add(b.domain);
                for (DomainAllow a : domainAllows) peers.add(a.domain);
                return json(200, new ArrayList<>(peers));
            }
            case "GET /.well-known/nodeinfo": {
                Map<String, Object> link = new LinkedHashMap<>();
                link.put("rel", "http://nodeinfo.diaspora.software/ns/schema/2.0");
                link.put("href", base + "/nodeinfo/2.0");
                return json(200, Collections.singletonMap("links", List.of(link)));
            }
            case "GET /nodeinfo/2.0": return json(200, nodeInfo());
            case "GET /nodeinfo/2.1.json": {
                Map<String, Object> info = nodeInfo();
                info.put("version", "2.1");
                // Pleroma tells whether sign-ups need an invite in the node-info's metadata (its instance document does not).
                Map<String, Object> metadata = new LinkedHashMap<>((Map<String, Object>) info.get("metadata"));
                metadata.put("invitesEnabled", Boolean.TRUE.equals(instanceSettings.get("invites_enabled")));
                info.put("metadata", metadata);
                return json(200, info);
            }
            case "GET /api/v1/pleroma/federation_status": {
                Map<String, Object> hosts = new LinkedHashMap<>();
                for (Map.Entry<String, Instant> e : unreachable.entrySet()) hosts.put(e.getKey(), e.getValue().toString());
                return json(200, Map.of("unreachable", hosts));
            }
            case "GET /api/v1/pleroma/admin/stats": {
                Grant g = bearer(ex);
                if (g == null || g.account == null) return error(401, "The access token is invalid");
                if (!g.account.owner) return error(403, "This action is not allowed");
                Map<String, Object> counts = new LinkedHashMap<>();
                for (String v : List.of("public", "unlisted", "private", "direct")) counts.put(v, 0L);
                String instance = params.get("instance");
                for (Status st : statuses) {
                    String from = st.account.username.contains("@") ? st.account.username.substring(st.account.username.indexOf('@') + 1) : host(ex);
                    if (instance == null || instance.equalsIgnoreCase(from)) counts.merge(st.visibility, 1L, (a, b) -> (Long) a + (Long) b);
                }
                return json(200, Map.of("status_visibility", counts));
            }
            case "GET /api/v1/timelines/home": {
                Grant g = bearer(ex);
                if (g == null || g.account == null) return error(401, "The access token is invalid");
                return homeTimeline(g.account, params, base, path);
            }
            case "GET /api/v1/timelines/public": {
                // Every account is local here, so local=true and the federated timeline hold the same.
                Grant g = bearer(ex);
                if (g == null || g.account == null) return error(401, "The access token is invalid");
                return timeline(s -> "public".equals(s.visibility), params, base, path);
            }
            case "POST /api/v1/statuses": {
                Grant g = bearer(ex);
                if (g == null || g.account == null) return error(401, "The access token is invalid");
                if (!hasScope(g.scopes, "write")) return error(403, "This action is outside the authorized scopes");
                return postStatus(g, params, ex.getRequestHeaders().getFirst("Idempotency-Key"), base);
            }
            case "POST /api/v1/media":
            case "POST /api/v2/media": {
                Grant g = bearer(ex);
                if (g == null || g.account == null) return error(401, "The access token is invalid");
                if (!hasScope(g.scopes, "write")) return error(403, "This action is outside the authorized scopes");
                String id = String.valueOf(nextId++);
                media.put(id, params.get("description"));
                mediaOwners.put(id, g.account);
                keepUpload(id, params, "file");
                return json(200, mediaJson(id, base));
            }
            case "GET /api/v2/search": {
                Grant g = bearer(ex);
                if (g == null || g.account == null) return error(401, "The access token is invalid");
                return search(params.getOrDefault("q", ""), params.get("type"), params.get("limit"), params.get("offset"), base);
            }
            case "POST /api/v1/reports": {
                Grant g = bearer(ex);
                if (g == null || g.account == null) return error(401, "The access token is invalid");
                if (!hasScope(g.scopes, "write")) return error(403, "This action is outside the authorized scopes");
                return postReport(g.account, params, base);
            }
            case "GET /api/v1/notifications": {
                Grant g = bearer(ex);
                if (g == null || g.account == null) return error(401, "The access token is invalid");
                if (!hasScope(g.scopes, "read:notifications")) return error(403, "This action is outside the authorized scopes");
                return notifications(g.account, params, base, path);
            }
            case "POST /api/v1/notifications/clear": {
                Grant g = bearer(ex);
                if (g == null || g.account == null) return error(401, "The access token is invalid");
                if (!hasScope(g.scopes, "write:notifications")) return error(403, "This action is outside the authorized scopes");
                notificationsCleared.put(g.account.id, nextId - 1);
                return json(200, new LinkedHashMap<>());
            }
            case "GET /api/v1/markers": {
                Grant g = bearer(ex);
                if (g == null || g.account == null) return error(401, "The access token is invalid");
                if (!hasScope(g.scopes, "read:statuses")) return error(403, "This action is outside the authorized scopes");
                return markers(g.account, params.containsKey("timeline[0]") ? params : Map.of("timeline[0]", "notifications"));
            }
            case "POST /api/v1/markers": {
                Grant g = bearer(ex);
                if (g == null || g.account == null) return error(401, "The access token is invalid");
                if (!hasScope(g.scopes, "write:statuses")) return error(403, "This action is outside the authorized scopes");
                String lastRead = params.get("notifications[last_read_id]");
                if (lastRead != null) notificationMarkers.put(g.account.id, lastRead);
                return markers(g.account, Map.of("timeline[0]", "notifications"));
            }
            case "POST /api/v1/push/subscription":
            case "DELETE /api/v1/push/subscription": {
                Grant g = bearer(ex);
                if (g == null || g.account == null) return error(401, "The access token is invalid");
                if (!hasScope(g.scopes, "push")) return error(403, "This action is outside the authorized scopes");
                if (method.equals("DELETE")) {
                    pushEndpoints.remove(g.account.id);
                    return json(200, new LinkedHashMap<>());
                }
                String endpoint = params.get("subscription[endpoint]");
                if (endpoint == null || params.get("subscription[keys][p256dh]") == null || params.get("subscription[keys][auth]") == null) {
                    return error(422, "Validation failed");
                }
                pushEndpoints.put(g.account.id, endpoint);
                Map<String, Object> sub = new LinkedHashMap<>();
                sub.put("id", g.account.id);
                sub.put("endpoint", endpoint);
                sub.put("server_key", "BStandInServerKey");
                return json(200, sub);
            }
            default:
                return error(404, "Record not found");
        }
    }

    // ---- OAuth ----

    private Reply registerApp(Map<String, String> p) {
        String name = p.get("client_name");
        String redirect = p.get("redirect_uris");
        if (name == null || name.isEmpty()) return error(422, "Validation failed: Application name can't be blank");
        if (redirect == null || redirect.isEmpty()) return error(422, "Validation failed: Redirect URI can't be blank");
        App app = new App();
        app.id = String.valueOf(nextId++);
        app.name = name;
        app.website = p.get("website");
        app.redirectUri = redirect;
        app.scopes = p.getOrDefault("scopes", "read");
        app.clientId = secret();
        app.clientSecret = secret();
        apps.put(app.clientId, app);
        Map<String, Object> out = appJson(app);
        out.put("client_id", app.clientId);
        out.put("client_secret", app.clientSecret);
        return json(200, out);
    }

    private Reply authorize(Map<String, String> p) {
        App app = apps.get(p.get("client_id"));
        if (app == null) return error(401, "Client authentication failed due to unknown client");
        String redirect = p.getOrDefault("redirect_uri", app.redirectUri);
        if (!app.redirectUri.contains(redirect)) return error(400, "The redirect uri included is not valid.");
        if (!"code".equals(p.getOrDefault("response_type", "code"))) return error(400, "The authorization server does not support this response type.");
        String scopes = p.getOrDefault("scope", app.scopes);
        if (!allowed(scopes, app.scopes)) return error(400, "The requested scope is invalid, unknown, or malformed.");
        Grant grant = new Grant();
        grant.app = app;
        grant.account = signIn(p.getOrDefault("username", "user"));
        grant.scopes = scopes;
        grant.redirectUri = redirect;
        grant.createdAt = System.currentTimeMillis();
        String code = secret();
        codes.put(code, grant);
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(code)
                + (p.containsKey("state") ? "&state=" + enc(p.get("state")) : "");
        Reply r = new Reply(302, "text/html; charset=utf-8", ("<a href=\"" + location + "\">Continue</a>").getBytes(StandardCharsets.UTF_8));
        r.headers.put("Location", location);
        return r;
    }

    private Reply token(Map<String, String> p) {
        App app = apps.get(p.get("client_id"));
        if (app == null || !app.clientSecret.equals(p.get("client_secret"))) {
            return oauthError(401, "invalid_client", "Client authentication failed due to unknown client, no client authentication included, or unsupported authentication method.");
        }
        Grant grant;
        String grantType = String.valueOf(p.get("grant_type"));
        if (grantType.equals("authorization_code")) {
            Grant coded = codes.remove(p.get("code"));
            if (coded == null || coded.app != app || !coded.redirectUri.equals(p.getOrDefault("redirect_uri", coded.redirectUri))) {
                return oauthError(400, "invalid_grant", "The provided authorization grant is invalid, expired, revoked, does not match the redirection URI used in the authorization request, or was issued to another client.");
            }
            grant = coded;
        } else if (grantType.equals("client_credentials")) {
            grant = new Grant();
            grant.app = app;
            grant.scopes = p.getOrDefault("scope", "read");
            if (!allowed(grant.scopes, app.scopes)) return oauthError(400, "invalid_scope", "The requested scope is invalid, unknown, or malformed.");
        } else {
            return oauthError(400, "unsupported_grant_type", "The authorization grant type is not supported by the authorization server.");
        }
        grant.createdAt = System.currentTimeMillis();
        String token = secret();
        tokens.put(token, grant);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("access_token", token);
        out.put("token_type", "Bearer");
        out.put("scope", grant.scopes);
        out.put("created_at", grant.createdAt / 1000);
        return json(200, out);
    }

    private Account signIn(String username) {
        Account account = accounts.get(username);
        if (account == null) {
            account = new Account();
            account.id = misskey != null ? (String) misskey.user(username).get("id") : String.valueOf(nextId++);
            account.username = username;
            account.displayName = username;
            account.createdAt = Instant.now();
            account.owner = accounts.keySet().stream().allMatch(name -> name.contains("@"));
            accounts.put(username, account);
        }
        return account;
    }

    /** A sign-up: a new account that waits for approval, and a token for it (as the server answers). */
    private Reply signUp(Grant appGrant, Map<String, String> p) {
        String username = p.get("username");
        if (username == null || username.isEmpty() || accounts.containsKey(username)) {
            return error(422, "Validation failed: Username is invalid or taken");
        }
        Account account = new Account();
        account.id = String.valueOf(nextId++);
        account.username = username;
        account.displayName = username;
        account.createdAt = Instant.now();
        account.approved = false;
        account.unconfirmed = software.equals("pleroma");
        account.reason = p.get("reason");
        accounts.put(username, account);
        notifyAdmins("admin.sign_up", account, null);
        Grant grant = new Grant();
        grant.app = appGrant.app;
        grant.account = account;
        grant.scopes = appGrant.scopes;
        grant.createdAt = System.currentTimeMillis();
        String token = secret();
        tokens.put(token, grant);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("access_token", token);
        out.put("token_type", "Bearer");
        out.put("scope", grant.scopes);
        out.put("created_at", grant.createdAt / 1000);
        return json(200, out);
    }

    private Grant bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        return tokens.get(auth.substring(7).trim());
    }

    /** Every requested scope is one of the app's scopes, or a narrower "read:x" under its "read". */
    private static boolean allowed(String requested, String granted) {
        for (String s : requested.trim().split("\\s+")) {
            if (!s.isEmpty() && !hasScope(granted, s)) return false;
        }
        return true;
    }

    private static boolean hasScope(String scopes, String wanted) {
        for (String s : scopes.trim().split("\\s+")) {
            if (s.equals(wanted) || wanted.startsWith(s + ":")) return true;
        }
        return false;
    }

    // ---- statuses ----

    private Reply postStatus(Grant g, Map<String, String> p, String idempotencyKey, String base) {
        String key = idempotencyKey == null ? null : g.account.id + " " + idempotencyKey;
        if (key != null && idempotent.containsKey(key)) return json(200, statusJson(idempotent.get(key), base));
        String text = p.getOrDefault("status", "");
        boolean hasMedia = p.keySet().stream().anyMatch(k -> k.startsWith("media_ids"));
        if (text.isEmpty() && !hasMedia) return error(422, "Validation failed: Text can't be blank");
        String inReplyTo = p.get("in_reply_to_id");
        if (inReplyTo != null && !inReplyTo.isEmpty() && find(inReplyTo) == null) return error(404, "Record not found");
        String visibility = p.getOrDefault("visibility", g.account.privacy);
        if (!List.of("public", "unlisted", "private", "direct").contains(visibility)) return error(422, "Validation failed: Visibility is not included in the list");
        Status s = new Status();
        s.id = String.valueOf(nextId++);
        s.text = text;
        s.spoilerText = p.getOrDefault("spoiler_text", "");
        s.visibility = visibility;
        s.sensitive = Boolean.parseBoolean(p.getOrDefault("sensitive", String.valueOf(g.account.sensitive))) || !s.spoilerText.isEmpty();
        s.language = p.getOrDefault("language", g.account.language.isEmpty() ? null : g.account.language);
        s.inReplyToId = inReplyTo == null || inReplyTo.isEmpty() ? null : inReplyTo;
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getKey().startsWith("media_ids")) {
                if (!media.containsKey(e.getValue())) return error(422, "Validation failed: Media is invalid");
                s.mediaIds.add(e.getValue());
            }
        }
        s.account = g.account;
        s.app = g.app;
        s.createdAt = Instant.now();
        for (int i = 0; p.containsKey("poll[options][" + i + "]"); i++) s.pollOptions.add(p.get("poll[options][" + i + "]"));
        if (!s.pollOptions.isEmpty() && !p.containsKey("poll[expires_in]")) return error(422, "Validation failed: Poll expires in can't be blank");
        // A JSON body's number reads as a double ("300.0").
        s.pollExpiresAt = s.pollOptions.isEmpty() ? null : s.createdAt.plusSeconds((long) Double.parseDouble(p.get("poll[expires_in]")));
        s.pollMultiple = Boolean.parseBoolean(p.get("poll[multiple]"));
        statuses.add(s);
        for (Account named : accounts.values()) if (mentions(s, named)) push(named, s.id, "mention");
        if (key != null) idempotent.put(key, s);
        return json(200, statusJson(s, base));
    }

    /** An uploaded image (its addresses are made from its id). */
    private Map<String, Object> mediaJson(String id, String base) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id);
        out.put("type", "image");
        out.put("url", base + "/media/" + id + ".png");
        out.put("preview_url", base + "/media/" + id + "-small.png");
        out.put("remote_url", null);
        out.put("description", media.get(id));
        out.put("blurhash", null);
        out.put("meta", null);
        return out;
    }

    /** What an uploaded image's addresses serve when the upload sent no file part: a grey square. */
    private static byte[] image() throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, 0x808080);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Keeps the bytes and type of the request's file part of that name, which the upload's addresses then serve. */
    private void keepUpload(String id, Map<String, String> p, String part) {
        if (p.containsKey(part + "_bytes")) mediaFiles.put(id, new Object[]{p.get(part + "_type").isEmpty() ? "application/octet-stream" : p.get(part + "_type"), p.get(part + "_bytes").getBytes(StandardCharsets.ISO_8859_1)});
    }

    private Status find(String id) {
        for (Status s : statuses) if (s.id.equals(id)) return s;
        return null;
    }

    /** A direct status is seen by its author and the accounts it names; any other by everyone. */
    private boolean visibleTo(Status s, Account me) {
        return !"direct".equals(s.visibility) || s.account == me || s.text.contains("@" + me.username);
    }

    /** The account's lists (GET/POST /api/v1/lists, GET/PUT/DELETE /api/v1/lists/:id) and their accounts (GET/POST/DELETE .../accounts). */
    private Reply lists(Account me, String method, String path, Map<String, String> p, String base) {
        String[] parts = path.split("/");
        if (parts.length == 4) {
            if (method.equals("GET")) {
                List<Object> out = new ArrayList<>();
                for (UserList l : lists) if (l.owner == me) out.add(listJson(l));
                return json(200, out);
            }
            if (!method.equals("POST")) return error(404, "Record not found");
            String title = p.getOrDefault("title", "").trim();
            if (title.isEmpty()) return error(422, "Validation failed: Title can't be blank");
            UserList l = new UserList();
            l.id = String.valueOf(nextId++);
            l.owner = me;
            l.title = title;
            l.repliesPolicy = p.getOrDefault("replies_policy", "list");
            l.exclusive = "true".equals(p.get("exclusive"));
            lists.add(l);
            return json(200, listJson(l));
        }
        UserList l = null;
        for (UserList o : lists) if (o.id.equals(parts[4]) && o.owner == me) l = o;
        if (l == null) return error(404, "Record not found");
        if (parts.length == 6) {
            if (method.equals("GET")) {
                List<Object> out = new ArrayList<>();
                for (String id : l.accountIds) out.add(accountJson(accountById(id), base));
                return json(200, out);
            }
            for (int i = 0; p.containsKey("account_ids[" + i + "]"); i++) {
                String id = p.get("account_ids[" + i + "]");
                if (method.equals("DELETE")) l.accountIds.remove(id);
                else if (method.equals("POST")) {
                    // Only accounts the owner follows may be added, as on Mastodon.
                    if (accountById(id) == null) return error(404, "Record not found");
                    if (!follows.getOrDefault(me.id, java.util.Set.of()).contains(id)) return error(422, "Validation failed: Account has not been followed");
                    if (!l.accountIds.contains(id)) l.accountIds.add(id);
                }
            }
            return json(200, Map.of());
        }
        switch (method) {
            case "GET": return json(200, listJson(l));
            case "PUT": {
                String title = p.getOrDefault("title", l.title).trim();
                if (title.isEmpty()) return error(422, "Validation failed: Title can't be blank");
                l.title = title;
                if (p.containsKey("replies_policy")) l.repliesPolicy = p.get("replies_policy");
                if (p.containsKey("exclusive")) l.exclusive = "true".equals(p.get("exclusive"));
                return json(200, listJson(l));
            }
            case "DELETE": lists.remove(l); return json(200, Map.of());
            default: return error(404, "Record not found");
        }
    }

    private static Map<String, Object> listJson(UserList l) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", l.id);
        out.put("title", l.title);
        out.put("replies_policy", l.repliesPolicy);
        out.put("exclusive", l.exclusive);
        return out;
    }

    /**
     * The account's filters: v2 (GET/POST /api/v2/filters, GET/DELETE /api/v2/filters/:id; keywords
     * as keywords_attributes[N][keyword] and [whole_word]) and the v1 view of them, a filter per
     * keyword (GET/POST /api/v1/filters, GET/PUT/DELETE /api/v1/filters/:id; a v1 filter is a v2 filter
     * titled by its phrase, "hide" when irreversible, else "warn").
     */
    private Reply filters(Account me, String method, String path, Map<String, String> p) {
        boolean v1 = path.startsWith("/api/v1/");
        String[] parts = path.split("/");
        if (parts.length == 4) {
            if (method.equals("GET")) {
                List<Object> out = new ArrayList<>();
                for (Filter f : filters) {
                    if (f.owner != me) continue;
                    if (!v1) out.add(filterJson(f));
                    else for (FilterKeyword k : f.keywords) out.add(legacyFilterJson(f, k));
                }
                return json(200, out);
            }
            if (!method.equals("POST")) return error(404, "Record not found");
            Filter f = new Filter();
            f.id = String.valueOf(nextId++);
            f.owner = me;
            for (int i = 0; p.containsKey("context[" + i + "]"); i++) f.context.add(p.get("context[" + i + "]"));
            if (f.context.isEmpty()) return error(422, "Validation failed: Context can't be blank");
            String expiresIn = p.get("expires_in");
            if (expiresIn != null && !expiresIn.isEmpty()) f.expiresAt = Instant.now().plusSeconds(Long.parseLong(expiresIn));
            if (v1) {
                String phrase = p.getOrDefault("phrase", "").trim();
                if (phrase.isEmpty()) return error(422, "Validation failed: Keyword can't be blank");
                f.title = phrase;
                f.action = "true".equals(p.get("irreversible")) ? "hide" : "warn";
                f.keywords.add(keyword(phrase, !"false".equals(p.get("whole_word"))));
            } else {
                f.title = p.getOrDefault("title", "").trim();
                if (f.title.isEmpty()) return error(422, "Validation failed: Title can't be blank");
                f.action = p.getOrDefault("filter_action", "warn");
                for (int i = 0; p.containsKey("keywords_attributes[" + i + "][keyword]"); i++) {
                    f.keywords.add(keyword(p.get("keywords_attributes[" + i + "][keyword]"), !"false".equals(p.get("keywords_attributes[" + i + "][whole_word]"))));
                }
            }
            filters.add(f);
            return json(200, v1 ? legacyFilterJson(f, f.keywords.get(0)) : filterJson(f));
        }
        Filter found = null;
        FilterKeyword foundKeyword = null;
        for (Filter f : filters) {
            if (f.owner != me) continue;
            if (!v1 && f.id.equals(parts[4])) found = f;
            if (v1) for (FilterKeyword k : f.keywords) if (k.id.equals(parts[4])) { found = f; foundKeyword = k; }
        }
        if (found == null) return error(404, "Record not found");
        if (method.equals("GET")) return json(200, v1 ? legacyFilterJson(found, foundKeyword) : filterJson(found));
        if (v1 && method.equals("PUT")) {
            // A v1 edit: the phrase and whole-word of its keyword, the contexts and action of its filter.
            List<String> context = new ArrayList<>();
            for (int i = 0; p.containsKey("context[" + i + "]"); i++) context.add(p.get("context[" + i + "]"));
            if (context.isEmpty()) return error(422, "Validation failed: Context can't be blank");
            String phrase = p.getOrDefault("phrase", foundKeyword.keyword).trim();
            if (phrase.isEmpty()) return error(422, "Validation failed: Keyword can't be blank");
            foundKeyword.keyword = phrase;
            if (p.containsKey("whole_word")) foundKeyword.wholeWord = !"false".equals(p.get("whole_word"));
            if (p.containsKey("irreversible")) found.action = "true".equals(p.get("irreversible")) ? "hide" : "warn";
            found.context = context;
            return json(200, legacyFilterJson(found, foundKeyword));
        }
        if (!method.equals("DELETE")) return error(404, "Record not found");
        // Deleting a v1 filter drops its keyword, and the filter with its last keyword.
        if (v1) found.keywords.remove(foundKeyword);
        if (!v1 || found.keywords.isEmpty()) filters.remove(found);
        return json(200, Map.of());
    }

    private FilterKeyword keyword(String text, boolean wholeWord) {
        FilterKeyword k = new FilterKeyword();
        k.id = String.valueOf(nextId++);
        k.keyword = text;
        k.wholeWord = wholeWord;
        return k;
    }

    private static Map<String, Object> filterJson(Filter f) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", f.id);
        out.put("title", f.title);
        out.put("context", f.context);
        out.put("expires_at", f.expiresAt == null ? null : f.expiresAt.toString());
        out.put("filter_action", f.action);
        List<Object> keywords = new ArrayList<>();
        for (FilterKeyword k : f.keywords) keywords.add(Map.of("id", k.id, "keyword", k.keyword, "whole_word", k.wholeWord));
        out.put("keywords", keywords);
        out.put("statuses", List.of());
        return out;
    }

    private static Map<String, Object> legacyFilterJson(Filter f, FilterKeyword k) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", k.id);
        out.put("phrase", k.keyword);
        out.put("context", f.context);
        out.put("whole_word", k.wholeWord);
        out.put("expires_at", f.expiresAt == null ? null : f.expiresAt.toString());
        out.put("irreversible", "hide".equals(f.action));
        return out;
    }

    /** A status' context: the statuses it answers, oldest first, and the answers below it, depth first. */
    private Reply statusContext(Status s, Account me, String base) {
        List<Object> ancestors = new ArrayList<>();
        for (Status p = s.inReplyToId == null ? null : find(s.inReplyToId); p != null; p = p.inReplyToId == null ? null : find(p.inReplyToId)) {
            if (visibleTo(p, me)) ancestors.add(0, statusJson(p, base));
        }
        List<Object> descendants = new ArrayList<>();
        addReplies(s, me, base, descendants);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ancestors", ancestors);
        out.put("descendants", descendants);
        return json(200, out);
    }

    private void addReplies(Status parent, Account me, String base, List<Object> out) {
        for (Status r : statuses) {
            if (parent.id.equals(r.inReplyToId) && visibleTo(r, me)) {
                out.add(statusJson(r, base));
                addReplies(r, me, base, out);
            }
        }
    }

    /** Home: the account's own statuses and those it may see of the accounts it follows, newest first, paged by id. */
    private Reply homeTimeline(Account me, Map<String, String> p, String base, String path) {
        return timeline(s -> s.account == me || isFollowing(me, s.account) && visibleTo(s, me), p, base, path);
    }

    /** The stored statuses that pass the filter, newest first, paged by id. */
    private Reply timeline(java.util.function.Predicate<Status> shown, Map<String, String> p, String base, String path) {
        int limit = Math.max(1, Math.min(40, Integer.parseInt(p.getOrDefault("limit", "20"))));
        long maxId = p.containsKey("max_id") ? Long.parseLong(p.get("max_id")) : Long.MAX_VALUE;
        long sinceId = p.containsKey("since_id") ? Long.parseLong(p.get("since_id")) : 0;
        long minId = p.containsKey("min_id") ? Long.parseLong(p.get("min_id")) : -1;
        List<Status> page = new ArrayList<>();
        if (minId >= 0) {
            // min_id: the page just after min_id, oldest of them first in, newest first out.
            for (Status s : statuses) {
                long id = Long.parseLong(s.id);
                if (shown.test(s) && id > minId && id < maxId && page.size() < limit) page.add(0, s);
            }
        } else {
            for (int i = statuses.size() - 1; i >= 0 && page.size() < limit; i--) {
                Status s = statuses.get(i);
                long id = Long.parseLong(s.id);
                if (shown.test(s) && id < maxId && id > sinceId) page.add(s);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Status s : page) out.add(statusJson(s, base));
        Reply r = json(200, out);
        if (!page.isEmpty()) {
            String url = base + path;
            r.headers.put("Link", "<" + url + "?max_id=" + page.get(page.size() - 1).id + ">; rel=\"next\", <"
                    + url + "?min_id=" + page.get(0).id + ">; rel=\"prev\"");
        }
        return r;
    }

    // ---- notifications ----

    /** A stored status of another account that names @username or answers one of the account's statuses. */
    private boolean mentions(Status s, Account me) {
        if (s.account == me) return false;
        Status parent = s.inReplyToId == null ? null : find(s.inReplyToId);
        return (parent != null && parent.account == me)
                || java.util.regex.Pattern.compile("(^|[^\\w@])@" + java.util.regex.Pattern.quote(me.username) + "(?![\\w@])")
                        .matcher(s.text).find();
    }

    /** A notification of another type than a mention: who caused it (by), for whom (to), on which status (or none). */
    static final class Event {
        String id, type;
        Account by, to;
        Status status;
        Instant createdAt;
        Map<String, Object> report; // an admin.report's report
        Account target; // a move's target account
    }

    private final List<Event> events = new ArrayList<>(); // oldest first
    private final java.util.Set<String> endedPolls = new java.util.HashSet<>(); // ids of the statuses whose poll's end was noted

    /** A favourite, boost, follow, follow request or poll end that [by] caused for [to], under the next id (none for one's own). */
    private void event(String type, Account by, Account to, Status s) {
        if (by == to && !type.equals("poll")) return;
        Event e = new Event();
        e.id = String.valueOf(nextId++);
        e.type = type;
        e.by = by;
        e.to = to;
        e.status = s;
        e.createdAt = Instant.now();
        events.add(e);
        push(to, e.id, type);
    }

    private final java.util.concurrent.ExecutorService pusher = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stand-in web push");
        t.setDaemon(true);
        return t;
    });

    /**
     * A new notification of the account is pushed to its web push subscription's endpoint, if it has one: a POST of
     * what Mastodon's push message holds (the notification's id and type; not encrypted here), sent apart from the
     * request being answered.
     */
    private void push(Account to, String notificationId, String type) {
        String endpoint = pushEndpoints.get(to.id);
        if (endpoint == null) return;
        byte[] body = ("{\"notification_id\":\"" + notificationId + "\",\"notification_type\":\"" + type + "\"}").getBytes(StandardCharsets.UTF_8);
        pusher.submit(() -> {
            try {
                java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(endpoint).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("TTL", "172800");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
                conn.getResponseCode();
                conn.disconnect();
            } catch (IOException e) {
                // The push server is gone: the message is lost, as a real server gives up on it.
            }
        });
    }

    /** Each poll that has ended since last asked gives its author a "poll" notification. */
    private void notePollEnds() {
        for (Status s : new ArrayList<>(statuses)) {
            if (s.pollExpiresAt != null && !Instant.now().isBefore(s.pollExpiresAt) && endedPolls.add(s.id)) event("poll", s.account, s.account, s);
        }
    }

    /**
     * As Mastodon (and GoToSocial) do, the server itself notifies its admins: admin.sign_up for a new account,
     * admin.report (with the report) for a report filed.
     */
    private void notifyAdmins(String type, Account by, Map<String, Object> report) {
        if (!software.equals("mastodon") && !software.equals("gotosocial")) return;
        for (Account admin : new ArrayList<>(accounts.values())) {
            if (!admin.owner || admin == by) continue;
            event(type, by, admin, null);
            events.get(events.size() - 1).report = report;
        }
    }

    private Map<String, Object> withReport(Map<String, Object> n, Event e, String base) {
        if (e.report != null) n.put("report", e.report);
        if (e.target != null) n.put("target", accountJson(e.target, base));
        return n;
    }

    private Map<String, Object> notificationJson(String id, String type, Instant createdAt, Account by, Status s, String base) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", id);
        n.put("type", type);
        n.put("created_at", createdAt.toString());
        n.put("account", accountJson(by, base));
        if (s != null) n.put("status", statusJson(s, base));
        return n;
    }

    /**
     * The account's notifications, newest first, paged by id like the home timeline: one mention for each
     * status that mentions it (the notification takes the status' id) and its other events (favourites and
     * boosts of its statuses, follows, follow requests, its ended polls). types[] / exclude_types[] filter.
     */
    private Reply notifications(Account me, Map<String, String> p, String base, String path) {
        int limit = Math.max(1, Math.min(80, Integer.parseInt(p.getOrDefault("limit", "40"))));
        long maxId = p.containsKey("max_id") ? Long.parseLong(p.get("max_id")) : Long.MAX_VALUE;
        // Notifications up to the last clear are gone.
        long cleared = notificationsCleared.getOrDefault(me.id, 0L);
        long sinceId = Math.max(p.containsKey("since_id") ? Long.parseLong(p.get("since_id")) : 0, cleared);
        long minId = p.containsKey("min_id") ? Math.max(Long.parseLong(p.get("min_id")), cleared) : -1;
        List<String> types = new ArrayList<>(), excluded = new ArrayList<>();
        for (int i = 0; p.containsKey("types[" + i + "]"); i++) types.add(p.get("types[" + i + "]"));
        for (int i = 0; p.containsKey("exclude_types[" + i + "]"); i++) excluded.add(p.get("exclude_types[" + i + "]"));
        notePollEnds();
        // Every wanted notification of the account, oldest first.
        List<Map<String, Object>> all = new ArrayList<>();
        for (Status s : statuses) if (mentions(s, me)) all.add(notificationJson(s.id, "mention", s.createdAt, s.account, s, base));
        for (Event e : events) if (e.to == me) all.add(withReport(notificationJson(e.id, e.type, e.createdAt, e.by, e.status, base), e, base));
        all.removeIf(n -> !types.isEmpty() && !types.contains(n.get("type")) || excluded.contains(n.get("type")));
        all.sort(java.util.Comparator.comparingLong(n -> Long.parseLong((String) n.get("id"))));
        List<Object> out = new ArrayList<>();
        if (minId >= 0) {
            for (Map<String, Object> n : all) {
                long id = Long.parseLong((String) n.get("id"));
                if (id > minId && id < maxId && out.size() < limit) out.add(0, n);
            }
        } else {
            for (int i = all.size() - 1; i >= 0 && out.size() < limit; i--) {
                long id = Long.parseLong((String) all.get(i).get("id"));
                if (id < maxId && id > sinceId) out.add(all.get(i));
            }
        }
        Reply r = json(200, out);
        if (!out.isEmpty()) {
            String url = base + path;
            r.headers.put("Link", "<" + url + "?max_id=" + ((Map<?, ?>) out.get(out.size() - 1)).get("id") + ">; rel=\"next\", <"
                    + url + "?min_id=" + ((Map<?, ?>) out.get(0)).get("id") + ">; rel=\"prev\"");
        }
        return r;
    }

    /** The asked markers; only "notifications" is kept (a timeline never marked is left out). */
    private Reply markers(Account me, Map<String, String> p) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; p.containsKey("timeline[" + i + "]"); i++) {
            String timeline = p.get("timeline[" + i + "]");
            String lastRead = notificationMarkers.get(me.id);
            if (!"notifications".equals(timeline) || lastRead == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("last_read_id", lastRead);
            m.put("version", 1);
            m.put("updated_at", Instant.now().toString());
            out.put(timeline, m);
        }
        return json(200, out);
    }

    // ---- reports and the admin API ----

    private Account accountById(String id) {
        for (Account a : accounts.values()) if (a.id.equals(id)) return a;
        return null;
    }

    private Reply postReport(Account reporter, Map<String, String> p, String base) {
        Account target = accountById(p.getOrDefault("account_id", ""));
        if (target == null) return error(404, "Record not found");
        Report r = new Report();
        r.id = String.valueOf(nextId++);
        r.reporter = reporter;
        r.target = target;
        r.comment = p.getOrDefault("comment", "");
        r.category = p.getOrDefault("category", "other");
        for (int i = 0; p.containsKey("status_ids[" + i + "]"); i++) {
            Status s = find(p.get("status_ids[" + i + "]"));
            if (s == null || s.account != target) return error(422, "Validation failed: Statuses are invalid");
            r.statusIds.add(s.id);
        }
        for (int i = 0; p.containsKey("rule_ids[" + i + "]"); i++) r.ruleIds.add(p.get("rule_ids[" + i + "]"));
        r.createdAt = Instant.now();
        reports.add(r);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", r.id);
        out.put("action_taken", r.actionTaken);
        out.put("category", r.category);
        out.put("comment", r.comment);
        out.put("created_at", r.createdAt.toString());
        out.put("status_ids", r.statusIds);
        out.put("target_account", accountJson(target, base));
        notifyAdmins("admin.report", reporter, out);
        return json(200, out);
    }

    /** Pleroma's admin report list: the reports in the state asked for (open, resolved), a page of them and their total. */
    /**
     * Pleroma's admin rules: GET lists them by priority (then as added), POST adds one (text, hint,
     * priority), PATCH /{id} changes the fields given, DELETE /{id} removes it.
     */
    private Reply pleromaRules(String method, String path, Map<String, String> p) {
        if (path.equals("/api/v1/pleroma/admin/rules")) {
            if (method.equals("GET")) {
                List<Map<String, Object>> out = new ArrayList<>(rules);
                out.sort(java.util.Comparator.comparingLong(r -> ((Number) r.getOrDefault("priority", 0L)).longValue()));
                return json(200, out);
            }
            if (!method.equals("POST")) return error(404, "Not found");
            if (p.getOrDefault("text", "").isBlank()) return error(422, "Text can't be blank");
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("id", String.valueOf(nextId++));
            rules.add(rule);
            setRuleFields(rule, p);
            return json(200, rule);
        }
        String id = path.substring("/api/v1/pleroma/admin/rules/".length());
        Map<String, Object> rule = null;
        for (Map<String, Object> r : rules) if (r.get("id").equals(id)) rule = r;
        if (rule == null) return error(404, "Not found");
        if (method.equals("DELETE")) {
            rules.remove(rule);
            return json(200, new LinkedHashMap<>());
        }
        if (!method.equals("PATCH")) return error(404, "Not found");
        setRuleFields(rule, p);
        return json(200, rule);
    }

    /**
     * Pleroma's admin announcements: GET lists a page of them (offset, limit), newest first; POST adds
     * one (content, starts_at, ends_at, all_day). The raw content is kept beside the content, as Pleroma gives it.
     */
    private Reply pleromaAnnouncements(String method, String path, Map<String, String> p) {
        if (path.equals("/api/v1/pleroma/admin/announcements")) {
            if (method.equals("GET")) {
                List<Map<String, Object>> newest = new ArrayList<>(announcements);
                java.util.Collections.reverse(newest);
                int offset = Integer.parseInt(p.getOrDefault("offset", "0"));
                int limit = Integer.parseInt(p.getOrDefault("limit", "20"));
                return json(200, new ArrayList<>(newest.subList(Math.min(offset, newest.size()), Math.min(offset + limit, newest.size()))));
            }
            if (!method.equals("POST")) return error(404, "Not found");
            if (p.getOrDefault("content", "").isBlank()) return error(422, "Content can't be blank");
            Map<String, Object> announcement = new LinkedHashMap<>();
            announcement.put("id", String.valueOf(nextId++));
            announcement.put("published_at", Instant.now().toString());
            announcements.add(announcement);
            setAnnouncementFields(announcement, p);
            return json(200, announcement);
        }
        // PATCH|DELETE .../announcements/{id}: a stored announcement changed or removed.
        String id = path.substring("/api/v1/pleroma/admin/announcements/".length());
        for (Map<String, Object> announcement : announcements) {
            if (!announcement.get("id").equals(id)) continue;
            if (method.equals("DELETE")) {
                announcements.remove(announcement);
                return json(200, Map.of());
            }
            if (!method.equals("PATCH")) return error(404, "Not found");
            if (p.getOrDefault("content", "").isBlank()) return error(422, "Content can't be blank");
            setAnnouncementFields(announcement, p);
            return json(200, announcement);
        }
        return error(404, "Not found");
    }

    private static void setAnnouncementFields(Map<String, Object> announcement, Map<String, String> p) {
        announcement.put("content", p.get("content"));
        announcement.put("pleroma", Map.of("raw_content", p.get("content")));
        announcement.put("starts_at", p.get("starts_at"));
        announcement.put("ends_at", p.get("ends_at"));
        announcement.put("all_day", Boolean.parseBoolean(p.getOrDefault("all_day", "false")));
        announcement.put("updated_at", Instant.now().toString());
    }

    private static void setRuleFields(Map<String, Object> rule, Map<String, String> p) {
        if (p.containsKey("text")) rule.put("text", p.get("text"));
        if (p.containsKey("hint")) rule.put("hint", p.get("hint"));
        if (p.containsKey("priority")) rule.put("priority", Long.parseLong(p.get("priority")));
        rule.putIfAbsent("hint", "");
        rule.putIfAbsent("priority", 0L);
    }

    private Reply pleromaReports(Map<String, String> p, String base) {
        String state = p.getOrDefault("state", "open");
        List<Object> matching = new ArrayList<>();
        for (Report r : reports) {
            if (!state.equals(pleromaState(r))) continue;
            if (p.containsKey("rule_id") && !r.ruleIds.contains(p.get("rule_id"))) continue;
            if (p.containsKey("assigned_account") && (r.assignee == null || !r.assignee.id.equals(p.get("assigned_account")))) continue;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", r.id);
            out.put("state", pleromaState(r));
            out.put("account", accountJson(r.target, base));
            out.put("actor", accountJson(r.reporter, base));
            out.put("content", r.comment);
            out.put("created_at", r.createdAt.toString());
            out.put("statuses", new ArrayList<>());
            if (plays("pleroma", 2, 10)) out.put("assigned_account", r.assignee == null ? null : accountJson(r.assignee, base));
            matching.add(out);
        }
        int size = Integer.parseInt(p.getOrDefault("page_size", "50"));
        int from = Math.min(matching.size(), (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", matching.size());
        out.put("reports", matching.subList(from, Math.min(matching.size(), from + size)));
        return json(200, out);
    }

    /**
     * Pleroma's moderation log: the stored actions, newest first, those whose message holds the search
     * (ignoring case) and, with an end date, those at or before it; a page of them and their total.
     */
    private Reply pleromaModerationLog(Map<String, String> p) {
        String search = p.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        Long end = null;
        if (p.containsKey("end_date")) {
            try {
                end = Instant.parse(p.get("end_date")).getEpochSecond();
            } catch (java.time.format.DateTimeParseException e) {
                return error(400, "Invalid end date");
            }
        }
        List<Object> matching = new ArrayList<>();
        for (int i = moderationLog.size() - 1; i >= 0; i--) {
            Map<String, Object> entry = moderationLog.get(i);
            if (!((String) entry.get("message")).toLowerCase(Locale.ROOT).contains(search)) continue;
            if (end != null && (Long) entry.get("time") > end) continue;
            matching.add(entry);
        }
        int size = Integer.parseInt(p.getOrDefault("page_size", "50"));
        int from = Math.min(matching.size(), (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", matching.size());
        out.put("items", matching.subList(from, Math.min(matching.size(), from + size)));
        return json(200, out);
    }

    /**
     * Pleroma's relay endpoint: GET lists the followed relays ({"relays": [{actor, followed_back}]}), POST
     * follows relay_url (not yet followed back), DELETE unfollows it and answers its address.
     */
    private Reply pleromaRelay(String method, Map<String, String> p) {
        if (method.equals("GET")) {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Boolean> e : relays.entrySet()) {
                Map<String, Object> relay = new LinkedHashMap<>();
                relay.put("actor", e.getKey());
                relay.put("followed_back", e.getValue());
                list.add(relay);
            }
            return json(200, Collections.singletonMap("relays", list));
        }
        String url = p.get("relay_url");
        if (url == null || url.isEmpty()) return error(400, "Missing relay_url");
        if (method.equals("POST")) {
            if (relays.containsKey(url)) return error(400, "Relay already followed");
            relays.put(url, false);
            Map<String, Object> relay = new LinkedHashMap<>();
            relay.put("actor", url);
            relay.put("followed_back", false);
            return json(200, relay);
        }
        if (method.equals("DELETE")) {
            if (relays.remove(url) == null) return error(404, "Not found");
            return json(200, url);
        }
        return error(405, "Method not allowed");
    }

    /** A user as Pleroma's log names it. */
    private static Map<String, Object> logUser(Account a) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", a.id);
        user.put("nickname", a.username);
        user.put("type", "user");
        return user;
    }

    /** Logs an admin action of the moderator's on its subject, with Pleroma's sentence for it. */
    private void logAction(Account moderator, String action, Object subject, String message) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("actor", logUser(moderator));
        data.put("action", action);
        data.put("subject", subject);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", nextId++);
        entry.put("time", Instant.now().getEpochSecond());
        entry.put("message", "@" + moderator.username + " " + message);
        entry.put("data", data);
        moderationLog.add(entry);
    }

    /** A report as the log's subject: its id and its state. */
    private static Map<String, Object> logReport(Report r) {
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("type", "report");
        report.put("id", r.id);
        report.put("state", r.actionTaken ? "resolved" : "open");
        return report;
    }

    /** rest: the path after "/admin/"; full: the whole path, for the Link header. */
    private Reply admin(Account moderator, String method, String rest, String full, Map<String, String> p, String base) {
        String[] parts = rest.split("/");
        String collection = parts[0];
        String id = parts.length > 1 ? parts[1] : null;
        if (method.equals("POST") && rest.equals("email/test")) {
            // GoToSocial's test e-mail: kept in the outbox (to, then the message, if any).
            String to = p.getOrDefault("email", "");
            if (!to.contains("@")) return error(400, "Invalid email address");
            outbox.add(to + ": " + p.getOrDefault("message", ""));
            return json(200, Collections.emptyMap());
        }
        if (method.equals("POST") && List.of("media_cleanup", "media_refetch", "domain_keys_expire").contains(rest)) {
            // GoToSocial's maintenance tasks, kept as asked (maintenanceDone()): remote media older than
            // remote_cache_days cleaned (the days echoed), emojis of a domain (or all) fetched again, a domain's keys expired.
            String what = rest.equals("media_cleanup") ? p.getOrDefault("remote_cache_days", "30") : p.getOrDefault("domain", "").trim();
            if (rest.equals("domain_keys_expire") && what.isEmpty()) return error(400, "domain must be set");
            if (rest.equals("media_cleanup") && Long.parseLong(what) < 0) return error(400, "remote_cache_days must not be negative");
            maintenanceDone.add(rest + " " + (what.isEmpty() ? "all" : what));
            return rest.equals("media_cleanup") ? json(200, Long.parseLong(what)) : json(202, Map.of("status", "Accepted"));
        }
        if (method.equals("POST") && collection.equals("reports") && parts.length == 3) {
            // A report is assigned to the moderator or unassigned, resolved (by the moderator) or
            // reopened.
            for (Report r : reports) {
                if (!r.id.equals(id)) continue;
                switch (parts[2]) {
                    case "assign_to_self": r.assignee = moderator; break;
                    case "unassign": r.assignee = null; break;
                    case "resolve": r.actionTaken = true; r.closed = false; r.resolvedBy = moderator; r.resolvedAt = Instant.now(); break;
                    case "reopen": r.actionTaken = false; r.resolvedBy = null; r.resolvedAt = null; break;
                    default: return error(404, "Record not found");
                }
                if (parts[2].contains("assign")) {
                    logAction(moderator, parts[2].equals("unassign") ? "report_unassigned" : "report_assigned", logReport(r), (parts[2].equals("unassign") ? "unassigned" : "assigned") + " report #" + r.id);
                } else {
                    logAction(moderator, "report_update", logReport(r), "updated report #" + r.id + " (on user @" + r.target.username + ") with '" + (r.actionTaken ? "resolved" : "open") + "' state");
                }
                return json(200, adminReportJson(r, base));
            }
            return error(404, "Record not found");
        }
        if (method.equals("PUT") && collection.equals("reports") && parts.length == 2) {
            // A report put in another category.
            for (Report r : reports) {
                if (!r.id.equals(id)) continue;
                r.category = p.getOrDefault("category", r.category);
                if (p.containsKey("category")) r.ruleIds.clear();
                for (int i = 0; p.containsKey("rule_ids[" + i + "]"); i++) r.ruleIds.add(p.get("rule_ids[" + i + "]"));
                return json(200, adminReportJson(r, base));
            }
            return error(404, "Record not found");
        }
        if (method.equals("POST") && collection.equals("accounts") && parts.length == 3
                && (parts[2].equals("approve") || parts[2].equals("reject"))) {
            // A sign-up waiting for approval is approved, or rejected and removed.
            Account a = accountById(id);
            if (a == null) return error(404, "Record not found");
            if (a.approved) return error(403, "This account is not pending");
            if (parts[2].equals("approve")) a.approved = true; else accounts.values().remove(a);
            logAction(moderator, parts[2], List.of(logUser(a)), (parts[2].equals("approve") ? "approved" : "rejected") + " users: @" + a.username);
            return json(200, adminAccountJson(a, base));
        }
        if (method.equals("POST") && collection.equals("accounts") && parts.length == 3) {
            // An account action: the action form's type (none warns: no state changes), or
            // undoing one.
            Account a = accountById(id);
            if (a == null) return error(404, "Record not found");
            switch (parts[2]) {
                case "action":
                    String type = p.getOrDefault("type", "none");
                    switch (type) {
                        case "none": break;
                        case "sensitive": a.sensitized = true; break;
                        case "silence": a.silenced = true; break;
                        case "disable": a.disabled = true; break;
                        case "suspend": a.suspended = true; break;
                        default: return error(422, "Validation failed: Type is not included in the list");
                    }
                    return json(200, Collections.emptyMap());
                case "unsensitive": a.sensitized = false; break;
                case "unsilence": a.silenced = false; break;
                case "enable": a.disabled = false; break;
                case "unsuspend": a.suspended = false; break;
                default: return error(404, "Record not found");
            }
            return json(200, adminAccountJson(a, base));
        }
        if (method.equals("DELETE") && collection.equals("accounts") && parts.length == 2) {
            // Mastodon deletes a suspended account's data, answering with the account as it was;
            // Mitra deletes any account but an admin's. The account, its statuses and tokens go.
            Account a = accountById(id);
            if (a == null) return error(404, "Record not found");
            boolean mitra = software.equals("mitra");
            if (mitra ? a.owner : !a.suspended) return error(403, "This action is not allowed");
            Map<String, Object> was = adminAccountJson(a, base);
            accounts.values().remove(a);
            tokens.values().removeIf(g -> g.account == a);
            for (Status s : new ArrayList<>(statuses)) if (s.account == a) staffDeleteStatus(s);
            return json(200, mitra ? new LinkedHashMap<>() : was);
        }
        if (method.equals("DELETE") && collection.equals("posts") && parts.length == 2) {
            // Mitra's deletion of any account's post.
            return staffDeleteStatus(find(id));
        }
        if (method.equals("POST") && rest.equals("canonical_email_blocks/test")) {
            // The canonical e-mail blocks whose hash is the address's (as a block's hash was made).
            String hash = sha256(p.getOrDefault("email", "").trim().toLowerCase());
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : accessBlocks.getOrDefault("canonical_email_blocks", List.of())) {
                if (hash.equals(b.get("canonical_email_hash"))) out.add(b);
            }
            return json(200, out);
        }
        if (collection.equals("statuses") && parts.length == 2 && (method.equals("DELETE") || method.equals("PUT"))) {
            // A moderator removes any account's status, or sets its sensitive flag (the form's sensitive).
            Status s = find(id);
            if (method.equals("DELETE") || s == null) return staffDeleteStatus(s);
            if (p.containsKey("sensitive")) s.sensitive = Boolean.parseBoolean(p.get("sensitive"));
            return json(200, statusJson(s, base));
        }
        if (collection.equals("trends") && parts.length >= 2 && parts[1].equals("tags")) {
            // Trending hashtags: GET trends/tags (offset, limit) and POST trends/tags/{id}/approve|reject.
            List<Map<String, Object>> trending = trendingTags(base);
            if (method.equals("GET") && parts.length == 2) {
                int offset = p.containsKey("offset") ? Integer.parseInt(p.get("offset")) : 0;
                int limit = p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : 10;
                return json(200, trending.subList(Math.min(offset, trending.size()), Math.min(offset + limit, trending.size())));
            }
            if (method.equals("POST") && parts.length == 4 && (parts[3].equals("approve") || parts[3].equals("reject"))) {
                for (Map<String, Object> tag : trending) {
                    if (!tag.get("id").equals(parts[2])) continue;
                    tagReviews.put((String) tag.get("name"), parts[3].equals("approve"));
                    return json(200, trendingTagJson((String) tag.get("name"), base));
                }
            }
            return error(404, "Record not found");
        }
        if (method.equals("GET") && rest.equals("tags")) {
            // Every hashtag of the stored statuses, as the trends give one, paged by id (max_id, limit).
            java.util.Set<String> names = new java.util.HashSet<>();
            for (Status s : statuses) names.addAll(hashtags(s));
            List<Object> all = new ArrayList<>();
            names.stream().map(n -> trendingTagJson(n, base)).sorted(java.util.Comparator.comparing(t -> Long.parseLong((String) t.get("id")))).forEach(all::add);
            return page(all, p, base, full);
        }
        switch (method + " " + collection + (id == null ? "" : " {id}")) {
            case "GET accounts": {
                List<Object> all = new ArrayList<>();
                boolean v2 = full.startsWith("/api/v2/");
                for (Account a : accounts.values()) {
                    if (v2 ? matchesV2(a, p) : matchesV1(a, p)) all.add(adminAccountJson(a, base));
                }
                return page(all, p, base, full);
            }
            case "GET accounts {id}": {
                Account a = accountById(id);
                return a == null ? error(404, "Record not found") : json(200, adminAccountJson(a, base));
            }
            case "GET reports": {
                boolean resolved = "true".equals(p.get("resolved"));
                List<Object> all = new ArrayList<>();
                for (Report r : reports) {
                    if (r.actionTaken != resolved) continue;
                    if (p.containsKey("target_account_id") && !r.target.id.equals(p.get("target_account_id"))) continue;
                    all.add(adminReportJson(r, base));
                }
                return page(all, p, base, full);
            }
            case "GET reports {id}": {
                for (Report r : reports) if (r.id.equals(id)) return json(200, adminReportJson(r, base));
                return error(404, "Record not found");
            }
            case "GET domain_blocks": {
                List<Object> all = new ArrayList<>();
                for (DomainBlock b : domainBlocks) all.add(domainBlockJson(b));
                return page(all, p, base, full);
            }
            case "GET domain_blocks {id}": {
                DomainBlock b = domainBlock(id);
                return b == null ? error(404, "Record not found") : json(200, domainBlockJson(b));
            }
            case "POST domain_blocks": {
                String domain = p.getOrDefault("domain", "").trim().toLowerCase();
                if (domain.isEmpty()) return error(422, "Validation failed: Domain can't be blank");
                for (DomainBlock b : domainBlocks) {
                    if (b.domain.equals(domain)) return error(422, "Validation failed: Domain has already been taken");
                }
                DomainBlock b = new DomainBlock();
                b.id = String.valueOf(nextId++);
                b.domain = domain;
                b.createdAt = Instant.now();
                Reply invalid = applyBlock(b, p);
                if (invalid != null) return invalid;
                domainBlocks.add(b);
                return json(200, domainBlockJson(b));
            }
            case "PUT domain_blocks {id}": {
                DomainBlock b = domainBlock(id);
                if (b == null) return error(404, "Record not found");
                Reply invalid = applyBlock(b, p);
                return invalid != null ? invalid : json(200, domainBlockJson(b));
            }
            case "DELETE domain_blocks {id}": {
                DomainBlock b = domainBlock(id);
                if (b == null) return error(404, "Record not found");
                domainBlocks.remove(b);
                return json(200, Map.of());
            }
            case "GET domain_allows": {
                List<Object> all = new ArrayList<>();
                for (DomainAllow a : domainAllows) all.add(domainAllowJson(a));
                return page(all, p, base, full);
            }
            case "POST domain_allows": {
                String domain = p.getOrDefault("domain", "").trim().toLowerCase();
                if (domain.isEmpty()) return error(422, "Validation failed: Domain can't be blank");
                for (DomainAllow a : domainAllows) if (a.domain.equals(domain)) return json(200, domainAllowJson(a));
                DomainAllow a = new DomainAllow();
                a.id = String.valueOf(nextId++);
                a.domain = domain;
                a.createdAt = Instant.now();
                domainAllows.add(a);
                return json(200, domainAllowJson(a));
            }
            case "DELETE domain_allows {id}": {
                for (DomainAllow a : domainAllows) {
                    if (a.id.equals(id)) {
                        domainAllows.remove(a);
                        return json(200, Map.of());
                    }
                }
                return error(404, "Record not found");
            }
            case "POST measures":
                return json(200, measures(p, base));
            case "POST dimensions":
                return json(200, dimensions(p, base));
            case "GET ip_blocks":
            case "GET email_domain_blocks":
            case "GET canonical_email_blocks":
            case "GET domain_limits":
            case "GET header_allows":
            case "GET header_blocks":
                return page(new ArrayList<>(accessBlocks.computeIfAbsent(collection, k -> new ArrayList<>())), p, base, full);
            case "POST ip_blocks":
            case "POST email_domain_blocks":
            case "POST canonical_email_blocks": {
                // The block as the admin API gives it back: its id and creation time with the
                // request's fields (an IP block's address, severity and comment; an e-mail domain
                // block's domain, with no sign-up attempts yet; a canonical e-mail block's hash of
                // the address).
                String field = collection.equals("ip_blocks") ? "ip" : collection.equals("email_domain_blocks") ? "domain" : "email";
                String value = p.getOrDefault(field, "").trim().toLowerCase();
                if (value.isEmpty()) return error(422, "Validation failed: " + field + " can't be blank");
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", String.valueOf(nextId++));
                if (collection.equals("canonical_email_blocks")) {
                    b.put("canonical_email_hash", sha256(value));
                } else {
                    b.put(field, value);
                }
                if (collection.equals("ip_blocks")) {
                    b.put("severity", p.getOrDefault("severity", "no_access"));
                    b.put("comment", p.getOrDefault("comment", ""));
                    b.put("expires_at", null);
                }
                if (collection.equals("email_domain_blocks")) {
                    b.put("allow_with_approval", "true".equals(p.get("allow_with_approval")));
                    b.put("history", List.of());
                }
                b.put("created_at", Instant.now().toString());
                accessBlocks.computeIfAbsent(collection, k -> new ArrayList<>()).add(b);
                return json(200, b);
            }
            case "GET ip_blocks {id}":
            case "PUT ip_blocks {id}": {
                // An IP block, changed first on PUT to the request's address, severity and comment.
                for (Map<String, Object> b : accessBlocks.computeIfAbsent(collection, k -> new ArrayList<>())) {
                    if (id.equals(b.get("id"))) {
                        if (method.equals("PUT")) {
                            for (String field : new String[]{"ip", "severity", "comment"}) {
                                if (p.containsKey(field)) b.put(field, p.get(field).trim());
                            }
                        }
                        return json(200, b);
                    }
                }
                return error(404, "Record not found");
            }
            case "POST domain_limits": {
                Map<String, Object> limit = new LinkedHashMap<>(p);
                limit.put("id", String.valueOf(nextId++));
                limit.put("domain", p.getOrDefault("domain", "").trim().toLowerCase());
                limit.put("created_at", Instant.now().toString());
                accessBlocks.computeIfAbsent(collection, k -> new ArrayList<>()).add(limit);
                return json(200, limit);
            }
            case "POST header_allows":
            case "POST header_blocks": {
                // A GoToSocial header filter as given back: its id and creation time with the
                // request's header and pattern.
                String header = p.getOrDefault("header", "").trim();
                String regex = p.getOrDefault("regex", "");
                if (header.isEmpty() || regex.isEmpty()) return error(422, "header and regex must be set");
                addHeaderFilter(collection.equals("header_allows"), header, regex);
                List<Map<String, Object>> filters = accessBlocks.get(collection);
                return json(200, filters.get(filters.size() - 1));
            }
            case "DELETE ip_blocks {id}":
            case "DELETE email_domain_blocks {id}":
            case "DELETE canonical_email_blocks {id}":
            case "DELETE header_allows {id}":
            case "DELETE header_blocks {id}": {
                List<Map<String, Object>> blocks = accessBlocks.computeIfAbsent(collection, k -> new ArrayList<>());
                for (Map<String, Object> b : blocks) {
                    if (id.equals(b.get("id"))) {
                        blocks.remove(b);
                        return json(200, Map.of());
                    }
                }
                return error(404, "Record not found");
            }
            default:
                return error(404, "Record not found");
        }
    }

    // ---- the admin routes of newer releases ----

    /** The version of the release it plays (releaseVersion, else SOFTWARE's). */
    private String release() {
        return releaseVersion != null ? releaseVersion : SOFTWARE.get(software);
    }

    /** Whether it plays that software (its node-info name) at that version or later. */
    private boolean plays(String name, int major, int minor) {
        String[] v = release().split("[.-]");
        int playingMajor = Integer.parseInt(v[0]), playingMinor = v.length > 1 ? Integer.parseInt(v[1]) : 0;
        return name.equals(releaseName != null ? releaseName : software) && (playingMajor > major || playingMajor == major && playingMinor >= minor);
    }

    /** GoToSocial's relay subscriptions (0.22): id, relay_actor_uri, approved (false until the relay accepts), in the order made. */
    private final List<Map<String, Object>> relaySubscriptions = new ArrayList<>();
    /** The ids GoToSocial gives the servers it knows (0.22's admin instances), by domain, as first listed. */
    private final Map<String, String> instanceIds = new HashMap<>();

    /**
     * The admin routes that the release it plays serves, or null (the route falls through, as a release without it
     * answers 404): Akkoma 3.11's purge of a server, Pleroma 2.10's report assignment, GoToSocial 0.21's domain limit
     * change and removal and its purge of a server's media, GoToSocial 0.22's relay subscriptions and known servers.
     */
    private Reply newerReleaseAdmin(Account admin, String method, String path, Map<String, String> p, String base) {
        String[] parts = path.split("/");
        if (method.equals("DELETE") && path.startsWith("/api/v1/pleroma/admin/instances/") && plays("akkoma", 3, 11)) {
            // A server purged: its accounts known here go, with their statuses and sign-ins.
            String host = parts[6].toLowerCase(Locale.ROOT);
            for (Account a : new ArrayList<>(accounts.values())) {
                if (!a.username.toLowerCase(Locale.ROOT).endsWith("@" + host)) continue;
                for (Status st : new ArrayList<>(statuses)) if (st.account == a) staffDeleteStatus(st);
                accounts.values().remove(a);
                tokens.values().removeIf(g -> g.account == a);
            }
            return json(200, host);
        }
        if (method.equals("POST") && path.endsWith("/reports/assign_account") && plays("pleroma", 2, 10)) {
            // reports: [{id, assigned_account}], an account id (or nickname) or null to unassign; 400 with [{id, error}] for an unknown one.
            List<Object> errors = new ArrayList<>();
            Object body = new JsonReader(p.getOrDefault("_json", "{}")).read();
            Object list = body instanceof Map ? ((Map<?, ?>) body).get("reports") : null;
            for (Object o : list instanceof List ? (List<?>) list : List.of()) {
                String id = String.valueOf(((Map<?, ?>) o).get("id"));
                Object to = ((Map<?, ?>) o).get("assigned_account");
                Account assignee = to == null ? null : accountById(String.valueOf(to)) != null ? accountById(String.valueOf(to)) : accounts.get(String.valueOf(to));
                Report r = null;
                for (Report each : reports) if (each.id.equals(id)) r = each;
                if (r == null || to != null && assignee == null) {
                    errors.add(Map.of("id", id, "error", r == null ? "not_found" : "Account not found"));
                    continue;
                }
                r.assignee = assignee;
                logAction(admin, assignee == null ? "report_unassigned" : "report_assigned", logReport(r), (assignee == null ? "unassigned" : "assigned") + " report #" + r.id);
            }
            return errors.isEmpty() ? json(200, Map.of()) : json(400, errors);
        }
        if (path.startsWith("/api/v1/admin/domain_limits/") && (method.equals("PUT") || method.equals("DELETE")) && plays("gotosocial", 0, 21)) {
            // A domain limit changed (the fields sent) or lifted, answered with the limit.
            List<Map<String, Object>> limits = accessBlocks.computeIfAbsent("domain_limits", k -> new ArrayList<>());
            for (Map<String, Object> limit : limits) {
                if (!parts[5].equals(limit.get("id"))) continue;
                if (method.equals("DELETE")) limits.remove(limit);
                for (String field : List.of("media_policy", "follows_policy", "statuses_policy", "accounts_policy", "content_warning", "public_comment", "private_comment")) {
                    if (method.equals("PUT") && p.containsKey(field)) limit.put(field, p.get(field));
                }
                return json(200, limit);
            }
            return error(404, "Record not found");
        }
        if (method.equals("POST") && path.equals("/api/v1/admin/media_purge") && plays("gotosocial", 0, 21)) {
            // A server's media purged: its accounts' statuses lose their attachments (asked, as maintenanceDone() keeps).
            String domain = p.getOrDefault("domain", "").trim().toLowerCase(Locale.ROOT);
            if (domain.isEmpty()) return error(400, "domain must be set");
            for (Status st : statuses) if (st.account.username.toLowerCase(Locale.ROOT).endsWith("@" + domain)) st.mediaIds.clear();
            maintenanceDone.add("media_purge " + domain);
            return json(202, Map.of("status", "Accepted"));
        }
        if (path.startsWith("/api/v1/admin/relay_subscriptions") && plays("gotosocial", 0, 22)) {
            if (method.equals("GET") && parts.length == 5) return json(200, relaySubscriptions);
            if (method.equals("POST") && parts.length == 5) {
                // A relay followed: its actor's address (http or https), once; it waits for the relay to accept.
                String actor = p.getOrDefault("relay_actor_uri", "").trim();
                if (!actor.matches("https?://[^/\\s]+/\\S*")) return error(422, "relay_actor_uri must be an http or https URL");
                for (Map<String, Object> r : relaySubscriptions) if (actor.equals(r.get("relay_actor_uri"))) return error(409, "already subscribed to this relay");
                Map<String, Object> relay = new LinkedHashMap<>();
                relay.put("id", String.valueOf(nextId++));
                relay.put("relay_actor_uri", actor);
                relay.put("approved", false);
                relay.put("public", Boolean.parseBoolean(p.getOrDefault("public", "false")));
                relay.put("match_by_default", Boolean.parseBoolean(p.getOrDefault("match_by_default", "false")));
                relaySubscriptions.add(relay);
                return json(200, relay);
            }
            for (Map<String, Object> r : relaySubscriptions) {
                if (method.equals("DELETE") && parts.length == 6 && parts[5].equals(r.get("id"))) {
                    relaySubscriptions.remove(r);
                    return json(200, r);
                }
            }
            return error(404, "Record not found");
        }
        if (path.startsWith("/api/v1/admin/instances") && plays("gotosocial", 0, 22)) {
            // The servers it knows: its remote accounts' hosts, the blocked and allowed domains and the unreachable
            // hosts (markUnreachable), once known kept, each with its delivery errors (the unreachable mark, which
            // clear_delivery_errors lifts).
            java.util.Set<String> domains = new java.util.TreeSet<>(unreachable.keySet());
            domains.addAll(instanceIds.keySet());
            for (Account a : accounts.values()) if (a.username.contains("@")) domains.add(a.username.substring(a.username.indexOf('@') + 1).toLowerCase(Locale.ROOT));
            for (DomainBlock b : domainBlocks) domains.add(b.domain);
            for (DomainAllow a : domainAllows) domains.add(a.domain);
            List<Object> all = new ArrayList<>();
            for (String domain : domains) {
                Map<String, Object> instance = new LinkedHashMap<>();
                instance.put("id", instanceIds.computeIfAbsent(domain, k -> String.valueOf(nextId++)));
                instance.put("domain", domain);
                instance.put("delivery_errors", unreachable.containsKey(domain) ? List.of(Map.of("time", unreachable.get(domain).toString(), "error", "connection refused")) : List.of());
                if (method.equals("POST") && parts.length == 7 && parts[5].equals(instance.get("id"))) {
                    unreachable.remove(domain);
                    instance.put("delivery_errors", List.of());
                    return json(200, instance);
                }
                if (!domain.contains(p.getOrDefault("domain", "").toLowerCase(Locale.ROOT))) continue;
                if ("true".equals(p.get("with_errors_only")) && !unreachable.containsKey(domain)) continue;
                all.add(instance);
            }
            if (!method.equals("GET") || parts.length != 5) return error(404, "Record not found");
            // page() gives the list from its end: the newest first (first_seen) or, reversed, by domain.
            if ("alphabetical".equals(p.get("order"))) Collections.reverse(all);
            else all.sort(java.util.Comparator.comparingLong(i -> Long.parseLong((String) ((Map<?, ?>) i).get("id"))));
            return page(all, p, base, path);
        }
        return null;
    }

    /** The maintenance tasks asked, as "task days-or-domain" (GoToSocial's) or "media_proxy_purge url..." (Pleroma's), oldest first. */
    private final List<String> maintenanceDone = new ArrayList<>();

    public synchronized List<String> maintenanceDone() {
        return new ArrayList<>(maintenanceDone);
    }

    /** Keeps a header filter (GoToSocial's header_allows or header_blocks): the header's name and the value's pattern. */
    public synchronized void addHeaderFilter(boolean allow, String header, String regex) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", String.valueOf(nextId++));
        f.put("header", header);
        f.put("regex", regex);
        f.put("created_at", Instant.now().toString());
        accessBlocks.computeIfAbsent(allow ? "header_allows" : "header_blocks", k -> new ArrayList<>()).add(f);
    }

    /** The hex SHA-256 of the text (a canonical e-mail block's hash). */
    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** v1 filters: local/remote, active/pending/disabled/silenced/suspended, username. */
    private boolean matchesV1(Account a, Map<String, String> p) {
        if ("true".equals(p.get("remote"))) return false; // every stored account is local
        if ("true".equals(p.get("pending")) != !a.approved) return false;
        if ("true".equals(p.get("disabled"))
                || "true".equals(p.get("silenced")) || "true".equals(p.get("suspended"))) return false;
        String username = p.get("username");
        return username == null || a.username.toLowerCase().contains(username.toLowerCase());
    }

    /** v2 filters: origin, status, permissions=staff, username, display_name. */
    private boolean matchesV2(Account a, Map<String, String> p) {
        if ("remote".equals(p.get("origin"))) return false;
        String status = p.get("status");
        if (status != null && !status.equals(a.approved ? "active" : "pending")) return false;
        if ("staff".equals(p.get("permissions")) && !a.owner) return false;
        String username = p.get("username");
        if (username != null && !a.username.toLowerCase().contains(username.toLowerCase())) return false;
        String displayName = p.get("display_name");
        return displayName == null || a.displayName.toLowerCase().contains(displayName.toLowerCase());
    }

    private DomainBlock domainBlock(String id) {
        for (DomainBlock b : domainBlocks) if (b.id.equals(id)) return b;
        return null;
    }

    private static Reply applyBlock(DomainBlock b, Map<String, String> p) {
        String severity = p.getOrDefault("severity", b.severity);
        if (!List.of("silence", "suspend", "noop").contains(severity)) {
            return error(422, "Validation failed: Severity is not included in the list");
        }
        b.severity = severity;
        if (p.containsKey("reject_media")) b.rejectMedia = Boolean.parseBoolean(p.get("reject_media"));
        if (p.containsKey("reject_reports")) b.rejectReports = Boolean.parseBoolean(p.get("reject_reports"));
        if (p.containsKey("obfuscate")) b.obfuscate = Boolean.parseBoolean(p.get("obfuscate"));
        if (p.containsKey("public_comment")) b.publicComment = p.get("public_comment");
        if (p.containsKey("private_comment")) b.privateComment = p.get("private_comment");
        return null;
    }

    /** Newest first, paged by id (max_id, since_id, limit), with a Link header for the next page. */
    private static Reply page(List<Object> all, Map<String, String> p, String base, String path) {
        int limit = Math.max(1, Math.min(500, Integer.parseInt(p.getOrDefault("limit", "100"))));
        long maxId = p.containsKey("max_id") ? Long.parseLong(p.get("max_id")) : Long.MAX_VALUE;
        long sinceId = p.containsKey("since_id") ? Long.parseLong(p.get("since_id")) : 0;
        List<Object> out = new ArrayList<>();
        boolean more = false;
        for (int i = all.size() - 1; i >= 0; i--) {
            @SuppressWarnings("unchecked")
            long id = Long.parseLong((String) ((Map<String, Object>) all.get(i)).get("id"));
            if (id >= maxId || id <= sinceId) continue;
            if (out.size() == limit) {
                more = true;
                break;
            }
            out.add(all.get(i));
        }
        Reply r = json(200, out);
        if (more) {
            @SuppressWarnings("unchecked")
            Object last = ((Map<String, Object>) out.get(out.size() - 1)).get("id");
            r.headers.put("Link", "<" + base + path + "?limit=" + limit + "&max_id=" + last + ">; rel=\"next\"");
        }
        return r;
    }

    private Map<String, Object> roleJson(Account a) {
        Map<String, Object> role = new LinkedHashMap<>();
        role.put("id", a.owner ? "3" : "-99");
        role.put("name", software.equals("gotosocial") || software.equals("mitra") ? (a.owner ? "admin" : "user") : a.owner ? "Owner" : "");
        role.put("permissions", a.owner ? "1" : "65536");
        // Mitra names the role's permissions; an admin's let it delete any post and profile.
        if (software.equals("mitra")) role.put("permission_names", a.owner ? List.of("create_post", "delete_any_post", "delete_any_profile") : List.of("create_post"));
        role.put("color", "");
        role.put("highlighted", a.owner);
        return role;
    }

    private Map<String, Object> adminAccountJson(Account a, String base) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", a.id);
        out.put("username", a.username);
        out.put("domain", null);
        out.put("created_at", a.createdAt.toString());
        out.put("email", a.username + "@stand-in.invalid");
        out.put("ip", "127.0.0.1");
        out.put("ips", List.of());
        out.put("locale", "en");
        out.put("invite_request", a.reason);
        out.put("role", roleJson(a));
        out.put("confirmed", true);
        out.put("approved", a.approved);
        out.put("disabled", a.disabled);
        out.put("silenced", a.silenced);
        out.put("suspended", a.suspended);
        out.put("sensitized", a.sensitized);
        out.put("account", accountJson(a, base));
        return out;
    }

    private Map<String, Object> adminReportJson(Report r, String base) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", r.id);
        out.put("action_taken", r.actionTaken);
        out.put("action_taken_at", r.resolvedAt == null ? null : r.resolvedAt.toString());
        out.put("category", r.category);
        out.put("comment", r.comment);
        out.put("forwarded", false);
        out.put("created_at", r.createdAt.toString());
        out.put("updated_at", r.createdAt.toString());
        out.put("account", adminAccountJson(r.reporter, base));
        out.put("target_account", adminAccountJson(r.target, base));
        out.put("assigned_account", r.assignee == null ? null : adminAccountJson(r.assignee, base));
        out.put("action_taken_by_account", r.resolvedBy == null ? null : adminAccountJson(r.resolvedBy, base));
        List<Object> statuses = new ArrayList<>();
        // A post deleted since is left out; the report stays.
        for (String id : r.statusIds) if (find(id) != null) statuses.add(statusJson(find(id), base));
        out.put("statuses", statuses);
        List<Object> named = new ArrayList<>();
        for (Map<String, Object> rule : rules) if (r.ruleIds.contains(rule.get("id"))) named.add(Map.of("id", rule.get("id"), "text", rule.getOrDefault("text", "")));
        out.put("rules", named);
        return out;
    }

    private static Map<String, Object> domainBlockJson(DomainBlock b) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", b.id);
        out.put("domain", b.domain);
        out.put("digest", Integer.toHexString(b.domain.hashCode()));
        out.put("created_at", b.createdAt.toString());
        out.put("severity", b.severity);
        out.put("reject_media", b.rejectMedia);
        out.put("reject_reports", b.rejectReports);
        out.put("private_comment", b.privateComment);
        out.put("public_comment", b.publicComment);
        out.put("obfuscate", b.obfuscate);
        return out;
    }

    private static Map<String, Object> domainAllowJson(DomainAllow a) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", a.id);
        out.put("domain", a.domain);
        out.put("created_at", a.createdAt.toString());
        return out;
    }

    /**
     * Measures over the stored state: active_users, new_users, interactions (statuses), opened_reports,
     * resolved_reports, and the instance_* measures for keys[] with a {"domain": ...} object each. Every
     * account here is local, so a domain other than this server's counts nothing. A measure over a
     * period (start_at and end_at, at most a year) has its points by day in data.
     */
    private List<Object> measures(Map<String, String> p, String base) {
        Instant start = p.containsKey("start_at") ? parseDay(p.get("start_at"), false) : Instant.EPOCH;
        Instant end = p.containsKey("end_at") ? parseDay(p.get("end_at"), true) : Instant.now();
        String here = base.substring("http://".length());
        List<Object> out = new ArrayList<>();
        for (int i = 0; p.containsKey("keys[" + i + "]"); i++) {
            String key = p.get("keys[" + i + "]");
            String domain = p.get(key + "[domain]");
            boolean local = domain == null || domain.equalsIgnoreCase(here)
                    || domain.equalsIgnoreCase(here.replaceFirst(":\\d+$", ""));
            Long total = measureTotal(key, local, start, end);
            if (total == null) {
                continue; // unknown keys are left out, as Mastodon does
            }
            List<Object> data = new ArrayList<>();
            if (!key.startsWith("instance") && p.containsKey("start_at") && p.containsKey("end_at")
                    && !start.isAfter(end) && start.plusSeconds(366L * 86400).isAfter(end)) {
                for (Instant day = start; !day.isAfter(end); day = day.plusSeconds(86400)) {
                    Map<String, Object> point = new LinkedHashMap<>();
                    point.put("date", day.toString());
                    point.put("value", String.valueOf(measureTotal(key, local, day, day.plusSeconds(86399))));
                    data.add(point);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("key", key);
            m.put("unit", null);
            m.put("total", String.valueOf(total));
            m.put("data", data);
            out.add(m);
        }
        return out;
    }

    /** A measure's total from start to end; null for a key this server does not measure. */
    private Long measureTotal(String key, boolean local, Instant start, Instant end) {
        long total;
        switch (key) {
            case "active_users":
            case "instance_accounts":
                total = local ? accounts.size() : 0;
                break;
            case "new_users":
                total = 0;
                for (Account a : accounts.values()) if (within(a.createdAt, start, end)) total++;
                break;
            case "interactions":
            case "instance_statuses":
                total = 0;
                if (local) for (Status s : statuses) if (key.startsWith("instance") || within(s.createdAt, start, end)) total++;
                break;
            case "opened_reports":
            case "resolved_reports":
            case "instance_reports":
                total = 0;
                for (Report r : reports) {
                    if (key.equals("instance_reports") ? local : (r.actionTaken == key.startsWith("resolved") && within(r.createdAt, start, end))) total++;
                }
                break;
            case "instance_follows":
            case "instance_followers":
            case "instance_media_attachments":
                total = 0; // no follows or media are stored
                break;
            default:
                return null;
        }
        return total;
    }

    /**
     * Dimensions over the stored state for keys[] (start_at and end_at bound the statuses counted;
     * limit entries each, most first): languages (of the statuses), servers (the statuses' authors'
     * server: every account here is local) and software_versions (this server's). Other keys are left
     * out, as Mastodon does with unknown ones.
     */
    private List<Object> dimensions(Map<String, String> p, String base) {
        Instant start = p.containsKey("start_at") ? parseDay(p.get("start_at"), false) : Instant.EPOCH;
        Instant end = p.containsKey("end_at") ? parseDay(p.get("end_at"), true) : Instant.now();
        int limit = p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : 10;
        String host = base.substring("http://".length()).replaceFirst(":\\d+$", "");
        List<Object> out = new ArrayList<>();
        for (int i = 0; p.containsKey("keys[" + i + "]"); i++) {
            String key = p.get("keys[" + i + "]");
            Map<String, Long> counts = new LinkedHashMap<>();
            Map<String, String> names = new HashMap<>();
            switch (key) {
                case "languages":
                    for (Status s : statuses) {
                        if (s.language != null && within(s.createdAt, start, end)) {
                            counts.merge(s.language, 1L, Long::sum);
                            names.put(s.language, Locale.forLanguageTag(s.language).getDisplayLanguage(Locale.ENGLISH));
                        }
                    }
                    break;
                case "servers":
                    for (Status s : statuses) if (within(s.createdAt, start, end)) counts.merge(host, 1L, Long::sum);
                    break;
                case "software_versions":
                    break;
                default:
                    continue;
            }
            List<Object> data = new ArrayList<>();
            if (key.equals("software_versions")) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("key", "mastodon");
                e.put("human_key", "Mastodon");
                e.put("value", VERSION);
                e.put("human_value", VERSION);
                data.add(e);
            } else {
                counts.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).limit(limit).forEach(c -> {
                    Map<String, Object> e = new LinkedHashMap<>();
                    e.put("key", c.getKey());
                    e.put("human_key", names.getOrDefault(c.getKey(), c.getKey()));
                    e.put("value", String.valueOf(c.getValue()));
                    e.put("human_value", String.valueOf(c.getValue()));
                    data.add(e);
                });
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("key", key);
            d.put("data", data);
            out.add(d);
        }
        return out;
    }

    /**
     * The hashtags of the statuses of the last week, most used first: each with its id (its name's
     * hash), its uses and accounts by day (newest day first), and its review: waiting for review
     * until approved or rejected, trendable once approved.
     */
    private List<Map<String, Object>> trendingTags(String base) {
        Map<String, Long> uses = new LinkedHashMap<>();
        Instant weekAgo = Instant.now().minusSeconds(7L * 86400);
        for (Status s : statuses) {
            if (s.createdAt.isBefore(weekAgo)) continue;
            for (String tag : hashtags(s)) uses.merge(tag, 1L, Long::sum);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        uses.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                .forEach(e -> out.add(trendingTagJson(e.getKey(), base)));
        return out;
    }

    private Map<String, Object> trendingTagJson(String name, String base) {
        List<Object> history = new ArrayList<>();
        java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
        for (int d = 0; d < 7; d++) {
            Instant day = today.minusDays(d).atStartOfDay(java.time.ZoneOffset.UTC).toInstant();
            long dayUses = 0;
            java.util.Set<String> authors = new java.util.HashSet<>();
            for (Status s : statuses) {
                if (within(s.createdAt, day, day.plusSeconds(86399)) && hashtags(s).contains(name)) {
                    dayUses++;
                    authors.add(s.account.id);
                }
            }
            history.add(Map.of("day", String.valueOf(day.getEpochSecond()), "uses", String.valueOf(dayUses), "accounts", String.valueOf(authors.size())));
        }
        Boolean review = tagReviews.get(name);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", String.valueOf(name.hashCode() & 0x7fffffff));
        out.put("name", name);
        out.put("url", base + "/tags/" + name);
        out.put("history", history);
        out.put("trendable", Boolean.TRUE.equals(review));
        out.put("usable", true);
        out.put("requires_review", review == null);
        return out;
    }

    /** The hashtags of a status's text, lower case. */
    private static List<String> hashtags(Status s) {
        List<String> out = new ArrayList<>();
        java.util.regex.Matcher tag = java.util.regex.Pattern.compile("(?:^|[^\\w&])#(\\w+)").matcher(s.text == null ? "" : s.text);
        while (tag.find()) out.add(tag.group(1).toLowerCase(Locale.ROOT));
        return out;
    }

    private static Instant parseDay(String s, boolean endOfDay) {
        if (s.length() > 10) return Instant.parse(s);
        Instant day = java.time.LocalDate.parse(s).atStartOfDay(java.time.ZoneOffset.UTC).toInstant();
        return endOfDay ? day.plusSeconds(86399) : day;
    }

    private static boolean within(Instant t, Instant start, Instant end) {
        return !t.isBefore(start) && !t.isAfter(end);
    }

    // ---- JSON shapes ----

    private Map<String, Object> appJson(App app) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", app.id);
        out.put("name", app.name);
        out.put("website", app.website);
        out.put("scopes", List.of(app.scopes.trim().split("\\s+")));
        out.put("redirect_uri", app.redirectUri);
        out.put("redirect_uris", List.of(app.redirectUri.split("\\s+")));
        return out;
    }

    /**
     * A search: the status or the account whose url or uri the query is, else the stored accounts whose
     * username or display name, the statuses whose text, and the hashtags of stored statuses whose name
     * holds the query (case ignored; a leading '#' or '@' dropped), of the asked type, a page by
     * offset and limit (20).
     */
    private Reply search(String q, String type, String limitParam, String offsetParam, String base) {
        int limit = limitParam == null ? 20 : Integer.parseInt(limitParam);
        int offset = offsetParam == null ? 0 : Integer.parseInt(offsetParam);
        String text = q.replaceFirst("^[#@]", "").toLowerCase(Locale.ROOT);
        String address = q.replaceFirst("^http:", "https:"); // its posts' and accounts' links are https
        List<Object> foundStatuses = new ArrayList<>();
        List<Object> foundAccounts = new ArrayList<>();
        for (Status s : statuses) {
            Map<String, Object> json = statusJson(s, base);
            if (address.equals(json.get("url")) || q.equals(json.get("uri"))) foundStatuses.add(json);
        }
        for (Account a : accounts.values()) {
            Map<String, Object> json = accountJson(a, base);
            if (address.equals(json.get("url")) || q.equals(json.get("uri"))) foundAccounts.add(json);
        }
        java.util.Set<String> tags = new java.util.TreeSet<>();
        if (foundStatuses.isEmpty() && foundAccounts.isEmpty() && !text.isEmpty()) {
            for (Status s : statuses) {
                String body = s.text == null ? "" : s.text.toLowerCase(Locale.ROOT);
                if (body.contains(text)) foundStatuses.add(statusJson(s, base));
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("#(\\w+)").matcher(body);
                while (m.find()) if (m.group(1).contains(text)) tags.add(m.group(1));
            }
            for (Account a : accounts.values()) {
                String name = a.displayName == null ? "" : a.displayName.toLowerCase(Locale.ROOT);
                if (a.username.toLowerCase(Locale.ROOT).contains(text) || name.contains(text)) foundAccounts.add(accountJson(a, base));
            }
        }
        List<Object> foundTags = new ArrayList<>();
        for (String tag : tags) foundTags.add(Map.of("name", tag, "url", base + "/tags/" + tag, "history", List.of()));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("accounts", type == null || type.equals("accounts") ? page(foundAccounts, offset, limit) : List.of());
        out.put("statuses", type == null || type.equals("statuses") ? page(foundStatuses, offset, limit) : List.of());
        out.put("hashtags", type == null || type.equals("hashtags") ? page(foundTags, offset, limit) : List.of());
        return json(200, out);
    }

    private static List<Object> page(List<Object> items, int offset, int limit) {
        return items.subList(Math.min(offset, items.size()), Math.min(offset + limit, items.size()));
    }

    private boolean isFollowing(Account a, Account b) {
        return follows.getOrDefault(a.id, Collections.emptySet()).contains(b.id);
    }

    private Map<String, Object> relationshipJson(Account self, Account other) {
        Map<String, Object> out = new LinkedHashMap<>();
        boolean following = isFollowing(self, other);
        out.put("id", other.id);
        out.put("following", following);
        out.put("showing_reblogs", following && !hiddenReblogs.contains(self.id + "/" + other.id));
        out.put("notifying", following && notifyingFollows.contains(self.id + "/" + other.id));
        out.put("followed_by", isFollowing(other, self));
        out.put("blocking", blocks.contains(self.id + "/" + other.id));
        out.put("blocked_by", false);
        out.put("muting", mutes.contains(self.id + "/" + other.id));
        out.put("muting_notifications", false);
        out.put("requested", followRequests.getOrDefault(other.id, Collections.emptySet()).contains(self.id));
        out.put("domain_blocking", false);
        out.put("endorsed", endorsements.getOrDefault(self.id, List.of()).contains(other.id));
        out.put("note", notes.getOrDefault(self.id + "/" + other.id, ""));
        return out;
    }

    private Map<String, Object> accountJson(Account a, String base) {
        Map<String, Object> out = new LinkedHashMap<>();
        int count = 0;
        String last = null;
        for (Status s : statuses) {
            if (s.account == a) {
                count++;
                last = s.createdAt.toString().substring(0, 10);
            }
        }
        // A remote account (its username here "name@domain") is named and linked on its own domain.
        String[] handle = a.username.split("@", 2);
        String web = handle.length == 2 ? "https://" + handle[1] : base.replaceFirst("^http:", "https:");
        out.put("id", a.id);
        out.put("username", handle[0]);
        out.put("acct", a.username);
        out.put("display_name", a.displayName);
        out.put("locked", a.locked);
        out.put("bot", false);
        out.put("discoverable", true);
        out.put("group", false);
        out.put("created_at", a.createdAt.toString());
        out.put("note", a.note);
        out.put("url", web + "/@" + handle[0]);
        out.put("uri", (handle.length == 2 ? web : base) + "/users/" + handle[0]);
        String avatar = a.avatarMedia == null ? base + "/avatars/original/missing.png" : base + "/media/" + a.avatarMedia + ".png";
        String header = a.headerMedia == null ? base + "/headers/original/missing.png" : base + "/media/" + a.headerMedia + ".png";
        out.put("avatar", avatar);
        out.put("avatar_static", avatar);
        out.put("header", header);
        out.put("header_static", header);
        int followers = 0;
        for (java.util.Set<String> followed : follows.values()) if (followed.contains(a.id)) followers++;
        out.put("followers_count", followers);
        out.put("following_count", follows.getOrDefault(a.id, Collections.emptySet()).size());
        out.put("statuses_count", count);
        out.put("last_status_at", last);
        out.put("emojis", List.of());
        out.put("fields", fieldsJson(a));
        out.put("pleroma", Map.of("accepts_chat_messages", true));
        return out;
    }

    private static List<Map<String, Object>> fieldsJson(Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] f : a.fields) {
            Map<String, Object> field = new LinkedHashMap<>();
            field.put("name", f[0]);
            field.put("value", f[1]);
            field.put("verified_at", null);
            out.add(field);
        }
        return out;
    }

    private Map<String, Object> credentialAccount(Account a, String base) {
        Map<String, Object> out = accountJson(a, base);
        Map<String, Object> source = new LinkedHashMap<>();
        source.put("privacy", a.privacy);
        source.put("sensitive", a.sensitive);
        source.put("language", a.language);
        source.put("note", a.note);
        source.put("fields", fieldsJson(a));
        source.put("follow_requests_count", 0);
        out.put("source", source);
        out.put("role", roleJson(a));
        if (software.equals("pleroma") || software.equals("misskey")) {
            // Pleroma's staff flags and privileges (a Misskey adapter gives its admin flag so too).
            Map<String, Object> pleroma = new LinkedHashMap<>();
            pleroma.put("accepts_chat_messages", true);
            pleroma.put("is_admin", a.owner);
            pleroma.put("is_moderator", a.moderator);
            pleroma.put("privileges", a.owner ? List.of("users_read", "users_manage_invites", "users_manage_activation_state",
                    "users_manage_tags", "users_manage_credentials", "users_delete", "messages_read", "messages_delete",
                    "reports_manage_reports", "moderation_log_read", "announcements_manage_announcements", "emoji_manage_emoji",
                    "statistics_read") : List.of());
            out.put("pleroma", pleroma);
        }
        return out;
    }

    private Map<String, Object> statusJson(Status s, String base) {
        Map<String, Object> out = new LinkedHashMap<>();
        Status parent = s.inReplyToId == null ? null : find(s.inReplyToId);
        out.put("id", s.id);
        out.put("created_at", s.createdAt.toString());
        out.put("in_reply_to_id", s.inReplyToId);
        out.put("in_reply_to_account_id", parent == null ? null : parent.account.id);
        out.put("sensitive", s.sensitive);
        out.put("spoiler_text", s.spoilerText);
        out.put("visibility", s.visibility);
        out.put("language", s.language);
        out.put("uri", base + "/users/" + s.account.username + "/statuses/" + s.id);
        out.put("url", base.replaceFirst("^http:", "https:") + "/@" + s.account.username + "/" + s.id);
        int replies = 0;
        for (Status o : statuses) if (s.id.equals(o.inReplyToId)) replies++;
        out.put("replies_count", replies);
        out.put("reblogs_count", s.rebloggedBy.size());
        out.put("favourites_count", s.favouritedBy.size());
        out.put("edited_at", editedAt.containsKey(s.id) ? editedAt.get(s.id).toString() : null);
        String me = viewer == null ? null : viewer.id;
        out.put("favourited", s.favouritedBy.contains(me));
        out.put("reblogged", s.rebloggedBy.contains(me));
        out.put("muted", mutedConversations.contains(me + " " + conversationRoot(s).id));
        out.put("bookmarked", s.bookmarkedBy.contains(me));
        out.put("pinned", pinnedIds.contains(s.id));
        // Hashtags are links to the tag's page, as a Mastodon server writes them.
        String content = html(s.text).replace("\n", "<br />").replaceAll("(^|[^\\w&])#(\\w+)",
                "$1<a href=\"" + base + "/tags/$2\" class=\"mention hashtag\" rel=\"tag\">#<span>$2</span></a>");
        // Mentions of stored accounts are links to their profiles, as a Mastodon server writes them.
        for (Account a : accounts.values()) {
            content = content.replaceAll("(^|[^\\w@/])@" + java.util.regex.Pattern.quote(a.username) + "(?![\\w@])",
                    "$1<span class=\"h-card\"><a href=\"" + base + "/@" + a.username + "\" class=\"u-url mention\">@<span>" + a.username + "</span></a></span>");
        }
        out.put("content", "<p>" + content + "</p>");
        out.put("reblog", null);
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("name", s.app == null ? null : s.app.name);
        app.put("website", s.app == null ? null : s.app.website);
        out.put("application", s.app == null ? null : app); // none for a post made without an app (publishRelease)
        out.put("account", accountJson(s.account, base));
        List<Object> attachments = new ArrayList<>();
        for (String id : s.mediaIds) attachments.add(mediaJson(id, base));
        out.put("media_attachments", attachments);
        out.put("mentions", mentionsJson(s, base));
        List<Object> tags = new ArrayList<>();
        java.util.regex.Matcher tag = java.util.regex.Pattern.compile("(?:^|[^\\w&])#(\\w+)").matcher(s.text == null ? "" : s.text);
        while (tag.find()) tags.add(Map.of("name", tag.group(1).toLowerCase(java.util.Locale.ROOT), "url", base + "/tags/" + tag.group(1).toLowerCase(java.util.Locale.ROOT)));
        out.put("tags", tags);
        out.put("emojis", List.of());
        out.put("card", null);
        out.put("poll", pollJson(s));
        out.put("filtered", filteredJson(s));
        // Its emoji reactions, as Pleroma gives them.
        Map<String, java.util.Set<String>> reactedBy = statusReactions.get(s.id);
        if (reactedBy != null && !reactedBy.isEmpty()) {
            List<Object> reactions = new ArrayList<>();
            reactedBy.forEach((name, by) -> reactions.add(Map.of("name", name, "count", by.size(), "me", by.contains(me))));
            out.put("pleroma", Map.of("emoji_reactions", reactions));
        }
        if (s.ipfsCid != null) out.put("ipfs_cid", s.ipfsCid);
        return out;
    }

    /** The status' poll as Mastodon gives it, with the votes counted and the viewer's own, or null. */
    private Map<String, Object> pollJson(Status s) {
        if (s.pollOptions.isEmpty()) return null;
        Map<String, Object> poll = new LinkedHashMap<>();
        poll.put("id", s.id);
        poll.put("expires_at", s.pollExpiresAt.toString());
        poll.put("expired", !Instant.now().isBefore(s.pollExpiresAt));
        poll.put("multiple", s.pollMultiple);
        int[] counts = new int[s.pollOptions.size()];
        s.pollVotes.values().forEach(c -> c.forEach(i -> counts[i]++));
        poll.put("votes_count", java.util.Arrays.stream(counts).sum());
        poll.put("voters_count", s.pollVotes.size());
        List<Object> options = new ArrayList<>();
        for (int i = 0; i < counts.length; i++) {
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("title", s.pollOptions.get(i));
            option.put("votes_count", counts[i]);
            options.add(option);
        }
        poll.put("options", options);
        List<Integer> own = viewer == null ? null : s.pollVotes.get(viewer.id);
        poll.put("voted", own != null);
        poll.put("own_votes", own == null ? List.of() : own);
        return poll;
    }

    /** The viewer's filters of the request's context that a keyword of matches the status' text (whole words where asked). */
    private List<Object> filteredJson(Status s) {
        List<Object> out = new ArrayList<>();
        for (Filter f : filters) {
            if (f.owner != viewer || !f.context.contains(filterContext) || (f.expiresAt != null && f.expiresAt.isBefore(Instant.now()))) continue;
            List<Object> matches = new ArrayList<>();
            for (FilterKeyword k : f.keywords) {
                String quoted = java.util.regex.Pattern.quote(k.keyword);
                if (java.util.regex.Pattern.compile(k.wholeWord ? "(?<!\\w)" + quoted + "(?!\\w)" : quoted, java.util.regex.Pattern.CASE_INSENSITIVE)
                        .matcher(s.text == null ? "" : s.text).find()) matches.add(k.keyword);
            }
            if (!matches.isEmpty()) out.add(Map.of("filter", filterJson(f), "keyword_matches", matches, "status_matches", List.of()));
        }
        return out;
    }

    private Map<String, Object> stats() {
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("user_count", accounts.size());
        stats.put("status_count", statuses.size());
        stats.put("domain_count", 0);
        return stats;
    }

    private Map<String, Object> instanceV1(HttpExchange ex, String base) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("uri", host(ex));
        out.put("title", "Stand-in");
        out.put("short_description", "A stand-in server for tests");
        out.put("description", "A stand-in server for tests");
        out.put("email", "admin@" + hostName(ex));
        // Pleroma's names its Mastodon API level and, in brackets, the software.
        out.put("version", software.equals("pleroma") ? "2.7.2 (compatible; " + (releaseName != null ? releaseName.substring(0, 1).toUpperCase(Locale.ROOT) + releaseName.substring(1) : "Pleroma") + " " + release() + ")"
                : software.equals("mitra") ? "4.0.0 (compatible; Mitra " + SOFTWARE.get(software) + ")" : misskey != null ? misskey.version : release());
        out.put("urls", Collections.singletonMap("streaming_api", base.replace("http:", "ws:")));
        out.put("stats", stats());
        out.put("thumbnail", null);
        out.put("languages", List.of("en"));
        out.put("registrations", true);
        out.put("approval_required", false);
        out.put("invites_enabled", false);
        out.put("configuration", configuration());
        out.put("contact_account", accounts.isEmpty() ? null : accountJson(accounts.values().iterator().next(), base));
        out.put("rules", List.of());
        out.put("max_toot_chars", 500);
        // Pleroma names the longest chat message it takes.
        if (software.equals("pleroma")) out.put("chat_limit", 5000);
        if (ipfsGateway != null) out.put("ipfs_gateway_url", ipfsGateway);
        return out;
    }

    private Map<String, Object> instanceV2(HttpExchange ex, String base) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("domain", host(ex));
        out.put("title", "Stand-in");
        out.put("version", VERSION);
        out.put("source_url", null);
        out.put("description", "A stand-in server for tests");
        Map<String, Object> usage = new LinkedHashMap<>();
        usage.put("users", Collections.singletonMap("active_month", accounts.size()));
        out.put("usage", usage);
        out.put("thumbnail", Collections.singletonMap("url", base + "/packs/media/images/preview.png"));
        out.put("languages", List.of("en"));
        Map<String, Object> config = configuration();
        config.put("urls", Collections.singletonMap("streaming", base.replace("http:", "ws:")));
        config.put("translation", Collections.singletonMap("enabled", true));
        out.put("configuration", config);
        Map<String, Object> reg = new LinkedHashMap<>();
        reg.put("enabled", true);
        reg.put("approval_required", false);
        reg.put("message", null);
        out.put("registrations", reg);
        Map<String, Object> contact = new LinkedHashMap<>();
        contact.put("email", "admin@" + hostName(ex));
        contact.put("account", accounts.isEmpty() ? null : accountJson(accounts.values().iterator().next(), base));
        out.put("contact", contact);
        out.put("rules", List.of());
        return out;
    }

    private static Map<String, Object> configuration() {
        Map<String, Object> st = new LinkedHashMap<>();
        st.put("max_characters", 500);
        st.put("max_media_attachments", 4);
        st.put("characters_reserved_per_url", 23);
        Map<String, Object> polls = new LinkedHashMap<>();
        polls.put("max_options", 4);
        polls.put("max_characters_per_option", 50);
        polls.put("min_expiration", 300);
        polls.put("max_expiration", 2629746);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("statuses", st);
        config.put("polls", polls);
        config.put("accounts", Collections.singletonMap("max_featured_tags", 10));
        return config;
    }

    private Map<String, Object> nodeInfo() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("version", "2.0");
        Map<String, Object> software = new LinkedHashMap<>();
        software.put("name", releaseName != null ? releaseName : this.software);
        software.put("version", release());
        if (misskey != null) software.putAll(Map.of("name", misskey.software, "version", misskey.version));
        out.put("software", software);
        out.put("protocols", List.of("activitypub"));
        Map<String, Object> services = new LinkedHashMap<>();
        services.put("outbound", List.of());
        services.put("inbound", List.of());
        out.put("services", services);
        Map<String, Object> users = new LinkedHashMap<>();
        users.put("total", accounts.size());
        users.put("activeMonth", accounts.size());
        users.put("activeHalfyear", accounts.size());
        Map<String, Object> usage = new LinkedHashMap<>();
        usage.put("users", users);
        usage.put("localPosts", statuses.size());
        out.put("usage", usage);
        out.put("openRegistrations", true);
        // Pleroma lists its features (those the app reads and the stand-in serves); the others list none.
        out.put("metadata", this.software.equals("pleroma") ? Map.of("features", List.of("mastodon_api_streaming",
                "pleroma_emoji_reactions", "pleroma_chat_messages", "chat", "shout", "editing", "profile_directory", "media_proxy")) : Map.of());
        return out;
    }

    // ---- HTTP plumbing ----

    /** Each account's password as set through its account settings (by account id). */
    private final Map<String, String> passwords = new HashMap<>();
    /** The aliases each account declared (by account id): the alias' id -> its JSON. */
    private final Map<String, Map<String, Object>> aliases = new HashMap<>();

    /** The password the account set, or null (for tests). */
    public synchronized String passwordOf(String username) {
        return passwords.get(accounts.get(username).id);
    }

    static final class Reply {
        final int code;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    static Reply json(int code, Object value) {
        StringBuilder sb = new StringBuilder();
        writeJson(sb, value);
        return new Reply(code, "application/json; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply error(int code, String message) {
        return json(code, Collections.singletonMap("error", message));
    }

    private static Reply oauthError(int code, String error, String description) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error", error);
        out.put("error_description", description);
        return json(code, out);
    }

    private static void send(HttpExchange ex, Reply r) throws IOException {
        ex.getResponseHeaders().set("Content-Type", r.type);
        for (Map.Entry<String, String> h : r.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
        if (r.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(r.body);
            }
        }
    }

    private static String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            InetSocketAddress a = ex.getLocalAddress();
            host = a.getAddress().getHostAddress() + ":" + a.getPort();
        }
        return host;
    }

    private static String hostName(HttpExchange ex) {
        String h = host(ex);
        int colon = h.lastIndexOf(':');
        return colon > 0 && !h.endsWith("]") ? h.substring(0, colon) : h;
    }

    private String secret() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (k.endsWith("[]")) {
                // Repeated array parameters (media_ids[]) are kept as name[0], name[1], ...
                String name = k.substring(0, k.length() - 2);
                int i = 0;
                while (out.containsKey(name + "[" + i + "]")) i++;
                k = name + "[" + i + "]";
            }
            out.put(k, v);
        }
        return out;
    }

    /** Form, multipart or JSON body as flat name -> text (JSON arrays become name[0], name[1], ...; objects name[key]). */
    private static Map<String, String> readBody(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            // A media upload: each text part by its name; a file part by its name, holding its file name.
            Map<String, String> out = new LinkedHashMap<>();
            String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(split < 0 ? "" : part.substring(0, split));
                if (!name.find()) continue;
                String value = name.group(3) != null ? name.group(3) : part.substring(split + 4, part.length() - 2);
                out.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                // A file part's text too (Pleroma's instance documents), as name_content.
                if (name.group(3) != null) out.put(name.group(1) + "_content", new String(part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                // And its bytes (a char each) and type, as name_bytes and name_type (uploaded media).
                if (name.group(3) != null) {
                    out.put(name.group(1) + "_bytes", part.substring(split + 4, part.length() - 2));
                    out.put(name.group(1) + "_type", part.substring(0, split).replaceFirst("(?is).*content-type:\\s*([^\\r\\n;]+).*|.*", "$1"));
                }
            }
            return out;
        }
        if (type.startsWith("application/json")) {
            Map<String, String> out = new LinkedHashMap<>();
            out.put("_json", body); // the body as sent, for nested JSON (Pleroma's admin config)
            Object value = new JsonReader(body).read();
            if (value instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    Object v = e.getValue();
                    if (v instanceof List) {
                        List<?> list = (List<?>) v;
                        for (int i = 0; i < list.size(); i++) out.put(e.getKey() + "[" + i + "]", String.valueOf(list.get(i)));
                    } else if (v instanceof Map) {
                        // Nested objects (the measures' {"domain": ...}) become name[key].
                        for (Map.Entry<?, ?> n : ((Map<?, ?>) v).entrySet()) {
                            if (n.getValue() instanceof List) {
                                // A nested array ({"poll": {"options": [...]}}) as name[key][0], name[key][1], ...
                                List<?> list = (List<?>) n.getValue();
                                for (int i = 0; i < list.size(); i++) out.put(e.getKey() + "[" + n.getKey() + "][" + i + "]", String.valueOf(list.get(i)));
                            } else if (n.getValue() != null) out.put(e.getKey() + "[" + n.getKey() + "]", String.valueOf(n.getValue()));
                        }
                    } else if (v != null) {
                        out.put(String.valueOf(e.getKey()), v instanceof Double && (Double) v == Math.rint((Double) v)
                                ? String.valueOf(((Double) v).longValue()) : String.valueOf(v));
                    }
                }
            }
            return out;
        }
        return parseQuery(body);
    }

    private static void writeJson(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof String) {
            sb.append('"');
            for (char c : ((String) v).toCharArray()) {
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                        else sb.append(c);
                }
            }
            sb.append('"');
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                writeJson(sb, String.valueOf(e.getKey()));
                sb.append(':');
                writeJson(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object o : (List<?>) v) {
                if (!first) sb.append(',');
                first = false;
                writeJson(sb, o);
            }
            sb.append(']');
        } else {
            writeJson(sb, String.valueOf(v));
        }
    }

    /** Minimal JSON reader for request bodies: objects, arrays, strings, numbers, booleans, null. */
    static final class JsonReader {
        private final String s;
        private int i;

        JsonReader(String s) {
            this.s = s;
        }

        Object read() {
            skip();
            if (i >= s.length()) return null;
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                skip();
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    skip();
                    String k = (String) read();
                    skip();
                    expect(':');
                    m.put(k, read());
                    skip();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect('}');
                    return m;
                }
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                skip();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(read());
                    skip();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect(']');
                    return l;
                }
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                i++;
                while (s.charAt(i) != '"') {
                    char ch = s.charAt(i++);
                    if (ch == '\\') {
                        char e = s.charAt(i++);
                        switch (e) {
                            case 'n': sb.append('\n'); break;
                            case 'r': sb.append('\r'); break;
                            case 't': sb.append('\t'); break;
                            case 'b': sb.append('\b'); break;
                            case 'f': sb.append('\f'); break;
                            case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                            default: sb.append(e);
                        }
                    } else {
                        sb.append(ch);
                    }
                }
                i++;
                return sb.toString();
            }
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            if (start == i) throw new IllegalArgumentException("Bad JSON at " + i);
            return Double.parseDouble(s.substring(start, i));
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private void expect(char c) {
            if (s.charAt(i) != c) throw new IllegalArgumentException("Expected " + c + " at " + i);
            i++;
        }
    }

    private final List<Map<String, Object>> inviteTokens = new ArrayList<>(); // Pleroma's invite tokens, oldest first

    /**
     * Pleroma's invites: invite_token makes a token (max_use, expires_at: a day), invites lists them,
     * revoke_invite marks one used, email_invite sends the registration link to an address (kept in the
     * outbox). A token is used once its uses reach max_use (none here counts a use).
     */
    private Reply pleromaInvites(String method, String action, Map<String, String> p, String base) {
        if (action.equals("invites")) {
            if (!method.equals("GET")) return error(404, "Not found");
            return json(200, Map.of("invites", new ArrayList<>(inviteTokens)));
        }
        if (!method.equals("POST")) return error(404, "Not found");
        if (action.equals("email_invite")) {
            if (p.getOrDefault("email", "").isBlank()) return error(400, "email is required");
            Map<String, Object> invite = newInviteToken(null, null);
            outbox.add(p.get("email") + ": " + base + "/registration/" + invite.get("token")
                    + (p.get("name") != null ? " (" + p.get("name") + ")" : ""));
            return json(200, new LinkedHashMap<>());
        }
        if (action.equals("invite_token")) {
            return json(200, newInviteToken(p.get("max_use") != null ? Long.valueOf(p.get("max_use")) : null, p.get("expires_at")));
        }
        for (Map<String, Object> invite : inviteTokens) {
            if (invite.get("token").equals(p.get("token"))) {
                invite.put("used", true);
                return json(200, invite);
            }
        }
        return error(404, "Not found");
    }

    private Map<String, Object> newInviteToken(Long maxUse, String expiresAt) {
        Map<String, Object> invite = new LinkedHashMap<>();
        invite.put("id", nextId++);
        invite.put("token", Long.toHexString(new SecureRandom().nextLong() & Long.MAX_VALUE));
        invite.put("used", false);
        invite.put("expires_at", expiresAt);
        invite.put("uses", 0L);
        invite.put("max_use", maxUse);
        invite.put("invite_type", maxUse == null ? (expiresAt == null ? "one_time" : "date_limited")
                : expiresAt == null ? "reusable" : "reusable_date_limited");
        inviteTokens.add(invite);
        return invite;
    }

    /** Pleroma's emoji packs: pack name -> (shortcode -> file name), packs and files in name order. */
    private final Map<String, java.util.TreeMap<String, String>> emojiPacks = new java.util.TreeMap<>();

    /**
     * Pleroma's emoji pack API: the packs a page at a time ({"packs": {name: {"files", "files_count"}},
     * "count"}), one pack, a new pack (409 where it exists), and a pack's files added (shortcode, filename,
     * file), renamed (JSON shortcode, new_shortcode, new_filename) or removed (shortcode), each answered
     * with the pack's files; the instance's custom emojis are every pack's files (category "pack:NAME").
     */
    private Reply pleromaEmojis(String method, String path, Map<String, String> p, String base) throws IOException {
        if (path.startsWith("/emoji/")) {
            String[] parts = path.split("/"); // "", "emoji", pack, file
            java.util.TreeMap<String, String> pack = parts.length == 4 ? emojiPacks.get(parts[2]) : null;
            Object[] upload = pack != null && pack.containsValue(parts[3]) ? mediaFiles.get(parts[3]) : null;
            if (upload != null) return new Reply(200, (String) upload[0], (byte[]) upload[1]);
            return pack != null && pack.containsValue(parts[3]) ? new Reply(200, "image/png", image()) : error(404, "Not found");
        }
        if (path.equals("/api/v1/custom_emojis")) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, java.util.TreeMap<String, String>> pack : emojiPacks.entrySet()) {
                for (Map.Entry<String, String> f : pack.getValue().entrySet()) {
                    Map<String, Object> e = new LinkedHashMap<>();
                    e.put("shortcode", f.getKey());
                    e.put("url", base + "/emoji/" + enc(pack.getKey()) + "/" + enc(f.getValue()));
                    e.put("static_url", e.get("url"));
                    e.put("visible_in_picker", true);
                    e.put("category", software.equals("gotosocial") ? pack.getKey() : "pack:" + pack.getKey());
                    out.add(e);
                }
            }
            return json(200, out);
        }
        if (path.equals("/api/v1/pleroma/emoji/packs") && method.equals("GET")) {
            int size = Integer.parseInt(p.getOrDefault("page_size", "50"));
            int page = Integer.parseInt(p.getOrDefault("page", "1"));
            List<String> names = new ArrayList<>(emojiPacks.keySet());
            Map<String, Object> packs = new LinkedHashMap<>();
            for (String name : names.subList(Math.min((page - 1) * size, names.size()), Math.min(page * size, names.size()))) {
                packs.put(name, emojiPackJson(name));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("packs", packs);
            out.put("count", names.size());
            return json(200, out);
        }
        String name = p.getOrDefault("name", "");
        if (path.equals("/api/v1/pleroma/emoji/pack")) {
            if (method.equals("POST")) {
                if (emojiPacks.containsKey(name)) return error(409, "A pack named \"" + name + "\" already exists");
                emojiPacks.put(name, new java.util.TreeMap<>());
                return json(200, "ok");
            }
            return emojiPacks.containsKey(name) ? json(200, emojiPackJson(name)) : error(404, "Pack \"" + name + "\" is not found");
        }
        java.util.TreeMap<String, String> files = emojiPacks.get(name);
        if (!path.equals("/api/v1/pleroma/emoji/packs/files") || files == null) return error(404, "Pack \"" + name + "\" is not found");
        String shortcode = p.getOrDefault("shortcode", "");
        if (method.equals("POST")) {
            if (files.containsKey(shortcode)) return error(409, "An emoji with the \"" + shortcode + "\" shortcode already exists");
            String file = p.getOrDefault("file", "");
            files.put(shortcode, p.getOrDefault("filename", file.substring(file.lastIndexOf('/') + 1)));
        } else if (!files.containsKey(shortcode)) {
            return error(400, "Emoji \"" + shortcode + "\" does not exist");
        } else if (method.equals("PATCH")) {
            String renamed = p.getOrDefault("new_shortcode", shortcode);
            if (!renamed.equals(shortcode) && files.containsKey(renamed)) return error(409, "New shortcode \"" + renamed + "\" is already used");
            files.remove(shortcode);
            files.put(renamed, p.getOrDefault("new_filename", renamed));
        } else if (method.equals("DELETE")) {
            files.remove(shortcode);
        }
        return json(200, new LinkedHashMap<>(files));
    }

    /**
     * GoToSocial's admin emojis, kept as the packs' files (the pack is the category, "" for none; the shortcode, unique
     * here, is the id): listed by the filter's domain (local or all: every emoji here is local) and shortcode, in
     * shortcode order after max_shortcode_domain, limit at a time (0: all); the categories; one added from the
     * multipart's shortcode, category and image; one moved to the category sent (type modify), with the image sent; one
     * deleted.
     */
    private Reply gtsEmojis(String method, String rest, Map<String, String> p, String base) throws IOException {
        if (rest.equals("/categories")) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String name : emojiPacks.keySet()) if (!name.isEmpty()) out.add(Map.of("id", name, "name", name));
            return json(200, out);
        }
        String id = rest.isEmpty() ? p.getOrDefault("shortcode", "") : rest.substring(1);
        String category = null;
        for (Map.Entry<String, java.util.TreeMap<String, String>> pack : emojiPacks.entrySet()) if (pack.getValue().containsKey(id)) category = pack.getKey();
        if (rest.isEmpty() && method.equals("GET")) {
            String filter = p.getOrDefault("filter", "");
            String shortcode = filter.replaceFirst(".*\\bshortcode:([^,]*).*|.*", "$1");
            String domain = filter.replaceFirst(".*\\bdomain:([^,]*).*|.*", "$1");
            boolean local = List.of("", "local", "all").contains(domain);
            int limit = Integer.parseInt(p.getOrDefault("limit", "50"));
            java.util.TreeMap<String, Map<String, Object>> found = new java.util.TreeMap<>();
            for (Map.Entry<String, Boolean> remote : remoteEmojis.entrySet()) {
                // Other servers' emojis, by their shortcode@domain (domain:all or their domain).
                String[] at = remote.getKey().split("@");
                if ((domain.equals("all") || domain.equals(at[1])) && (shortcode.isEmpty() || at[0].equals(shortcode))
                        && remote.getKey().compareTo(p.getOrDefault("max_shortcode_domain", "")) > 0) {
                    found.put(remote.getKey(), gtsRemoteEmojiJson(remote.getKey(), base));
                }
            }
            for (Map.Entry<String, java.util.TreeMap<String, String>> pack : emojiPacks.entrySet()) {
                for (String code : pack.getValue().keySet()) {
                    if (local && (shortcode.isEmpty() || code.equals(shortcode)) && code.compareTo(p.getOrDefault("max_shortcode_domain", "")) > 0) {
                        found.put(code, gtsEmojiJson(pack.getKey(), code, base));
                    }
                }
            }
            List<Map<String, Object>> out = new ArrayList<>(found.values());
            if (limit == 0 || out.size() <= limit) return json(200, out);
            Reply r = json(200, out.subList(0, limit));
            r.headers.put("Link", "<" + base + "/api/v1/admin/custom_emojis?filter=" + enc(filter) + "&limit=" + limit
                    + "&max_shortcode_domain=" + enc(new ArrayList<>(found.keySet()).get(limit - 1)) + ">; rel=\"next\"");
            return r;
        }
        if (rest.isEmpty() && method.equals("POST")) {
            if (id.isEmpty() || !p.containsKey("image_bytes")) return error(400, "shortcode and image are required");
            if (category != null) return error(409, "emoji with shortcode " + id + " already exists");
            category = p.getOrDefault("category", "").trim();
            emojiPacks.computeIfAbsent(category, k -> new java.util.TreeMap<>()).put(id, keepEmojiImage(id, p));
            return json(200, gtsEmojiJson(category, id, base));
        }
        if (category == null && method.equals("PATCH") && remoteEmojis.containsKey(id)) {
            // Another server's emoji: disabled here (type disable), or copied as this server's own
            // (type copy: the shortcode and category sent), which the answer then is.
            String type = p.getOrDefault("type", "");
            if (type.equals("disable")) {
                remoteEmojis.put(id, true);
                return json(200, gtsRemoteEmojiJson(id, base));
            }
            if (!type.equals("copy")) return error(400, "emoji " + id + " is not local: it can only be copied or disabled");
            String copy = p.getOrDefault("shortcode", id.split("@")[0]).trim();
            for (java.util.TreeMap<String, String> pack : emojiPacks.values()) {
                if (pack.containsKey(copy)) return error(409, "emoji with shortcode " + copy + " already exists");
            }
            category = p.getOrDefault("category", "").trim();
            emojiPacks.computeIfAbsent(category, k -> new java.util.TreeMap<>()).put(copy, copy + ".png");
            return json(200, gtsEmojiJson(category, copy, base));
        }
        if (category == null) return error(404, "Record not found");
        if (method.equals("PATCH")) {
            if (!"modify".equals(p.get("type"))) return error(400, "emoji " + id + " is local: it can only be modified");
            String file = emojiPacks.get(category).remove(id);
            if (p.containsKey("image_bytes")) {
                mediaFiles.remove(file);
                file = keepEmojiImage(id, p);
            }
            category = p.getOrDefault("category", category).trim();
            emojiPacks.computeIfAbsent(category, k -> new java.util.TreeMap<>()).put(id, file);
            return json(200, gtsEmojiJson(category, id, base));
        }
        if (!method.equals("DELETE")) return error(404, "Record not found");
        Map<String, Object> deleted = gtsEmojiJson(category, id, base);
        mediaFiles.remove(emojiPacks.get(category).remove(id));
        return json(200, deleted);
    }

    /** Other servers' emojis GoToSocial knows, by shortcode@domain: whether an admin disabled it. */
    private final Map<String, Boolean> remoteEmojis = new java.util.TreeMap<>();

    /** Keeps another server's emoji, as federation brings one (GoToSocial's admin emojis list it). */
    public synchronized void addRemoteEmoji(String shortcode, String domain) {
        remoteEmojis.putIfAbsent(shortcode + "@" + domain, false);
    }

    /** Whether the admin disabled another server's emoji (null: not known). */
    public synchronized Boolean remoteEmojiDisabled(String shortcode, String domain) {
        return remoteEmojis.get(shortcode + "@" + domain);
    }

    /** Another server's emoji as GoToSocial's admin API gives it: its id is its shortcode@domain. */
    private Map<String, Object> gtsRemoteEmojiJson(String id, String base) throws IOException {
        String[] at = id.split("@");
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", id);
        e.put("shortcode", at[0]);
        e.put("url", "https://" + at[1] + "/emoji/" + enc(at[0]) + ".png");
        e.put("static_url", e.get("url"));
        e.put("visible_in_picker", false);
        e.put("category", null);
        e.put("domain", at[1]);
        e.put("disabled", remoteEmojis.get(id));
        e.put("content_type", "image/png");
        e.put("total_file_size", image().length);
        return e;
    }

    /** Keeps the request's image part for the emoji: its file name (the shortcode with the type's extension). */
    private String keepEmojiImage(String shortcode, Map<String, String> p) {
        String type = p.get("image_type");
        String file = shortcode + "." + type.substring(type.indexOf('/') + 1);
        keepUpload(file, p, "image");
        return file;
    }

    /** A pack's file as GoToSocial's admin API gives an emoji of this server. */
    private Map<String, Object> gtsEmojiJson(String category, String shortcode, String base) throws IOException {
        String file = emojiPacks.get(category).get(shortcode);
        Object[] image = mediaFiles.getOrDefault(file, new Object[]{"image/png", image()});
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", shortcode);
        e.put("shortcode", shortcode);
        e.put("url", base + "/emoji/" + enc(category) + "/" + enc(file));
        e.put("static_url", e.get("url"));
        e.put("visible_in_picker", true);
        e.put("category", category.isEmpty() ? null : category);
        e.put("domain", null);
        e.put("disabled", false);
        e.put("content_type", image[0]);
        e.put("total_file_size", ((byte[]) image[1]).length);
        return e;
    }

    private Map<String, Object> emojiPackJson(String name) {
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("files", new LinkedHashMap<>(emojiPacks.get(name)));
        pack.put("files_count", emojiPacks.get(name).size());
        pack.put("pack", new LinkedHashMap<>());
        return pack;
    }

    /**
     * A disabled account's login is refused, as Mastodon does (the admin API, routed before, still
     * answers). Else a search for the stand-in's own https address (as a link from elsewhere has it;
     * the stand-in speaks plain HTTP) is searched as the http one.
     */
    private Reply disabledOrOwnHttps(Grant asker, Map<String, String> params, String base) {
        if (asker.account.disabled) return error(403, "Your login is currently disabled");
        return search("http://" + params.get("q").substring("https://".length()), params.get("type"), params.get("limit"), params.get("offset"), base);
    }

    /** The instance fields GoToSocial's PATCH /api/v1/instance sets beyond Pleroma's :instance settings (terms, custom CSS, thumbnail description, contact account). */
    private final Map<String, Object> gtsInstanceExtras = new LinkedHashMap<>();

    /**
     * GoToSocial's instance update (multipart): title, short_description, description and contact_email become the
     * instance's settings, terms, custom_css and thumbnail_description its extras, contact_username names the stored
     * account shown as contact_account; the answer is the v1 instance.
     */
    private Reply gtsInstanceUpdate(HttpExchange ex, Map<String, String> p, String base) {
        pleromaInstanceSettings(ex, "GET", "/api/v1/instance", p, base);
        String[][] settings = {{"title", "name"}, {"short_description", "short_description"}, {"description", "description"}, {"contact_email", "email"}};
        for (String[] pair : settings) if (p.containsKey(pair[0])) instanceSettings.put(pair[1], p.get(pair[0]));
        for (String key : List.of("terms", "custom_css", "thumbnail_description")) if (p.containsKey(key)) gtsInstanceExtras.put(key, p.get(key));
        if (p.containsKey("contact_username")) {
            Account contact = accounts.get(p.get("contact_username"));
            if (contact == null) return error(422, "contact_username: no such account");
            gtsInstanceExtras.put("contact_account", accountJson(contact, base));
        }
        return pleromaInstanceSettings(ex, "GET", "/api/v1/instance", p, base);
    }

    /** Pleroma's :instance settings as the admin config keeps them (name, descriptions, e-mail, sign-ups), set on first use. */
    private final Map<String, Object> instanceSettings = new LinkedHashMap<>();
    private String termsOfService; // the terms-of-service document, null for none

    /**
     * Pleroma's instance settings: GET config gives the :instance group (as the database holds it),
     * POST config sets the tuples sent; the v1 instance shows them; the terms document is read or removed.
     */
    private Reply pleromaInstanceSettings(HttpExchange ex, String method, String path, Map<String, String> p, String base) {
        if (instanceSettings.isEmpty()) {
            instanceSettings.put("name", "Stand-in");
            instanceSettings.put("short_description", "A stand-in server for tests");
            instanceSettings.put("description", "A stand-in server for tests");
            instanceSettings.put("email", "admin@" + hostName(ex));
            instanceSettings.put("registrations_open", true);
            instanceSettings.put("account_approval_required", false);
            instanceSettings.put("invites_enabled", false);
        }
        if (path.equals("/api/v1/instance")) {
            Map<String, Object> out = instanceV1(ex, base);
            out.put("title", instanceSettings.get("name"));
            out.put("short_description", instanceSettings.get("short_description"));
            out.put("description", instanceSettings.get("description"));
            out.put("email", instanceSettings.get("email"));
            out.put("registrations", instanceSettings.get("registrations_open"));
            out.put("approval_required", instanceSettings.get("account_approval_required"));
            out.remove("invites_enabled");
            out.putAll(gtsInstanceExtras);
            return json(200, out);
        }
        if (path.endsWith("/terms-of-service")) {
            if (method.equals("PATCH")) {
                termsOfService = p.get("file_content");
                return json(200, Map.of("url", base + path));
            }
            if (termsOfService == null) return error(404, "Not found");
            if (method.equals("DELETE")) {
                termsOfService = null;
                return json(200, Map.of());
            }
            return new Reply(200, "text/html; charset=utf-8", termsOfService.getBytes(StandardCharsets.UTF_8));
        }
        if (method.equals("POST")) {
            Object body = new JsonReader(p.getOrDefault("_json", "{}")).read();
            for (Object config : (List<?>) ((Map<?, ?>) body).get("configs")) {
                Map<?, ?> c = (Map<?, ?>) config;
                if (!":pleroma".equals(c.get("group")) || !":instance".equals(c.get("key"))) continue;
                for (Object entry : (List<?>) c.get("value")) {
                    List<?> tuple = (List<?>) ((Map<?, ?>) entry).get("tuple");
                    String name = String.valueOf(tuple.get(0)).substring(1);
                    if (instanceSettings.containsKey(name)) instanceSettings.put(name, tuple.get(1));
                }
            }
        }
        List<Map<String, Object>> value = new ArrayList<>();
        List<String> db = new ArrayList<>();
        for (Map.Entry<String, Object> e : instanceSettings.entrySet()) {
            value.add(Map.of("tuple", java.util.Arrays.asList(":" + e.getKey(), e.getValue())));
            db.add(":" + e.getKey());
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("group", ":pleroma");
        group.put("key", ":instance");
        group.put("value", value);
        group.put("db", db);
        return json(200, Map.of("configs", List.of(group), "need_reboot", false));
    }

    /**
     * The public trends, by offset and limit (20 by default): the last week's public statuses that were
     * favourited or boosted, those with most favourites and boosts first (newest first among equals),
     * the week's hashtags that the admins approved for trends, most used first, or the addresses in the
     * week's public statuses, in most statuses first, each a card titled by its address (the stand-in
     * fetches no page) from its host.
     */
    private Reply trends(String kind, Map<String, String> p, String base) {
        int offset = Integer.parseInt(p.getOrDefault("offset", "0"));
        int limit = Math.max(1, Math.min(40, Integer.parseInt(p.getOrDefault("limit", "20"))));
        List<Object> all = new ArrayList<>();
        if (kind.equals("tags")) {
            for (Map<String, Object> t : trendingTags(base)) if (Boolean.TRUE.equals(t.get("trendable"))) all.add(t);
        } else if (kind.equals("links")) {
            Map<String, Integer> uses = new LinkedHashMap<>();
            Instant weekAgo = Instant.now().minusSeconds(7L * 86400);
            for (int i = statuses.size() - 1; i >= 0; i--) {
                Status s = statuses.get(i);
                if (!"public".equals(s.visibility) || s.createdAt.isBefore(weekAgo) || s.text == null) continue;
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("https?://[^\\s<>\"]+").matcher(s.text);
                java.util.Set<String> inStatus = new java.util.HashSet<>();
                while (m.find()) if (inStatus.add(m.group())) uses.merge(m.group(), 1, Integer::sum);
            }
            uses.entrySet().stream().sorted((a, b) -> Integer.compare(b.getValue(), a.getValue())).forEach(e -> {
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("url", e.getKey());
                card.put("title", e.getKey());
                card.put("description", "");
                card.put("type", "link");
                card.put("provider_name", java.net.URI.create(e.getKey()).getHost());
                all.add(card);
            });
        } else {
            Instant weekAgo = Instant.now().minusSeconds(7L * 86400);
            List<Status> found = new ArrayList<>();
            for (int i = statuses.size() - 1; i >= 0; i--) {
                Status s = statuses.get(i);
                if ("public".equals(s.visibility) && !s.createdAt.isBefore(weekAgo) && s.favouritedBy.size() + s.rebloggedBy.size() > 0) found.add(s);
            }
            found.sort((a, b) -> Integer.compare(b.favouritedBy.size() + b.rebloggedBy.size(), a.favouritedBy.size() + a.rebloggedBy.size()));
            for (Status s : found) all.add(statusJson(s, base));
        }
        return json(200, page(all, offset, limit));
    }

    /** A group's timeline: the group's own statuses and those addressed to it (naming or answering it); a non-member sees the public and unlisted ones. */
    private Reply groupTimeline(Account me, Account group, Map<String, String> p, String base, String path) {
        boolean member = me == group || follows.getOrDefault(me.id, java.util.Set.of()).contains(group.id);
        return timeline(s -> (s.account == group || mentions(s, group)) && (member || "public".equals(s.visibility) || "unlisted".equals(s.visibility)), p, base, path);
    }

    /**
     * The asker's direct conversations, newest first: the direct statuses it wrote or is named in,
     * grouped by the accounts taking part (the author and the accounts named, less the asker); each
     * with those accounts and its newest status, its id its first status's.
     */
    private Reply conversations(Account me, String base) {
        Map<List<String>, List<Status>> groups = new LinkedHashMap<>();
        for (Status s : statuses) {
            if (!"direct".equals(s.visibility) || !visibleTo(s, me)) continue;
            java.util.TreeSet<String> names = new java.util.TreeSet<>();
            if (s.account != me) names.add(s.account.username);
            for (Account a : accounts.values()) if (a != me && s.text.contains("@" + a.username)) names.add(a.username);
            groups.computeIfAbsent(new ArrayList<>(names), k -> new ArrayList<>()).add(s);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<List<String>, List<Status>> e : groups.entrySet()) {
            List<Object> people = new ArrayList<>();
            for (String name : e.getKey()) people.add(accountJson(accounts.get(name), base));
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", e.getValue().get(0).id);
            c.put("accounts", people);
            c.put("last_status", statusJson(e.getValue().get(e.getValue().size() - 1), base));
            c.put("unread", false);
            out.add(c);
        }
        out.sort((a, b) -> Long.compare(Long.parseLong((String) ((Map<?, ?>) b.get("last_status")).get("id")),
                Long.parseLong((String) ((Map<?, ?>) a.get("last_status")).get("id"))));
        return json(200, out);
    }

    /**
     * Pleroma's admin view of an account (users/{nickname}) and of posts: an account's posts
     * (users/{nickname}/statuses) or a server's (instances/{host}/statuses), newest first, a page by
     * number, private and direct ones only with godmode; and a post's sensitive flag and visibility
     * set (PUT statuses/{id}), as stored.
     */
    /**
     * Pleroma's admin user list: the stored accounts (all local) passing every one of the filters named
     * (local, need_approval, active, deactivated; any other, such as external or unconfirmed, passes none)
     * whose name holds the query, a page by page and page_size, with their count.
     */
    private Reply pleromaAdminUsers(Map<String, String> p, String base) {
        List<Account> found = new ArrayList<>();
        for (Account a : accounts.values()) {
            boolean passes = a.username.contains(p.getOrDefault("query", ""));
            for (String filter : p.getOrDefault("filters", "").split(",")) {
                if (filter.isEmpty() || filter.equals("local")) continue;
                passes &= filter.equals("need_approval") ? !a.approved
                        : filter.equals("active") ? a.approved && !a.disabled && !a.suspended
                        : filter.equals("deactivated") && (a.disabled || a.suspended);
            }
            if (passes) found.add(a);
        }
        int size = Integer.parseInt(p.getOrDefault("page_size", "50"));
        int from = Math.min(found.size(), (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size);
        List<Object> users = new ArrayList<>();
        for (Account a : found.subList(from, Math.min(found.size(), from + size))) users.add(pleromaUser(a, base));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("users", users);
        out.put("count", found.size());
        out.put("page_size", size);
        return json(200, out);
    }

    /** An account as Pleroma's admin API shows a user. */
    private static Map<String, Object> pleromaUser(Account a, String base) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", a.id);
        user.put("nickname", a.username);
        user.put("display_name", a.displayName);
        user.put("local", true);
        user.put("is_active", !a.disabled);
        user.put("is_approved", a.approved);
        user.put("is_confirmed", !a.unconfirmed);
        user.put("tags", a.tags);
        user.put("roles", Map.of("admin", a.owner, "moderator", a.moderator));
        user.put("created_at", a.createdAt.toString());
        user.put("actor_type", "Person");
        user.put("url", base + "/@" + a.username);
        user.put("registration_reason", a.reason);
        return user;
    }

    /** Pleroma's actions on the users named in nicknames[] (nickname for disable_mfa, the path's for password_reset), kept on each. */
    private synchronized Reply pleromaUserActions(String method, String action, Map<String, String> p, String base) {
        List<Account> named = new ArrayList<>();
        if (p.containsKey("nickname")) p.put("nicknames[0]", p.get("nickname"));
        if (action.endsWith("/password_reset")) p.put("nicknames[0]", action.substring(0, action.indexOf('/')));
        for (int i = 0; p.containsKey("nicknames[" + i + "]"); i++) {
            Account a = accounts.get(p.get("nicknames[" + i + "]"));
            if (a == null) return error(404, "Not found");
            named.add(a);
        }
        List<Object> users = new ArrayList<>();
        for (Account a : named) {
            switch (action.replaceFirst("^[^/]+/password_reset$", "password_reset").replaceFirst("^permission_group/.*", "permission_group")) {
                case "activate": a.disabled = false; break;
                case "deactivate": a.disabled = true; break;
                case "confirm_email": a.unconfirmed = false; break;
                case "resend_confirmation_email": outbox.add(a.username + ": confirm your e-mail at " + base + "/api/account/confirm_email/" + a.id); break;
                case "force_password_reset": a.passwordReset = true; break;
                case "disable_mfa": a.mfa = false; return json(200, a.username);
                case "password_reset":
                    a.passwordReset = true;
                    String token = Long.toHexString(Double.doubleToLongBits(Math.random()));
                    return json(200, Map.of("token", token, "link", base + "/api/v1/pleroma/password_reset/" + token));
                case "tag":
                    for (int i = 0; p.containsKey("tags[" + i + "]"); i++) {
                        a.tags.remove(p.get("tags[" + i + "]"));
                        if (method.equals("PUT")) a.tags.add(p.get("tags[" + i + "]"));
                    }
                    break;
                default: // permission_group/{group}
                    String group = action.substring(action.indexOf('/') + 1);
                    if (!group.equals("admin") && !group.equals("moderator")) return error(400, "Unsupported permission group");
                    if (group.equals("admin")) a.owner = method.equals("POST");
                    else a.moderator = method.equals("POST");
                    return json(200, Map.of("is_" + group, method.equals("POST")));
            }
            users.add(pleromaUser(a, base));
        }
        return action.matches("activate|deactivate") ? json(200, Map.of("users", users)) : json(200, action.equals("confirm_email") || action.equals("resend_confirmation_email") ? "" : Map.of());
    }

    private Reply pleromaAdminStatuses(String method, String path, Map<String, String> p, String base, String host) {
        String[] parts = path.split("/");
        if (method.equals("PUT")) {
            Status s = find(parts[6]);
            if (s == null) return error(404, "Not found");
            if (p.containsKey("sensitive")) s.sensitive = Boolean.parseBoolean(p.get("sensitive"));
            if (p.containsKey("visibility")) s.visibility = p.get("visibility");
            return json(200, statusJson(s, base));
        }
        // A server's posts: the stored accounts are all this server's, so its own host has them all.
        boolean server = parts[5].equals("instances");
        Account a = null;
        for (Account o : accounts.values()) if (o.username.equals(parts[6]) || o.id.equals(parts[6])) a = o;
        if (a == null && !server) return error(404, "Not found");
        if (parts.length == 7 && !server) {
            return json(200, pleromaUser(a, base));
        }
        boolean godmode = Boolean.parseBoolean(p.get("godmode"));
        List<Status> mine = new ArrayList<>();
        for (int i = statuses.size() - 1; i >= 0; i--) {
            Status s = statuses.get(i);
            if ((server ? parts[6].equals(host) : s.account == a) && (godmode || s.visibility.equals("public") || s.visibility.equals("unlisted"))) mine.add(s);
        }
        int size = Integer.parseInt(p.getOrDefault("page_size", "50"));
        int from = Math.min(mine.size(), (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size);
        List<Object> page = new ArrayList<>();
        for (Status s : mine.subList(from, Math.min(mine.size(), from + size))) page.add(statusJson(s, base));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", mine.size());
        out.put("activities", page);
        return json(200, out);
    }

    /** An account's statuses the asker may see, newest first, without its replies for exclude_replies; none is pinned. */
    private Reply accountStatuses(String id, Map<String, String> p, String base, String path) {
        Account a = accountById(id);
        if (a == null) return error(404, "Record not found");
        boolean noReplies = "true".equals(p.get("exclude_replies"));
        boolean pinned = "true".equals(p.get("pinned"));
        boolean onlyMedia = "true".equals(p.get("only_media"));
        Account me = viewer;
        return timeline(s -> s.account == a && (!pinned || pinnedIds.contains(s.id)) && visibleTo(s, me) && !(noReplies && s.inReplyToId != null) && !(onlyMedia && s.mediaIds.isEmpty()), p, base, path);
    }

    /** A Pleroma chat between two accounts and its messages, oldest first (each {id, account id, content, created at, media id}). */
    private final List<String[]> chats = new ArrayList<>();                 // {id, account id, account id}
    private final Map<String, List<String[]>> chatMessages = new HashMap<>(); // by chat id

    /** Pleroma's chats of the asker: by-account-id gives (or makes) the chat with an account; messages are read and posted. */
    private Reply pleromaChats(Account me, String method, String path, Map<String, String> p, String base) {
        if (path.matches("/api/v1/pleroma/chats/by-account-id/[^/]+") && method.equals("POST")) {
            Account other = accountById(path.substring(path.lastIndexOf('/') + 1));
            if (other == null) return error(404, "Record not found");
            for (String[] c : chats) {
                if (c[1].equals(me.id) && c[2].equals(other.id) || c[2].equals(me.id) && c[1].equals(other.id)) return json(200, chatJson(c, me, base));
            }
            String[] c = {String.valueOf(nextId++), me.id, other.id};
            chats.add(c);
            return json(200, chatJson(c, me, base));
        }
        if (path.equals("/api/v1/pleroma/chats") && method.equals("GET")) {
            List<Object> out = new ArrayList<>();
            for (String[] c : chats) if (c[1].equals(me.id) || c[2].equals(me.id)) out.add(chatJson(c, me, base));
            // newest first, by each chat's last message (updated_at)
            out.sort(java.util.Comparator.comparing((Object o) -> Instant.parse((String) ((Map<?, ?>) o).get("updated_at"))).reversed());
            // a page: limit chats from offset (all without a limit)
            int offset = Math.min(out.size(), Integer.parseInt(p.getOrDefault("offset", "0")));
            return json(200, out.subList(offset, Math.min(out.size(), offset + Integer.parseInt(p.getOrDefault("limit", String.valueOf(out.size()))))));
        }
        String[] chat = null;
        for (String[] c : chats) if (path.startsWith("/api/v1/pleroma/chats/" + c[0] + "/") && (c[1].equals(me.id) || c[2].equals(me.id))) chat = c;
        if (chat == null || !path.endsWith("/messages")) return error(404, "Record not found");
        List<String[]> messages = chatMessages.computeIfAbsent(chat[0], k -> new ArrayList<>());
        if (method.equals("POST")) {
            String content = p.getOrDefault("content", "");
            String mediaId = p.get("media_id");
            if (mediaId != null && mediaOwners.get(mediaId) != me) return error(422, "Validation failed: Media is invalid");
            if (content.isEmpty() && mediaId == null) return error(422, "Validation failed: Content can't be blank");
            String[] m = {String.valueOf(nextId++), me.id, content, Instant.now().toString(), mediaId};
            messages.add(m);
            chatUpdates.add(chat);
            return json(200, chatMessageJson(chat[0], m, base));
        }
        // A page of the messages, newest first: those before max_id, after since_id (the newest of them) or after min_id
        // (the oldest of them), limit of them (all without a limit).
        List<String[]> page = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            long id = Long.parseLong(messages.get(i)[0]);
            if (p.containsKey("max_id") && id >= Long.parseLong(p.get("max_id"))) continue;
            if (p.containsKey("since_id") && id <= Long.parseLong(p.get("since_id"))) continue;
            if (p.containsKey("min_id") && id <= Long.parseLong(p.get("min_id"))) continue;
            page.add(messages.get(i));
        }
        int limit = Integer.parseInt(p.getOrDefault("limit", String.valueOf(page.size())));
        if (page.size() > limit) page = p.containsKey("min_id") ? page.subList(page.size() - limit, page.size()) : page.subList(0, limit);
        List<Object> out = new ArrayList<>();
        for (String[] m : page) out.add(chatMessageJson(chat[0], m, base));
        return json(200, out);
    }

    private Map<String, Object> chatJson(String[] c, Account me, String base) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", c[0]);
        out.put("account", accountJson(accountById(c[1].equals(me.id) ? c[2] : c[1]), base));
        out.put("unread", 0);
        List<String[]> messages = chatMessages.getOrDefault(c[0], List.of());
        out.put("last_message", messages.isEmpty() ? null : chatMessageJson(c[0], messages.get(messages.size() - 1), base));
        out.put("updated_at", messages.isEmpty() ? Instant.now().toString() : messages.get(messages.size() - 1)[3]);
        return out;
    }

    private Map<String, Object> chatMessageJson(String chatId, String[] m, String base) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", m[0]);
        out.put("chat_id", chatId);
        out.put("account_id", m[1]);
        out.put("content", html(m[2]));
        out.put("created_at", m[3]);
        out.put("emojis", List.of());
        out.put("attachment", m[4] == null ? null : mediaJson(m[4], base));
        out.put("card", null);
        return out;
    }
    // ---- scheduled statuses ----

    /** Scheduled statuses by id, oldest first: id, scheduled_at, params (text, visibility, ...), media_attachments, owner. */
    private final Map<String, Map<String, Object>> scheduled = new LinkedHashMap<>();

    private Reply scheduledStatuses(Account a, String method, String path, Map<String, String> p) {
        if (method.equals("POST")) {
            Instant at;
            try {
                at = Instant.parse(p.get("scheduled_at"));
            } catch (RuntimeException e) {
                return error(422, "Validation failed: Scheduled at is invalid");
            }
            if (at.isBefore(Instant.now().plusSeconds(300))) return error(422, "Validation failed: Scheduled at The scheduled date must be in the future");
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("text", p.getOrDefault("status", ""));
            params.put("spoiler_text", p.get("spoiler_text"));
            params.put("visibility", p.getOrDefault("visibility", a.privacy));
            params.put("sensitive", Boolean.parseBoolean(p.get("sensitive")));
            params.put("in_reply_to_id", p.get("in_reply_to_id"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", String.valueOf(nextId++));
            out.put("scheduled_at", at.truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString().replaceFirst("(:\\d\\d)Z$", "$1.000Z"));
            out.put("params", params);
            out.put("media_attachments", new ArrayList<>());
            scheduled.put((String) out.get("id"), out);
            owners.put((String) out.get("id"), a);
            return json(200, out);
        }
        if (path.equals("/api/v1/scheduled_statuses")) {
            if (!method.equals("GET")) return error(404, "Not found");
            int limit = Integer.parseInt(p.getOrDefault("limit", "20"));
            String maxId = p.get("max_id");
            List<Object> page = new ArrayList<>();
            List<String> ids = new ArrayList<>(scheduled.keySet());
            for (int i = ids.size() - 1; i >= 0 && page.size() < limit; i--) {
                String id = ids.get(i);
                if (owners.get(id) == a && (maxId == null || Long.parseLong(id) < Long.parseLong(maxId))) page.add(scheduled.get(id));
            }
            return json(200, page);
        }
        String id = path.substring("/api/v1/scheduled_statuses/".length());
        if (owners.get(id) != a) return error(404, "Record not found");
        if (method.equals("PUT")) {
            scheduled.get(id).put("scheduled_at", Instant.parse(p.get("scheduled_at")).truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString().replaceFirst("(:\\d\\d)Z$", "$1.000Z"));
            return json(200, scheduled.get(id));
        }
        if (!method.equals("DELETE")) return error(404, "Not found");
        scheduled.remove(id);
        owners.remove(id);
        return json(200, new LinkedHashMap<>());
    }

    private final Map<String, Account> owners = new HashMap<>();

    /** The asker's scheduled statuses' texts, oldest first (for tests). */
    public synchronized List<String> scheduledTexts(String username) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : scheduled.entrySet()) {
            if (owners.get(e.getKey()).username.equals(username)) out.add((String) ((Map<?, ?>) e.getValue().get("params")).get("text"));
        }
        return out;
    }

    /** The stored accounts that follow the account (followers) or that it follows, in the order they were stored. */
    private Reply accountFollows(String id, boolean followers, String base) {
        Account a = accountById(id);
        if (a == null) return error(404, "Record not found");
        List<Object> out = new ArrayList<>();
        for (Account other : accounts.values()) {
            if (followers ? isFollowing(other, a) : isFollowing(a, other)) out.add(accountJson(other, base));
        }
        return json(200, out);
    }

    /**
     * Mitra's follows settings: export_follows and export_followers (the asker's follows or followers as CSV, an
     * address a line), import_follows (the asker follows each stored account a line of follows_csv names first),
     * move_followers (those listed in followers_csv that follow the account at from_actor_id follow the asker
     * instead) and delete_account (the asker's account and its tokens end).
     */
    private Reply mitraFollowSettings(Account me, String action, Map<String, String> p, String base, String host) {
        if (action.startsWith("export_")) {
            StringBuilder csv = new StringBuilder();
            for (Account other : accounts.values()) {
                if (action.endsWith("followers") ? isFollowing(other, me) : isFollowing(me, other)) {
                    csv.append(other.username.contains("@") ? other.username : other.username + "@" + host).append('\n');
                }
            }
            return new Reply(200, "text/csv; charset=utf-8", csv.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (action.equals("delete_account")) {
            accounts.values().remove(me);
            tokens.values().removeIf(g -> g.account == me);
            return json(200, Map.of());
        }
        if (action.equals("import_follows")) {
            for (String line : p.getOrDefault("follows_csv", "").split("\n")) {
                Account named = accountByAddress(line.split(",")[0], host);
                if (named != null && named != me && follows.computeIfAbsent(me.id, k -> new java.util.LinkedHashSet<>()).add(named.id)) event("follow", me, named, null);
            }
            return json(200, accountJson(me, base));
        }
        Account from = null;
        for (Account a : accounts.values()) {
            Map<String, Object> actor = accountJson(a, base);
            if (actor.get("url").equals(p.get("from_actor_id")) || actor.get("uri").equals(p.get("from_actor_id"))) from = a;
        }
        if (from == null) return error(404, "Profile not found");
        for (String line : p.getOrDefault("followers_csv", "").split("\n")) {
            Account follower = accountByAddress(line, host);
            if (follower == null || follower == me || !isFollowing(follower, from)) continue;
            follows.get(follower.id).remove(from.id);
            if (follows.get(follower.id).add(me.id)) event("follow", follower, me, null);
        }
        return json(200, accountJson(me, base));
    }

    /** The stored account an address names (name, @name or name@host for a local one, its handle for a remote one), or null. */
    private Account accountByAddress(String address, String host) {
        String name = address.trim().replaceFirst("^@", "");
        return accounts.get(name.endsWith("@" + host) ? name.substring(0, name.length() - host.length() - 1) : name);
    }

    /** The profile directory: every account here is local, so local=true keeps them all. */
    private Reply directory(Map<String, String> p, String base) {
        List<Account> found = new ArrayList<>();
        for (Account a : accounts.values()) if (a.approved && !a.suspended) found.add(a);
        Map<Account, Instant> latest = new HashMap<>();
        for (Status s : statuses) latest.put(s.account, s.createdAt);
        java.util.Comparator<Account> order = "new".equals(p.get("order"))
                ? java.util.Comparator.comparing((Account a) -> a.createdAt)
                : java.util.Comparator.comparing((Account a) -> latest.getOrDefault(a, Instant.EPOCH));
        found.sort(order.reversed());
        int offset = Integer.parseInt(p.getOrDefault("offset", "0"));
        int limit = Math.max(1, Math.min(80, Integer.parseInt(p.getOrDefault("limit", "40"))));
        List<Object> out = new ArrayList<>();
        for (Account a : found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()))) out.add(accountJson(a, base));
        return json(200, out);
    }

    /** Who dismissed each announcement, and its reactions (name to the accounts that gave it), by announcement id. */
    private final Map<String, java.util.Set<String>> announcementReaders = new HashMap<>();
    private final Map<String, Map<String, java.util.Set<String>>> announcementReactions = new HashMap<>();
    /** Each account's hidden domains, by account id, in the order added. */
    private final Map<String, java.util.Set<String>> hiddenDomains = new HashMap<>();

    /** The admin announcements as a user sees them: GET lists them, dismiss marks one read, PUT|DELETE a reaction. */
    private Reply userAnnouncements(Account a, String method, String path) {
        String[] parts = path.split("/", 7);
        if (parts.length > 4) {
            String id = parts[4];
            if (announcements.stream().noneMatch(x -> x.get("id").equals(id))) return error(404, "Record not found");
            if (parts[5].equals("dismiss")) {
                announcementReaders.computeIfAbsent(id, k -> new java.util.HashSet<>()).add(a.id);
            } else {
                Map<String, java.util.Set<String>> byName = announcementReactions.computeIfAbsent(id, k -> new LinkedHashMap<>());
                java.util.Set<String> by = byName.computeIfAbsent(parts[6], k -> new java.util.LinkedHashSet<>());
                if (method.equals("PUT")) by.add(a.id); else by.remove(a.id);
                if (by.isEmpty()) byName.remove(parts[6]);
            }
            return json(200, new LinkedHashMap<>());
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> stored : announcements) {
            Map<String, Object> o = new LinkedHashMap<>(stored);
            o.put("read", announcementReaders.getOrDefault(stored.get("id"), java.util.Set.of()).contains(a.id));
            List<Object> reactions = new ArrayList<>();
            announcementReactions.getOrDefault(stored.get("id"), Map.of()).forEach((name, by) ->
                    reactions.add(Map.of("name", name, "count", by.size(), "me", by.contains(a.id))));
            o.put("reactions", reactions);
            out.add(o);
        }
        return json(200, out);
    }

    /** The account's hidden domains: GET lists them, POST adds the form's domain, DELETE removes it. */
    private Reply hiddenDomains(Account a, String method, Map<String, String> p) {
        java.util.Set<String> domains = hiddenDomains.computeIfAbsent(a.id, k -> new java.util.LinkedHashSet<>());
        if (method.equals("GET")) return json(200, new ArrayList<>(domains));
        if (method.equals("POST")) domains.add(p.get("domain")); else domains.remove(p.get("domain"));
        return json(200, new LinkedHashMap<>());
    }

    /** The account's hidden domains, and each announcement's readers and reactions by username (for tests). */
    public synchronized List<String> hiddenDomainsOf(String username) {
        return new ArrayList<>(hiddenDomains.getOrDefault(accounts.get(username).id, java.util.Set.of()));
    }

    public synchronized boolean announcementReadBy(String id, String username) {
        return announcementReaders.getOrDefault(id, java.util.Set.of()).contains(accounts.get(username).id);
    }

    public synchronized java.util.Set<String> reactionsOn(String id, String name) {
        java.util.Set<String> out = new java.util.TreeSet<>();
        for (Account a : accounts.values()) if (announcementReactions.getOrDefault(id, Map.of()).getOrDefault(name, java.util.Set.of()).contains(a.id)) out.add(a.username);
        return out;
    }

    private final List<Map<String, Object>> permissionSubscriptions = new ArrayList<>();
    private final List<Map<String, Object>> permissionDrafts = new ArrayList<>();
    private final List<Map<String, Object>> permissionExcludes = new ArrayList<>();
    private final Map<String, List<String>> permissionLists = new HashMap<>(); // a list's address -> the domains it lists

    /**
     * GoToSocial's domain permission subscriptions (the lists of domains to block or allow that the
     * server would fetch; this one fetches none), with their drafts and excludes.
     */
    private Reply domainPermissions(Account admin, String method, String rest, Map<String, String> p) {
        if (method.equals("GET") && (rest.equals("drafts") || rest.equals("excludes"))) {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> d : rest.equals("drafts") ? permissionDrafts : permissionExcludes) {
                if (!p.containsKey("permission_type") || p.get("permission_type").equals(d.get("permission_type"))) out.add(d);
            }
            return json(200, out);
        }
        if (method.equals("POST") && rest.equals("drafts")) {
            String type = p.getOrDefault("permission_type", "");
            String domain = p.getOrDefault("domain", "").trim();
            if (!type.equals("block") && !type.equals("allow")) return error(400, "permission_type must be block or allow");
            if (domain.isEmpty()) return error(400, "domain must be set");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", String.valueOf(nextId++));
            d.put("domain", domain);
            d.put("permission_type", type);
            d.put("obfuscate", "true".equals(p.get("obfuscate")));
            if (p.containsKey("public_comment")) d.put("public_comment", p.get("public_comment"));
            if (p.containsKey("private_comment")) d.put("private_comment", p.get("private_comment"));
            d.put("created_by", admin.id);
            d.put("created_at", Instant.now().toString());
            permissionDrafts.add(d);
            return json(200, d);
        }
        if (method.equals("POST") && rest.equals("excludes")) {
            String domain = p.getOrDefault("domain", "").trim();
            if (domain.isEmpty()) return error(400, "domain must be set");
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("id", String.valueOf(nextId++));
            e.put("domain", domain);
            if (p.containsKey("private_comment")) e.put("private_comment", p.get("private_comment"));
            e.put("created_by", admin.id);
            e.put("created_at", Instant.now().toString());
            permissionExcludes.add(e);
            return json(200, e);
        }
        if (method.equals("GET") && rest.equals("subscriptions/preview")) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> sub : permissionSubscriptions) {
                if (sub.get("permission_type").equals(p.get("permission_type"))) out.add(sub);
            }
            out.sort((a, b) -> Integer.compare((Integer) b.get("priority"), (Integer) a.get("priority")));
            return json(200, out);
        }
        if (method.equals("POST") && rest.equals("subscriptions")) {
            String type = p.getOrDefault("permission_type", "");
            String uri = p.getOrDefault("uri", "").trim();
            if (!type.equals("block") && !type.equals("allow")) return error(400, "permission_type must be block or allow");
            if (uri.isEmpty()) return error(400, "uri must be set");
            for (Map<String, Object> sub : permissionSubscriptions) {
                if (sub.get("uri").equals(uri)) return error(409, "a subscription with this uri already exists");
            }
            Map<String, Object> sub = new LinkedHashMap<>();
            sub.put("id", String.valueOf(nextId++));
            sub.put("permission_type", type);
            sub.put("uri", uri);
            sub.put("created_by", admin.id);
            sub.put("created_at", Instant.now().toString());
            updateSubscription(sub, p);
            permissionSubscriptions.add(sub);
            return json(200, sub);
        }
        for (Map<String, Object> d : permissionDrafts) {
            if (method.equals("POST") && rest.equals("drafts/" + d.get("id") + "/remove")) {
                // The draft is dropped; with exclude_target its domain is kept as an exclude.
                permissionDrafts.remove(d);
                if ("true".equals(p.get("exclude_target"))) addPermissionExclude((String) d.get("domain"));
                return json(200, d);
            }
            if (!method.equals("POST") || !rest.equals("drafts/" + d.get("id") + "/accept")) continue;
            // The draft leaves the drafts and becomes the permission it drafts (a block suspends).
            permissionDrafts.remove(d);
            if (d.get("permission_type").equals("block")) {
                DomainBlock b = new DomainBlock();
                b.id = String.valueOf(nextId++);
                b.domain = (String) d.get("domain");
                b.severity = "suspend";
                b.createdAt = Instant.now();
                domainBlocks.add(b);
            } else {
                DomainAllow a = new DomainAllow();
                a.id = String.valueOf(nextId++);
                a.domain = (String) d.get("domain");
                a.createdAt = Instant.now();
                domainAllows.add(a);
            }
            return json(200, d);
        }
        for (Map<String, Object> sub : permissionSubscriptions) {
            if (!rest.startsWith("subscriptions/" + sub.get("id"))) continue;
            if (method.equals("PATCH") && rest.equals("subscriptions/" + sub.get("id"))) {
                if (p.containsKey("uri")) sub.put("uri", p.get("uri").trim());
                updateSubscription(sub, p);
                return json(200, sub);
            }
            if (method.equals("POST") && rest.equals("subscriptions/" + sub.get("id") + "/remove")) {
                permissionSubscriptions.remove(sub);
                if ("true".equals(p.get("remove_children"))) permissionDrafts.removeIf(d -> sub.get("id").equals(d.get("subscription_id")));
                return json(200, sub);
            }
            if (method.equals("POST") && rest.equals("subscriptions/" + sub.get("id") + "/test")) {
                // Fetches nothing: the domains served at the subscription's uri (servePermissionList), else the fetch's error.
                List<String> listed = permissionLists.get(sub.get("uri"));
                if (listed == null) return json(200, Map.of("error", "fetching " + sub.get("uri") + ": nothing there"));
                List<Object> out = new ArrayList<>();
                for (String domain : listed) out.add(Map.of("domain", domain));
                return json(200, out);
            }
        }
        return error(404, "Record not found");
    }

    /** The subscription's fields the request sets (those it omits keep their value, or take GoToSocial's default). */
    private static void updateSubscription(Map<String, Object> sub, Map<String, String> p) {
        sub.put("content_type", p.getOrDefault("content_type", (String) sub.getOrDefault("content_type", "text/csv")));
        sub.put("title", p.getOrDefault("title", (String) sub.getOrDefault("title", "")));
        sub.put("priority", p.containsKey("priority") ? Integer.parseInt(p.get("priority")) : (Integer) sub.getOrDefault("priority", 0));
        for (String flag : new String[]{"as_draft", "adopt_orphans", "remove_retracted"}) {
            sub.put(flag, p.containsKey(flag) ? "true".equals(p.get(flag)) : (Boolean) sub.getOrDefault(flag, !flag.equals("adopt_orphans")));
        }
        sub.put("fetch_username", p.getOrDefault("fetch_username", (String) sub.getOrDefault("fetch_username", "")));
        sub.put("fetch_password", p.getOrDefault("fetch_password", (String) sub.getOrDefault("fetch_password", "")));
    }

    private final Map<String, java.util.Set<String>> followRequests = new HashMap<>(); // account id -> ids of the accounts asking to follow it

    /** A follow of a locked account that the asker does not follow yet, or an unfollow of one it asked to follow. */
    private boolean followRequested(Account asker, String path) {
        if (!path.matches("/api/v1/accounts/[^/]+/(follow|unfollow)")) return false;
        Account other = accountById(path.split("/")[4]);
        if (other == null) return false;
        if (path.endsWith("/unfollow")) return followRequests.getOrDefault(other.id, Collections.emptySet()).contains(asker.id);
        return other.locked && !isFollowing(asker, other);
    }

    /**
     * A follow of a locked account waits as a request, an unfollow withdraws it; GET follow_requests lists the accounts
     * asking to follow the asker, authorize makes the follow and reject drops the request; Pleroma's
     * outgoing_follow_requests lists the accounts the asker asked to follow, in the order they were stored.
     */
    private Reply followRequests(Account me, String method, String path, String base, Map<String, String> params) {
        String[] parts = path.split("/");
        if (parts[3].equals("accounts")) {
            Account other = accountById(parts[4]);
            java.util.Set<String> asking = followRequests.computeIfAbsent(other.id, k -> new java.util.LinkedHashSet<>());
            if (parts[5].equals("follow")) { if (asking.add(me.id)) event("follow_request", me, other, null); } else asking.remove(me.id);
            // The request keeps the follow's notify, as a made follow does.
            if (parts[5].equals("unfollow") || "false".equals(params.get("notify"))) notifyingFollows.remove(me.id + "/" + other.id); else if ("true".equals(params.get("notify"))) notifyingFollows.add(me.id + "/" + other.id);
            return json(200, relationshipJson(me, other));
        }
        if (parts[3].equals("pleroma")) {
            List<Object> out = new ArrayList<>();
            for (Account a : accounts.values()) if (followRequests.getOrDefault(a.id, Collections.emptySet()).contains(me.id)) out.add(accountJson(a, base));
            return json(200, out);
        }
        java.util.Set<String> asking = followRequests.computeIfAbsent(me.id, k -> new java.util.LinkedHashSet<>());
        if (method.equals("GET") && parts.length == 4) {
            List<Object> out = new ArrayList<>();
            for (String id : asking) out.add(accountJson(accountById(id), base));
            return json(200, out);
        }
        if (!method.equals("POST") || parts.length != 6 || !asking.remove(parts[4])) return error(404, "Record not found");
        Account other = accountById(parts[4]);
        if (parts[5].equals("authorize")) follows.computeIfAbsent(other.id, k -> new java.util.LinkedHashSet<>()).add(me.id);
        return json(200, relationshipJson(me, other));
    }

    // ---- streaming ----

    /**
     * The WebSocket handshake (RFC 6455) on the exchange's own connection, then, every 100 ms, the statuses stored since
     * as unmasked text frames: an update for the asker's own and its followees' ("user" only), a notification for a
     * mention. wait() lets the other requests in meanwhile; the stream ends when the client goes (the write fails).
     */
    private Reply streaming(HttpExchange ex, Account me, String stream, String base) throws IOException {
        OutputStream out = upgrade(ex);
        long seen = nextId - 1;
        int deletedSeen = deletedStatuses.size();
        int chatsSeen = chatUpdates.size();
        int eventsSeen = events.size();
        try {
            while (true) {
                for (; eventsSeen < events.size(); eventsSeen++) {
                    Event e = events.get(eventsSeen);
                    if (e.to == me) sendEvent(out, stream, "notification", withReport(notificationJson(e.id, e.type, e.createdAt, e.by, e.status, base), e, base));
                }
                for (; deletedSeen < deletedStatuses.size(); deletedSeen++) sendDelete(out, stream, me, deletedStatuses.get(deletedSeen));
                for (; chatsSeen < chatUpdates.size(); chatsSeen++) sendChatUpdate(out, stream, me, chatUpdates.get(chatsSeen), base);
                for (Status s : statuses) {
                    if (Long.parseLong(s.id) <= seen) continue;
                    seen = Long.parseLong(s.id);
                    if (stream.equals("user") && visibleTo(s, me) && (s.account == me || isFollowing(me, s.account))) {
                        sendEvent(out, stream, "update", statusJson(s, base));
                    }
                    if (mentions(s, me)) {
                        Map<String, Object> n = new LinkedHashMap<>();
                        n.put("id", s.id);
                        n.put("type", "mention");
                        n.put("created_at", s.createdAt.toString());
                        n.put("account", accountJson(s.account, base));
                        n.put("status", statusJson(s, base));
                        sendEvent(out, stream, "notification", n);
                    }
                }
                wait(100);
            }
        } catch (InterruptedException e) {
            throw new IOException("stand-in stopped", e);
        }
    }

    /** One event as a server text frame (FIN, opcode 1, no mask): {"stream":[...],"event":...,"payload":"<JSON text>"}. */
    private static void sendEvent(OutputStream out, String stream, String event, Object payload) throws IOException {
        StringBuilder text = new StringBuilder();
        writeJson(text, payload);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("stream", List.of(stream));
        message.put("event", event);
        message.put("payload", text.toString());
        sendFrame(out, message);
    }

    /** The WebSocket handshake (RFC 6455) on the exchange's own connection; the stream its frames go out on. */
    static OutputStream upgrade(HttpExchange ex) throws IOException {
        String accept;
        try {
            accept = java.util.Base64.getEncoder().encodeToString(java.security.MessageDigest.getInstance("SHA-1").digest(
                    (ex.getRequestHeaders().getFirst("Sec-WebSocket-Key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        OutputStream out = rawOutput(ex);
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        return out;
    }

    /**
     * The client's text frames, read as they come on a thread of that name (the connection's stream tells nothing of
     * what is still to come); an IOException last, once the client goes.
     */
    static java.util.concurrent.BlockingQueue<Object> clientFrames(HttpExchange ex, String name) throws IOException {
        java.io.InputStream in = rawInput(ex);
        java.util.concurrent.BlockingQueue<Object> frames = new java.util.concurrent.LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    String text = readFrame(in);
                    if (text != null) frames.add(text);
                }
            } catch (IOException e) {
                frames.add(e);
            }
        }, name);
        reader.setDaemon(true);
        reader.start();
        return frames;
    }

    /** The connection's own output, under the exchange (com.sun.net.httpserver has no upgrade; read through Unsafe). */
    private static OutputStream rawOutput(HttpExchange ex) throws IOException {
        return (OutputStream) rawStream(ex, "ros");
    }

    /** The exchange's connection stream [name] ("ros" its output, "ris" its input). */
    private static Object rawStream(HttpExchange ex, String name) throws IOException {
        try {
            java.lang.reflect.Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            Object impl = unsafe.getObject(ex, unsafe.objectFieldOffset(ex.getClass().getDeclaredField("impl")));
            return unsafe.getObject(impl, unsafe.objectFieldOffset(impl.getClass().getDeclaredField(name)));
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }

    private final java.util.Set<String> pinnedIds = new java.util.HashSet<>();
    private final java.util.Set<String> mutedConversations = new java.util.HashSet<>(); // "account id" + " " + root status id

    /** The first status of the thread that [s] answers (s itself when it answers none held). */
    private Status conversationRoot(Status s) {
        Status parent = s.inReplyToId == null ? null : find(s.inReplyToId);
        return parent == null ? s : conversationRoot(parent);
    }

    /** DELETE a status of the asker's (it goes, with its pin); pin or unpin it; mute or unmute its thread for the asker. */
    private Reply statusMenuAction(String method, String[] parts, String base) {
        Status s = find(parts[4]);
        if (s == null || !visibleTo(s, viewer)) return error(404, "Record not found");
        boolean mine = s.account.id.equals(viewer.id);
        if (method.equals("DELETE")) {
            if (!mine) return error(404, "Record not found");
            Map<String, Object> out = statusJson(s, base);
            statuses.remove(s);
            deletedStatuses.add(s);
            pinnedIds.remove(s.id);
            return json(200, out);
        }
        String action = parts[5];
        if (action.endsWith("pin")) {
            if (!mine) return error(422, "Validation failed: Someone else's post cannot be pinned");
            if (action.startsWith("un")) pinnedIds.remove(s.id); else pinnedIds.add(s.id);
        } else {
            String key = viewer.id + " " + conversationRoot(s).id;
            if (action.startsWith("un")) mutedConversations.remove(key); else mutedConversations.add(key);
        }
        return json(200, statusJson(s, base));
    }

    private final Map<String, Boolean> linkReviews = new HashMap<>();       // trending address: approved (true) or rejected
    private final Map<String, Boolean> statusReviews = new HashMap<>();     // trending status id: approved or rejected
    private final Map<String, Instant> publisherReviews = new HashMap<>();  // host of trending addresses: when approved
    private final Map<String, Instant> publisherRejections = new HashMap<>(); // or rejected

    /**
     * The admin's review of the trends: the public trends' links (by offset and limit; each's id a
     * hash of its address) and statuses, and the links' hosts as their publishers, each requiring
     * review until approved or rejected (POST {kind}/{id}/approve|reject), which is kept per item.
     */
    private Reply adminTrendReview(String method, String[] parts, Map<String, String> p, String base) {
        boolean publishers = parts.length > 1 && parts[1].equals("publishers");
        List<Object> all = new ArrayList<>();
        Instant weekAgo = Instant.now().minusSeconds(7L * 86400);
        Map<String, Integer> uses = new LinkedHashMap<>();
        List<Status> found = new ArrayList<>();
        for (int i = statuses.size() - 1; i >= 0; i--) {
            Status s = statuses.get(i);
            if (!"public".equals(s.visibility) || s.createdAt.isBefore(weekAgo)) continue;
            if (s.favouritedBy.size() + s.rebloggedBy.size() > 0) found.add(s);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("https?://[^\\s<>\"]+").matcher(s.text == null ? "" : s.text);
            java.util.Set<String> inStatus = new java.util.HashSet<>();
            while (m.find()) if (inStatus.add(m.group())) uses.merge(m.group(), 1, Integer::sum);
        }
        found.sort((a, b) -> Integer.compare(b.favouritedBy.size() + b.rebloggedBy.size(), a.favouritedBy.size() + a.rebloggedBy.size()));
        List<String> links = new ArrayList<>(uses.keySet());
        links.sort((a, b) -> Integer.compare(uses.get(b), uses.get(a)));
        if (parts[0].equals("statuses")) {
            for (Status s : found) {
                Map<String, Object> out = statusJson(s, base);
                out.put("requires_review", !statusReviews.containsKey(s.id));
                all.add(out);
            }
        } else if (publishers) {
            for (String link : links) {
                String host = java.net.URI.create(link).getHost();
                Instant approved = publisherReviews.get(host), rejected = publisherRejections.get(host);
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("id", String.valueOf(host.hashCode() & 0x7fffffff));
                out.put("domain", host);
                out.put("trendable", approved != null);
                out.put("requires_review", approved == null && rejected == null);
                out.put("reviewed_at", approved != null ? approved.toString() : rejected != null ? rejected.toString() : null);
                if (!all.contains(out)) all.add(out);
            }
        } else {
            for (String link : links) {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("id", String.valueOf(link.hashCode() & 0x7fffffff));
                out.put("url", link);
                out.put("title", link);
                out.put("description", "");
                out.put("type", "link");
                out.put("provider_name", java.net.URI.create(link).getHost());
                out.put("history", List.of());
                out.put("requires_review", !linkReviews.containsKey(link));
                all.add(out);
            }
        }
        if (method.equals("GET")) {
            if (publishers) return json(200, all);
            return json(200, page(all, Integer.parseInt(p.getOrDefault("offset", "0")), Integer.parseInt(p.getOrDefault("limit", "20"))));
        }
        String id = parts[parts.length - 2];
        boolean approve = parts[parts.length - 1].equals("approve");
        for (Object o : all) {
            @SuppressWarnings("unchecked") Map<String, Object> item = (Map<String, Object>) o;
            if (!id.equals(item.get("id"))) continue;
            if (parts[0].equals("statuses")) statusReviews.put(id, approve);
            else if (publishers) (approve ? publisherReviews : publisherRejections).put((String) item.get("domain"), Instant.now());
            else linkReviews.put((String) item.get("url"), approve);
            if (publishers) (approve ? publisherRejections : publisherReviews).remove((String) item.get("domain"));
            item.put("requires_review", false);
            if (publishers) {
                item.put("trendable", approve);
                item.put("reviewed_at", Instant.now().toString());
            }
            return json(200, item);
        }
        return error(404, "Record not found");
    }

    /** Whether the admin approved (true) or rejected the trending address, null before review. */
    public Boolean linkReview(String url) {
        return linkReviews.get(url);
    }

    /** The asker's groups: every account here can be a group, and a member follows it (as the group screen's join does). */
    private Reply groups(Account me, Map<String, String> p, String base) {
        List<Account> found = new ArrayList<>();
        for (Account a : accounts.values()) if (isFollowing(me, a)) found.add(a);
        int offset = Integer.parseInt(p.getOrDefault("offset", "0"));
        int limit = Math.max(1, Math.min(80, Integer.parseInt(p.getOrDefault("limit", "40"))));
        List<Object> out = new ArrayList<>();
        for (Account a : found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()))) out.add(accountJson(a, base));
        return json(200, out);
    }

    /** A new group (an account) named [display_name], described by [note]; the asker follows it, its first member. */
    private Reply createGroup(Account me, Map<String, String> p, String base) {
        String name = p.getOrDefault("display_name", "").trim();
        if (name.isEmpty()) return error(422, "Validation failed: Display name can't be blank");
        Account group = new Account();
        group.id = String.valueOf(nextId++);
        String username = name.toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
        group.username = accounts.containsKey(username) ? username + "_" + group.id : username;
        group.displayName = name;
        group.note = p.getOrDefault("note", "");
        group.createdAt = Instant.now();
        accounts.put(group.username, group);
        follows.computeIfAbsent(me.id, k -> new java.util.LinkedHashSet<>()).add(group.id);
        return json(200, accountJson(group, base));
    }

    /** A member's edit of a group's description. */
    private Reply updateGroup(Account me, String id, Map<String, String> p, String base) {
        Account group = accountById(id);
        if (group == null || !isFollowing(me, group)) return error(404, "Record not found");
        group.note = p.getOrDefault("note", "");
        return json(200, accountJson(group, base));
    }

    private final Map<String, Instant> editedAt = new HashMap<>();

    /** An edit of the asker's status [s]: its text, content warning, sensitivity, language and media become the request's. */
    private Reply editStatus(Status s, Map<String, String> p, String base) {
        if (s == null || !s.account.id.equals(viewer.id)) return error(404, "Record not found");
        List<String> mediaIds = new ArrayList<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().startsWith("media_ids")) continue;
            if (!media.containsKey(e.getValue())) return error(422, "Validation failed: Media is invalid");
            mediaIds.add(e.getValue());
        }
        String text = p.getOrDefault("status", "");
        if (text.isEmpty() && mediaIds.isEmpty()) return error(422, "Validation failed: Text can't be blank");
        if (!revisions.containsKey(s.id)) revisions.put(s.id, new ArrayList<>(List.of(revision(s, s.createdAt, base))));
        s.text = text;
        s.spoilerText = p.getOrDefault("spoiler_text", "");
        s.sensitive = Boolean.parseBoolean(p.getOrDefault("sensitive", String.valueOf(s.sensitive))) || !s.spoilerText.isEmpty();
        s.language = p.getOrDefault("language", s.language);
        s.mediaIds = mediaIds;
        editedAt.put(s.id, Instant.now());
        revisions.get(s.id).add(revision(s, editedAt.get(s.id), base));
        return json(200, statusJson(s, base));
    }

    // ---- Pleroma's shoutbox ----

    private final List<String[]> shouts = new ArrayList<>(); // id, author id, text; oldest first

    /** The shoutbox's messages, oldest first, as "username: text". */
    public synchronized List<String> shouts() {
        List<String> out = new ArrayList<>();
        for (String[] m : shouts) out.add(accountById(m[1]).username + ": " + m[2]);
        return out;
    }

    /**
     * The shoutbox's Phoenix socket (serializer 2.0.0, each frame [join_ref, ref, topic, event, payload]): every push is
     * answered with an ok "phx_reply"; a join of "chat:public" is followed by "messages" (those stored), a "new_msg"
     * there is stored under the asker, and every 100 ms each joined socket gets the messages stored since as "new_msg".
     */
    private Reply shoutbox(HttpExchange ex, Account me, String base) throws IOException {
        OutputStream out = upgrade(ex);
        java.util.concurrent.BlockingQueue<Object> pushes = clientFrames(ex, "shoutbox-reader");
        int sent = -1; // the messages sent so far; -1 before the join
        try {
            while (true) {
                for (Object next; (next = pushes.poll()) != null; ) {
                    if (next instanceof IOException) throw (IOException) next;
                    List<?> push = (List<?>) new JsonReader((String) next).read();
                    Object topic = push.get(2), event = push.get(3);
                    if (topic.equals("chat:public") && event.equals("new_msg") && sent >= 0) {
                        shouts.add(new String[]{String.valueOf(shouts.size() + 1), me.id, String.valueOf(((Map<?, ?>) push.get(4)).get("text"))});
                    }
                    Map<String, Object> ok = new LinkedHashMap<>();
                    ok.put("status", "ok");
                    ok.put("response", Map.of());
                    sendFrame(out, java.util.Arrays.asList(push.get(0), push.get(1), topic, "phx_reply", ok));
                    if (topic.equals("chat:public") && event.equals("phx_join")) {
                        List<Object> all = new ArrayList<>();
                        for (String[] m : shouts) all.add(shoutJson(m, base));
                        sendFrame(out, java.util.Arrays.asList(null, null, topic, "messages", Collections.singletonMap("messages", all)));
                        sent = shouts.size();
                    }
                }
                for (; sent >= 0 && sent < shouts.size(); sent++) {
                    sendFrame(out, java.util.Arrays.asList(null, null, "chat:public", "new_msg", shoutJson(shouts.get(sent), base)));
                }
                wait(100);
            }
        } catch (InterruptedException e) {
            throw new IOException("stand-in stopped", e);
        }
    }

    private Map<String, Object> shoutJson(String[] m, String base) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", m[0]);
        out.put("text", m[2]);
        out.put("author", accountJson(accountById(m[1]), base));
        return out;
    }

    /** One client frame (masked): its text, null for another opcode; a close or the end of the stream ends the socket. */
    private static String readFrame(java.io.InputStream in) throws IOException {
        int head = in.read(), second = in.read();
        if (head < 0 || second < 0 || (head & 0x0f) == 8) throw new IOException("socket closed");
        long length = second & 0x7f;
        if (length >= 126) {
            int bytes = length == 126 ? 2 : 8;
            length = 0;
            for (int k = 0; k < bytes; k++) length = (length << 8) | in.read();
        }
        byte[] mask = (second & 0x80) != 0 ? in.readNBytes(4) : new byte[4];
        byte[] data = in.readNBytes((int) length);
        for (int k = 0; k < data.length; k++) data[k] ^= mask[k % 4];
        return (head & 0x0f) == 1 ? new String(data, StandardCharsets.UTF_8) : null;
    }

    /** A JSON value as one server text frame (FIN, opcode 1, no mask). */
    static void sendFrame(OutputStream out, Object value) throws IOException {
        StringBuilder sb = new StringBuilder();
        writeJson(sb, value);
        byte[] data = sb.toString().getBytes(StandardCharsets.UTF_8);
        java.io.ByteArrayOutputStream frame = new java.io.ByteArrayOutputStream();
        frame.write(0x81);
        if (data.length < 126) {
            frame.write(data.length);
        } else if (data.length < 65536) {
            frame.write(126);
            frame.write(data.length >>> 8);
            frame.write(data.length);
        } else {
            frame.write(127);
            for (int shift = 56; shift >= 0; shift -= 8) frame.write((int) ((long) data.length >>> shift));
        }
        frame.write(data);
        out.write(frame.toByteArray());
        out.flush();
    }

    /** The connection's own input, under the exchange (as rawOutput). */
    private static java.io.InputStream rawInput(HttpExchange ex) throws IOException {
        return (java.io.InputStream) rawStream(ex, "ris");
    }

    private final Map<String, List<Map<String, Object>>> revisions = new HashMap<>();

    private Reply statusHistory(Status s, String base) {
        if (s == null || !visibleTo(s, viewer)) return error(404, "Record not found");
        return json(200, revisions.getOrDefault(s.id, List.of(revision(s, s.createdAt, base))));
    }

    /** The status as it stands, as a version made at [at]. */
    private Map<String, Object> revision(Status s, Instant at, String base) {
        Map<String, Object> status = statusJson(s, base), out = new LinkedHashMap<>();
        for (String key : List.of("content", "spoiler_text", "sensitive", "account", "poll", "media_attachments", "emojis")) out.put(key, status.get(key));
        out.put("created_at", at.toString());
        return out;
    }

    /** The stored accounts the status' text names (@username), as a status' mentions. */
    private List<Object> mentionsJson(Status s, String base) {
        List<Object> out = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (s.text != null && s.text.matches("(?s).*(^|[^\\w@])@" + java.util.regex.Pattern.quote(a.username) + "(\\W.*|$)")) {
                out.add(Map.of("id", a.id, "username", a.username, "acct", a.username, "url", base + "/@" + a.username));
            }
        }
        return out;
    }

    /** update_credentials' JSON form: fields_attributes, a list of objects, under the form's names (fields_attributes[i][name]). */
    private static Map<String, String> jsonFieldsAttributes(String json) {
        Map<String, String> out = new HashMap<>();
        Object body = new JsonReader(json).read();
        Object list = body instanceof Map ? ((Map<?, ?>) body).get("fields_attributes") : null;
        for (int i = 0; list instanceof List && i < ((List<?>) list).size(); i++) {
            if (!(((List<?>) list).get(i) instanceof Map)) continue;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) ((List<?>) list).get(i)).entrySet()) out.put("fields_attributes[" + i + "][" + e.getKey() + "]", String.valueOf(e.getValue()));
        }
        return out;
    }

    private final Map<String, Object[]> releaseFiles = new HashMap<>(); // media id -> {file name, bytes}

    /** The maker's release: [username] posts [text] in public with the file attached, described by [description]. */
    public synchronized void publishRelease(String username, String text, String description, String fileName, byte[] file) {
        Status s = new Status();
        s.id = String.valueOf(nextId++);
        String mediaId = String.valueOf(nextId++);
        media.put(mediaId, description);
        releaseFiles.put(mediaId, new Object[]{fileName, file});
        s.text = text;
        s.spoilerText = "";
        s.visibility = "public";
        s.mediaIds.add(mediaId);
        s.account = signIn(username);
        s.createdAt = Instant.now();
        statuses.add(s);
    }

    /** The account's public statuses, newest first, as the Create activities of its ActivityPub outbox. */
    private Reply actorOutbox(Account a, String base) {
        if (a == null) return error(404, "Record not found");
        String actor = base + "/users/" + a.username;
        List<Object> items = new ArrayList<>();
        for (int i = statuses.size() - 1; i >= 0; i--) {
            Status s = statuses.get(i);
            if (s.account != a || !"public".equals(s.visibility)) continue;
            List<Object> attachments = new ArrayList<>();
            for (String id : s.mediaIds) {
                Object[] file = releaseFiles.get(id);
                if (file != null) attachments.add(Map.of("type", "Document", "name", media.get(id),
                        "mediaType", "application/vnd.android.package-archive", "url", base + "/releases/" + id + "/" + file[0]));
            }
            Map<String, Object> note = new LinkedHashMap<>(Map.of("id", actor + "/statuses/" + s.id, "type", "Note", "attributedTo", actor,
                    "content", s.text, "to", List.of("https://www.w3.org/ns/activitystreams#Public"), "attachment", attachments));
            items.add(Map.of("id", actor + "/statuses/" + s.id + "/activity", "type", "Create", "actor", actor, "object", note));
        }
        return json(200, Map.of("id", actor + "/outbox", "type", "OrderedCollection", "totalItems", items.size(),
                "first", Map.of("type", "OrderedCollectionPage", "partOf", actor + "/outbox", "orderedItems", items)));
    }

    private Reply releaseFile(String mediaId) {
        Object[] file = releaseFiles.get(mediaId);
        return file == null ? error(404, "Record not found") : new Reply(200, "application/vnd.android.package-archive", (byte[]) file[1]);
    }

    /** The statuses deleted through DELETE /api/v1/statuses/{id}, in the order deleted (the stream's delete events). */
    private final List<Status> deletedStatuses = new ArrayList<>();

    /** A "delete" event (its payload the bare id) for a deleted status the "user" stream carried as an update. */
    private void sendDelete(OutputStream out, String stream, Account me, Status s) throws IOException {
        if (!stream.equals("user") || !visibleTo(s, me) || !(s.account == me || isFollowing(me, s.account))) return;
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("stream", List.of(stream));
        message.put("event", "delete");
        message.put("payload", s.id);
        sendFrame(out, message);
    }

    /** Each status' emoji reactions: name to the ids of the accounts that gave it, in the order given, by status id. */
    private final Map<String, Map<String, java.util.Set<String>>> statusReactions = new HashMap<>();

    /** Pleroma's emoji reactions on a status the asker may see: GET lists them with their accounts, PUT|DELETE .../{emoji} the asker's. */
    private Reply statusReactions(Account a, String method, String path, String base) {
        String[] parts = path.split("/", 8);
        Status s = find(parts[5]);
        if (s == null || !visibleTo(s, a)) return error(404, "Record not found");
        Map<String, java.util.Set<String>> byName = statusReactions.computeIfAbsent(s.id, k -> new LinkedHashMap<>());
        if (parts.length > 7) {
            java.util.Set<String> by = byName.computeIfAbsent(parts[7], k -> new java.util.LinkedHashSet<>());
            if (method.equals("PUT")) by.add(a.id); else by.remove(a.id);
            if (by.isEmpty()) byName.remove(parts[7]);
            return json(200, statusJson(s, base));
        }
        List<Object> out = new ArrayList<>();
        byName.forEach((name, by) -> {
            List<Object> who = new ArrayList<>();
            for (String id : by) who.add(accountJson(accountById(id), base));
            out.add(Map.of("name", name, "count", by.size(), "me", by.contains(a.id), "accounts", who));
        });
        return json(200, out);
    }

    /** The pairs "self id/other id" where self follows other with notifications of its posts (a follow's notify=true). */
    private final java.util.Set<String> notifyingFollows = new java.util.HashSet<>();

    /** An account of another server that this one knows (its handle, as "name@host", is its username here). */
    public synchronized void addRemoteAccount(String handle) {
        signIn(handle).owner = false;
    }

    /** Pleroma's unreachable hosts (GET /api/v1/pleroma/federation_status): each since when it was marked. */
    private final Map<String, Instant> unreachable = new LinkedHashMap<>();

    /** Marks the server [host] unreachable since now, as failed deliveries to it would. */
    public synchronized void markUnreachable(String host) {
        unreachable.put(host, Instant.now());
    }

    /** The hashtags each account features on its profile (by account id): {id, name}, in the order featured. */
    private final Map<String, List<String[]>> featuredTags = new HashMap<>();
    /** The accounts each account features on its profile (by account id): their ids, in the order featured. */
    private final Map<String, List<String>> endorsements = new HashMap<>();
    /** How often each account's activities (its outbox) were loaded (by account id). */
    private final Map<String, Integer> activitiesLoaded = new HashMap<>();

    /**
     * GET|POST /api/v1/featured_tags (name) and DELETE .../{id}: the asker's featured hashtags; GET /api/v1/accounts/{id}/featured_tags:
     * an account's, each with the count of its statuses that hold it and the day of the last; POST .../accounts/{id}/pin and /unpin:
     * the asker features the account or stops ("endorsed" in the relationship); GET .../accounts/{id}/endorsements: the accounts
     * it features; POST .../accounts/{id}/load_activities: its activities (outbox) loaded, counted (activitiesLoaded).
     */
    private Reply profileFeatures(Account asker, String method, String path, Map<String, String> params, String base) {
        String[] parts = path.split("/");
        if (path.startsWith("/api/v1/featured_tags")) {
            List<String[]> tags = featuredTags.computeIfAbsent(asker.id, k -> new ArrayList<>());
            if (method.equals("POST") && parts.length == 4) {
                String name = params.getOrDefault("name", "").replaceFirst("^#", "");
                if (name.isEmpty()) return error(422, "Name can't be blank");
                String[] tag = {String.valueOf(nextId++), name};
                tags.add(tag);
                return json(200, featuredTagJson(asker, tag, base));
            }
            if (method.equals("DELETE") && parts.length == 5) {
                if (!tags.removeIf(t -> t[0].equals(parts[4]))) return error(404, "Record not found");
                return json(200, Map.of());
            }
            if (!method.equals("GET") || parts.length != 4) return error(404, "Record not found");
        }
        Account target = accountById(parts.length > 4 ? parts[4] : asker.id);
        if (target == null) return error(404, "Record not found");
        String action = parts.length > 5 ? parts[5] : "featured_tags";
        List<Object> out = new ArrayList<>();
        switch (method + " " + action) {
            case "GET featured_tags":
                for (String[] tag : featuredTags.getOrDefault(target.id, List.of())) out.add(featuredTagJson(target, tag, base));
                return json(200, out);
            case "GET endorsements":
                for (String id : endorsements.getOrDefault(target.id, List.of())) {
                    Account a = accountById(id);
                    if (a != null) out.add(accountJson(a, base));
                }
                return json(200, out);
            case "POST pin":
            case "POST unpin": {
                List<String> featured = endorsements.computeIfAbsent(asker.id, k -> new ArrayList<>());
                featured.remove(target.id);
                if (action.equals("pin")) featured.add(target.id);
                return json(200, relationshipJson(asker, target));
            }
            case "POST load_activities":
                activitiesLoaded.merge(target.id, 1, Integer::sum);
                return json(200, accountJson(target, base));
            default:
                return error(404, "Record not found");
        }
    }

    private Map<String, Object> featuredTagJson(Account owner, String[] tag, String base) {
        int count = 0;
        String last = null;
        for (Status s : statuses) {
            if (s.account == owner && hashtags(s).contains(tag[1].toLowerCase(Locale.ROOT))) {
                count++;
                last = s.createdAt.toString().substring(0, 10);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", tag[0]);
        out.put("name", tag[1]);
        out.put("url", base + "/@" + owner.username + "/tagged/" + tag[1]);
        out.put("statuses_count", String.valueOf(count));
        out.put("last_status_at", last);
        return out;
    }

    /** How often the account [username]'s activities were loaded (POST /api/v1/accounts/{id}/load_activities). */
    public synchronized int activitiesLoadedOf(String username) {
        Account a = accounts.get(username);
        return a == null ? 0 : activitiesLoaded.getOrDefault(a.id, 0);
    }

    /** The hashtags each account follows (by account id), which GET /api/v1/followed_tags lists. */
    private final Map<String, List<String>> followedTags = new HashMap<>();

    /** Makes the account [username] follow the hashtag [name]. */
    public synchronized void followTag(String username, String name) {
        List<String> tags = followedTags.computeIfAbsent(signIn(username).id, k -> new ArrayList<>());
        if (!tags.contains(name)) tags.add(name);
    }

    /** The endpoint of the account's web push subscription (null for none). */
    public synchronized String pushEndpointOf(String username) {
        Account a = accounts.get(username);
        return a == null ? null : pushEndpoints.get(a.id);
    }

    /** Whether the account [username] follows [other] with notifications of its posts. */
    public synchronized boolean notifiedOf(String username, String other) {
        Account self = accounts.get(username), followed = accounts.get(other);
        return self != null && followed != null && isFollowing(self, followed) && notifyingFollows.contains(self.id + "/" + followed.id);
    }

    /** The chats in the order messages were posted to them (the stream's chat updates). */
    private final List<String[]> chatUpdates = new ArrayList<>();

    /** A "pleroma:chat_update" event (the chat with its new last message) on the "user" stream of either account in the chat. */
    private void sendChatUpdate(OutputStream out, String stream, Account me, String[] chat, String base) throws IOException {
        if (stream.equals("user") && (chat[1].equals(me.id) || chat[2].equals(me.id))) sendEvent(out, stream, "pleroma:chat_update", chatJson(chat, me, base));
    }

    /** Down for maintenance: every API request is answered with 503 until it is up again. */
    private boolean down;

    public synchronized void setDown(boolean down) {
        this.down = down;
    }

    /** Mitra's IPFS: the gateway the v1 instance names (ipfs_gateway_url; none until set). */
    private String ipfsGateway;

    public synchronized void setIpfsGateway(String url) {
        ipfsGateway = url;
    }

    /** The post is kept on IPFS under the content id, which its JSON then names (ipfs_cid). */
    public synchronized void keepOnIpfs(String statusId, String cid) {
        find(statusId).ipfsCid = cid;
    }

    /** Pleroma's admin deletion of any account's post: the status leaves the store as its author's deletion takes it. */
    private Reply staffDeleteStatus(Status s) {
        if (s == null) return error(404, "Not found");
        statuses.remove(s);
        deletedStatuses.add(s);
        pinnedIds.remove(s.id);
        return json(200, new LinkedHashMap<>());
    }

    /** The languages the stand-in "translates" between (Akkoma's languages list gives them as sources and targets). */
    private static final List<String> TRANSLATION_LANGUAGES = List.of("de", "en", "es", "fr");

    /**
     * Translation (the v2 instance has it enabled): the languages, and a status' "translation" (a deterministic
     * transformation, not a real one: the text in upper case after the target language in brackets).
     */
    private Reply translation(HttpExchange ex, String path, Map<String, String> p, String base) {
        if (path.endsWith("/languages")) {
            List<Map<String, String>> languages = new ArrayList<>();
            for (String code : TRANSLATION_LANGUAGES) languages.add(Map.of("code", code, "name", code));
            return json(200, Map.of("source", languages, "target", languages));
        }
        String[] parts = path.split("/");
        Status s = find(parts[4]);
        String lang = parts[5].equals("translate") ? p.getOrDefault("lang", "en") : parts[6];
        if (s == null || !visibleTo(s, viewer) || !TRANSLATION_LANGUAGES.contains(lang)) return error(404, "Record not found");
        String source = s.language != null ? s.language : "en";
        String content = "<p>" + html("[" + lang + "] " + s.text.toUpperCase(java.util.Locale.ROOT)).replace("\n", "<br />") + "</p>";
        if (!parts[5].equals("translate")) return json(200, Map.of("text", content, "detected_language", source));
        if (!"public".equals(s.visibility) && !"unlisted".equals(s.visibility)) return error(404, "Record not found");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("content", content);
        out.put("spoiler_text", s.spoilerText == null || s.spoilerText.isEmpty() ? "" : "[" + lang + "] " + s.spoilerText.toUpperCase(java.util.Locale.ROOT));
        out.put("poll", null);
        out.put("media_attachments", List.of());
        out.put("detected_source_language", source);
        out.put("provider", "Stand-in");
        return json(200, out);
    }

    /** DELETE .../domain_permission_excludes/{id}: the exclude, removed. */
    private synchronized Reply removePermissionExclude(String id) {
        for (Map<String, Object> e : permissionExcludes) {
            if (id.equals(e.get("id"))) {
                permissionExcludes.remove(e);
                return json(200, e);
            }
        }
        return error(404, "Record not found");
    }

    /** Keeps an exclude of the domain (as an admin's POST .../domain_permission_excludes does); its id. */
    public synchronized String addPermissionExclude(String domain) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", String.valueOf(nextId++));
        e.put("domain", domain);
        e.put("created_at", Instant.now().toString());
        permissionExcludes.add(e);
        return (String) e.get("id");
    }

    /** Keeps a subscription to the block list at uri (as text/csv, with the defaults of a POST); its id. */
    public synchronized String addPermissionSubscription(String uri) {
        Map<String, Object> sub = new LinkedHashMap<>();
        sub.put("id", String.valueOf(nextId++));
        sub.put("permission_type", "block");
        sub.put("uri", uri);
        sub.put("created_at", Instant.now().toString());
        updateSubscription(sub, Map.of());
        permissionSubscriptions.add(sub);
        return (String) sub.get("id");
    }

    /** Serves a domain list at uri, listing the domains (what a subscription's test finds there). */
    public synchronized void servePermissionList(String uri, String... domains) {
        permissionLists.put(uri, List.of(domains));
    }

    /** Keeps a draft blocking the domain (as a subscription with as_draft makes one); its id. */
    public synchronized String addPermissionDraft(String domain) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", String.valueOf(nextId++));
        d.put("domain", domain);
        d.put("permission_type", "block");
        d.put("created_at", Instant.now().toString());
        permissionDrafts.add(d);
        return (String) d.get("id");
    }

    /** The domains excluded. */
    public synchronized List<String> permissionExcludeDomains() {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> e : permissionExcludes) out.add((String) e.get("domain"));
        return out;
    }

    /** Pleroma's report notes: POST .../reports/{id}/notes (content) adds one, DELETE .../notes/{note} removes it. */
    private synchronized Reply pleromaReportNotes(Account author, String method, String[] parts, Map<String, String> params) {
        for (Report r : reports) {
            if (!r.id.equals(parts[6])) continue;
            if (method.equals("POST") && parts.length == 8) {
                r.notes.add(new Object[]{String.valueOf(nextId++), params.getOrDefault("content", ""), author, Instant.now()});
                return json(200, new LinkedHashMap<>());
            }
            if (method.equals("DELETE") && parts.length == 9) {
                r.notes.removeIf(n -> n[0].equals(parts[8]));
                return json(200, new LinkedHashMap<>());
            }
            return error(404, "Record not found");
        }
        return error(404, "Record not found");
    }

    private static String pleromaState(Report r) {
        return r.actionTaken ? (r.closed ? "closed" : "resolved") : "open";
    }

    /** Pleroma's batch of report states: each known report takes its state; the unknown ones come back with an error. */
    private synchronized Reply pleromaReportStates(Account by, Map<String, String> params) {
        List<Object> errors = new ArrayList<>();
        Object body = new JsonReader(params.getOrDefault("_json", "{}")).read();
        Object list = body instanceof Map ? ((Map<?, ?>) body).get("reports") : null;
        for (Object o : list instanceof List ? (List<?>) list : List.of()) {
            Map<?, ?> update = (Map<?, ?>) o;
            String id = String.valueOf(update.get("id")), state = String.valueOf(update.get("state"));
            Report r = null;
            for (Report each : reports) if (each.id.equals(id)) r = each;
            if (r == null || !List.of("open", "resolved", "closed").contains(state)) {
                errors.add(Map.of("id", id, "error", r == null ? "not_found" : "Unsupported state"));
                continue;
            }
            r.actionTaken = !state.equals("open");
            r.closed = state.equals("closed");
            r.resolvedAt = r.actionTaken ? Instant.now() : null;
            r.resolvedBy = r.actionTaken ? by : null;
        }
        return errors.isEmpty() ? json(200, Map.of()) : json(400, errors);
    }

    /** Pleroma's report: its state, the reported and reporting accounts, the comment and the reported statuses. */
    private synchronized Reply pleromaReport(String id, String base) {
        for (Report r : reports) {
            if (!r.id.equals(id)) continue;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", r.id);
            out.put("state", pleromaState(r));
            out.put("account", accountJson(r.target, base));
            out.put("actor", accountJson(r.reporter, base));
            out.put("content", r.comment);
            out.put("created_at", r.createdAt.toString());
            List<Object> statuses = new ArrayList<>();
            for (String statusId : r.statusIds) {
                Status st = find(statusId);
                if (st != null) statuses.add(statusJson(st, base));
            }
            out.put("statuses", statuses);
            if (plays("pleroma", 2, 10)) out.put("assigned_account", r.assignee == null ? null : accountJson(r.assignee, base));
            List<Object> notes = new ArrayList<>();
            for (Object[] n : r.notes) {
                Map<String, Object> note = new LinkedHashMap<>();
                note.put("id", n[0]);
                note.put("content", n[1]);
                note.put("user", accountJson((Account) n[2], base));
                note.put("created_at", n[3].toString());
                notes.add(note);
            }
            out.put("notes", notes);
            return json(200, out);
        }
        return error(404, "Record not found");
    }
}
