/*
 * Runnable that reports one media playback event to an event logger reached through
 * host.callback.host. The kind byte is fixed by whichever constructor built the object and picks
 * the event code and packet in run(); the other constructor arguments are not kept. Most kinds
 * stamp the event with the playback-info event time. Kinds 2 and 3 use the event time for the
 * period queue's current media period instead.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

public final class RunnableAction implements Runnable {
    // Selects which event run() reports.
    public final byte kind;
    /**
     * Start of the callback chain that leads to the event logger.
     */
    public final HandlerDispatcher host;

    /**
     * Always builds kind 2, which reports code 1018 with the media-period event time.
     */
    public RunnableAction(HandlerDispatcher host, int callback, long pos) {
        this.kind = (byte) 2;
        this.host = host;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        HandlerDispatcher host = this.host;
        switch (kind) {
            // The branches differ only in event code, packet byte and which event time they use.
            case 0:{
                SurfaceCallbacks callback = host.callback;
                String tag = CacheUtil.TAG;
                EventLogger eventLogger = callback.host.eventLogger;
                eventLogger.sendEvent(eventLogger.getPlaybackInfoEventTime(), 1016, new Packet((byte) 29));
                return;
            }case 1:{
                SurfaceCallbacks callback2 = host.callback;
                String tag2 = CacheUtil.TAG;
                EventLogger eventLogger2 = callback2.host.eventLogger;
                eventLogger2.sendEvent(eventLogger2.getPlaybackInfoEventTime(), 1019, new Packet((byte) 18));
                return;
            }case 2:{
                SurfaceCallbacks callback3 = host.callback;
                String tag3 = CacheUtil.TAG;
                EventLogger eventLogger3 = callback3.host.eventLogger;
                eventLogger3.sendEvent(eventLogger3.getEventTimeForMediaPeriod((MediaSource.MediaPeriodId) eventLogger3.mediaPeriodQueue.current), 1018, new Packet((byte) 20));
                return;
            }case 3:{
                SurfaceCallbacks callback4 = host.callback;
                String tag4 = CacheUtil.TAG;
                EventLogger eventLogger4 = callback4.host.eventLogger;
                eventLogger4.sendEvent(eventLogger4.getEventTimeForMediaPeriod((MediaSource.MediaPeriodId) eventLogger4.mediaPeriodQueue.current), 1021, new Packet((byte) 21));
                return;
            }case 4:{
                SurfaceCallbacks callback5 = host.callback;
                String tag5 = CacheUtil.TAG;
                EventLogger eventLogger5 = callback5.host.eventLogger;
                eventLogger5.sendEvent(eventLogger5.getPlaybackInfoEventTime(), 1030, new Packet((byte) 16));
                return;
            }case 5:{
                SurfaceCallbacks callback6 = host.callback;
                String tag6 = CacheUtil.TAG;
                EventLogger eventLogger6 = callback6.host.eventLogger;
                eventLogger6.sendEvent(eventLogger6.getPlaybackInfoEventTime(), 1015, new Packet((byte) 28));
                return;
            }default:{
                SurfaceCallbacks callback7 = host.callback;
                String tag7 = CacheUtil.TAG;
                EventLogger eventLogger7 = callback7.host.eventLogger;
                eventLogger7.sendEvent(eventLogger7.getPlaybackInfoEventTime(), 1017, new Packet((byte) 25));
                return;
            }
        }
    }

    /**
     * Builds kind 3, which reports code 1021 stamped with the media-period event time.
     */
    public RunnableAction(HandlerDispatcher host, long milliseconds, int callback) {
        this.kind = (byte) 3;
        this.host = host;
    }

    /**
     * Builds kind 6, which run() sends through the default branch.
     */
    public RunnableAction(HandlerDispatcher host, Format2 handler, ParseOptions msg) {
        this.kind = (byte) 6;
        this.host = host;
    }

    /**
     * Takes the kind directly: values 0 to 5 pick their own case, and any other value falls to the
     * default.
     */
    public RunnableAction(HandlerDispatcher host, Object handler, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * Builds kind 0, which reports code 1016 with the playback-info event time.
     */
    public RunnableAction(HandlerDispatcher host, String observer, long environment, long mode) {
        this.kind = (byte) 0;
        this.host = host;
    }
}
