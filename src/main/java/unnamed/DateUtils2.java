/*
 * Converts server data into app values. parseTimestamp tries a fixed list of ISO-8601 patterns in
 * UTC and returns epoch milliseconds. toEntity builds a MisskeyNote from a MkNoteDraft, filling
 * gaps from a fallback user and the current time. ISO_PATTERNS is shared state that parseTimestamp
 * reads after first trying a millisecond pattern with a literal Z.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date utilities.
 */
public final class DateUtils2 {
    public static final DateUtils2 INSTANCE = new DateUtils2();

    /**
     * The XXX patterns accept an offset such as +09:00 or Z, while the last pattern only matches a
     * literal Z.
     */
    public static final List ISO_PATTERNS =
            AppUtils.listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss'Z'");

    public static Long parseTimestamp(final String timestamp) {
        // A null timestamp throws NullPointerException here, before any pattern is tried.
        timestamp.getClass();

        final ArrayList patterns = CollectionUtils.plus(
                AppUtils.singletonList("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                ISO_PATTERNS
        );

        final int size = patterns.size();

        for (int i = 0; i < size; i++) {
            final var pattern = (String) patterns.get(i);

            // Each attempt creates its own formatter, so no SimpleDateFormat instance is shared
            // between calls or patterns.
            final DateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
            // Parsing in UTC makes a quoted 'Z', which is only a literal to the formatter, still
            // give the UTC instant.
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

            try {
                final var parsed = formatter.parse(timestamp);

                if (parsed != null) {
                    return parsed.getTime();
                }

                // A null result ends the search at once instead of moving on to the next pattern.
                return null;
            } catch (IllegalArgumentException ignored) {
            } catch (ParseException ignored) {
            }
        }

        // Reached only when every pattern threw, for example for an input with no T between date
        // and time.
        return null;
    }

    public static MisskeyNote toEntity(final MkNoteDraft draft, final MkUser user) {
        // A null draft or a null user throws NullPointerException before anything is built.
        draft.getClass();

        user.getClass();

        // The note time prefers scheduledAt, then createdAt, then the current time. For example, a
        // draft scheduled at 1000 ms gets Date(1000) even when it also has createdAt.
        final Date now;
        final Number scheduledAt2 = draft.getScheduledAt();
        if (scheduledAt2 != null) {
            now = new Date(scheduledAt2.longValue());
        } else {
            final Date createdAt = draft.getCreatedAt();
            if (createdAt != null) {
                now = createdAt;
            } else {
                now = new Date();
            }
        }

        final String s = draft.getId();
        final MkUser user2 = draft.getUser();
        // The draft's own user takes priority over the fallback user, both for the id passed to
        // the note and for the user object.
        final MkUser idSource;
        if (user2 != null) {
            idSource = user2;
        } else {
            idSource = user;
        }

        final String id = idSource.getId();
        final MkUser user3 = draft.getUser();
        final MkUser user4;
        if (user3 != null) {
            user4 = user3;
        } else {
            user4 = user;
        }

        final String s3 = draft.getText();
        final String s4 = draft.getCw();
        final String s5 = draft.getVisibility();
        final Boolean localOnly = draft.getLocalOnly();
        final List list = draft.getVisibleUserIds();
        final List list2 = draft.getFiles();
        final var poll2 = draft.getPoll();
        final MkPoll mkPoll;
        if (poll2 != null) {
            final var multiple = poll2.getMultiple();
            final Date scheduledAt3 = poll2.getExpiresAt();
            final Date expiresAtDate;
            // Poll expiry is the explicit expiresAt if present, otherwise the note time plus
            // expiredAfterMillis, otherwise null. For example, a note time of 10000 ms with
            // expiredAfterMillis 3600000 gives an expiry of 3610000 ms.
            if (scheduledAt3 != null) {
                expiresAtDate = scheduledAt3;
            } else {
                final Number expiredAfterMillis = poll2.getExpiredAfterMillis();
                final Date date;
                if (expiredAfterMillis != null) {
                    final long expiredAfterMillisLong = expiredAfterMillis.longValue();
                    date = new Date(now.getTime() + expiredAfterMillisLong);
                } else {
                    date = null;
                }

                expiresAtDate = date;
            }

            final Iterable pollOptions = poll2.getOptions();
            final var pollSources = new ArrayList(CollectionSizes.collectionSizeOrDefault(pollOptions, 10));
            final var pollOptionsIterator = pollOptions.iterator();
            while (pollOptionsIterator.hasNext()) {
                final var pollOption = (String) pollOptionsIterator.next();
                // Each option string is wrapped in a PollOptionSource, keeping the order that
                // getOptions iterates in.
                pollSources.add(new PollOptionSource(pollOption));
            }

            mkPoll = new MkPoll(multiple, expiresAtDate, pollSources);
        } else {
            mkPoll = null;
        }

        final String s6 = draft.getReplyId();
        final String s7 = draft.getRenoteId();
        final MisskeyNote reply2 = draft.getReply();
        final MisskeyNote renote = draft.getRenote();
        return new MisskeyNote(s, now, id, user4, s3, s4, s5, localOnly, list, list2, mkPoll, s6, s7, reply2, renote);
    }
}
