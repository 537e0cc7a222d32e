/*
 * Requests and abandons Android audio focus for playback, and turns each outcome into a small
 * state byte plus a duck volume. requestFocus is the entry point. It abandons focus when
 * playbackState is 1 or focus handling is off. Otherwise it builds one AudioFocusRequestCompat on
 * first need and asks AudioManager, using the request object on API 26+ and the listener form
 * below that. setFocusState records each outcome, and when the derived volume changes it posts a
 * message to the host's playback handler so playback can pick up duckVolume.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class AudioFocusController {
   /**
    * Built on the first request that needs it, then reused for later requests and for abandoning
    * focus.
    */
   public AudioFocusRequestCompat focusRequest;
   public PlaybackAudioAttributes focusContext;
   /**
    * Configured focus gain: requestFocus acts only when it is 1 (AUDIOFOCUS_GAIN), and the same
    * value becomes the request's gain.
    */
   public int focusState;
   public FocusHost focusListener;
   public final Handler handler;
   /**
    * Focus state: 0 none, 1 failed request, 2 granted or delayed, 4 ducked; while it is 3 without
    * playWhenReady, requestFocus returns 0.
    */
   public byte state;
   /**
    * Volume factor for playback: 0.2 while ducked, otherwise 1.0, and changed only through
    * setFocusState.
    */
   public float duckVolume = 1.0F;
   public final LazySupplier audioManager;


   public AudioFocusController(Context context, Looper looper, FocusHost focusListener) {
      // Memoized, so the AudioManager system service is looked up once, on first use.
      this.audioManager = SupplierUtils.memoize(new ContextSupplier(context, (byte)0));
      this.focusListener = focusListener;
      // Focus-change callbacks from the request are delivered on this handler's looper.
      this.handler = new Handler(looper);
      this.state = 0;
   }

   public final void setFocusState(int newState) {
      // Setting the current state again does nothing, so no duplicate volume message is sent.
      if(this.state != newState) {
         this.state = (byte)newState;
         // State 4 ducks playback to a reduced volume
         float volume;
         if(newState == 4) {
            volume = 0.2F;
         } else {
            volume = 1.0F;
         }

         // Only a real volume change notifies the host: moving between states 2 and 0 keeps 1.0
         // and sends nothing.
         if(this.duckVolume != volume) {
            this.duckVolume = volume;
            FocusHost listener = this.focusListener;
            // The listener is optional; with none set, only the field changes.
            if(listener != null) {
               listener.playbackHandler.sendEmptyMessage(34);
            }
         }
      }

   }

   public final void abandonFocus() {
      byte currentState = this.state;
      // There is nothing to abandon in state 0 or 1 or before any request exists; the state itself
      // is left for the caller to reset.
      if(currentState != 1 && currentState != 0 && this.focusRequest != null) {
         AudioManager manager = (AudioManager)this.audioManager.get();
         AudioFocusRequestCompat request = this.focusRequest;
         // Focus is released through the same API form that requested it.
         if(Build.VERSION.SDK_INT >= 26) {
            Object platformRequest = request.request;
            manager.abandonAudioFocusRequest((AudioFocusRequest)platformRequest);
         } else {
            manager.abandonAudioFocus(request.listener);
         }
      }

   }

   public final int requestFocus(int playbackState, boolean playWhenReady) {
      int result = 1;
      // When playbackState is 1 or focusState is not 1, any held focus is dropped, the state goes
      // to 0 and the call reports 1.
      if(playbackState == 1 || this.focusState != 1) {
         this.abandonFocus();
         this.setFocusState(0);
         return 1;
      } else {
         byte currentState = this.state;
         if(playWhenReady) {
            // State 2 means focus is already held, so no new request is made and the call returns
            // 1.
            if(currentState != 2) {
               AudioFocusRequestCompat existing = this.focusRequest;
               if(existing == null) {
                  FocusParams params;
                  if(existing == null) {
                     params = new FocusParams(0, 0);
                     PlaybackAudioAttributes defaultAttributes = PlaybackAudioAttributes.DEFAULT;
                     params.focusGain = this.focusState;
                  } else {
                     params = new FocusParams(0, 0);
                     params.focusGain = existing.focusGain;
                  }

                  PlaybackAudioAttributes attributes = this.focusContext;
                  FocusChangeListener2 changeListener = new FocusChangeListener2(this);
                  // The gain comes from focusState, and callbacks go through FocusChangeListener2
                  // on handler.
                  this.focusRequest = new AudioFocusRequestCompat(params.focusGain, changeListener, this.handler, attributes, true);
               }

               AudioManager manager = (AudioManager)this.audioManager.get();
               AudioFocusRequestCompat request = this.focusRequest;
               int requestResult;
               if(Build.VERSION.SDK_INT >= 26) {
                  Object platformRequest = request.request;
                  requestResult = manager.requestAudioFocus((AudioFocusRequest)platformRequest);
               } else {
                  AudioManager.OnAudioFocusChangeListener listener = request.listener;
                  PlaybackAudioAttributes requestAttributes = request.attributes;
                  int streamType;
                  if(Build.VERSION.SDK_INT >= 26) {
                     try {
                        AudioAttributes audioAttributes = requestAttributes.getAttributes();
                        streamType = audioAttributes.getVolumeControlStream();
                        if(streamType == Integer.MIN_VALUE) {
                           streamType = 3;
                        }
                     } catch (RuntimeException e) {
                        streamType = 3;
                     }
                  } else {
                     streamType = 3;
                  }

                  // Below API 26, focus is requested with the listener, stream type 3 and the
                  // gain.
                  requestResult = manager.requestAudioFocus(listener, streamType, request.focusGain);
               }

               // Granted (1) and delayed (2) both become state 2; any other result sets state 1
               // and returns -1. Example: a result of 1 gives state 2 and a return of 1.
               if(requestResult == 1) {
                  requestResult = 2;
               } else if(requestResult != 2) {
                  this.setFocusState(1);
                  return -1;
               }

               this.setFocusState(requestResult);
               return result;
            }
         } else {
            // Without playWhenReady no request is made: state 1 yields -1, state 3 yields 0, and
            // any other state yields 1.
            if(currentState == 1) {
               return -1;
            }

            if(currentState == 3) {
               return 0;
            }
         }

         return result;
      }
   }
}
