package unnamed;

/**
 * Bridges socket events to StreamingManager. Open, close and failure are posted to its main
 * handler. Messages are handled on the calling thread.
 */
public final class StreamingSocketListener extends Coroutines {
    public final Account account;
    public final StreamingManager streamingManager;
    public final MultiHolder credentials;

    public StreamingSocketListener(Account account, StreamingManager streamingManager) {
        this.account = account;
        this.streamingManager = streamingManager;
        // Only Misskey accounts get credentials, and an empty token is stored as null. A non-null
        // value sends onMessage down the Misskey path.
        this.credentials = account.serverType == ServerType.MISSKEY ? new MultiHolder(account.domain, account.accessToken.length() != 0 ? account.accessToken : null) : null;
    }

    @Override // unnamed.Coroutines
    public final void onOpen(ChoiceCallback choiceCallback, Response response) {
        StreamingManager streamingManager = this.streamingManager;
        streamingManager.mainHandler.post(new TaskRunnable(streamingManager, choiceCallback, (byte) 4));
    }

    @Override // unnamed.Coroutines
    public final void onClosed(ChoiceCallback choiceCallback, int i, String str) {
        choiceCallback.getClass();
        // The getClass() calls are null checks; a null socket or reason throws here.
        str.getClass();
        StreamingManager streamingManager = this.streamingManager;
        streamingManager.mainHandler.post(new MainPoster(streamingManager, choiceCallback, (byte) 24));
    }

    @Override // unnamed.Coroutines
    public final void onFailure(ChoiceCallback choiceCallback, Throwable th, Response response) {
        EmptyHolder.defaultHandler.getClass();
        // The status code is passed only when there is a response, otherwise null.
        Integer valueOf = response != null ? Integer.valueOf(response.code) : null;
        StreamingManager streamingManager = this.streamingManager;
        streamingManager.mainHandler.post(new DispatchRunnable(streamingManager, choiceCallback, valueOf, (byte) 14));
    }

    @Override // unnamed.Coroutines
    public final void onMessage(ChoiceCallback choiceCallback, String str) {
        MultiHolder multiHolder = this.credentials;
        // An exception from handling one message is swallowed so it never propagates out of the
        // socket callback.
        try {
            if (multiHolder != null) {
                this.streamingManager.handleMisskeyEvent(str, this.account, multiHolder);
            } else {
                this.streamingManager.handleEvent(this.account, str);
            }
        } catch (Exception e) {
            EmptyHolder.defaultHandler.getClass();
        }
    }
}
