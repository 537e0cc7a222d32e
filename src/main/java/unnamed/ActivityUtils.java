package unnamed;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import kotlin.Pair;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.util.ParsableByteArray;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
        List<Intent> intents = ArrayUtils.listOfNotNull(new Intent[]{Build.VERSION.SDK_INT < 29 ? null : new Intent("android.intent.action.TRANSLATE").putExtra("android.intent.extra.TEXT", str), new Intent("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT", str).putExtra("android.intent.extra.PROCESS_TEXT_READONLY", true)});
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
  public static Intent createViewMediaIntent(Context context, List list, int i) {
        list.getClass();
        Intent intent = new Intent(context, (Class<?>)ViewMediaActivity.class);
        // Copied into an ArrayList as the extra requires; elements must be Parcelable. The index
        // is not range-checked here.
        intent.putParcelableArrayListExtra("attachments", new ArrayList(list));
        intent.putExtra("index", i);
        return intent;
    }
  /**
   * Moves the reader to position and reads forward; the checks run left to right, so the reader
   * stops after the first check that fails.
   */
  public static long parseRecordKey(ParsableByteArray reader, int position, int expectedId) {
        reader.setPosition(position);
        // At least 5 bytes are needed for the 4-byte header plus the next unsigned byte; 7 more
        // must remain before the 6 bytes are copied.
        if (reader.bytesLeft() >= 5) {
            int header = reader.readInt();
            if ((8388608 & header) == 0 && ((2096896 & header) >> 8) == expectedId && (header & 32) != 0 && reader.readUnsignedByte() >= 7 && reader.bytesLeft() >= 7 && (reader.readUnsignedByte() & 16) == 16) {
                byte[] bytes = new byte[6];
                reader.readBytes(bytes, 0, 6);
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
  public static final PendingAction buildStatusAction(StatusAction request, long accountId, boolean replaces, long createdAt) {
        request.getClass();
        Pair actionKey = null;
        if (request instanceof FavouriteAction) {
            if (((FavouriteAction) request).favourited) {
                String str = "favourite";
                String payload = null;
                if (replaces) {
                    JsonObject json = new JsonObject();
                    json.addProperty("replaces", Boolean.TRUE);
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
        } else if (request instanceof PollReaction) {
            PollReaction react = (PollReaction) request;
            if (react.getReact()) {
                String reactionName = react.getEmoji();
                String url = react.getUrl();
                boolean toOutbox = react.getOutbox();
                reactionName.getClass();
                JsonObject json = new JsonObject();
                json.addProperty("name", reactionName);
                if (url != null) {
                    json.addProperty("url", url);
                }
                if (replaces) {
                    json.addProperty("replaces", Boolean.TRUE);
                }
                if (toOutbox) {
                    json.addProperty("outbox", Boolean.TRUE);
                }
                actionKey = new Pair("react", json.toString());
            } else {
                actionKey = new Pair("unreact", react.getEmoji());
            }
        } else if (request instanceof PollVoted) {
            PollVoted vote = (PollVoted) request;
            Iterable choices = vote.getChoices();
            String pollId = vote.getPollId();
            JsonObject json = new JsonObject();
            JsonArray choiceList = new JsonArray();
            for (Number number : (Iterable<Number>) choices) {
                // Null choices are still added, so the remaining choices keep their positions.
                JsonElement item = number == null ? JsonNull.INSTANCE : new JsonPrimitive(number);
                choiceList.add(item);
            }
            json.add("choices", choiceList);
            if (pollId != null) {
                json.addProperty("poll", pollId);
            }
            actionKey = new Pair("vote", json.toString());
        } else if (request instanceof FollowAccountAction) {
            FollowAccountAction follow = (FollowAccountAction) request;
            Boolean reblogs = follow.reblogs;
            Boolean notify = follow.notify;
            JsonObject json = new JsonObject();
            if (reblogs != null) {
                json.addProperty("reblogs", reblogs);
            }
            if (notify != null) {
                json.addProperty("notify", notify);
            }
            actionKey = new Pair("follow", json.toString());
        } else if (request instanceof UnfollowAction) {
            actionKey = new Pair("unfollow", null);
        } else {
            // An unknown request type goes to throwNoMatch; the null return is only reached if
            // that call returns.
            BranchErrors.throwUnsupported();
            return null;
        }
        String type = (String) actionKey.getFirst();
        String payload = (String) actionKey.getSecond();
        return new PendingAction(0, accountId, type, request.getTargetId(), payload, createdAt, 0, null);
    }
    /**
     * Examples: ["image/png"] gives images only; ["image/png","video/mp4"] gives both; null or []
     * gives both, or images only when imagesOnly is set; ["text/plain"] gives null.
     */
    public static ActivityResultContracts.PickVisualMedia.VisualMediaType resolveMediaFilter(List list, boolean imagesOnly) {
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
            return ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE;
        }
        if (images) {
            return ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
        }
        if (videos) {
            return ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE;
        }
        return null;
    }
  public static final Status applyActionToStatus(Status status, StatusAction request, boolean replaces) {
        status.getClass();
        request.getClass();
        // Account id and time are 0 because the action is only applied to this status and is not
        // stored.
        PendingAction action = buildStatusAction(request, 0, replaces, 0);
        return ActionParams.applyToStatus(status, AppUtils.singletonList(action));
    }

    /** The owner's lifecycle coroutine scope (androidx.lifecycle's lifecycleScope). */
    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
