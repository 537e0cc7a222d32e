package com.fenbevex.tusky.entity;

import android.text.SpannedString;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import unnamed.Account3;
import unnamed.Account2;
import unnamed.AdminReport;
import unnamed.AdminReportState;
import unnamed.AppUtils;
import unnamed.EntityConverter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonWriter;
import unnamed.Report;
import unnamed.StringUtils2;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Admin report entity used in notifications.
 *
 * This class has a custom GSON adapter to convert to and from this class. It reads either
 * mastodon-style fields or, as a fallback, a report dto.
 */
@JsonAdapter(NotificationReport.Adapter.class)
public final class NotificationReport {

    private final String id; //unique id for the report
    private final String comment; //report comment
    private final String category; //web string - the reason for report

    private final Account3 target; //the reported user
    /**
     * Only counts are kept, not the ids themselves.
     */
    private final int postCount; //the number of posts the user is reporting
    private final int ruleCount; //the number of rules the post violates

    /**
     * forwarded and remote are null when unknown. resolved is always known and defaults to false
     * when nothing marks it.
     */
    private final Boolean forwarded;
    private final Boolean remote; //whether the reporter is remote or not
    private final boolean resolved; //whether the report was marked resolved (true) or not (false)
    private final Date createdAt;

    /**
     * Simple instantiation, used by adapter
     */
    public NotificationReport(
            String id,
            String comment,
            String category,
            Account3 target,
            int postCount,
            int ruleCount,
            Boolean forwarded,
            Boolean remote,
            boolean resolved,
            Date createdAt
    ){
        this.id = id;
        this.comment = comment;
        this.category = category;
        this.target = target;
        this.postCount = postCount;
        this.ruleCount = ruleCount;
        this.forwarded = forwarded;
        this.remote = remote;
        this.resolved = resolved;
        this.createdAt = createdAt;
    }

    public String getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public String getCategory() {
        return category;
    }

    public int getPostCount() {
        return postCount;
    }

    public int getRuleCount() {
        return ruleCount;
    }

    public int getStatusCount() {
        return postCount;
    }

    /**
     * @return the reported account, or null if it is unknown
     */
    public Account3 getTarget() {
        return target;
    }

    public Account3 getTargetAccount() {
        return target;
    }

    /**
     * @return the Date instance when the report was created
     */
    public Date getCreatedAt() {
        return createdAt;
    }

    public Boolean getForwarded() {
        return forwarded;
    }

    /**
     * @return Whether the reporter is from this server or not.
     */
    public Boolean getRemote() {
        return remote;
    }

    /**
     * @return Whether the report was marked as resolved by an admin
     */
    public boolean isResolved() {
        return resolved;
    }

    /**
     * Creates a copy of the report without the target field, so reports can be compared apart from their targets
     */
    public static NotificationReport copyWithoutTarget(NotificationReport from){
        return new NotificationReport(
                from.id,
                from.comment,
                from.category,
                null,
                from.postCount,
                from.ruleCount,
                from.forwarded,
                from.remote,
                from.resolved,
                from.createdAt
        );
    }

    /**
     * @param other The other report to compare
     * @return Whether this and the other object are likely the same report or not
     */
    public boolean isSameReport(NotificationReport other){
        if(other == null){
            return false;
        }
        //check targets
        if(this.target != other.target) {
            // Targets pass if they are the same reference, including both null. If only one is
            // null, or isSameAccount says no, the reports differ.
            if (this.target == null || other.target == null || !this.target.isSameAccount(other.target)) {
                return false;
            }
        }
        //check copies instead, without the targets
        NotificationReport myCopy = copyWithoutTarget(this);
        NotificationReport theirCopy = copyWithoutTarget(other);
        // The copies drop the targets, which were already compared above with isSameAccount, so
        // equals decides on every other field, including exact comment and createdAt.
        return myCopy.equals(theirCopy);
    }

    /**
     * Reads and writes reports through a JsonElement tree, so that ReportConverter can inspect the
     * keys before choosing a parse path.
     */
    public static final class Adapter implements TypeAdapterFactory {

        @Override
        public TypeAdapter create(final Gson gson, TypeToken typeToken) {
            // Only NotificationReport is handled; for any other type this returns null.
            if(!Objects.equals(typeToken.getRawType(), NotificationReport.class)){
                return null;
            }
            final TypeAdapter elementAdapter = gson.getAdapter(TypeToken.get(JsonElement.class));
            final TypeAdapter cachedAdapter = new TypeAdapter() {
                @Override
                public NotificationReport read(JsonReader in) throws IOException {
                    // A well-formed element can still read as null when it is not a usable report.
                    return ReportConverter.fromJsonElement((JsonElement) elementAdapter.read(in), gson);
                }

                @Override
                public void write(JsonWriter out, Object value) throws IOException {
                    NotificationReport report = (NotificationReport) value;
                    // A null report is written as a JSON null element.
                    JsonObject jsonElement = (report != null) ? ReportConverter.toJsonObject(Companion, report, gson) : null;
                    elementAdapter.write(out, jsonElement);
                }
            };
            return cachedAdapter;
        }
    }

    public static final ReportConverter Companion = new ReportConverter();

    private static final List<String> MASTODON_FIELDS = AppUtils.listOf(new String[]{"target_account",
            "action_taken", "status_ids", "rule_ids"});
    /**
     * A custom key, written by toJsonObject and read by fromJsonObject, so the remote flag
     * survives a write and read through this adapter.
     */
    private static final String REMOTE = "chudsky_remote";

    public static List getMastodonFields(){
        return MASTODON_FIELDS;
    }

    /**
     * All of its conversions are static; Companion is the only instance.
     */
    public static final class ReportConverter {

        private ReportConverter() {}

        /**
         * Conversion from json element to notification report, try to do smart cases
         */
        public static NotificationReport fromJsonElement(JsonElement el, Gson gson) {
            // Arrays, primitives and JSON null all give null.
            if (el instanceof JsonObject) {
                JsonObject jsonObject = el.getAsJsonObject();
                try {
                    List<String> mastofields = getMastodonFields();
                    // With an empty list every object goes straight to the dto fallback.
                    if (!mastofields.isEmpty()) {
                        for (String s : mastofields) {
                            // Any one key from the list is enough, and only its presence is
                            // checked, not its value; the order of the list does not change the
                            // result.
                            if(jsonObject.has(s)){
                                //if it has this key, it's likely a mastodon notification
                                return fromJsonObject(jsonObject, gson);
                            }
                        }
                    }
                    //otherwise parse it as a report dto
                    return parseDtoReport(jsonObject, gson);

                } catch (RuntimeException e) { //catch everything for parse errors
                    //recover null
                    return null;
                }
            }
            return null;
        }

        /**
         * Specific case for mastodon-style fields -- target_account is an account object,
         * the other fields are read from the same object.
         */
        public static NotificationReport fromJsonObject(JsonObject jsonObject, Gson gson) {
            //required fields
            String reportId = getString(jsonObject, "id");
            // Without an id the report is dropped entirely; every other field is optional.
            if(reportId == null){
                //no report ID, doubt there's any will to parse
                return null;
            }

            String comment = getString(jsonObject, "comment");
            // getString also returns null for "", so a missing comment and an empty one both end
            // up as "", and the comment is never null on this path.
            if(comment == null){
                //set as empty string for clients to interpret correctly
                comment = "";
            }

            //optional fields
            String category = getString(jsonObject, "category");
            // A blank category is stored as null, so toJsonObject leaves the key out.
            if(category == null || StringUtils2.isBlank(category)){
                category = null;
            }

            Account3 target = null;
            JsonElement accountObject = jsonObject.get("target_account");
            if(accountObject != null){
                accountObject = (accountObject instanceof JsonObject) ? accountObject : null;
                if(accountObject != null){
                    //it's a valid object, at least?
                    JsonObject accountJsonObject = accountObject.getAsJsonObject();
                    //try to unpack the object
                    String id = getString(accountJsonObject, "id");
                    if(id != null) {
                        final String acct = getString(accountJsonObject, "acct");
                        // acct is preferred over username; one of them must be non-empty, or the
                        // target stays null.
                        final String username = (acct != null) ? acct : getString(accountJsonObject, "username");
                        //hope we got it
                        if(username != null){
                            JsonObject required = accountJsonObject.deepCopy();
                            required.addProperty("id", id);
                            if(getString(required, "username") == null){
                                //the name may contain a domain,
                                //just strip it for the username item and keep it in acct
                                final String sub_username = StringUtils2.substringBefore(username, '@');
                                required.addProperty("username", sub_username);
                            }
                            if(getString(required, "acct") == null){
                                required.addProperty("acct", username); //it has @. an acct wouldn't hurt?
                            }
                            //attempt to add missing fields
                            for (String f : (List<String>) AppUtils.listOf(new String[]{"url", "avatar", "header", "note"})) {
                                if(getString(required, f) == null){
                                    //doesn't have this field, safe to add default (empty) value
                                    required.addProperty(f, "");
                                }
                            }
                            try {
                                //just try to make a gson Account here
                                target = (Account3) gson.fromJson(required, TypeToken.get(Account3.class));
                            } catch (JsonParseException e) {
                                //the target stays unknown
                                target = null;
                            }
                        }
                    }
                }
            }

            int postCount = 0;
            // status_ids is preferred and statuses is the fallback. A key holding a non-array
            // counts as absent, giving 0.
            JsonArray statusArray = getJsonArray(jsonObject, "status_ids");
            if(statusArray == null) {
                statusArray = getJsonArray(jsonObject, "statuses");
            }
            if(statusArray != null){
                //has an array to count
                postCount = statusArray.size();
            }

            int ruleCount = 0;
            JsonArray rulesArray = getJsonArray(jsonObject, "rule_ids");
            if(rulesArray == null) {
                rulesArray = getJsonArray(jsonObject, "rules");
            }
            if(rulesArray != null){
                //has an array to count
                ruleCount = rulesArray.size();
            }

            Boolean forwarded = getBoolean(jsonObject, "forwarded");
            Boolean remote = getBoolean(jsonObject, REMOTE);

            //assume resolved if action_taken is true or action_taken_at is set
            boolean resolved = Objects.equals(getBoolean(jsonObject, "action_taken"), Boolean.TRUE)
                    || getString(jsonObject, "action_taken_at") != null;

            Date createdAt = null;
            JsonElement createdAtElement = jsonObject.get("created_at");
            // A JSON null or an unparseable value leaves createdAt null rather than failing the
            // report.
            if((createdAtElement != null) && !(createdAtElement instanceof JsonNull)){
                try {
                    //try that parsing
                    createdAt = (Date) gson.fromJson(createdAtElement, TypeToken.get(Date.class));
                } catch (JsonParseException e){
                    //create at can be null
                    createdAt = null;
                }
            }

            return new NotificationReport(reportId, comment, category, target, postCount,
                    ruleCount, forwarded, remote, resolved, createdAt);
        }

        /**
         * Returns null when the key is missing or holds something other than an array.
         */
        public static JsonArray getJsonArray(JsonObject el, String key){
            JsonElement element = el.get(key);
            if(element != null){
                element = (element instanceof JsonArray) ? element : null;
                if(element != null){
                    return element.getAsJsonArray();
                }
            }
            return null;
        }

        /**
         * Returns a real boolean value, or a string that StringUtils2.toBooleanOrNull accepts.
         * Anything else, including a missing key or a non-primitive, gives null.
         */
        public static Boolean getBoolean(JsonObject el, String key){
            JsonElement element = el.get(key);
            if(element != null){
                element = (element instanceof JsonPrimitive) ? element : null;
                if(element != null){
                    final JsonPrimitive p = (JsonPrimitive) element;
                    if (p.isBoolean()) {
                        return p.getAsBoolean();
                    } else if(p.isString()){
                        String base = p.getAsString();
                        return StringUtils2.toBooleanOrNull(base);
                    }
                }
            }
            return null;
        }

        /**
         * An empty string is treated the same as a missing key. Objects, arrays and JSON null give
         * null.
         */
        public static String getString(JsonObject el, String key){
            JsonElement element = el.get(key);
            if(element != null){
                element = (element instanceof JsonPrimitive) ? element : null;
                if(element != null){
                    String base = element.getAsString();
                    if(base.length() > 0){
                        return base;
                    }
                }
            }
            return null;
        }

        /**
         * Fallback for reports that don't use the mastodon-style fields
         */
        public static NotificationReport parseDtoReport(JsonObject jsonObject, Gson gson) {
            //get a Report out of this guy
            Report report;
            // Only parse errors are turned into null here; other runtime exceptions go up to
            // fromJsonElement.
            try {
                report = (Report) gson.fromJson(jsonObject, TypeToken.get(Report.class));
            } catch (JsonParseException e){
                //only parse exceptions
                return null;
            }
            AdminReport entity = new EntityConverter(gson).toConversation(report);
            if(entity == null){
                //quit
                return null;
            }
            return fromReportEntity(entity);
        }

        /**
         * Conversion from a report entity
         */
        public static NotificationReport fromReportEntity(final AdminReport rep){
            return new NotificationReport(
                    rep.reportId,
                    rep.comment,
                    rep.category,
                    toAccount(rep.target),
                    Math.max(rep.statuses.size(), rep.statusIds.size()),
                    rep.rules.size(),
                    rep.forwarded,
                    rep.remote,
                    rep.state != AdminReportState.OPEN,
                    rep.createdAt
            );
        }

        /**
         * Converts the target of a report entity to an Account, or null if it lacks the required names.
         */
        public static Account3 toAccount(Account2 ap){

            // An account already attached is returned as is. Otherwise both username and acct must
            // be non-empty, or the target stays unknown.
            Account3 cache = ap.account;
            if(cache != null) {
                return cache;
            }

            if (ap.username.length() == 0 || ap.acct.length() == 0) {
                return null;
            }

            String username = ap.username;
            String acct = ap.acct;
            String displayName = ap.displayName;
            String profileUrl = (ap.url != null) ? ap.url : "";
            SpannedString note = new SpannedString("");
            // The admin record carries no header image.
            String header = "";
            String avatar = (ap.avatar != null) ? ap.avatar : "";
            List emojis = ap.emojis;
            final boolean bot = ap.bot;
            return new Account3(
                    ap.id, username, acct, displayName, profileUrl, avatar, note.toString(), bot, false,
                    emojis, 0, 0, 0, null, null, header
            );
        }

        /**
         * Converts a report to a single json object with mastodon-style fields
         */
        public static JsonObject toJsonObject(ReportConverter converter, NotificationReport report, Gson gson){

            JsonObject out = new JsonObject();
            out.addProperty("id", report.getId());
            out.addProperty("comment", report.getComment());
            if(report.getCategory() != null){
                out.addProperty("category", report.getCategory());
            }
            if(report.getTarget() != null){
                // Reading this back keeps the target only if the serialized account has an id and
                // an acct or username.
                out.add("target_account", gson.toJsonTree(report.getTarget()));
            }
            //assume we can't fill in statuses and rules, only count
            JsonArray statuses = new JsonArray();
            // Only the count is kept, so placeholder ids are written; a postCount of 3 becomes
            // ["0","1","2"], which reads back as 3. A negative count writes an empty array and
            // reads back as 0.
            for(int i = 0; i < report.getPostCount(); i++) {
                statuses.add(String.valueOf(i));
            }
            out.add("status_ids", statuses);
            JsonArray rules = new JsonArray();
            for(int i = 0; i < report.getRuleCount(); i++) {
                rules.add(String.valueOf(i));
            }
            out.add("rule_ids", rules);

            if(report.getForwarded() != null){
                out.addProperty("forwarded", report.getForwarded());
            }
            if(report.getRemote() != null){
                out.addProperty(REMOTE, report.getRemote());
            }
            // Always writing action_taken, status_ids and rule_ids means any object produced here
            // contains a MASTODON_FIELDS key, so reading it back always goes through
            // fromJsonObject rather than the dto fallback.
            out.addProperty("action_taken", report.isResolved());

            if(report.getCreatedAt() != null) {
                JsonTreeWriter writer = new JsonTreeWriter();
                // The date goes through Gson's Date handling, the same path fromJsonObject uses to
                // read created_at back.
                gson.toJson(report.getCreatedAt(), Date.class, writer);
                out.add("created_at", writer.get());
            }

            return out;
        }
    }

    @Override
    public String toString() {
        final String id = this.id;
        final String comment = this.comment;
        final String category = this.category;
        final Account3 target = this.target;
        final int postCount = this.postCount;
        final int ruleCount = this.ruleCount;
        final Boolean forwarded = this.forwarded;
        final Boolean remote = this.remote;
        final boolean resolved = this.resolved;
        final Date createdAt = this.createdAt;
        return "NotificationReport(id=" + id + ", comment=" + comment + ", category=" + category +
                ", target=" + target + ", postCount=" + postCount + ", ruleCount=" + ruleCount +
                ", forwarded=" + forwarded + ", remote=" + remote + ", resolved=" + resolved +
                ", createdAt=" + createdAt + ")";
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; both must change together.
        int result = 0;
        result = result * 31 + (id != null ? id.hashCode() : 0);
        result = result * 31 + (comment != null ? comment.hashCode() : 0);
        result = result * 31 + (category != null ? category.hashCode() : 0);
        result = result * 31 + (target != null ? target.hashCode() : 0);
        result = result * 31 + postCount;
        result = result * 31 + ruleCount;
        result = result * 31 + (forwarded != null ? forwarded.hashCode() : 0);
        result = result * 31 + (remote != null ? remote.hashCode() : 0);
        result = result * 31 + Boolean.valueOf(resolved).hashCode();
        result = result * 31 + (createdAt != null ? createdAt.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationReport)) {
            return false;
        }
        final NotificationReport rhs = (NotificationReport) other;
        if (!Objects.equals(id, rhs.id)) {
            return false;
        }
        if (!Objects.equals(comment, rhs.comment)) {
            return false;
        }
        if (!Objects.equals(category, rhs.category)) {
            return false;
        }
        // This uses the account's own equals, unlike isSameReport, which uses isSameAccount for
        // targets.
        if (!Objects.equals(target, rhs.target)) {
            return false;
        }
        if (postCount != rhs.postCount) {
            return false;
        }
        if (ruleCount != rhs.ruleCount) {
            return false;
        }
        if (!Objects.equals(forwarded, rhs.forwarded)) {
            return false;
        }
        if (!Objects.equals(remote, rhs.remote)) {
            return false;
        }
        if (resolved != rhs.resolved) {
            return false;
        }
        return Objects.equals(createdAt, rhs.createdAt);
    }
}
