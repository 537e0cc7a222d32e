/*
 * Runs one of two suspend bodies, chosen by the mode byte. Mode 0 downloads an emoji font into the
 * font directory. Any other mode launches a page-loading coroutine for each note in a list.
 * combine builds a fresh instance through create, which recasts the four Object fields to the
 * types its mode expects and records the scope, then runs invokeSuspend on that instance. For
 * fonts, bytes go from the DownloadCall response into a temporary file, which replaces the final
 * .ttf only when complete. The DeferredWrapper gets progress, then null on success or the
 * IOException on failure.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;

public final class FontDownloadTask extends ArityFunctionBase implements BinaryOperation {
    /**
     * 0 selects the font download and any other value selects note page loading; the four fields
     * below hold that mode's types.
     */
    public final byte mode;
    public final Object family;
    public final Object context;
    public final Object client;
    public final Object callback;
    /**
     * Set by create to the PolicyProvider scope and read by invokeSuspend.
     */
    public Object scope;

    public FontDownloadTask(Object family, Object context, Object client, Object callback,
                            Continuation continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.family = family;
        this.context = context;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final Object combine(Object p1, Object p2) {
        // Both branches cast alike, run the new instance's body and return the unit object
        // whatever that body returned.
        byte mode = this.mode;
        UnitObject unit = UnitObject.instance;
        PolicyProvider p;
        Continuation continuation;
        switch (mode) {
            case 0:
                p = (PolicyProvider) p1;
                continuation = (Continuation) p2;
                ((FontDownloadTask) create(continuation, p)).invokeSuspend(unit);
                return unit;
            default:
                p = (PolicyProvider) p1;
                continuation = (Continuation) p2;
                ((FontDownloadTask) create(continuation, p)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation p1, Object p2) {
        // A fresh instance per call keeps scope from being shared; a field whose type does not fit
        // its mode fails here with ClassCastException.
        byte mode = this.mode;
        Object r = callback;
        Object c = client;
        Object x = context;
        Object f = family;
        FontDownloadTask fontDownloadTask;
        switch (mode) {
            case 0:
                fontDownloadTask = new FontDownloadTask((EmojiFont) f, (Context) x, (DownloadCall) c, (DeferredWrapper) r, p1, (byte) 0);
                fontDownloadTask.scope = p2;
                return fontDownloadTask;
            default:
                fontDownloadTask = new FontDownloadTask((List) f, (PageLoader) x, (ConcurrentHashMap) c, (PageProgress) r, p1, (byte) 1);
                fontDownloadTask.scope = p2;
                return fontDownloadTask;
        }
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        try {
            byte mode = this.mode;
            UnitObject unit = UnitObject.instance;
            Object r = callback;
            Object c = client;
            Object x = context;
            Object f = family;
            switch (mode) {
                case 0:
                    DeferredWrapper deferred = (DeferredWrapper) r;
                    PolicyProvider p = (PolicyProvider) scope;
                    // A failed resume result is thrown here before any work starts.
                    CommonUtils3.throwIfFailure(p1);
                    EmojiFont font = (EmojiFont) f;
                    String name = font.id;
                    Context ctx = (Context) x;
                    File file;
                    // BUILT_IN has no file to fetch, so it reaches the error report below and the
                    // method returns null.
                    if (font != EmojiFont.BUILT_IN) {
                        file = new File(LazyFactory.fontDirectory(ctx), StringUtils.wrap(name, font.version, ".ttf"));
                    } else file = null;
                    if (file != null) {
                        File root = LazyFactory.fontDirectory(ctx);
                        root.mkdirs();
                        // Files the FontFileFilter accepts for this font are deleted before the
                        // new download starts.
                        File[] files = root.listFiles(new FontFileFilter(font));
                        if (files != null) {
                            for (File tmp : files) tmp.delete();
                        }
                        // The temporary file sits in the same directory as the target; an
                        // IOException from creating it lies outside the inner catch and propagates
                        // out of invokeSuspend.
                        File tmp2 = File.createTempFile(name.concat("-"), ".download", root);
                        // The temporary file is kept only once it has been moved into place
                        boolean installed = false;
                        try {
                            try {
                                DownloadResponse response = ((DownloadCall) c).execute();
                                try {
                                    tmp2.getClass();
                                    font.writeTo(p, response, tmp2, new FontProgressCallback(deferred, (byte) 0));
                                } catch (Throwable th) {
                                    // On a write failure the response is closed with that failure
                                    // attached; an IOException then reaches the catch below, and
                                    // anything else leaves the method.
                                    CloseableKt.closeFinally(response, th);
                                    throw th;
                                }
                                response.close();
                                // If the scope was cancelled during the write, nothing is
                                // installed and the finally block removes the partial file.
                                if (!Coroutines.isActive(p)) return unit;
                                // A move that reports an incomplete file becomes an IOException,
                                // handled by the catch below like a network failure.
                                if (!LazyFactory.moveIfComplete(tmp2, file)) {
                                    throw new IOException(font.displayName + " is not a complete emoji font");
                                }
                                installed = true;
                                font.cleanUp(root);
                                deferred.getClass();
                                // Completing with null signals success; the catch passes the
                                // exception instead.
                                deferred.complete(null);
                                return unit;
                            } catch (IOException e) {
                                if (Coroutines.isActive(p)) {
                                    EmptyHolder.defaultHandler.getClass();
                                }
                                deferred.getClass();
                                deferred.complete(e);
                                return unit;
                            }
                        } finally {
                            if (!installed) tmp2.delete();
                        }
                    } else {
                        ErrorReporter.report(name.concat(" can't be downloaded"));
                        return null;
                    }
                default:
                    PolicyProvider p2 = (PolicyProvider) scope;
                    CommonUtils3.throwIfFailure(p1);
                    Iterable notes = (List) f;
                    PageLoader loader = (PageLoader) x;
                    ConcurrentHashMap c3 = (ConcurrentHashMap) c;
                    PageProgress progress = (PageProgress) r;
                    // Each note gets its own coroutine in scope p2; this body returns right after
                    // launching and does not wait for them.
                    for (MisskeyNote note : (Iterable<MisskeyNote>) notes) {
                        CoroutineLauncher.launch(p2, null, null, new LoadPagesCoroutine(loader, note, c3, progress, null), 3);
                    }
                    return unit;
            }
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown unchanged; the
     * declared return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
