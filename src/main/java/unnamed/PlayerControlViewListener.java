/*
 * Connects a LegacyPlayerControlView to its player. Time updates rewrite the text in the view's
 * TextView z. A finished scrub can seek through the timeline. Button clicks are matched against
 * the view's button fields and turned into player calls. Player event flags choose which of the
 * view's refresh methods to run. Every player action first checks that the view's player T is set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Timeline;
import androidx.media3.ui.LegacyPlayerControlView;

public final class PlayerControlViewListener implements PlayerListener2, PositionListener, View.OnClickListener {
   public final LegacyPlayerControlView view;

   public PlayerControlViewListener(LegacyPlayerControlView view) {
      this.view = view;
   }

   @Override
   public void onTimeChanged(long position) {
      LegacyPlayerControlView controlView = this.view;
      TextView positionView = controlView.z;
      if (positionView != null) {
         // Nothing is shown when z is null; the position is formatted with formatTime using the
         // view's B and C.
         positionView.setText(CacheUtil.formatTime(controlView.B, controlView.C, position));
      }

   }

   @Override
   public void onPositionUpdated(long position) {
      LegacyPlayerControlView controlView = this.view;
      // b0 is set here and cleared in onStateChanged, so it is true between these two callbacks.
      controlView.b0 = true;
      TextView positionView = controlView.z;
      if (positionView != null) {
         positionView.setText(CacheUtil.formatTime(controlView.B, controlView.C, position));
      }

   }

   @Override
   public void onStateChanged(long position, boolean fromUser) {
      LegacyPlayerControlView controlView = this.view;
      controlView.b0 = false;
      // The seek step runs only when fromUser is false and a player is attached.
      if (!fromUser) {
         FeatureProvider player = controlView.T;
         if (player != null) {
            Connection exoPlayer = (Connection)player;
            Timeline timeline = exoPlayer.m();
            int windowIndex;
            // When a0 is set and the timeline is not empty, the position is read across all
            // windows. For example, with windows of 5000 and 8000 ms, position 7000 is reduced to
            // 2000 in window 1.
            if (controlView.a0 && !timeline.isEmpty()) {
               int windowCount = timeline.getWindowCount();
               windowIndex = 0;

               // walk the windows until the position falls inside one
               while(true) {
                  // getWindow fills E, and its duration in microseconds is converted to
                  // milliseconds for comparison with the position.
                  long windowDurationMs = CacheUtil.usToMs(timeline.getWindow(windowIndex, controlView.E, 0L).durationUs);
                  if (position < windowDurationMs) {
                     break;
                  }

                  // A position past the last window is clamped to that window's duration. With the
                  // same windows, position 20000 becomes 15000 after window 0 and then ends as
                  // 8000 in window 1.
                  if (windowIndex == windowCount - 1) {
                     position = windowDurationMs;
                     break;
                  }

                  position -= windowDurationMs;
                  ++windowIndex;
               }
            } else {
               windowIndex = exoPlayer.i();
            }

            exoPlayer.G(windowIndex, position, false);
            controlView.h();
         }
      }

   }

   @Override
   public void onClick(View view) {
      LegacyPlayerControlView controlView = this.view;
      FeatureProvider player = controlView.T;
      if (player != null) {
         // Buttons are compared by identity, in a fixed order, and only the first match acts.
         if (controlView.q == view) {
            ((Connection)player).H();
         } else if (controlView.p == view) {
            ((Connection)player).I();
         } else {
            Connection exoPlayer;
            if (controlView.t == view) {
               exoPlayer = (Connection)player;
               // The forward step is skipped when r() returns 4. The target is k() plus k0, capped
               // at p() unless p() is -9223372036854775807, and never below 0. For example, 55000
               // plus 15000 with p() at 60000 gives 60000.
               if (exoPlayer.r() != 4) {
                  exoPlayer.V();
                  long increment = exoPlayer.k0;
                  long target = exoPlayer.k() + increment;
                  long duration = exoPlayer.p();
                  if (duration != -9223372036854775807L) {
                     target = Math.min(target, duration);
                  }

                  long clamped = Math.max(target, 0L);
                  exoPlayer.G(exoPlayer.i(), clamped, false);
               }
            } else {
               if (controlView.u == view) {
                  exoPlayer = (Connection)player;
                  exoPlayer.V();
                  // Same steps with j0 subtracted. For example, k() of 3000 with j0 of 5000 gives
                  // -2000, which the floor raises to 0.
                  long increment = -(long)exoPlayer.j0;
                  long target = exoPlayer.k() + increment;
                  long duration = exoPlayer.p();
                  if (duration != -9223372036854775807L) {
                     target = Math.min(target, duration);
                  }

                  long clamped = Math.max(target, 0L);
                  exoPlayer.G(exoPlayer.i(), clamped, false);
               } else if (controlView.r == view) {
                  CacheUtil.handlePrevious(player);
               } else if (controlView.s == view) {
                  CacheUtil.handleNext(player);
               } else if (controlView.v == view) {
                  exoPlayer = (Connection)player;
                  exoPlayer.V();
                  // L receives the mode that getNextMode derives from H and e0.
                  exoPlayer.L(RepeatModeHelper.getNextMode(exoPlayer.H, controlView.e0));
               } else if (controlView.w == view) {
                  exoPlayer = (Connection)player;
                  exoPlayer.V();
                  // M receives the negation of I.
                  exoPlayer.M(!exoPlayer.I);
               }
            }
         }
      }

   }

   @Override
   public void onTracksChanged(Connection player, PlayerEvents events) {
      BooleanArrayWrapper flags = events.a;
      // Several checks share flag numbers, so one event can trigger more than one refresh; the
      // refreshes always run in the order written.
      boolean playbackChanged = events.a(4, 5);
      LegacyPlayerControlView controlView = this.view;
      if (playbackChanged) {
         int ignored = LegacyPlayerControlView.r0;
         controlView.g();
      }

      if (events.a(4, 5, 7)) {
         int ignored = LegacyPlayerControlView.r0;
         controlView.h();
      }

      if (flags.values.get(8)) {
         int ignored = LegacyPlayerControlView.r0;
         controlView.i();
      }

      if (flags.values.get(9)) {
         int ignored = LegacyPlayerControlView.r0;
         controlView.j();
      }

      if (events.a(8, 9, 11, 0, 13)) {
         int ignored = LegacyPlayerControlView.r0;
         controlView.f();
      }

      if (events.a(11, 0)) {
         int ignored = LegacyPlayerControlView.r0;
         controlView.k();
      }

   }
}
