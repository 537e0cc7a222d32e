package unnamed;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import kotlin.Pair;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.PopupMenu;

import com.fenbevex.tusky.ViewMediaActivity;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import social.ree.chudsky.R;

public abstract class ActivityUtils {
  /**
   * The style is applied with force=true to the activity theme and also to the decor view's
   * context theme, which can be a separate object.
   */
  public static void applyActivityTheme(ThemedBaseActivity activity, int theme) {
    activity.getTheme().applyStyle(theme, true);
    Window window = activity.getWindow();
		Context baseContext = null;
		if (window != null) {
			// peekDecorView does not create the decor, so before it exists only the activity theme
			// changes.
			View decorView = window.peekDecorView();
			if (decorView != null) {
				baseContext = decorView.getContext();
			}
		}
		Resources.Theme theme2 = baseContext != null ? baseContext.getTheme() : null;
		if (theme2 != null) {
			theme2.applyStyle(theme, true);
		}
	}
  public static ArrayList<Intent> findTextProcessors(Context context, String str) {
        PackageManager packageManager = context.getPackageManager();
        packageManager.getClass();
        // TRANSLATE is only offered from API 29; nonNullItems drops the null slot on older
        // versions. Order is kept: translate before process-text.
        List<Intent> intents = ArrayHelpers.nonNullItems(new Intent[]{Build.VERSION.SDK_INT < 29 ? null : new Intent("android.intent.action.TRANSLATE").putExtra("android.intent.extra.TEXT", str), new Intent("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT", str).putExtra("android.intent.extra.PROCESS_TEXT_READONLY", true)});
        ArrayList available = new ArrayList();
        for (Intent intent : intents) {
            Collection queryIntentActivities;
            // From API 33 a different flags argument is passed; older versions pass 0.
            if (Build.VERSION.SDK_INT >= 33) {
                queryIntentActivities = packageManager.queryIntentActivities(intent, NetworkUtils.defaultResolveFlags());
            } else {
                queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
            }
            queryIntentActivities.getClass();
            // An intent is kept only if at least one activity resolves it.
            if (!queryIntentActivities.isEmpty()) {
                available.add(intent);
            }
        }
        return available;
    }
  public static final TaggedWrapper enqueueUniquePeriodicWork(WorkScheduler scheduler, String str, EnqueuedWork enqueuedWork) {
        enqueuedWork.getClass();
        TraceRecorder tracer = scheduler.configuration.tracer;
        // The trace name carries the work name, e.g. "sync" gives "enqueueUniquePeriodic_sync".
        String traceName = "enqueueUniquePeriodic_".concat(str);
        SerialExecutor2 executor = scheduler.taskExecutor.serialExecutor;
        executor.getClass();
        return CollectionFactory.launchOperation(tracer, traceName, executor, new TaggedAction(scheduler, str, enqueuedWork, (byte) 12));
    }
  public static Intent createViewMediaIntent(Context context, List list, int i) {
        list.getClass();
        Intent intent = new Intent(context, (Class<?>)ViewMediaActivity.class);
        // Copied into an ArrayList as the extra requires; elements must be Parcelable. The index
        // is not range-checked here.
        intent.putParcelableArrayListExtra("attachments", new ArrayList(list));
        intent.putExtra("index", i);
        return intent;
    }
  public static TableSchema readTableInfo(SQLiteConnection cursorSource, String name) {
        cursorSource.getClass();
        Map map;
        SQLiteStatement columnStatement = cursorSource.prepare("PRAGMA table_info(`" + name + "`)");
        try {
            // No rows means the table has no columns, so an empty map is used and the foreign key
            // and index queries still run.
            if (!columnStatement.step()) {
                map = NoEntriesMap.INSTANCE;
            } else {
                int nameIndex = AvatarLoader.columnIndexOf(columnStatement, "name");
                int typeIndex = AvatarLoader.columnIndexOf(columnStatement, "type");
                int notNullIndex = AvatarLoader.columnIndexOf(columnStatement, "notnull");
                int primaryKeyIndex = AvatarLoader.columnIndexOf(columnStatement, "pk");
                int defaultValueIndex = AvatarLoader.columnIndexOf(columnStatement, "dflt_value");
                MapBuilder builder = new MapBuilder();
                do {
                    String columnName = columnStatement.getText(nameIndex);
                    String type = columnStatement.getText(typeIndex);
                    boolean notNull = columnStatement.getLong(notNullIndex) != 0L;
                    // SQLite reports 0 for columns outside the primary key, and the 1-based
                    // position within the key otherwise.
                    int primaryKeyPosition = (int) columnStatement.getLong(primaryKeyIndex);
                    String defaultValue = columnStatement.isNull(defaultValueIndex) ? null : columnStatement.getText(defaultValueIndex);
                    builder.put(columnName, new ColumnSchema(primaryKeyPosition, 2, columnName, type, defaultValue, notNull));
                } while (columnStatement.step());
                map = builder.build();
            }
        } catch (Throwable e) {
            CollectionFactory.closeQuietly(columnStatement, e);
            throw e;
        }
        CollectionFactory.closeQuietly(columnStatement, null);
        MapBackedSet foreignKeys;
        SQLiteStatement foreignKeyStatement = cursorSource.prepare("PRAGMA foreign_key_list(`" + name + "`)");
        try {
            int idIndex = AvatarLoader.columnIndexOf(foreignKeyStatement, "id");
            int seqIndex = AvatarLoader.columnIndexOf(foreignKeyStatement, "seq");
            int tableIndex = AvatarLoader.columnIndexOf(foreignKeyStatement, "table");
            int onDeleteIndex = AvatarLoader.columnIndexOf(foreignKeyStatement, "on_delete");
            int onUpdateIndex = AvatarLoader.columnIndexOf(foreignKeyStatement, "on_update");
            // Reading the column pairs walks the whole statement, so reset() must come before the
            // loop below can see the rows again.
            Iterable<SortKey> foreignKeyColumns = SettingsUtils.readForeignKeyColumns(foreignKeyStatement);
            foreignKeyStatement.reset();
            MapBackedSet foreignKeySet = new MapBackedSet();
            while (foreignKeyStatement.step()) {
                // Only the first row of each foreign key describes the key itself
                if (foreignKeyStatement.getLong(seqIndex) != 0L) {
                    continue;
                }
                int id = (int) foreignKeyStatement.getLong(idIndex);
                ArrayList fromColumns = new ArrayList();
                ArrayList toColumns = new ArrayList();
                ArrayList matching = new ArrayList();
                // The columns of one key are matched on id. Their order follows the order returned
                // by readForeignKeyColumns, which keeps from and to columns paired.
                for (SortKey next : foreignKeyColumns) {
                    if (next.priority == id) {
                        matching.add(next);
                    }
                }
                int i3 = 0;
                for (int size = matching.size();i3 < size;i3++) {
                    SortKey column = (SortKey) matching.get(i3);
                    fromColumns.add(column.key);
                    toColumns.add(column.label);
                }
                foreignKeySet.add(new ForeignKeySchema(foreignKeyStatement.getText(tableIndex), foreignKeyStatement.getText(onDeleteIndex), foreignKeyStatement.getText(onUpdateIndex), fromColumns, toColumns));
            }
            foreignKeys = SetUtils.freeze(foreignKeySet);
        } catch (Throwable e) {
            CollectionFactory.closeQuietly(foreignKeyStatement, e);
            throw e;
        }
        CollectionFactory.closeQuietly(foreignKeyStatement, null);
        MapBackedSet indices;
        SQLiteStatement indexStatement = cursorSource.prepare("PRAGMA index_list(`" + name + "`)");
        try {
            int indexNameIndex = AvatarLoader.columnIndexOf(indexStatement, "name");
            int originIndex = AvatarLoader.columnIndexOf(indexStatement, "origin");
            int uniqueIndex = AvatarLoader.columnIndexOf(indexStatement, "unique");
            if (indexNameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                indices = null;
            } else {
                MapBackedSet indexSet = new MapBackedSet();
                boolean complete = true;
                while (indexStatement.step()) {
                    // Only indices created with CREATE INDEX
                    if (!"c".equals(indexStatement.getText(originIndex))) {
                        continue;
                    }
                    // Unique only when the flag is exactly 1.
                    IndexInfo indexInfo = SettingsUtils.readIndexInfo(cursorSource, indexStatement.getText(indexNameIndex), indexStatement.getLong(uniqueIndex) == 1L);
                    if (indexInfo == null) {
                        // One unreadable index makes the whole set null instead of leaving a
                        // partial set.
                        complete = false;
                        break;
                    }
                    indexSet.add(indexInfo);
                }
                indices = complete ? SetUtils.freeze(indexSet) : null;
            }
        } catch (Throwable e) {
            CollectionFactory.closeQuietly(indexStatement, e);
            throw e;
        }
        CollectionFactory.closeQuietly(indexStatement, null);
        return new TableSchema(name, map, foreignKeys, indices);
    }
  /**
   * Moves the reader to position and reads forward; the checks run left to right, so the reader
   * stops after the first check that fails.
   */
  public static long parseRecordKey(ByteReader reader, int position, int expectedId) {
        reader.setPosition(position);
        // At least 5 bytes are needed for the 4-byte header plus the next unsigned byte; 7 more
        // must remain before the 6 bytes are copied.
        if (reader.bytesLeft() >= 5) {
            int header = reader.readInt();
            if ((8388608 & header) == 0 && ((2096896 & header) >> 8) == expectedId && (header & 32) != 0 && reader.readUnsignedByte() >= 7 && reader.bytesLeft() >= 7 && (reader.readUnsignedByte() & 16) == 16) {
                byte[] bytes = new byte[6];
                reader.readBytes(0, 6, bytes);
                // 33-bit value spread over the first five bytes
                return (((long) (bytes[0] & 255)) << 25) | (((long) (bytes[1] & 255)) << 17) | (((long) (bytes[2] & 255)) << 9) | (((long) (bytes[3] & 255)) << 1) | (((long) (bytes[4] & 255)) >> 7);
            }
        }
        // Long.MIN_VALUE + 1, returned whenever the header checks or the length checks fail.
        return -9223372036854775807L;
    }
  public static void showEmojiMenu(View view, String str, TextActionTask onFavoriteChanged, Boolean isFavorite, TextActionTask onSkinTone) {
        str.getClass();
        Context context = view.getContext();
        SharedPreferences preferences = PreferenceHelper.getPreferences(context);
        // A non-null isFavorite overrides the stored favourites, so callers can pass state that
        // has not been saved yet.
        boolean contains = isFavorite != null ? isFavorite : EmojiPreferences.getUnicodeFavorites(preferences).contains(str);
        PopupMenu popupMenu = new PopupMenu(context, view);
        // Each item uses its title resource as its id.
        popupMenu.getMenu().add(0, R.string.emoji_copy, 0, R.string.emoji_copy).setOnMenuItemClickListener(new ContextTextAction(context, str, (byte) 1));
        int string = contains ? R.string.emoji_remove_favorite : R.string.emoji_add_favorite;
        popupMenu.getMenu().add(0, string, 0, string).setOnMenuItemClickListener(new FavoriteToggleListener(onFavoriteChanged, preferences, str, context));
        // The skin tone item appears only when a handler is given.
        if (onSkinTone != null) {
            popupMenu.getMenu().add(0, R.string.emoji_skin_tone, 0, R.string.emoji_skin_tone).setOnMenuItemClickListener(new MenuItemClickListener(onSkinTone, (byte) 1));
        }
        popupMenu.show();
    }
  /**
   * Maps a request to a type string and an optional payload. Only favourite and react carry
   * "replaces". Unreact sends the bare name, not JSON.
   */
  public static final PendingAction buildStatusAction(StatusActionRequest request, long accountId, boolean replaces, long createdAt) {
        request.getClass();
        Pair actionKey = null;
        if (request instanceof FavouriteAction) {
            if (((FavouriteAction) request).favourited) {
                String str = "favourite";
                String payload = null;
                if (replaces) {
                    JsonMap json = new JsonMap();
                    json.addBoolean("replaces", Boolean.TRUE);
                    payload = json.toString();
                }
                actionKey = new Pair(str, payload);
            } else {
                actionKey = new Pair("unfavourite", null);
            }
        } else if (request instanceof ReblogAction) {
            String type = ((ReblogAction) request).reblogged ? "reblog" : "unreblog";
            actionKey = new Pair(type, null);
        } else if (request instanceof BookmarkAction) {
            String type = ((BookmarkAction) request).bookmarked ? "bookmark" : "unbookmark";
            actionKey = new Pair(type, null);
        } else if (request instanceof ReactAction) {
            ReactAction react = (ReactAction) request;
            if (react.added) {
                String reactionName = react.name;
                String url = react.url;
                boolean toOutbox = react.toOutbox;
                reactionName.getClass();
                JsonMap json = new JsonMap();
                json.addString("name", reactionName);
                if (url != null) {
                    json.addString("url", url);
                }
                if (replaces) {
                    json.addBoolean("replaces", Boolean.TRUE);
                }
                if (toOutbox) {
                    json.addBoolean("outbox", Boolean.TRUE);
                }
                actionKey = new Pair("react", json.toString());
            } else {
                actionKey = new Pair("unreact", react.name);
            }
        } else if (request instanceof VoteAction) {
            VoteAction vote = (VoteAction) request;
            Iterable choices = vote.choices;
            String pollId = vote.pollId;
            JsonMap json = new JsonMap();
            JsonList choiceList = new JsonList();
            for (Number number : (Iterable<Number>) choices) {
                // Null choices are still added, so the remaining choices keep their positions.
                JsonItem item = number == null ? DefaultKey.INSTANCE : new JsonScalar(number);
                choiceList.elements.add(item);
            }
            json.add(choiceList, "choices");
            if (pollId != null) {
                json.addString("poll", pollId);
            }
            actionKey = new Pair("vote", json.toString());
        } else if (request instanceof FollowAction) {
            FollowAction follow = (FollowAction) request;
            Boolean reblogs = follow.reblogs;
            Boolean notify = follow.notify;
            JsonMap json = new JsonMap();
            if (reblogs != null) {
                json.addBoolean("reblogs", reblogs);
            }
            if (notify != null) {
                json.addBoolean("notify", notify);
            }
            actionKey = new Pair("follow", json.toString());
        } else if (request instanceof UnfollowAction) {
            actionKey = new Pair("unfollow", null);
        } else {
            // An unknown request type goes to throwNoMatch; the null return is only reached if
            // that call returns.
            BranchErrors.throwNoMatch();
            return null;
        }
        String type = (String) actionKey.getFirst();
        String payload = (String) actionKey.getSecond();
        return new PendingAction(0, accountId, type, request.targetId(), payload, createdAt, 0, null);
    }
    /**
     * Examples: ["image/png"] gives images only; ["image/png","video/mp4"] gives both; null or []
     * gives both, or images only when imagesOnly is set; ["text/plain"] gives null.
     */
    public static MediaFilter resolveMediaFilter(List list, boolean imagesOnly) {
        // No types or a catch-all type allows any media
        boolean anyType = list == null || list.isEmpty();
        if (!anyType) {
            for (String type : (List<String>) list) {
                if (DrawerUtils.equalsNullSafe(type, "application/octet-stream") || DrawerUtils.equalsNullSafe(type, "*/*")) {
                    anyType = true;
                    break;
                }
            }
        }
        boolean images = anyType;
        if (!images) {
            for (String type : (List<String>) list) {
                if (StringExtensions.startsWith(type, false, "image/")) {
                    images = true;
                    break;
                }
            }
        }
        boolean videos = false;
        // Videos are never allowed when imagesOnly is set, even for catch-all types.
        if (!imagesOnly) {
            if (anyType) {
                videos = true;
            } else {
                for (String type : (List<String>) list) {
                    if (StringExtensions.startsWith(type, false, "video/")) {
                        videos = true;
                        break;
                    }
                }
            }
        }
        if (images && videos) {
            return ImageAndVideoFilter.INSTANCE;
        }
        if (images) {
            return ImageFilter.INSTANCE;
        }
        if (videos) {
            return VideoFilter.INSTANCE;
        }
        return null;
    }
  public static final Status applyActionToStatus(Status status, StatusActionRequest request, boolean replaces) {
        status.getClass();
        request.getClass();
        // Account id and time are 0 because the action is only applied to this status and is not
        // stored.
        PendingAction action = buildStatusAction(request, 0, replaces, 0);
        return StatusActions.applyToStatus(status, AppUtils.singletonList(action));
    }
}
