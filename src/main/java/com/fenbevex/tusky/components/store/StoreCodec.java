/*
 * Builds one Gson set up for spanned text, dates and notification types, and uses it to turn
 * statuses and notifications into row objects and stored JSON back into entities. Before a status
 * or notification is stored, its nested account, reblog, status and target objects are removed
 * from the JSON. Only their ids are kept, as separate fields of the row. The same Gson backs the
 * per-account stored values, and a concurrent map records each account's data file name. Two
 * static helpers convert string lists to and from JSON array text.
 */
package com.fenbevex.tusky.components.store;

import android.text.Spanned;

import com.google.gson.Gson;
import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.json.SpannedTypeAdapter;

import java.util.ArrayList;

import unnamed.StatusFilterEntry;
import unnamed.ThemeUtils;
import unnamed.FilterRule;
import com.google.gson.JsonParser;
import com.google.gson.JsonArray;
import unnamed.EmptySets;
import unnamed.Relationship;
import com.google.gson.JsonElement;
import com.google.gson.GsonBuilder;
import unnamed.CollectionUtils2;
import unnamed.Account3;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class StoreCodec {
    public final Gson gson;

    public StoreCodec() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Spanned.class, new SpannedTypeAdapter());
        ThemeUtils.registerDateAdapter(builder);
        // Notification types go out as their presentation strings, not enum names, through the
        // shared adapter instance.
        builder.registerTypeAdapter(Notification.Type.class, StoreCodec$NotificationTypeCodes.INSTANCE);
        Gson built = builder.create();
        this.gson = built;
        // The stored values are created after the Gson is built, because they receive that
        // finished instance.
        this.values = new unnamed.StoredValues(built);
    }

    /** The values kept per account under a key (the discovery lists). */
    public final unnamed.StoredValues values;

    /** The value kept for the account under key, and each one put after it. */
    public final kotlinx.coroutines.flow.Flow observe(long accountId, unnamed.SavedStateHolder key) {
        return values.observe(accountId, key);
    }

    /** Each account's data file name, as last set (LockedCacheWriter sets it under the repository's lock). */
    public final java.util.concurrent.ConcurrentHashMap<Long, String> dataFiles = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Replaces any earlier name for the account. The concurrent map keeps each single put and get
     * consistent across threads.
     */
    public final void setDataFile(long accountId, String dataFile) {
        dataFiles.put(accountId, dataFile);
    }

    /**
     * Serializes the status to a JSON tree and drops the nested account and reblog. It packs the
     * rest with indexed fields: author id, reblogged status id (null when not a reblog), reply-to
     * id, conversation id, creation time in epoch milliseconds, and the names of the untold
     * values.
     */
    public final FilterRule toStoredStatus(Status status) {
        JsonObject jsonObject = this.gson.toJsonTree(status).getAsJsonObject();
        jsonObject.remove("account");
        jsonObject.remove("reblog");
        String json = jsonObject.toString();
        String accountId = status.getAccount().getId();
        Status reblog = status.getReblog();
        String cacheKey2 = reblog != null ? reblog.getId() : null;
        String id = status.getInReplyToId();
        String content = status.getConversationId();
        // An empty conversation id becomes null, so the row holds no id rather than an empty
        // string.
        if (content.length() == 0) {
            content = null;
        }
        long createdAt = status.getCreatedAt().getTime();
        Iterable untolds2 = status.getUntold();
        // A missing untold collection is treated as empty, which gives an empty name list rather
        // than a null.
        if (untolds2 == null) {
            untolds2 = EmptySets.INSTANCE;
        }
        ArrayList untolds = new ArrayList(CollectionUtils2.collectionSizeOrDefault(untolds2, 10));
        for (Status.Untold untold : (Iterable<Status.Untold>) untolds2) {
            untolds.add(untold.name());
        }
        return new FilterRule(json, accountId, cacheKey2, id, content, createdAt, untolds);
    }

    /**
     * Works like toStoredStatus, but removes account, status and target. The row gets the type's
     * presentation string and the ids. A missing status or target account gives a null id, and a
     * missing creation date gives 0.
     */
    public final StatusFilterEntry toStoredNotification(Notification notification) {
        JsonObject jsonObject = this.gson.toJsonTree(notification).getAsJsonObject();
        jsonObject.remove("account");
        jsonObject.remove("status");
        jsonObject.remove("target");
        return new StatusFilterEntry(jsonObject.toString(), notification.getType().getPresentation(), notification.getAccount().getId(), notification.getStatus() != null ? notification.getStatus().getId() : null, notification.getTargetAccount() != null ? notification.getTargetAccount().getId() : null, notification.getCreatedAt() != null ? notification.getCreatedAt().getTime() : 0L);
    }

    /**
     * Reading stored JSON back: getClass on the input and on the result throws
     * NullPointerException for a null string, or for JSON that Gson reads as null, such as the
     * text null.
     */
    public final Status deserializeStatus(String serialized) {
        serialized.getClass();
        Object status = this.gson.fromJson(serialized, TypeToken.get(Status.class));
        status.getClass();
        return (Status) status;
    }

    /**
     * Same checks as deserializeStatus, parsing into Account3.
     */
    public final Account3 deserializeAccount(String serialized) {
        serialized.getClass();
        Object account = this.gson.fromJson(serialized, TypeToken.get(Account3.class));
        account.getClass();
        return (Account3) account;
    }

    /**
     * Same checks as deserializeStatus, parsing into Relationship.
     */
    public final Relationship deserializeInstance(String serialized) {
        serialized.getClass();
        Object entity = this.gson.fromJson(serialized, TypeToken.get(Relationship.class));
        entity.getClass();
        return (Relationship) entity;
    }

    /**
     * Adds each element as a JSON string to a compact array, so a list of a and b gives ["a","b"].
     * An element that isn't a String throws ClassCastException, and Gson writes a null element as
     * JSON null.
     */
    public static String toJsonArray(ArrayList values) {
        JsonArray array = new JsonArray(values.size());
        int size = values.size();
        int i = 0;
        while (i < size) {
            array.add((String) values.get(i));
            i++;
        }
        return array.toString();
    }

    /**
     * Parses the text as a JSON array and takes each element's string form, so ["a",1] gives a and
     * 1. Text that is not a JSON array throws.
     */
    public static ArrayList<String> parseStringList(String json) {
        json.getClass();
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        ArrayList<String> values = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(array, 10));
        List elements = array.asList();
        int size = elements.size();
        int i = 0;
        while (i < size) {
            Object element = elements.get(i);
            i++;
            values.add(((JsonElement) element).getAsString());
        }
        return values;
    }
}
