/*
 * Keeps a per-host cooldown for outgoing HTTP calls and answers calls to a cooling host with a
 * local 429 instead of sending them. intercept checks the host's Cooldown under the object's lock.
 * After a real response it records a new cooldown when the server answered 429 or reported no
 * requests left. The delay comes from retryDelay, which reads Retry-After, X-RateLimit-Reset and
 * Date, or, for a 429 without such headers, from exponential backoff. The host map is shared by
 * all calls, guarded by synchronized blocks and capped at 128 hosts.
 */
package unnamed;

import com.google.gson.internal.bind.util.ISO8601Utils;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.TrailersSource;
import okhttp3.internal.http.DateFormattingKt;

public final class RateLimitInterceptor implements Interceptor {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json");

    public final Function0 clock;
    public final Function0 fallbackClock;
    /**
     * Maps a host to a Cooldown holding when the host may be called again and a count of 429
     * answers capped at 5.
     */
    public final LinkedHashMap rateLimitStates;

    public RateLimitInterceptor() {
        this.clock = new ServiceSupplier((byte) 11);
        // Used by retryDelay only when a response has no readable Date header.
        this.fallbackClock = CurrentTimeSupplier.INSTANCE;
        // access order, so the first key is the least recently used host
        this.rateLimitStates = new LinkedHashMap(16, 0.75f, true);
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String host = request.url().host();
        long now = ((Number) this.clock.invoke()).longValue();

        long waitMs = 0;
        synchronized (this) {
            // get on an access-ordered map also marks the host as recently used.
            Cooldown state = (Cooldown) this.rateLimitStates.get(host);
            if (state != null) {
                waitMs = state.until - now;
            }
        }
        if (waitMs > 0) {
            // Host is still cooling down: answer locally without a network call
            long retrySeconds = ((waitMs - 1) / 1000) + 1;
            TrailersSource noReceived = TrailersSource.EMPTY;
            Headers.Builder b = new Headers.Builder();
            Protocol http11 = Protocol.HTTP_1_1;
            String retryAfter = String.valueOf(retrySeconds).toString();
            b.removeAll("Retry-After");
            b.add("Retry-After", retryAfter);
            ResponseBody responseBody = ResponseBody.create(
                "{\"error\":\"Too many requests. Try again later.\"}",
                JSON_MEDIA_TYPE
            );
            Headers headers = b.build();
            return new Response.Builder()
                .request(request).protocol(http11).message("Too Many Requests").code(429)
                .headers(headers).body(responseBody)
                .sentRequestAtMillis(0L).receivedResponseAtMillis(0L).trailers(noReceived)
                .build();
        }

        // The lock is not held during the network call, so parallel calls to one host can all go
        // out; the later end wins when their cooldowns are merged below.
        Response response = chain.proceed(request);
        // A response answered from cache without a network call leaves the host's state unchanged.
        if (response.networkResponse() == null && response.cacheResponse() != null) {
            return response;
        }
        synchronized (this) {
            Cooldown state = (Cooldown) this.rateLimitStates.get(host);
            boolean explicit = response.code() == 429;
            boolean depleted = false;
            if (response.isSuccessful()) {
                String remaining = response.header("X-RateLimit-Remaining");
                // Counts as depleted only when the answer is successful and the trimmed X-RateLimit-Remaining is
                // exactly "0".
                depleted = jl3.c(remaining != null ? os7.C0(remaining).toString() : null, "0");
            }

            // Other failures, such as a 500, and successful answers with requests left pass
            // through without recording a cooldown.
            if (!explicit && !depleted) {
                // A successful answer after the cooldown has ended clears the host
                if (response.isSuccessful() && state != null && now >= state.until) {
                    this.rateLimitStates.remove(host);
                }
                return response;
            }

            // A 429 raises the count by one, up to 5; a depleted success resets it to 0.
            int failures = explicit
                ? Math.min((state != null ? state.failures : 0) + 1, 5)
                : 0;
            Long retryDelay = retryDelay(response.headers());
            long fallbackDelay;
            // A header delay wins; otherwise failures 1 to 5 give 30, 60, 120 and 240 s and then
            // the 300 s cap.
            if (retryDelay != null) {
                fallbackDelay = retryDelay;
            } else if (explicit) {
                // Exponential backoff: 30 s doubled per failure, at most 5 minutes
                fallbackDelay = Math.min(30000L * (1L << (failures - 1)), 300000L);
            } else {
                return response;
            }

            // The clock is read again after the response, and the delay is clamped to between 1 s
            // and 24 h, so a Retry-After of 0 still blocks for 1 s.
            long until = ((Number) this.clock.invoke()).longValue() + RangesKt.coerceIn(fallbackDelay, 1000L, 86400000L);
            // A new delay never shortens an active cooldown: with 90 s left, a 30 s delay keeps
            // the 90 s end.
            long mergedUntil = Math.max(state != null ? state.until : until, until);

            this.rateLimitStates.put(host, new Cooldown(mergedUntil, failures));

            // Keeps at most 128 hosts, removing the first of the key set until the size fits.
            while (this.rateLimitStates.size() > 128) {
                LinkedHashMap map = this.rateLimitStates;
                Set keys = map.keySet();
                keys.getClass();
                map.remove(CollectionsKt.first(keys));
            }

            return response;
        }
    }

    /**
     * Works out the wait from the response headers, measuring absolute times against the server's
     * Date header when present rather than the device clock.
     */
    public final Long retryDelay(Headers headers) {
        String dateValue = headers.get("Date");
        Date serverDate = dateValue != null ? DateFormattingKt.toHttpDateOrNull(dateValue) : null;
        Long serverNowMs = serverDate != null ? serverDate.getTime() : null;
        Long dateMs = serverNowMs != null
            ? serverNowMs.longValue()
            : ((Number) this.fallbackClock.invoke()).longValue();

        Long retryAfter = null;
        String retryAfterRaw = headers.get("Retry-After");
        if (retryAfterRaw != null) {
            String retryAfterValue = os7.C0(retryAfterRaw).toString();
            Long seconds = RadixParser.K(10, retryAfterValue);
            // Delta seconds are capped at 86400, so 120 gives 120000 ms and 100000 gives 86400000
            // ms.
            if (seconds != null && seconds.longValue() >= 0) {
                long clamped = Math.max(0L,
                    Math.min(seconds.longValue(), 24 * 60 * 60L));
                retryAfter = clamped * 1000L;
            } else {
                // A value not taken as seconds is read as an HTTP date; a date already past gives
                // a negative value, which the final step drops.
                String retryAfterDateValue = headers.get("Retry-After");
                Date retryAfterDate = retryAfterDateValue == null
                    ? null
                    : DateFormattingKt.toHttpDateOrNull(retryAfterDateValue);
                Long dateValue2 = retryAfterDate != null ? retryAfterDate.getTime() : null;
                if (dateValue2 != null) {
                    retryAfter = dateValue2 - dateMs;
                }
            }
        }

        Long reset = null;
        String resetRaw = headers.get("X-RateLimit-Reset");
        if (resetRaw != null) {
            String resetValue = os7.C0(resetRaw).toString();
            Long seconds2 = RadixParser.K(10, resetValue);
            Long resetMs;
            if (seconds2 != null
                && 0 <= seconds2.longValue()
                && seconds2.longValue() < 9223372036854776L) {
                // Read as absolute epoch seconds: with the server clock at 1000000 ms, a reset of
                // 1060 gives a 60000 ms wait.
                resetMs = seconds2.longValue() * 1000;
            } else if (os7.U(resetValue, 'T')) {
                try {
                    ParsePosition pos = new ParsePosition(0);
                    Date parsed = ISO8601Utils.parse(resetValue, pos);
                    // Only an ISO 8601 string read to its end counts; trailing text or a
                    // ParseException gives no reset time.
                    resetMs = pos.getIndex() == resetValue.length() ? parsed.getTime() : null;
                } catch (ParseException e) {
                    resetMs = null;
                }
            } else {
                resetMs = null;
            }
            if (resetMs != null) {
                long diff = resetMs - dateMs;
                // A reset at or before the server's current time is ignored.
                reset = diff > 0 ? diff : null;
            }
        }

        Long fallbackMs = null;

        // the larger of the known delays, or null when none is known
        return (Long) CollectionsKt.maxOrNull((Iterable<Long>) ArrayFunctions.S(new Long[]{
            retryAfter != null && retryAfter.longValue() >= 0 ? retryAfter : fallbackMs,
            reset,
        }));
    }
}
