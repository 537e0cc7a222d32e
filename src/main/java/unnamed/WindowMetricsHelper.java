package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.io.IOException;
import kotlin.Unit;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;

/**
 * The announcement editor's conversions: a stored date (-1 for none), an announcement as the
 * editor's form, and a date cut back to the start of its day. The first commit makes one of its
 * function objects by kind (29, in the editor's view model), which is not written; kinds 7 to 11 are Retrofit's
 * built-in converters that RetrofitConverterFactory makes.
 */
public final class WindowMetricsHelper implements Converter {
    public final byte kind;

    public WindowMetricsHelper(byte kind) {
        this.kind = kind;
    }

    /**
     * An emoji picker row's menu (EmojiPickerAdapter.showItemMenu), at the row: the favourite toggle
     * under its label (not offered without an action), then the shortcodes the emoji is also known by.
     */
    public static void showEmojiMenu(android.view.View anchor, CustomEmoji2 emoji, DeferredAction4 favoriteAction, String label, java.util.List items) {
        android.widget.PopupMenu popupMenu = new android.widget.PopupMenu(anchor.getContext(), anchor);
        android.view.MenuItem toggle = popupMenu.getMenu().add(label);
        toggle.setEnabled(favoriteAction != null);
        toggle.setOnMenuItemClickListener(item -> {
            favoriteAction.invoke();
            return true;
        });
        for (Object alias : items) {
            popupMenu.getMenu().add(":" + alias + ":").setEnabled(false);
        }
        popupMenu.show();
    }

    public static Date toDate(Long millis) {
        return millis == null || millis == -1L ? null : new Date(millis);
    }

    public static EmojiRecord toEmojiRecord(Announcement announcement) {
        return new EmojiRecord(announcement.title != null ? announcement.title : "", announcement.text,
                announcement.imageUrl != null ? announcement.imageUrl : "", announcement.active, announcement.needConfirmationToRead,
                announcement.forExistingUsers, announcement.silent);
    }

    /** The account's server software, which decides how a queued status action shows (StatusDiffUtil). */
    public static Software forAccount(Account account) {
        return account.serverType;
    }

    public static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Retrofit's built-in converters, which RetrofitConverterFactory's kind 0 hands out: 7 a response
     * body read whole into memory, 8 a request body and 9 a streamed response body as they are, 10
     * and 11 a body closed for Unit and Void.
     */
    public static final WindowMetricsHelper KIND_7 = new WindowMetricsHelper((byte) 7);
    public static final WindowMetricsHelper KIND_8 = new WindowMetricsHelper((byte) 8);
    public static final WindowMetricsHelper KIND_9 = new WindowMetricsHelper((byte) 9);
    public static final WindowMetricsHelper KIND_10 = new WindowMetricsHelper((byte) 10);
    public static final WindowMetricsHelper KIND_11 = new WindowMetricsHelper((byte) 11);

    @Override
    public Object convert(Object value) throws IOException {
        switch (kind) {
            case 7: {
                ResponseBody body = (ResponseBody) value;
                try {
                    Buffer buffer = new Buffer();
                    body.source().readAll(buffer);
                    return ResponseBody.create(buffer, body.contentType(), body.contentLength());
                } finally {
                    body.close();
                }
            }
            case 10:
                ((ResponseBody) value).close();
                return Unit.INSTANCE;
            case 11:
                ((ResponseBody) value).close();
                return null;
            default:
                return value;
        }
    }
}
