/*
 * The Misskey API of the stand-in server when it plays Misskey (MastodonStandIn.start(port, "misskey")),
 * for development and tests only. Plain JDK, in memory: POST /api/{endpoint} with a JSON body that carries
 * the token the stand-in's sign-in gave as "i" (a request without a known token is refused, 401). It keeps
 * users (one for each account that signs in, with the account's id), notes, notifications, follows, each
 * note's reactions and scheduled drafts, and for the admin console the server's meta, the servers it knows,
 * roles and their members, relays, the moderation log, announcements, invite codes and custom emojis, and
 * answers from them: i, i/update, notes/timeline, notes/create (a note of the user's, as posted now), i/notifications (a reaction's with its user's reaction on the note), users/search, users/show (by username and host: the user it holds, local or remote), notes/search,
 * notes/search-by-tag, notes/show, notes/reactions (a note's, with their users), notes/reactions/create and /delete, notes/drafts/list and /delete,
 * hashtags/search, notes/state, emojis, stats, users/report-abuse, admin/abuse-user-reports (state, a page),
 * admin/resolve-abuse-user-report, admin/meta, admin/update-meta, admin/show-users (a page: limit, offset), admin/show-user,
 * admin/get-user-ips, admin/suspend-user, admin/unsuspend-user, federation/instances, federation/show-instance,
 * admin/federation/update-instance, admin/roles/list, /users, /assign, /unassign, admin/relays/list, /add,
 * admin/emoji/list, /delete, admin/show-moderation-logs, admin/announcements/list, admin/invite/list, /create,
 * notes/local-timeline and notes/global-timeline (the public notes, the local ones or all), notes/hybrid-timeline (the
 * user's, the followed users' and the local public notes), notes/user-list-timeline (the notes of a list's users),
 * users/notes (a user's notes: withReplies, withFiles, a page), users/reactions (a user's reactions with their notes),
 * notes/conversation (the notes a note answers, nearest first), notes/children (its replies), notes/mentions (the notes
 * that name the user or are addressed to it, of the visibility asked) and notifications/flush (all notifications gone),
 * users/lists/list, /show, /create, /update, /push, /pull (the user's own lists and their members), and i/update's
 * mutedInstances (the user's muted servers, which i gives back).
 * It keeps the users' follows, follow requests (a follow of a locked user, isLocked, waits as one), blocks, mutes,
 * renote mutes and private notes, and answers from them: users/relation, following/create, /delete, /invalidate,
 * following/requests/list, /accept, /reject, /cancel, blocking/create, /delete, /list, mute/create, /delete, /list,
 * renote-mute/create, /delete, users/update-memo, users/followers, users/following; users/show by userId gives the
 * user with the asker's relation to it, its memo, its follower, follow and note counts and its pinned notes.
 * A post's actions: notes/create also with renoteId (the renote counted), replyId, cw, visibleUserIds, fileIds and a poll; notes/renotes,
 * notes/delete and notes/edit (the user's own note), notes/favorites/create and /delete, i/favorites (with their notes),
 * i/pin, i/unpin, notes/thread-muting/create and /delete, notes/state (favorited, thread muted; the note ids asked are
 * kept for tests, takeStateAsks), notes/polls/vote (a choice
 * by index, one unless the poll is multiple), notes/translate (the text marked with the language asked for),
 * drive/files/create (multipart: the file, its comment) and /update (isSensitive, comment), notes/drafts/create and
 * /update (a scheduled draft made or moved), ap/show (a note's or user's URL here), users/search-by-username-and-host
 * (local users by the start of their name; in detail each with the asker's relation to it) and users/reactions (a user's reactions with their notes),
 * and the admin console's actions on what it holds: admin/silence-user, /unsilence-user, /nsfw-user, /unnsfw-user,
 * /approve-user, /decline-user, /unset-mfa, /delete-all-files-of-a-user, /unset-user-avatar, /unset-user-banner,
 * admin/moderators/add, /remove, admin/reset-password (a new password, kept), admin/delete-account and
 * admin/accounts/delete (the user and its notes go), admin/update-user-note (flags and note that admin/show-user shows,
 * with the roles whose members hold the user),
 * admin/accounts/find-by-email, admin/announcements/create, /update, /delete, drive/files/create (multipart, at most
 * maxFileSize), admin/emoji/add (from a drive file), /update, /list-remote (the other servers' emojis, remoteEmoji),
 * /copy, meta (its settings, serverRules, maxFileSize; in detail its emojis), admin/server-info (the JVM it runs in),
 * admin/queue/stats, /queues (its queues, enqueue), /clear, admin/get-table-stats (its rows counted and sized),
 * admin/drive/cleanup (the files nothing uses dropped), admin/federation/delete-all-files (a server's users' files),
 * admin/relays/remove, admin/forward-abuse-user-report, admin/update-abuse-user-report (its moderation note),
 * drive/files/update (a file's sensitive mark, seen in the notes that carry it) and notes/delete.
 * It also serves Misskey's streaming socket (GET /streaming): its "main" channel tells of each notification stored
 * and of the user's own i/update ("meUpdated").
 * The dashboard's charts answer per day (UTC), newest first, limit days ending at the day of offset: charts/users and
 * charts/notes give local and remote (by the user's or the author's host) inc (made that day) and total (made by that
 * day's end) from the users' and notes' createdAt; charts/active-users gives read, the users seen active that day: those
 * whose requests it answered that day and the authors of that day's notes.
 * Tests store what it holds through its public methods (user, note, notification, follow, role, emoji,
 * instance, inviteCode, ...); a user's or note's createdAt set in the map it gave backdates it.
 * Its node-info names the software and version in software and version (Misskey VERSION unless a test sets another
 * release, or a fork such as sharkey, before the sign-in).
 */
package social.ree.chudsky.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MisskeyStandIn {
    /** The Misskey version it names in its node-info. */
    public static final String VERSION = "2025.1.0";
    /** The software and version its node-info names: a test sets them before the sign-in to play another Misskey release or a fork. */
    public volatile String software = "misskey", version = VERSION;

    private final String base;
    private final List<Map<String, Object>> users = new ArrayList<>();
    private final List<Map<String, Object>> notes = new ArrayList<>();
    private final List<Map<String, Object>> notifications = new ArrayList<>();
    /** User id to the ids of the users it follows. */
    private final Map<String, Set<String>> following = new LinkedHashMap<>();
    /**
     * The relations between users by kind (following, request, blocking, mute, renote-mute), oldest first: each
     * its id, when it was made, the user who made it ("from") and the user it is about ("to").
     */
    private final Map<String, List<Map<String, Object>>> relations = new LinkedHashMap<>();
    /** Each user's private notes on others (users/update-memo): user id to (user id to memo). */
    private final Map<String, Map<String, Object>> memos = new LinkedHashMap<>();
    private final List<Map<String, Object>> drafts = new ArrayList<>();
    /** Each note's reactions: note id to (user id to reaction). */
    private final Map<String, Map<String, String>> reactions = new LinkedHashMap<>();
    /** Each reaction given, oldest first: its id, when, the note, the user and the reaction (notes/reactions lists them). */
    private final List<Map<String, Object>> reactionLog = new ArrayList<>();
    /** The server's settings (admin/meta). */
    private final Map<String, Object> meta = new LinkedHashMap<>(Map.of("name", "Misskey stand-in", "disableRegistration", false));
    /** The other servers it knows (federation/instances), each as its host and flags. */
    private final List<Map<String, Object>> instances = new ArrayList<>();
    /** The server's roles, and each role's assignments (its members: assignment id and user). */
    private final List<Map<String, Object>> roles = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> roleMembers = new LinkedHashMap<>();
    /** The relays it follows (admin/relays), and its moderation log (admin/show-moderation-logs), newest last. */
    private final List<Map<String, Object>> relays = new ArrayList<>();
    private final List<Map<String, Object>> moderationLog = new ArrayList<>();
    /** Its announcements (admin/announcements) and invite codes (admin/invite), newest last. */
    private final List<Map<String, Object>> announcements = new ArrayList<>();
    private final List<Map<String, Object>> inviteCodes = new ArrayList<>();
    /** The abuse reports its users made (users/report-abuse), oldest first. */
    private final List<Map<String, Object>> reports = new ArrayList<>();
    /** How many times its remote files were cleaned (admin/drive/clean-remote-files). */
    public int remoteFilesCleaned;

    /** What the streaming "main" channel tells, oldest first: the user it is for (null: every user), its type and body. */
    private final List<Object[]> mainEvents = new ArrayList<>();

    /** The users' lists (users/lists, notes/user-list-timeline), oldest first: each its id, name, owner (userId) and members (userIds). */
    private final List<Map<String, Object>> lists = new ArrayList<>();
    /** Each user's bookmarks (notes/favorites: id, when, note id), thread mutes and poll votes (note id to user id to choices). */
    private final Map<String, List<Map<String, Object>>> favorites = new LinkedHashMap<>();
    private final Map<String, Set<String>> mutedThreads = new LinkedHashMap<>();
    private final Map<String, Map<String, List<Object>>> votes = new LinkedHashMap<>();
    /** The note ids notes/state was asked for, oldest first. */
    private final List<String> stateAsks = new ArrayList<>();

    /** The users whose requests it answered, by day (days since 1970, UTC): the charts' active users with the notes' authors. */
    private final Map<Long, Set<Object>> seen = new LinkedHashMap<>();

    /** Its custom emojis (admin/emoji), oldest first. */
    private final List<Map<String, Object>> emojis = new ArrayList<>();
    private int lastId;

    MisskeyStandIn(String base) {
        this.base = base;
    }

    // ---- what it holds, for the sign-in and for tests ----

    /** The local user of this name, or the remote one of a "name@host" (an account it knows), made on first use. */
    public synchronized Map<String, Object> user(String name) {
        String host = name.contains("@") ? name.substring(name.indexOf('@') + 1) : null;
        name = host == null ? name : name.substring(0, name.indexOf('@'));
        for (Map<String, Object> u : users) if (u.get("username").equals(name) && java.util.Objects.equals(u.get("host"), host)) return u;
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", nextId());
        u.put("username", name);
        u.put("name", name);
        u.put("host", host);
        u.put("createdAt", Instant.now().toString());
        u.put("avatarUrl", base + "/avatars/original/missing.png");
        users.add(u);
        return u;
    }

    /** A public note of the author's, stored as posted now. */
    public synchronized Map<String, Object> note(Map<String, Object> author, String text) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", nextId());
        n.put("createdAt", Instant.now().toString());
        n.put("userId", author.get("id"));
        n.put("user", author);
        n.put("text", text);
        n.put("visibility", "public");
        n.put("files", new ArrayList<>());
        n.put("reactions", new LinkedHashMap<>());
        n.put("renoteCount", 0);
        n.put("repliesCount", 0);
        notes.add(n);
        return n;
    }

    /** A public note of the author's with a poll of these choices, none voted. */
    public synchronized Map<String, Object> poll(Map<String, Object> author, String text, String... choices) {
        Map<String, Object> n = note(author, text);
        posted(n, Map.of("poll", Map.of("choices", List.of(choices))));
        return n;
    }

    /** The note of this id (a renote, reply or poll as it stands), or null when it is gone. */
    public synchronized Map<String, Object> noteById(String id) {
        for (Map<String, Object> n : notes) if (n.get("id").equals(id)) return n;
        return null;
    }

    /** The note with this text, or null. */
    public synchronized Map<String, Object> noteByText(String text) {
        for (Map<String, Object> n : notes) if (text.equals(n.get("text"))) return n;
        return null;
    }

    /** Whether the user bookmarked the note, muted its thread; the ids of the notes it pinned; the drive's files. */
    public synchronized boolean favorited(Map<String, Object> user, String noteId) {
        return favorites.getOrDefault((String) user.get("id"), List.of()).stream().anyMatch(f -> f.get("noteId").equals(noteId));
    }

    /** The user bookmarks the note, as notes/favorites/create takes it. */
    public synchronized void favorite(Map<String, Object> user, String noteId) {
        actions("notes/favorites/create", Map.of("noteId", noteId), user);
    }

    /** The note ids notes/state was asked for since the last call, oldest first. */
    public synchronized List<String> takeStateAsks() {
        List<String> asked = new ArrayList<>(stateAsks);
        stateAsks.clear();
        return asked;
    }

    public synchronized boolean threadMuted(Map<String, Object> user, String noteId) {
        return mutedThreads.getOrDefault((String) user.get("id"), Set.of()).contains(noteId);
    }

    @SuppressWarnings("unchecked")
    public synchronized List<Object> pinned(Map<String, Object> user) {
        return (List<Object>) user.computeIfAbsent("pinnedNoteIds", k -> new ArrayList<>());
    }

    /** A note of the author's kept as scheduled for that time rather than posted. */
    public synchronized Map<String, Object> scheduledNote(Map<String, Object> author, String text, Instant at) {
        Map<String, Object> d = note(author, text);
        notes.remove(d);
        d.put("isActuallyScheduled", true);
        d.put("scheduledAt", at.toEpochMilli());
        drafts.add(d);
        return d;
    }

    /** A list of the owner's with these users. */
    public synchronized Map<String, Object> userList(Map<String, Object> owner, String name, List<Map<String, Object>> members) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("id", nextId());
        l.put("createdAt", Instant.now().toString());
        l.put("name", name);
        l.put("userId", owner.get("id"));
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> u : members) ids.add(u.get("id"));
        l.put("userIds", ids);
        lists.add(l);
        return l;
    }

    public synchronized int notificationCount() {
        return notifications.size();
    }

    /** A notification of the type from the user (about the note, or none; a reaction's names the user's reaction on it). */
    public synchronized void notification(String type, Map<String, Object> from, Map<String, Object> note) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", nextId());
        n.put("createdAt", Instant.now().toString());
        n.put("type", type);
        n.put("userId", from.get("id"));
        n.put("user", from);
        if (note != null) n.put("note", note);
        if (type.equals("reaction") && note != null) n.put("reaction", reactions.getOrDefault(note.get("id"), Map.of()).get(from.get("id")));
        notifications.add(n);
        mainEvents.add(new Object[]{null, "notification", n});
    }

    public synchronized void follow(Map<String, Object> who, Map<String, Object> whom) {
        following.computeIfAbsent((String) who.get("id"), k -> new LinkedHashSet<>()).add((String) whom.get("id"));
        if (relation("following", who.get("id"), whom.get("id")) == null) relate("following", who.get("id"), whom.get("id"));
    }

    /** Whether the user follows the other, or asks to (kind "request"), blocks, mutes or mutes the renotes of it. */
    public synchronized boolean relates(String kind, Map<String, Object> who, Map<String, Object> whom) {
        return relation(kind, who.get("id"), whom.get("id")) != null;
    }

    /** The user's private note on the other, or null. */
    public synchronized Object memo(Map<String, Object> who, Map<String, Object> whom) {
        return memos.getOrDefault((String) who.get("id"), Map.of()).get((String) whom.get("id"));
    }

    /** A manual role with these members. */
    public synchronized Map<String, Object> role(String name, List<Map<String, Object>> members) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", nextId());
        r.put("name", name);
        r.put("description", "");
        r.put("target", "manual");
        r.put("isPublic", true);
        r.put("displayOrder", 0);
        roles.add(r);
        List<Map<String, Object>> assigned = new ArrayList<>();
        for (Map<String, Object> u : members) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", nextId());
            a.put("user", u);
            assigned.add(a);
        }
        roleMembers.put((String) r.get("id"), assigned);
        return r;
    }

    /** The ids of the role's members, in the order assigned. */
    public synchronized List<Object> roleMemberIds(Map<String, Object> role) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> a : roleMembers.get((String) role.get("id"))) ids.add(user(a).get("id"));
        return ids;
    }

    public synchronized Map<String, Object> emoji(String name) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", nextId());
        e.put("name", name);
        e.put("category", "");
        e.put("url", base + "/emoji/" + name + ".png");
        e.put("aliases", new ArrayList<>());
        e.put("host", null);
        emojis.add(e);
        return e;
    }

    public synchronized List<Map<String, Object>> emojis() {
        return new ArrayList<>(emojis);
    }

    /** Another server it knows. */
    public synchronized Map<String, Object> instance(String host) {
        Map<String, Object> i = new LinkedHashMap<>();
        i.put("id", nextId());
        i.put("host", host);
        i.put("usersCount", 1);
        i.put("notesCount", 0);
        i.put("isSuspended", false);
        instances.add(i);
        return i;
    }

    public synchronized Map<String, Object> inviteCode(String code) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", nextId());
        c.put("code", code);
        c.put("createdAt", Instant.now().toString());
        c.put("used", false);
        inviteCodes.add(c);
        return c;
    }

    public synchronized List<Map<String, Object>> inviteCodes() {
        return new ArrayList<>(inviteCodes);
    }

    public synchronized void announce(String title, String text) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", nextId());
        a.put("title", title);
        a.put("text", text);
        a.put("createdAt", Instant.now().toString());
        announcements.add(a);
    }

    /** A relay it follows, as accepted. */
    public synchronized void addRelay(String inbox) {
        Map<String, Object> relay = new LinkedHashMap<>();
        relay.put("id", nextId());
        relay.put("inbox", inbox);
        relay.put("status", "accepted");
        relays.add(relay);
    }

    public synchronized List<Object> relayInboxes() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : relays) out.add(r.get("inbox"));
        return out;
    }

    /** A moderation log entry: the moderator suspended the user. */
    public synchronized void logSuspension(Map<String, Object> moderator, Map<String, Object> user) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", nextId());
        entry.put("createdAt", Instant.now().toString());
        entry.put("type", "suspend");
        entry.put("userId", moderator.get("id"));
        entry.put("user", moderator);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", user.get("id"));
        info.put("userUsername", user.get("username"));
        info.put("userHost", null);
        entry.put("info", info);
        moderationLog.add(entry);
    }

    /** A value of the server's settings (admin/meta), or null. */
    public synchronized Object meta(String key) {
        return meta.get(key);
    }

    public synchronized void setMeta(String key, Object value) {
        meta.put(key, value);
    }

    /** The user reacts to the note, as notes/reactions/create takes it. */
    public synchronized void react(Map<String, Object> user, String noteId, String reaction) {
        reaction("notes/reactions/create", Map.of("noteId", noteId, "reaction", reaction), user);
    }

    /** The user's reaction on the note, or null. */
    public synchronized String reactionOf(String noteId, Map<String, Object> user) {
        return reactions.getOrDefault(noteId, Map.of()).get((String) user.get("id"));
    }

    public synchronized int draftCount() {
        return drafts.size();
    }

    /** Ids that sort as they are made, as Misskey's do. */
    private String nextId() {
        return String.format("9f%08d", ++lastId);
    }

    // ---- the admin console's actions: their state and answers ----

    /** Its drive files (drive/files/create), oldest first: each with its user's id and host. */
    private final List<Map<String, Object>> driveFiles = new ArrayList<>();
    /** The emojis of other servers it knows (admin/emoji/list-remote, /copy), oldest first. */
    private final List<Map<String, Object>> remoteEmojis = new ArrayList<>();
    /** Its job queues, each as its jobs' counts by state (admin/queue/stats, /queues; admin/queue/clear empties them). */
    private final Map<String, Map<String, Long>> queues = new LinkedHashMap<>();
    /** The password an admin last reset for each user id (admin/reset-password). */
    private final Map<Object, String> passwords = new LinkedHashMap<>();
    /** The largest file its drive takes, in bytes (meta's maxFileSize; drive/files/create refuses a larger one). */
    public long maxFileSize = 10L * 1024 * 1024;

    /** A file of the user's in its drive, as uploaded now. */
    public synchronized Map<String, Object> driveFile(Map<String, Object> owner, String name, byte[] bytes, String type) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", nextId());
        f.put("createdAt", Instant.now().toString());
        f.put("name", name);
        f.put("type", type);
        f.put("size", bytes.length);
        f.put("isSensitive", false);
        f.put("url", base + "/files/" + f.get("id") + "/" + name);
        f.put("thumbnailUrl", f.get("url"));
        f.put("comment", null);
        f.put("properties", Map.of());
        f.put("userId", owner.get("id"));
        f.put("userHost", owner.get("host"));
        driveFiles.add(f);
        return f;
    }

    public synchronized List<Map<String, Object>> driveFiles() {
        return new ArrayList<>(driveFiles);
    }

    /** A custom emoji of another server. */
    public synchronized Map<String, Object> remoteEmoji(String name, String host) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", nextId());
        e.put("name", name);
        e.put("category", null);
        e.put("url", "https://" + host + "/emoji/" + name + ".png");
        e.put("aliases", new ArrayList<>());
        e.put("host", host);
        remoteEmojis.add(e);
        return e;
    }

    /** A job waiting in the queue of this name. */
    public synchronized void enqueue(String queue) {
        queues.computeIfAbsent(queue, k -> new LinkedHashMap<>()).merge("waiting", 1L, Long::sum);
    }

    /** The jobs waiting in the queue of this name. */
    public synchronized long queued(String queue) {
        return queues.getOrDefault(queue, Map.of()).getOrDefault("waiting", 0L);
    }

    public synchronized List<Map<String, Object>> announcements() {
        return new ArrayList<>(announcements);
    }

    public synchronized List<Map<String, Object>> reports() {
        return new ArrayList<>(reports);
    }

    /** A note's files as it holds them (drive/files/update changes them in place). */
    @SuppressWarnings("unchecked")
    public synchronized void attach(Map<String, Object> note, Map<String, Object> file) {
        ((List<Object>) note.get("files")).add(file);
        note.put("fileIds", List.of(file.get("id")));
    }

    public synchronized boolean hasUser(Object id) {
        for (Map<String, Object> u : users) if (u.get("id").equals(id)) return true;
        return false;
    }

    /** A report the reporter made about the target, as users/report-abuse stores it. */
    public synchronized void report(Map<String, Object> reporter, Map<String, Object> target, String comment) {
        reports("users/report-abuse", Map.of("userId", target.get("id"), "comment", comment), reporter);
    }

    public synchronized boolean hasNote(Object id) {
        for (Map<String, Object> n : notes) if (n.get("id").equals(id)) return true;
        return false;
    }

    /** The admin's action on an account (admin/...-user, /moderators, /reset-password, /delete-account, /update-user-note), as Misskey keeps it. */
    private MastodonStandIn.Reply accountAction(String endpoint, Map<String, Object> body) {
        Map<String, Object> u = null;
        for (Map<String, Object> x : users) if (x.get("id").equals(body.get("userId"))) u = x;
        if (u == null) return error(400, "No such user.", "NO_SUCH_USER");
        switch (endpoint) {
            case "admin/silence-user":
            case "admin/unsilence-user":
                u.put("isSilenced", endpoint.equals("admin/silence-user"));
                break;
            case "admin/nsfw-user":
            case "admin/unnsfw-user":
                u.put("alwaysMarkNsfw", endpoint.equals("admin/nsfw-user"));
                break;
            case "admin/moderators/add":
            case "admin/moderators/remove":
                u.put("isModerator", endpoint.equals("admin/moderators/add"));
                break;
            case "admin/approve-user":
                u.put("approved", true);
                break;
            case "admin/unset-mfa":
                u.put("twoFactorEnabled", false);
                break;
            case "admin/unset-user-avatar":
                // Misskey then draws the user's identicon.
                u.put("avatarUrl", base + "/identicon/" + u.get("username"));
                break;
            case "admin/unset-user-banner":
                u.put("bannerUrl", null);
                break;
            case "admin/update-user-note":
                u.put("moderationNote", body.get("text"));
                break;
            case "admin/delete-all-files-of-a-user": {
                Object id = u.get("id");
                driveFiles.removeIf(f -> f.get("userId").equals(id));
                for (Map<String, Object> n : notes) if (n.get("userId").equals(id)) n.put("files", new ArrayList<>());
                break;
            }
            case "admin/reset-password": {
                String password = Long.toString(Long.parseLong(nextId().substring(2)) * 104729 + 1000000, 36);
                passwords.put(u.get("id"), password);
                return MastodonStandIn.json(200, Map.of("password", password));
            }
            default: // admin/decline-user, admin/delete-account, admin/accounts/delete: the user and its notes go
                Object id = u.get("id");
                users.remove(u);
                notes.removeIf(n -> n.get("userId").equals(id));
        }
        return noContent();
    }

    /** The password an admin last reset for the user, or null. */
    public synchronized String resetPassword(Map<String, Object> user) {
        return passwords.get(user.get("id"));
    }

    /** An announcement made, changed or deleted by an admin. */
    private MastodonStandIn.Reply announcement(String endpoint, Map<String, Object> body) {
        Map<String, Object> a = null;
        if (endpoint.endsWith("create")) {
            a = new LinkedHashMap<>();
            a.put("id", nextId());
            a.put("createdAt", Instant.now().toString());
            a.put("updatedAt", null);
            a.put("isActive", true);
            a.put("reads", 0);
            announcements.add(a);
        } else {
            for (Map<String, Object> x : announcements) if (x.get("id").equals(body.get("id"))) a = x;
            if (a == null) return error(400, "No such announcement.", "NO_SUCH_ANNOUNCEMENT");
            if (endpoint.endsWith("delete")) {
                announcements.remove(a);
                return noContent();
            }
            a.put("updatedAt", Instant.now().toString());
        }
        for (Map.Entry<String, Object> e : body.entrySet()) {
            if (!e.getKey().equals("i") && !e.getKey().equals("id") && (e.getValue() != null || e.getKey().equals("imageUrl"))) a.put(e.getKey(), e.getValue());
        }
        return endpoint.endsWith("create") ? MastodonStandIn.json(200, a) : noContent();
    }

    /** A custom emoji added from a drive file, changed (its picture too), or copied from another server's. */
    private MastodonStandIn.Reply emojiAction(String endpoint, Map<String, Object> body) {
        if (endpoint.equals("admin/emoji/list-remote")) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> e : remoteEmojis) {
                if ((body.get("query") == null || ((String) e.get("name")).contains(str(body, "query")))
                        && (body.get("host") == null || e.get("host").equals(body.get("host")))) found.add(e);
            }
            return MastodonStandIn.json(200, page(found, body));
        }
        if (endpoint.equals("admin/emoji/copy")) {
            for (Map<String, Object> r : remoteEmojis) {
                if (!r.get("id").equals(body.get("emojiId"))) continue;
                Map<String, Object> copy = emoji((String) r.get("name"));
                copy.put("url", r.get("url"));
                copy.put("aliases", r.get("aliases"));
                return MastodonStandIn.json(200, Map.of("id", copy.get("id")));
            }
            return error(400, "No such emoji.", "NO_SUCH_EMOJI");
        }
        Map<String, Object> file = null;
        for (Map<String, Object> f : driveFiles) if (f.get("id").equals(body.get("fileId"))) file = f;
        if (body.get("fileId") != null && file == null) return error(400, "No such file.", "NO_SUCH_FILE");
        Map<String, Object> e = null;
        for (Map<String, Object> x : emojis) {
            if (endpoint.endsWith("add") ? x.get("name").equals(body.get("name")) : x.get("id").equals(body.get("id"))) e = x;
        }
        if (endpoint.endsWith("add")) {
            if (e != null) return error(400, "Duplicate name.", "DUPLICATE_NAME");
            if (file == null) return error(400, "No such file.", "NO_SUCH_FILE");
            e = emoji(str(body, "name"));
        } else if (e == null) {
            return error(400, "No such emoji.", "NO_SUCH_EMOJI");
        }
        for (String key : new String[]{"name", "category", "aliases", "license", "isSensitive", "localOnly"}) {
            if (body.containsKey(key)) e.put(key, body.get(key));
        }
        if (file != null) e.put("url", file.get("url"));
        return endpoint.endsWith("add") ? MastodonStandIn.json(200, e) : noContent();
    }

    /** The server as the dashboard reads it: the machine it runs on, its queues and its tables' sizes. */
    private MastodonStandIn.Reply dashboard(String endpoint) {
        if (endpoint.equals("admin/server-info")) {
            Runtime rt = Runtime.getRuntime();
            java.io.File disk = new java.io.File(".");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("machine", System.getProperty("os.arch"));
            info.put("os", System.getProperty("os.name"));
            info.put("node", "java " + System.getProperty("java.version"));
            info.put("psql", "in memory");
            info.put("cpu", Map.of("model", System.getProperty("os.arch"), "cores", rt.availableProcessors()));
            info.put("mem", Map.of("total", rt.maxMemory(), "used", rt.totalMemory() - rt.freeMemory()));
            info.put("fs", Map.of("total", disk.getTotalSpace(), "used", disk.getTotalSpace() - disk.getFreeSpace()));
            return MastodonStandIn.json(200, info);
        }
        Map<String, Map<String, Long>> counts = new LinkedHashMap<>();
        for (String q : new String[]{"deliver", "inbox", "db", "objectStorage"}) counts.put(q, new LinkedHashMap<>(Map.of("waiting", 0L, "active", 0L, "delayed", 0L, "failed", 0L, "completed", 0L)));
        for (Map.Entry<String, Map<String, Long>> q : queues.entrySet()) counts.computeIfAbsent(q.getKey(), k -> new LinkedHashMap<>()).putAll(q.getValue());
        if (endpoint.equals("admin/queue/stats")) return MastodonStandIn.json(200, counts);
        if (endpoint.equals("admin/queue/queues")) {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Map<String, Long>> q : counts.entrySet()) list.add(Map.of("name", q.getKey(), "counts", q.getValue(), "isPaused", false));
            return MastodonStandIn.json(200, list);
        }
        // admin/get-table-stats: each table's rows and their size as JSON.
        Map<String, Object> tables = new LinkedHashMap<>();
        Object[][] held = {{"user", users}, {"note", notes}, {"drive_file", driveFiles}, {"instance", instances}, {"relay", relays},
                {"role", roles}, {"moderation_log", moderationLog}, {"announcement", announcements}, {"emoji", emojis}, {"abuse_user_report", reports}};
        for (Object[] t : held) {
            List<?> rows = (List<?>) t[1];
            tables.put((String) t[0], Map.of("count", rows.size(), "size", MastodonStandIn.json(200, rows).body.length));
        }
        return MastodonStandIn.json(200, tables);
    }

    /**
     * A chart by day, newest first: limit days (30 unless asked) ending at the day of offset (epoch ms, UTC; now unless asked).
     * charts/users and charts/notes give local and remote (by the user's or the author's host) each day's new ones (inc) and
     * those made by that day's end (total), from their createdAt; charts/active-users gives read, the users seen that day: those
     * whose requests it answered then and the authors of that day's notes.
     */
    private MastodonStandIn.Reply chart(String endpoint, Map<String, Object> body) {
        long newest = (body.get("offset") instanceof Number o ? o.longValue() : System.currentTimeMillis()) / 86_400_000L;
        long oldest = newest - num(body, "limit", 30);
        Map<String, Object> chart = new LinkedHashMap<>();
        if (endpoint.equals("charts/active-users")) {
            List<Object> read = new ArrayList<>();
            for (long day = newest; day > oldest; day--) {
                Set<Object> active = new LinkedHashSet<>(seen.getOrDefault(day, Set.of()));
                for (Map<String, Object> n : notes) if (day(n) == day) active.add(n.get("userId"));
                read.add(active.size());
            }
            chart.put("read", read);
            return MastodonStandIn.json(200, chart);
        }
        for (String origin : new String[]{"local", "remote"}) {
            List<Object> inc = new ArrayList<>(), total = new ArrayList<>();
            for (long day = newest; day > oldest; day--) {
                long made = 0, held = 0;
                for (Map<String, Object> r : endpoint.equals("charts/users") ? users : notes) {
                    Map<?, ?> who = endpoint.equals("charts/users") ? r : (Map<?, ?>) r.get("user");
                    if ((who.get("host") == null) != origin.equals("local")) continue;
                    if (day(r) == day) made++;
                    if (day(r) <= day) held++;
                }
                inc.add(made);
                total.add(held);
            }
            chart.put(origin, Map.of("inc", inc, "total", total));
        }
        return MastodonStandIn.json(200, chart);
    }

    /** The day (since 1970, UTC) a user or note was made. */
    private static long day(Map<String, Object> made) {
        return Instant.parse(String.valueOf(made.get("createdAt"))).toEpochMilli() / 86_400_000L;
    }

    /** An upload to the user's drive (multipart: file, isSensitive, comment), refused past maxFileSize. */
    private MastodonStandIn.Reply upload(Map<String, Object> body, Map<String, Object> me) {
        if (body.get("file_bytes") == null) return error(400, "No file.", "NO_FILE");
        byte[] bytes = str(body, "file_bytes").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        if (bytes.length > maxFileSize) return error(400, "Cannot upload the file because it exceeds the maximum file size.", "MAX_FILE_SIZE_EXCEEDED");
        Map<String, Object> f = driveFile(me, str(body, "file"), bytes, str(body, "file_type"));
        f.put("isSensitive", "true".equals(str(body, "isSensitive")));
        f.put("comment", body.get("comment"));
        return MastodonStandIn.json(200, f);
    }

    /** Files nothing uses (no note, emoji or avatar shows them) dropped from the drive. */
    private void cleanupDrive() {
        Set<Object> used = new LinkedHashSet<>();
        for (Map<String, Object> n : notes) for (Object f : (List<?>) n.get("files")) used.add(((Map<?, ?>) f).get("url"));
        for (Map<String, Object> e : emojis) used.add(e.get("url"));
        for (Map<String, Object> u : users) used.add(u.get("avatarUrl"));
        driveFiles.removeIf(f -> !used.contains(f.get("url")));
    }

    // ---- the API ----

    /** Misskey's API: the endpoint asked by the user whose token the body's "i" carries (null: none known). */
    synchronized MastodonStandIn.Reply answer(String endpoint, Map<String, Object> body, String username) {
        if (username == null) return error(401, "Credential required.", "CREDENTIAL_REQUIRED");
        Map<String, Object> me = user(username);
        seen.computeIfAbsent(System.currentTimeMillis() / 86_400_000L, k -> new LinkedHashSet<>()).add(me.get("id"));
        switch (endpoint) {
            case "i":
                return MastodonStandIn.json(200, me);
            case "notes/timeline": {
                List<Map<String, Object>> home = new ArrayList<>();
                Set<String> followed = following.getOrDefault((String) me.get("id"), Set.of());
                for (Map<String, Object> n : notes) {
                    Object author = n.get("userId");
                    if (author.equals(me.get("id")) || followed.contains(author)) home.add(n);
                }
                List<Object> shown = new ArrayList<>();
                for (Map<String, Object> n : page(home, body)) shown.add(withReactions(n, me));
                return MastodonStandIn.json(200, shown);
            }
            case "i/notifications":
                return MastodonStandIn.json(200, page(notifications, body));
            case "notifications/flush":
                notifications.clear();
                return noContent();
            case "notes/local-timeline":
            case "notes/global-timeline":
            case "notes/hybrid-timeline":
            case "notes/user-list-timeline":
            case "users/notes":
            case "notes/children":
            case "notes/mentions":
            case "notes/conversation":
                return notesOf(endpoint, body, me);
            case "users/search": {
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> u : users) if (((String) u.get("username")).contains(str(body, "query"))) found.add(u);
                return MastodonStandIn.json(200, found);
            }
            case "notes/search": {
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> n : notes) if (((String) n.get("text")).contains(str(body, "query"))) found.add(n);
                return MastodonStandIn.json(200, found);
            }
            case "notes/search-by-tag": {
                List<Map<String, Object>> tagged = new ArrayList<>();
                for (Map<String, Object> n : notes) if (tagged(n, body)) tagged.add(n);
                return MastodonStandIn.json(200, page(tagged, body));
            }
            case "notes/create": {
                Map<String, Object> n = note(me, str(body, "text"));
                if (body.get("visibility") != null) n.put("visibility", body.get("visibility"));
                posted(n, body);
                return MastodonStandIn.json(200, Map.of("createdNote", n));
            }
            case "notes/drafts/list": {
                List<Map<String, Object>> scheduled = new ArrayList<>();
                for (Map<String, Object> d : drafts) if (Boolean.TRUE.equals(d.get("isActuallyScheduled")) && d.get("userId").equals(me.get("id"))) scheduled.add(d);
                return MastodonStandIn.json(200, page(scheduled, body));
            }
            case "notes/drafts/delete":
                if (drafts.removeIf(d -> d.get("id").equals(body.get("draftId")) && d.get("userId").equals(me.get("id")))) return noContent();
                return error(400, "No such note draft.", "NO_SUCH_NOTE_DRAFT");
            case "hashtags/search":
                return MastodonStandIn.json(200, List.of());
            case "users/show":
                return showUsers(body, me);
            case "users/relation":
            case "following/create":
            case "following/delete":
            case "following/invalidate":
            case "following/requests/list":
            case "following/requests/accept":
            case "following/requests/reject":
            case "following/requests/cancel":
            case "blocking/create":
            case "blocking/delete":
            case "blocking/list":
            case "mute/create":
            case "mute/delete":
            case "mute/list":
            case "renote-mute/create":
            case "renote-mute/delete":
            case "users/update-memo":
            case "users/followers":
            case "users/following":
                return relations(endpoint, body, me);
            case "stats": {
                // The server's counts, from what it holds (all its users and notes are local).
                Map<String, Object> stats = new LinkedHashMap<>();
                stats.put("usersCount", users.size());
                stats.put("originalUsersCount", users.size());
                stats.put("notesCount", notes.size());
                stats.put("originalNotesCount", notes.size());
                stats.put("instances", instances.size());
                return MastodonStandIn.json(200, stats);
            }
            case "charts/users":
            case "charts/notes":
            case "charts/active-users":
                return chart(endpoint, body);
            case "admin/meta":
                return MastodonStandIn.json(200, meta);
            case "admin/update-meta":
                for (Map.Entry<String, Object> e : body.entrySet()) if (!e.getKey().equals("i")) meta.put(e.getKey(), e.getValue());
                return noContent();
            case "admin/show-users":
            case "admin/show-user":
            case "admin/get-user-ips":
            case "admin/suspend-user":
            case "admin/unsuspend-user":
                return adminUsers(endpoint, body);
            case "federation/instances":
            case "federation/show-instance":
            case "admin/federation/update-instance":
                return instances(endpoint, body);
            case "admin/federation/refresh-remote-instance-metadata":
                return refreshInstance(body);
            case "admin/roles/list":
            case "admin/roles/users":
            case "admin/roles/assign":
            case "admin/roles/unassign":
                return roles(endpoint, body);
            case "admin/relays/list":
                return MastodonStandIn.json(200, relays);
            case "admin/relays/add": {
                Map<String, Object> relay = new LinkedHashMap<>();
                relay.put("id", nextId());
                relay.put("inbox", body.get("inbox"));
                relay.put("status", "requesting");
                relays.add(relay);
                return MastodonStandIn.json(200, relay);
            }
            case "admin/drive/clean-remote-files":
                // The remote files are dropped from the drive; the stand-in keeps none.
                remoteFilesCleaned++;
                return noContent();
            case "emojis":
                return MastodonStandIn.json(200, Map.of("emojis", emojis));
            case "admin/emoji/list":
                return MastodonStandIn.json(200, page(emojis, body));
            case "admin/emoji/delete":
                emojis.removeIf(e -> e.get("id").equals(body.get("id")));
                return noContent();
            case "admin/show-moderation-logs":
                return MastodonStandIn.json(200, page(moderationLog, body));
            case "admin/announcements/list":
                return MastodonStandIn.json(200, page(announcements, body));
            case "admin/invite/list":
                return MastodonStandIn.json(200, inviteCodes);
            case "admin/invite/create": {
                List<Object> made = new ArrayList<>();
                for (int i = 0; i < num(body, "count", 1); i++) {
                    Map<String, Object> code = inviteCode(Long.toString(Long.parseLong(nextId().substring(2)) * 7919 + 100000, 36).toUpperCase());
                    code.put("expiresAt", body.get("expiresAt"));
                    made.add(code);
                }
                return MastodonStandIn.json(200, made);
            }
            case "users/report-abuse":
            case "admin/abuse-user-reports":
            case "admin/resolve-abuse-user-report":
                return reports(endpoint, body, me);
            case "users/lists/list":
            case "users/lists/show":
            case "users/lists/create":
            case "users/lists/update":
            case "users/lists/push":
            case "users/lists/pull":
                return lists(endpoint, body, me);
            case "i/update":
                for (String key : new String[]{"name", "description", "mutedInstances"}) if (body.containsKey(key)) me.put(key, body.get(key));
                if (body.containsKey("isLocked")) me.put("isLocked", body.get("isLocked"));
                mainEvents.add(new Object[]{me.get("id"), "meUpdated", new LinkedHashMap<>(me)});
                return MastodonStandIn.json(200, me);
            case "notes/reactions":
                return reactionList(body);
            case "notes/show":
            case "notes/reactions/create":
            case "notes/reactions/delete":
                return reaction(endpoint, body, me);
            case "notes/state":
            case "notes/renotes":
            case "notes/delete":
            case "notes/edit":
            case "notes/favorites/create":
            case "notes/favorites/delete":
            case "i/favorites":
            case "i/pin":
            case "i/unpin":
            case "notes/thread-muting/create":
            case "notes/thread-muting/delete":
            case "notes/polls/vote":
            case "notes/translate":
            case "notes/drafts/create":
            case "notes/drafts/update":
            case "ap/show":
            case "users/search-by-username-and-host":
            case "users/reactions":
                return actions(endpoint, body, me);
            // The admin console's actions (accounts, announcements, emojis, rules, dashboard, maintenance, instances, relays, reports, notes).
            case "admin/silence-user":
            case "admin/unsilence-user":
            case "admin/nsfw-user":
            case "admin/unnsfw-user":
            case "admin/approve-user":
            case "admin/decline-user":
            case "admin/unset-mfa":
            case "admin/delete-all-files-of-a-user":
            case "admin/unset-user-avatar":
            case "admin/unset-user-banner":
            case "admin/moderators/add":
            case "admin/moderators/remove":
            case "admin/reset-password":
            case "admin/delete-account":
            case "admin/accounts/delete":
            case "admin/update-user-note":
                return accountAction(endpoint, body);
            case "admin/accounts/find-by-email":
                for (Map<String, Object> u : users) if (u.get("email") != null && u.get("email").equals(body.get("email"))) return MastodonStandIn.json(200, u);
                return error(404, "No such user who has the email address.", "USER_NOT_FOUND");
            case "admin/announcements/create":
            case "admin/announcements/update":
            case "admin/announcements/delete":
                return announcement(endpoint, body);
            case "drive/files/create":
                return upload(body, me);
            case "admin/emoji/add":
            case "admin/emoji/update":
            case "admin/emoji/list-remote":
            case "admin/emoji/copy":
                return emojiAction(endpoint, body);
            case "meta": {
                Map<String, Object> shown = new LinkedHashMap<>(meta);
                shown.put("maxFileSize", maxFileSize);
                shown.putIfAbsent("serverRules", List.of());
                if (Boolean.TRUE.equals(body.get("detail"))) shown.put("emojis", emojis);
                return MastodonStandIn.json(200, shown);
            }
            case "admin/server-info":
            case "admin/queue/stats":
            case "admin/queue/queues":
            case "admin/get-table-stats":
                return dashboard(endpoint);
            case "admin/drive/cleanup":
                cleanupDrive();
                return noContent();
            case "admin/queue/clear":
                queues.clear();
                return noContent();
            case "admin/federation/delete-all-files":
                driveFiles.removeIf(f -> body.get("host") != null && body.get("host").equals(f.get("userHost")));
                for (Map<String, Object> n : notes) if (body.get("host") != null && body.get("host").equals(((Map<?, ?>) n.get("user")).get("host"))) n.put("files", new ArrayList<>());
                return noContent();
            case "admin/relays/remove":
                if (relays.removeIf(r -> r.get("inbox").equals(body.get("inbox")))) return noContent();
                return error(400, "No such relay.", "RELAY_NOT_FOUND");
            case "admin/forward-abuse-user-report":
            case "admin/update-abuse-user-report":
                for (Map<String, Object> r : reports) {
                    if (!r.get("id").equals(body.get("reportId"))) continue;
                    if (endpoint.equals("admin/forward-abuse-user-report")) r.put("forwarded", true);
                    else r.put("moderationNote", body.get("moderationNote"));
                    return noContent();
                }
                return error(400, "No such report.", "NO_SUCH_ABUSE_REPORT");
            case "drive/files/update":
                for (Map<String, Object> f : driveFiles) {
                    if (!f.get("id").equals(body.get("fileId"))) continue;
                    for (String key : new String[]{"isSensitive", "name", "comment"}) if (body.containsKey(key)) f.put(key, body.get(key));
                    return MastodonStandIn.json(200, f);
                }
                return error(400, "No such file.", "NO_SUCH_FILE");
            default:
                return error(404, "No such endpoint.", "NO_SUCH_ENDPOINT");
        }
    }

    /** A new note's renote (its renoteCount counted), reply, warning, the users a specified note is for, drive files and poll, as the body gives them. */
    @SuppressWarnings("unchecked")
    private void posted(Map<String, Object> n, Map<String, Object> body) {
        for (String key : new String[]{"renoteId", "replyId", "cw", "visibleUserIds"}) if (body.get(key) != null) n.put(key, body.get(key));
        Map<String, Object> renote = body.get("renoteId") == null ? null : noteById(str(body, "renoteId"));
        if (renote != null) {
            n.put("renote", renote);
            renote.put("renoteCount", (Integer) renote.get("renoteCount") + 1);
        }
        if (body.get("fileIds") != null) n.put("files", files((List<Object>) body.get("fileIds")));
        if (body.get("poll") instanceof Map) {
            Map<String, Object> poll = (Map<String, Object>) body.get("poll");
            List<Object> choices = new ArrayList<>();
            for (Object c : (List<Object>) poll.get("choices")) choices.add(new LinkedHashMap<>(Map.of("text", c, "votes", 0)));
            n.put("poll", new LinkedHashMap<>(Map.of("multiple", Boolean.TRUE.equals(poll.get("multiple")), "choices", choices)));
        }
    }

    /** The drive files of these ids. */
    private List<Object> files(List<Object> ids) {
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> f : driveFiles) if (ids.contains(f.get("id"))) found.add(f);
        return found;
    }

    /**
     * The account's actions on notes and the lookups around posting: a note's renotes, the deletion and edit of its own
     * note, bookmarks (favorites) made, taken back and listed, pins, thread mutes and the state of both, a poll vote, a
     * translation (the text marked with the language asked for), a drive file uploaded (multipart) or updated, a scheduled
     * draft made or moved, an object by its URL (ap/show), users by the start of their name and a user's reactions with their notes.
     */
    @SuppressWarnings("unchecked")
    private MastodonStandIn.Reply actions(String endpoint, Map<String, Object> body, Map<String, Object> me) {
        String myId = (String) me.get("id");
        List<Map<String, Object>> myFavorites = favorites.computeIfAbsent(myId, k -> new ArrayList<>());
        Set<String> myMutes = mutedThreads.computeIfAbsent(myId, k -> new LinkedHashSet<>());
        switch (endpoint) {
            case "notes/drafts/create":
            case "notes/drafts/update": {
                Map<String, Object> d = null;
                for (Map<String, Object> o : drafts) if (o.get("id").equals(body.get("draftId")) && o.get("userId").equals(myId)) d = o;
                if (d == null && endpoint.endsWith("update")) return error(400, "No such note draft.", "NO_SUCH_NOTE_DRAFT");
                if (d == null) {
                    d = note(me, str(body, "text"));
                    notes.remove(d);
                    drafts.add(d);
                }
                for (String key : new String[]{"text", "cw", "visibility", "scheduledAt", "isActuallyScheduled"}) if (body.containsKey(key)) d.put(key, body.get(key));
                posted(d, body);
                return MastodonStandIn.json(200, Map.of(endpoint.endsWith("update") ? "createdNote" : "createdDraft", d));
            }
            case "ap/show":
                for (Map<String, Object> n : notes) if ((base + "/notes/" + n.get("id")).equals(body.get("uri"))) return MastodonStandIn.json(200, Map.of("type", "Note", "object", withReactions(n, me)));
                for (Map<String, Object> u : users) if ((base + "/@" + u.get("username")).equals(body.get("uri"))) return MastodonStandIn.json(200, Map.of("type", "User", "object", u));
                return error(400, "No such object.", "NO_SUCH_OBJECT");
            case "users/search-by-username-and-host": {
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> u : users) {
                    if (body.get("host") == null && ((String) u.get("username")).toLowerCase().startsWith(String.valueOf(body.getOrDefault("username", "")).toLowerCase())
                            && found.size() < num(body, "limit", 10)) {
                        Map<String, Object> shown = new LinkedHashMap<>(u);
                        if (Boolean.TRUE.equals(body.get("detail"))) shown.putAll(relationOf(myId, u.get("id")));
                        found.add(shown);
                    }
                }
                return MastodonStandIn.json(200, found);
            }
            case "users/reactions": {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> r : reactionLog) {
                    Map<String, Object> note = noteById((String) r.get("noteId"));
                    if (!r.get("userId").equals(body.get("userId")) || note == null) continue;
                    Map<String, Object> shown = new LinkedHashMap<>(r);
                    for (Map<String, Object> u : users) if (u.get("id").equals(r.get("userId"))) shown.put("user", u);
                    shown.put("note", withReactions(note, me));
                    found.add(shown);
                }
                return MastodonStandIn.json(200, page(found, body));
            }
            case "i/favorites": {
                List<Map<String, Object>> shown = new ArrayList<>();
                for (Map<String, Object> f : myFavorites) {
                    Map<String, Object> note = noteById((String) f.get("noteId"));
                    if (note == null) continue;
                    Map<String, Object> record = new LinkedHashMap<>(f);
                    record.put("note", withReactions(note, me));
                    shown.add(record);
                }
                return MastodonStandIn.json(200, page(shown, body));
            }
        }
        if (endpoint.equals("notes/state")) {
            // By id alone, as the adapter asks it for a scheduled draft's note too.
            stateAsks.add(str(body, "noteId"));
            boolean favorited = myFavorites.stream().anyMatch(f -> f.get("noteId").equals(body.get("noteId")));
            return MastodonStandIn.json(200, Map.of("isFavorited", favorited, "isMutedThread", myMutes.contains(str(body, "noteId"))));
        }
        Map<String, Object> note = noteById(str(body, "noteId"));
        if (note == null) return error(400, "No such note.", "NO_SUCH_NOTE");
        String id = (String) note.get("id");
        boolean favorited = myFavorites.stream().anyMatch(f -> f.get("noteId").equals(id));
        switch (endpoint) {
            case "notes/renotes": {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> n : notes) if (id.equals(n.get("renoteId")) && (body.get("userId") == null || n.get("userId").equals(body.get("userId")))) found.add(n);
                return MastodonStandIn.json(200, page(found, body));
            }
            case "notes/translate":
            {
                // The source language is the note's own (its "lang"), unknown when it has none.
                Map<String, Object> translation = new LinkedHashMap<>();
                translation.put("sourceLang", note.get("lang"));
                translation.put("text", "[" + str(body, "targetLang") + "] " + note.get("text"));
                return MastodonStandIn.json(200, translation);
            }
            case "notes/favorites/create":
                if (favorited) return error(400, "Already favorited.", "ALREADY_FAVORITED");
                myFavorites.add(new LinkedHashMap<>(Map.of("id", nextId(), "createdAt", Instant.now().toString(), "noteId", id)));
                return noContent();
            case "notes/favorites/delete":
                if (!myFavorites.removeIf(f -> f.get("noteId").equals(id))) return error(400, "Not favorited.", "NOT_FAVORITED");
                return noContent();
            case "notes/thread-muting/create":
                myMutes.add(id);
                return noContent();
            case "notes/thread-muting/delete":
                myMutes.remove(id);
                return noContent();
            case "notes/polls/vote": {
                Map<String, Object> poll = (Map<String, Object>) note.get("poll");
                List<Map<String, Object>> choices = poll == null ? List.of() : (List<Map<String, Object>>) poll.get("choices");
                int choice = num(body, "choice", -1);
                if (choice < 0 || choice >= choices.size()) return error(400, "Invalid choice.", "INVALID_CHOICE");
                List<Object> mine = votes.computeIfAbsent(id, k -> new LinkedHashMap<>()).computeIfAbsent(myId, k -> new ArrayList<>());
                if (mine.contains(choice) || (!mine.isEmpty() && !Boolean.TRUE.equals(poll.get("multiple")))) return error(400, "Already voted.", "ALREADY_VOTED");
                mine.add(choice);
                choices.get(choice).put("votes", (Integer) choices.get(choice).get("votes") + 1);
                return noContent();
            }
        }
        if (endpoint.startsWith("i/")) {
            if (endpoint.equals("i/pin") == pinned(me).contains(id)) return error(400, endpoint.equals("i/pin") ? "Already pinned." : "Not pinned.", endpoint.equals("i/pin") ? "ALREADY_PINNED" : "NOT_PINNED");
            if (endpoint.equals("i/pin")) pinned(me).add(id);
            else pinned(me).remove(id);
            return MastodonStandIn.json(200, me);
        }
        // A moderator deletes others' notes too (it checks no roles, as for the admin endpoints).
        if (!note.get("userId").equals(myId) && !endpoint.equals("notes/delete")) return error(400, "Not your note.", "ACCESS_DENIED");
        if (endpoint.equals("notes/delete")) {
            notes.remove(note);
            Map<String, Object> renote = (Map<String, Object>) note.get("renote");
            if (renote != null) renote.put("renoteCount", (Integer) renote.get("renoteCount") - 1);
            return noContent();
        }
        for (String key : new String[]{"text", "cw"}) if (body.containsKey(key)) note.put(key, body.get(key));
        if (body.get("fileIds") != null) note.put("files", files((List<Object>) body.get("fileIds")));
        note.put("updatedAt", Instant.now().toString());
        return MastodonStandIn.json(200, Map.of("createdNote", withReactions(note, me)));
    }

    /**
     * The user's streaming socket (the WebSocket handshake on the exchange's connection): the channels the client
     * connects ({"type":"connect","body":{"channel","id"}}; "main"), then, every 100 ms, the main channel's messages
     * stored since the socket opened, under the id the client gave it. It ends when the client goes.
     */
    void stream(HttpExchange ex, String username) throws IOException {
        OutputStream out = MastodonStandIn.upgrade(ex);
        java.util.concurrent.BlockingQueue<Object> frames = MastodonStandIn.clientFrames(ex, "misskey-stream-reader");
        synchronized (this) {
            Object userId = user(username).get("id");
            int seen = mainEvents.size();
            String mainId = null;
            try {
                while (true) {
                    for (Object next; (next = frames.poll()) != null; ) {
                        if (next instanceof IOException) throw (IOException) next;
                        Map<?, ?> message = (Map<?, ?>) new MastodonStandIn.JsonReader((String) next).read();
                        Map<?, ?> body = (Map<?, ?>) message.get("body");
                        if ("connect".equals(message.get("type")) && "main".equals(body.get("channel"))) mainId = String.valueOf(body.get("id"));
                    }
                    for (; mainId != null && seen < mainEvents.size(); seen++) {
                        Object[] e = mainEvents.get(seen);
                        if (e[0] == null || e[0].equals(userId)) {
                            MastodonStandIn.sendFrame(out, Map.of("type", "channel", "body", Map.of("id", mainId, "type", e[1], "body", e[2])));
                        }
                    }
                    wait(100);
                }
            } catch (InterruptedException e) {
                throw new IOException("stand-in stopped", e);
            }
        }
    }

    /** A report made by the user about another, the reports as an admin lists them (by state, a page), and one resolved. */
    private MastodonStandIn.Reply reports(String endpoint, Map<String, Object> body, Map<String, Object> me) {
        if (endpoint.equals("admin/abuse-user-reports")) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> r : reports) {
                if (!body.containsKey("state") || body.get("state") == null || body.get("state").equals("resolved") == (Boolean) r.get("resolved")) found.add(r);
            }
            return MastodonStandIn.json(200, page(found, body));
        }
        if (endpoint.equals("admin/resolve-abuse-user-report")) {
            for (Map<String, Object> r : reports) {
                if (!r.get("id").equals(body.get("reportId"))) continue;
                r.put("resolved", true);
                r.put("resolvedAs", body.get("resolvedAs"));
                r.put("forwarded", Boolean.TRUE.equals(body.get("forward")));
                return noContent();
            }
            return error(400, "No such report.", "NO_SUCH_REPORT");
        }
        for (Map<String, Object> u : users) {
            if (!u.get("id").equals(body.get("userId"))) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", nextId());
            r.put("createdAt", Instant.now().toString());
            r.put("comment", body.get("comment"));
            r.put("resolved", false);
            r.put("forwarded", false);
            r.put("reporterId", me.get("id"));
            r.put("reporter", me);
            r.put("targetUserId", u.get("id"));
            r.put("targetUser", u);
            r.put("assignee", null);
            reports.add(r);
            return noContent();
        }
        return error(400, "No such user.", "NO_SUCH_USER");
    }

    /** The user's lists: listed, shown, made, renamed, and a user put in or taken out; another's list is no such list. */
    @SuppressWarnings("unchecked")
    private MastodonStandIn.Reply lists(String endpoint, Map<String, Object> body, Map<String, Object> me) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> l : lists) if (me.get("id").equals(l.get("userId"))) mine.add(l);
        if (endpoint.equals("users/lists/list")) return MastodonStandIn.json(200, mine);
        if (endpoint.equals("users/lists/create")) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("id", nextId());
            l.put("createdAt", Instant.now().toString());
            l.put("name", body.get("name"));
            l.put("userId", me.get("id"));
            l.put("userIds", new ArrayList<>());
            lists.add(l);
            return MastodonStandIn.json(200, l);
        }
        Map<String, Object> list = null;
        for (Map<String, Object> l : mine) if (l.get("id").equals(body.get("listId"))) list = l;
        if (list == null) return error(400, "No such list.", "NO_SUCH_LIST");
        List<Object> members = (List<Object>) list.get("userIds");
        if (endpoint.equals("users/lists/update")) list.put("name", body.get("name"));
        if (endpoint.equals("users/lists/show") || endpoint.equals("users/lists/update")) return MastodonStandIn.json(200, list);
        boolean known = false;
        for (Map<String, Object> u : users) known |= u.get("id").equals(body.get("userId"));
        if (!known) return error(400, "No such user.", "NO_SUCH_USER");
        if (endpoint.equals("users/lists/pull")) {
            members.remove(body.get("userId"));
            return noContent();
        }
        if (members.contains(body.get("userId"))) return error(400, "That user already added to that list.", "ALREADY_ADDED");
        members.add(body.get("userId"));
        return noContent();
    }

    /** The ids of the users in the list, in the order added. */
    public synchronized List<Object> listMembers(String listId) {
        for (Map<String, Object> l : lists) if (l.get("id").equals(listId)) return new ArrayList<>((List<?>) l.get("userIds"));
        return null;
    }

    /** The user's lists (id and name each), oldest first. */
    public synchronized List<Map<String, Object>> listsOf(Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : lists) if (user.get("id").equals(l.get("userId"))) out.add(new LinkedHashMap<>(l));
        return out;
    }

    /** A user by name and host (a remote one it does not hold it cannot resolve), by id (as the asker sees it), or several by their ids. */
    private MastodonStandIn.Reply showUsers(Map<String, Object> body, Map<String, Object> me) {
        if (body.containsKey("username")) {
            Object host = body.get("host");
            for (Map<String, Object> u : users) {
                if (u.get("username").equals(body.get("username")) && java.util.Objects.equals(u.get("host"), host)) return MastodonStandIn.json(200, u);
            }
            return host != null ? error(500, "Failed to resolve remote user.", "FAILED_TO_RESOLVE_REMOTE_USER")
                    : error(404, "No such user.", "NO_SUCH_USER");
        }
        if (body.containsKey("userId")) {
            for (Map<String, Object> u : users) {
                if (!u.get("id").equals(body.get("userId"))) continue;
                Map<String, Object> shown = new LinkedHashMap<>(u);
                shown.putAll(relationOf(me.get("id"), u.get("id")));
                shown.put("memo", memos.getOrDefault((String) me.get("id"), Map.of()).get((String) u.get("id")));
                shown.put("followersCount", listed("following", null, u.get("id"), "follower", Map.of("limit", 1000)).size());
                shown.put("followingCount", listed("following", u.get("id"), null, "followee", Map.of("limit", 1000)).size());
                shown.put("notesCount", notes.stream().filter(n -> u.get("id").equals(n.get("userId"))).count());
                shown.put("pinnedNotes", pinned(u).stream().map(this::noteById).filter(n -> n != null).map(n -> withReactions(n, me)).toList());
                return MastodonStandIn.json(200, shown);
            }
            return error(400, "No such user.", "NO_SUCH_USER");
        }
        List<Object> found = new ArrayList<>();
        Object ids = body.get("userIds");
        for (Map<String, Object> u : users) if (ids instanceof List && ((List<?>) ids).contains(u.get("id"))) found.add(u);
        return MastodonStandIn.json(200, found);
    }

    /**
     * The asker's relations to other users: listed, looked up, made or taken back, with Misskey's refusals. A follow of a
     * locked user waits as a request until that user accepts it; a block ends the follows both ways.
     */
    private MastodonStandIn.Reply relations(String endpoint, Map<String, Object> body, Map<String, Object> me) {
        Object mine = me.get("id");
        switch (endpoint) {
            case "users/relation": {
                Object ids = body.get("userId");
                List<Object> found = new ArrayList<>();
                for (Object id : ids instanceof List ? (List<?>) ids : List.of(ids)) found.add(relationOf(mine, id));
                return MastodonStandIn.json(200, ids instanceof List ? found : found.get(0));
            }
            case "following/requests/list":
                return MastodonStandIn.json(200, listed("request", null, mine, "follower", body));
            case "blocking/list":
                return MastodonStandIn.json(200, listed("blocking", mine, null, "blockee", body));
            case "mute/list":
                return MastodonStandIn.json(200, listed("mute", mine, null, "mutee", body));
            case "users/followers":
                return MastodonStandIn.json(200, listed("following", null, body.get("userId"), "follower", body));
            case "users/following":
                return MastodonStandIn.json(200, listed("following", body.get("userId"), null, "followee", body));
            default:
        }
        Map<String, Object> other = null;
        for (Map<String, Object> u : users) if (u.get("id").equals(body.get("userId"))) other = u;
        if (other == null) return error(400, "No such user.", "NO_SUCH_USER");
        Object id = other.get("id");
        switch (endpoint) {
            case "following/create":
                if (relation("following", mine, id) != null) return error(400, "Already following.", "ALREADY_FOLLOWING");
                if (!Boolean.TRUE.equals(other.get("isLocked"))) follow(me, other);
                else if (relation("request", mine, id) == null) relate("request", mine, id);
                return MastodonStandIn.json(200, other);
            case "following/delete":
            case "following/invalidate":
                boolean mineFollows = endpoint.endsWith("delete");
                return unfollow(mineFollows ? mine : id, mineFollows ? id : mine) ? MastodonStandIn.json(200, other)
                        : error(400, "Not following.", "NOT_FOLLOWING");
            case "following/requests/accept":
                if (!unrelate("request", id, mine)) return error(400, "No follow request.", "NO_FOLLOW_REQUEST");
                follow(other, me);
                return noContent();
            case "following/requests/reject":
                return unrelate("request", id, mine) ? noContent() : error(400, "No follow request.", "NO_FOLLOW_REQUEST");
            case "following/requests/cancel":
                return unrelate("request", mine, id) ? MastodonStandIn.json(200, other)
                        : error(400, "Follow request not found.", "FOLLOW_REQUEST_NOT_FOUND");
            case "users/update-memo":
                memos.computeIfAbsent((String) mine, k -> new LinkedHashMap<>()).put((String) id, body.get("memo"));
                return noContent();
            default: {
                // blocking/, mute/ and renote-mute/ create and delete.
                String kind = endpoint.substring(0, endpoint.indexOf('/'));
                boolean create = endpoint.endsWith("create");
                String code = (create ? "ALREADY_" : "NOT_") + (kind.equals("blocking") ? "BLOCKING" : "MUTING");
                if (create == (relation(kind, mine, id) != null)) return error(400, code, code);
                if (!create) unrelate(kind, mine, id);
                else relate(kind, mine, id);
                if (create && kind.equals("blocking")) {
                    unfollow(mine, id);
                    unfollow(id, mine);
                }
                return kind.equals("blocking") ? MastodonStandIn.json(200, other) : noContent();
            }
        }
    }

    /** The user's relation to the other, as users/relation gives it. */
    private Map<String, Object> relationOf(Object from, Object to) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", to);
        r.put("isFollowing", relation("following", from, to) != null);
        r.put("isFollowed", relation("following", to, from) != null);
        r.put("hasPendingFollowRequestFromYou", relation("request", from, to) != null);
        r.put("hasPendingFollowRequestToYou", relation("request", to, from) != null);
        r.put("isBlocking", relation("blocking", from, to) != null);
        r.put("isBlocked", relation("blocking", to, from) != null);
        r.put("isMuted", relation("mute", from, to) != null);
        r.put("isRenoteMuted", relation("renote-mute", from, to) != null);
        return r;
    }

    /** The relation of the kind from the one user to the other, or null. */
    private Map<String, Object> relation(String kind, Object from, Object to) {
        for (Map<String, Object> r : relations.getOrDefault(kind, List.of())) if (r.get("from").equals(from) && r.get("to").equals(to)) return r;
        return null;
    }

    private void relate(String kind, Object from, Object to) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", nextId());
        r.put("createdAt", Instant.now().toString());
        r.put("from", from);
        r.put("to", to);
        relations.computeIfAbsent(kind, k -> new ArrayList<>()).add(r);
    }

    /** Takes the relation back; whether there was one. */
    private boolean unrelate(String kind, Object from, Object to) {
        return relations.getOrDefault(kind, new ArrayList<>()).removeIf(r -> r.get("from").equals(from) && r.get("to").equals(to));
    }

    private boolean unfollow(Object from, Object to) {
        following.getOrDefault((String) from, new LinkedHashSet<>()).remove((String) to);
        return unrelate("following", from, to);
    }

    /**
     * The relations of the kind the user made (or, with from null, those about the user "to"), newest first, a page:
     * each its id and when, and the other user, under the name given and as its id.
     */
    private List<Map<String, Object>> listed(String kind, Object from, Object to, String name, Map<String, Object> body) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : relations.getOrDefault(kind, List.of())) {
            if (from != null ? !r.get("from").equals(from) : !r.get("to").equals(to)) continue;
            Object otherId = from != null ? r.get("to") : r.get("from");
            Map<String, Object> shown = new LinkedHashMap<>();
            shown.put("id", r.get("id"));
            shown.put("createdAt", r.get("createdAt"));
            shown.put(name + "Id", otherId);
            for (Map<String, Object> u : users) if (u.get("id").equals(otherId)) shown.put(name, u);
            found.add(shown);
        }
        return page(found, body);
    }

    /** A note, its reaction made or taken back by the account: Misskey's answers and refusals. */
    private MastodonStandIn.Reply reaction(String endpoint, Map<String, Object> body, Map<String, Object> me) {
        Object id = body.get("noteId");
        Map<String, Object> note = null;
        for (Map<String, Object> n : notes) if (n.get("id").equals(id)) note = n;
        if (note == null) return error(400, "No such note.", "NO_SUCH_NOTE");
        Map<String, String> byUser = reactions.computeIfAbsent((String) id, k -> new LinkedHashMap<>());
        String userId = (String) me.get("id");
        if (endpoint.equals("notes/show")) return MastodonStandIn.json(200, withReactions(note, me));
        if (endpoint.endsWith("create") == byUser.containsKey(userId)) {
            String code = byUser.containsKey(userId) ? "ALREADY_REACTED" : "NOT_REACTED";
            return error(400, code, code);
        }
        if (endpoint.endsWith("create")) {
            byUser.put(userId, str(body, "reaction"));
            Map<String, Object> given = new LinkedHashMap<>();
            given.put("id", nextId());
            given.put("createdAt", Instant.now().toString());
            given.put("noteId", id);
            given.put("userId", userId);
            given.put("type", str(body, "reaction"));
            reactionLog.add(given);
        } else {
            byUser.remove(userId);
            reactionLog.removeIf(r -> r.get("noteId").equals(id) && r.get("userId").equals(userId));
        }
        return noContent();
    }

    /** A note's reactions (of the given type when one is), newest first, a page: each with its user. */
    private MastodonStandIn.Reply reactionList(Map<String, Object> body) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : reactionLog) {
            if (!r.get("noteId").equals(body.get("noteId")) || (body.get("type") != null && !r.get("type").equals(body.get("type")))) continue;
            Map<String, Object> shown = new LinkedHashMap<>();
            shown.put("id", r.get("id"));
            shown.put("createdAt", r.get("createdAt"));
            for (Map<String, Object> u : users) if (u.get("id").equals(r.get("userId"))) shown.put("user", u);
            shown.put("type", r.get("type"));
            found.add(shown);
        }
        return MastodonStandIn.json(200, page(found, body));
    }

    /** The accounts as an admin lists (by state and name, a page), shows, and suspends or unsuspends them. */
    private MastodonStandIn.Reply adminUsers(String endpoint, Map<String, Object> body) {
        if (endpoint.equals("admin/get-user-ips")) return MastodonStandIn.json(200, List.of());
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> u : users) {
            boolean suspended = Boolean.TRUE.equals(u.get("isSuspended"));
            String state = body.containsKey("state") ? str(body, "state") : "all";
            Object name = body.get("username");
            if (endpoint.equals("admin/show-users") ? (state.equals("all") || state.equals("suspended") == suspended)
                    && (name == null || ((String) u.get("username")).startsWith((String) name))
                    : u.get("id").equals(body.get("userId"))) found.add(u);
        }
        int offset = Math.min(num(body, "offset", 0), found.size());
        if (endpoint.equals("admin/show-users")) return MastodonStandIn.json(200, found.subList(offset, Math.min(offset + num(body, "limit", 10), found.size())));
        if (found.isEmpty()) return error(400, "No such user.", "NO_SUCH_USER");
        if (endpoint.equals("admin/show-user")) {
            // The user with its roles: those whose members hold it.
            Map<String, Object> shown = new LinkedHashMap<>(found.get(0));
            List<Object> held = new ArrayList<>();
            for (Map<String, Object> r : roles) {
                if (roleMembers.get((String) r.get("id")).stream().anyMatch(a -> user(a) != null && shown.get("id").equals(user(a).get("id")))) held.add(r);
            }
            shown.put("roles", held);
            return MastodonStandIn.json(200, shown);
        }
        found.get(0).put("isSuspended", endpoint.equals("admin/suspend-user"));
        return noContent();
    }

    /** The servers it knows, as listed (by host text, blocked or suspended, a page), shown, or updated by an admin. */
    private MastodonStandIn.Reply instances(String endpoint, Map<String, Object> body) {
        Object host = body.get("host");
        Object blockedHosts = meta.getOrDefault("blockedHosts", List.of());
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> i : instances) {
            Map<String, Object> shown = new LinkedHashMap<>(i);
            shown.put("isBlocked", ((List<?>) blockedHosts).contains(i.get("host")));
            boolean matches = endpoint.equals("federation/instances")
                    ? host == null || ((String) i.get("host")).contains((String) host)
                    : i.get("host").equals(host);
            if (matches && (!body.containsKey("blocked") || (Boolean) shown.get("isBlocked"))
                    && (!body.containsKey("suspended") || (Boolean) i.get("isSuspended"))) found.add(shown);
        }
        if (endpoint.equals("federation/instances")) {
            int offset = num(body, "offset", 0);
            int limit = num(body, "limit", 30);
            return MastodonStandIn.json(200, found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size())));
        }
        if (endpoint.equals("federation/show-instance")) return MastodonStandIn.json(200, found.isEmpty() ? null : found.get(0));
        if (found.isEmpty()) return error(400, "No such instance.", "NO_SUCH_INSTANCE");
        for (Map<String, Object> i : instances) {
            if (!i.get("host").equals(host)) continue;
            for (Map.Entry<String, Object> e : body.entrySet()) if (!e.getKey().equals("i") && !e.getKey().equals("host")) i.put(e.getKey(), e.getValue());
        }
        return noContent();
    }

    /** A known server's facts fetched again at an admin's asking: the time they were, kept as its infoUpdatedAt. */
    private MastodonStandIn.Reply refreshInstance(Map<String, Object> body) {
        for (Map<String, Object> i : instances) {
            if (!i.get("host").equals(body.get("host"))) continue;
            i.put("infoUpdatedAt", Instant.now().toString());
            return noContent();
        }
        return error(400, "No such instance.", "NO_SUCH_INSTANCE");
    }

    /** The roles as an admin lists them, a role's members (newest first, a page), and a role given (until a time, in ms) or taken. */
    private MastodonStandIn.Reply roles(String endpoint, Map<String, Object> body) {
        if (endpoint.equals("admin/roles/list")) {
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> r : roles) {
                Map<String, Object> shown = new LinkedHashMap<>(r);
                shown.put("usersCount", roleMembers.get((String) r.get("id")).size());
                all.add(shown);
            }
            return MastodonStandIn.json(200, all);
        }
        List<Map<String, Object>> members = roleMembers.get(str(body, "roleId"));
        if (members == null) return error(400, "No such role.", "NO_SUCH_ROLE");
        if (endpoint.equals("admin/roles/users")) return MastodonStandIn.json(200, page(members, body));
        if (endpoint.equals("admin/roles/assign")) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", nextId());
            for (Map<String, Object> u : users) if (u.get("id").equals(body.get("userId"))) a.put("user", u);
            Object until = body.get("expiresAt");
            if (until instanceof Number) a.put("expiresAt", Instant.ofEpochMilli(((Number) until).longValue()).toString());
            members.add(a);
            return noContent();
        }
        if (members.removeIf(a -> user(a).get("id").equals(body.get("userId")))) return noContent();
        return error(400, "Not assigned.", "NOT_ASSIGNED");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> user(Map<String, Object> assignment) {
        return (Map<String, Object>) assignment.get("user");
    }

    /**
     * The notes of an endpoint that lists them, as the user sees them: the public ones (local: of users without a host),
     * the user's home with the local ones (hybrid), a list's users' (its owner's list), a user's own (with replies or with
     * files only when asked), a note's replies, the notes that name the user (@username) or are addressed to it, and the
     * notes a note answers (nearest first, at most limit); all but the last newest first, a page.
     */
    private MastodonStandIn.Reply notesOf(String endpoint, Map<String, Object> body, Map<String, Object> me) {
        Set<String> followed = following.getOrDefault((String) me.get("id"), Set.of());
        List<?> members = null;
        for (Map<String, Object> l : lists) if (l.get("id").equals(body.get("listId")) && l.get("userId").equals(me.get("id"))) members = (List<?>) l.get("userIds");
        if (endpoint.equals("notes/user-list-timeline") && members == null) return error(400, "No such list.", "NO_SUCH_LIST");
        List<Map<String, Object>> found = new ArrayList<>();
        if (endpoint.equals("notes/conversation")) {
            Map<String, Object> n = noteById(body.get("noteId"));
            while (n != null && (n = noteById(n.get("replyId"))) != null && found.size() < num(body, "limit", 10)) found.add(n);
        } else {
            for (Map<String, Object> n : notes) {
                Object author = n.get("userId");
                boolean open = "public".equals(n.get("visibility"));
                boolean local = open && ((Map<?, ?>) n.get("user")).get("host") == null;
                boolean shown = switch (endpoint) {
                    case "notes/local-timeline" -> local;
                    case "notes/global-timeline" -> open;
                    case "notes/hybrid-timeline" -> local || author.equals(me.get("id")) || followed.contains(author);
                    case "notes/user-list-timeline" -> members.contains(author);
                    case "notes/children" -> body.get("noteId").equals(n.get("replyId"));
                    case "notes/mentions" -> (String.valueOf(n.get("text")).contains("@" + me.get("username"))
                            || ((List<?>) n.getOrDefault("visibleUserIds", List.of())).contains(me.get("id")))
                            && (body.get("visibility") == null || body.get("visibility").equals(n.get("visibility")));
                    default -> author.equals(body.get("userId")) && (Boolean.TRUE.equals(body.get("withReplies")) || n.get("replyId") == null)
                            && (!Boolean.TRUE.equals(body.get("withFiles")) || !((List<?>) n.get("files")).isEmpty());
                };
                if (shown) found.add(n);
            }
            found = page(found, body);
        }
        List<Object> shown = new ArrayList<>();
        for (Map<String, Object> n : found) shown.add(withReactions(n, me));
        return MastodonStandIn.json(200, shown);
    }

    private Map<String, Object> noteById(Object id) {
        for (Map<String, Object> n : notes) if (n.get("id").equals(id)) return n;
        return null;
    }

    /** The note as the viewer sees it: its reaction counts and the viewer's own reaction. */
    private Map<String, Object> withReactions(Map<String, Object> note, Map<String, Object> viewer) {
        Map<String, Object> shown = new LinkedHashMap<>(note);
        Map<String, Object> counts = new LinkedHashMap<>();
        Map<String, String> byUser = reactions.getOrDefault((String) note.get("id"), Map.of());
        for (String r : byUser.values()) counts.put(r, counts.containsKey(r) ? (Integer) counts.get(r) + 1 : 1);
        shown.put("reactions", counts);
        int replies = 0;
        for (Map<String, Object> n : notes) if (note.get("id").equals(n.get("replyId"))) replies++;
        shown.put("repliesCount", replies);
        if (byUser.containsKey((String) viewer.get("id"))) shown.put("myReaction", byUser.get((String) viewer.get("id")));
        withVotes(shown, viewer);
        return shown;
    }

    /** The shown note's poll with the choices the viewer voted for marked (isVoted). */
    @SuppressWarnings("unchecked")
    private void withVotes(Map<String, Object> shown, Map<String, Object> viewer) {
        if (!(shown.get("poll") instanceof Map)) return;
        Map<String, Object> poll = new LinkedHashMap<>((Map<String, Object>) shown.get("poll"));
        List<Object> mine = votes.getOrDefault((String) shown.get("id"), Map.of()).getOrDefault((String) viewer.get("id"), List.of());
        List<Object> choices = new ArrayList<>();
        for (Object c : (List<Object>) poll.get("choices")) {
            Map<String, Object> choice = new LinkedHashMap<>((Map<String, Object>) c);
            choice.put("isVoted", mine.contains(choices.size()));
            choices.add(choice);
        }
        poll.put("choices", choices);
        shown.put("poll", poll);
    }

    /** Whether the note's text has the body's tag, or every tag of one of the body's query's lists. */
    private static boolean tagged(Map<String, Object> note, Map<String, Object> body) {
        String text = ((String) note.get("text")).toLowerCase() + " ";
        if (body.containsKey("tag")) return text.contains("#" + str(body, "tag").toLowerCase() + " ");
        for (Object all : (List<?>) body.getOrDefault("query", List.of())) {
            boolean every = true;
            for (Object tag : (List<?>) all) every &= text.contains("#" + String.valueOf(tag).toLowerCase() + " ");
            if (every) return true;
        }
        return false;
    }

    /** Newest first, newer than sinceId and older than untilId, at most limit. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> items, Map<String, Object> body) {
        String since = str(body, "sinceId");
        String until = str(body, "untilId");
        int limit = num(body, "limit", 10);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0 && out.size() < limit; i--) {
            String id = (String) items.get(i).get("id");
            if ((since == null || id.compareTo(since) > 0) && (until == null || id.compareTo(until) < 0)) out.add(items.get(i));
        }
        return out;
    }

    private static String str(Map<String, Object> body, String key) {
        Object v = body.get(key);
        return v == null ? null : String.valueOf(v);
    }

    private static int num(Map<String, Object> body, String key, int fallback) {
        Object v = body.get(key);
        return v instanceof Number ? ((Number) v).intValue() : fallback;
    }

    private static MastodonStandIn.Reply noContent() {
        return new MastodonStandIn.Reply(204, "application/json; charset=utf-8", new byte[0]);
    }

    private static MastodonStandIn.Reply error(int status, String message, String code) {
        return MastodonStandIn.json(status, Map.of("error", Map.of("message", message, "code", code)));
    }
}
