/*
 * Runs one of several task bodies, chosen by the id given at construction, against a target whose
 * type that id fixes. Each branch casts the target to its own type, so an id paired with the wrong
 * target fails with ClassCastException, and an id with no case does nothing. The largest branch,
 * id 5, advances every registered spring animation by one frame, finishes and unlinks settled
 * ones, compacts the shared callback list, and reposts itself through the Choreographer while
 * animations remain. Id 1 recreates an activity and, below API 28, may first try a reflective
 * relaunch with lifecycle callbacks registered around it.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import kotlin.reflect.KProperty;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Choreographer;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.fenbevex.tusky.components.admin.ui.common.AdminColumnsLayout;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;
import com.fenbevex.tusky.components.discovery.DiscoveryActivity;
import com.fenbevex.tusky.components.profile.ui.view.EditProfileActivity;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * RunnableTask's library kinds moved out, each the body of a library's posted task: 0 materialdrawer's
 * account header closing the drawer, 1 androidx.core's ActivityRecreator relaunch, 5 the animation
 * handler's frame callback, 7, 8, 25 and 26 media3's spatializer and video sink tasks, 10 media3's
 * listener set flush, 11 Material's carousel refresh, 14 Material's clear-text end icon shown,
 * 15 androidx.activity's fully-drawn executor,
 * 17 ContentLoadingProgressBar's show, 19 media3's analytics release, 23 androidx.fragment's
 * transition completion, 28 Material's dropdown end icon.
 */
public final class LibraryRunnableTask implements Runnable {
   /**
    * Selects the case in run. Ids with no case make run return without touching the target.
    */
   public final byte id;
   /**
    * Cast to a different type in each case, so it must match the id's expected type.
    */
   public final Object target;

   public LibraryRunnableTask(Object target, byte id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final void run() {
      byte id = this.id;
      switch(id) {
      // Closes the drawers only when both the slider view and its DrawerLayout exist. Either being
      // null makes the task a no-op.
      case 0: {
         MaterialDrawerSliderView sliderView = ((DrawerHost)this.target).sliderView;
         if(sliderView != null) {
            DrawerLayout drawerLayout = sliderView.getDrawerLayout();
            if(drawerLayout != null) {
               drawerLayout.closeDrawers();
            }
         }
         return;
      }
      case 1: {
         Activity activity = (Activity)this.target;
         // A finishing activity is left alone, so no branch recreates it.
         if(!activity.isFinishing()) {
            Handler mainHandler = ReflectionHelper.mainHandler;
            Method relaunchMethod = ReflectionHelper.relaunchMethod;
            int sdkInt = Build.VERSION.SDK_INT;
            // From API 28 recreate() is used directly and no reflection is touched.
            if(sdkInt >= 28) {
               activity.recreate();
            } else {
               // Relaunch through the activity thread when the needed reflection handles exist; any failure falls back to recreate().
               if((sdkInt != 26 && sdkInt != 27 || relaunchMethod != null) && (ReflectionHelper.performStopMethod != null || ReflectionHelper.performStopFallbackMethod != null)) {
                  // Exceptions from the reflective field reads or from the rethrow below are
                  // swallowed by the outer catch, after which control reaches the plain recreate()
                  // at the end.
                  try {
                     Object token = ReflectionHelper.tokenField.get(activity);
                     // A null token or main thread skips the relaunch path and falls through to
                     // the plain recreate().
                     if(token != null) {
                        Object mainThread = ReflectionHelper.mainThreadField.get(activity);
                        if(mainThread != null) {
                           Application application = activity.getApplication();
                           // The callbacks are registered before the relaunch is attempted, and a
                           // task carrying them and the token is posted to the main handler before
                           // the relaunch runs.
                           LifecycleCallbacks callbacks = new LifecycleCallbacks(activity);
                           application.registerActivityLifecycleCallbacks(callbacks);
                           mainHandler.post(new TaskRunnable2(callbacks, token, (byte)2));
                           // On success the block is left by break and the cleanup below is
                           // posted. On failure the same cleanup is posted and the throwable is
                           // rethrown. Either way, the cleanup task receives the registered
                           // callbacks.
                           relaunch: {
                              Throwable failure;
                              if(sdkInt == 26 || sdkInt == 27) {
                                 try {
                                    // On API 26 and 27 the relaunch goes through the reflected
                                    // method. The arguments are positional, so their order must
                                    // match that method's parameter list.
                                    relaunchMethod.invoke(mainThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                    break relaunch;
                                 } catch (Throwable e) {
                                    failure = e;
                                 }
                              } else {
                                 try {
                                    activity.recreate();
                                    break relaunch;
                                 } catch (Throwable e) {
                                    failure = e;
                                 }
                              }
                              mainHandler.post(new TaskRunnable2(application, callbacks, (byte)3));
                              throw failure;
                           }
                           mainHandler.post(new TaskRunnable2(application, callbacks, (byte)3));
                           return;
                        }
                     }
                  } catch (Throwable ignored) {
                  }
               }
               // Reached when the reflection handles are missing, the token or main thread is
               // null, or an attempt threw.
               activity.recreate();
            }
         }
         return;
      }
      case 5: {
         // The scheduler comes from the target's handler reference, and its callback list is the
         // one this frame walks and compacts.
         AnimationScheduler scheduler = (AnimationScheduler)((AnimationScheduler)this.target).handlerRef.target;
         long frameTime = SystemClock.uptimeMillis();
         ArrayList callbacks = scheduler.animationCallbacks;
         long currentTime = SystemClock.uptimeMillis();

         for(int i = 0; i < callbacks.size(); ++i) {
            PhysicsAnimation animation = (PhysicsAnimation)callbacks.get(i);
            // Finished animations leave null slots rather than being removed, so indices stay
            // stable during this loop and the nulls are skipped.
            if(animation != null) {
               StartTimeMap startTimes = scheduler.delayedStartTimes;
               Long delayedStart = (Long)startTimes.get(animation);
               if(delayedStart != null) {
                  // An animation whose delayed start time has not yet passed is skipped this
                  // frame. Once the time has passed, its entry is removed and it runs.
                  if(delayedStart >= currentTime) {
                     continue;
                  }

                  startTimes.remove(animation);
               }

               long lastFrameTime = animation.startTime;
               // A start time of 0 marks the first frame. The time is recorded and the current
               // value is pushed without stepping the spring.
               if(lastFrameTime == 0L) {
                  animation.startTime = frameTime;
                  animation.setPropertyValue(animation.value);
               } else {
                  animation.startTime = frameTime;
                  float durationScale = AnimationScheduler.getInstance().durationScale;
                  // A duration scale of 0 makes the step Integer.MAX_VALUE ms, so the spring runs
                  // to rest in one frame. Otherwise the elapsed time is divided by the scale: 32
                  // ms elapsed at scale 2.0 gives a 16 ms step.
                  long deltaT = durationScale == 0.0F ? 2147483647L : (long)((frameTime - lastFrameTime) / durationScale);
                  boolean startPending = animation.startPending;
                  float pendingTarget = animation.pendingTarget;
                  boolean finished;
                  // A pending start snaps the value to the spring's final position, after applying
                  // any pending target, with zero velocity, and ends the animation this frame.
                  if(startPending) {
                     if(pendingTarget != Float.MAX_VALUE) {
                        animation.spring.finalPosition = pendingTarget;
                        animation.pendingTarget = Float.MAX_VALUE;
                     }

                     animation.value = (float)animation.spring.finalPosition;
                     animation.velocity = 0.0F;
                     animation.startPending = false;
                     finished = true;
                  } else {
                     SpringSpec spring = animation.spring;
                     float value = animation.value;
                     float velocity = animation.velocity;
                     float newValue;
                     if(pendingTarget != Float.MAX_VALUE) {
                        // Advance half the step towards the old target, then the rest towards the pending one.
                        long halfDeltaT = deltaT / 2L;
                        // With deltaT 17, halfDeltaT is 8 for each of the two updates.
                        SpringState state = spring.updateState(value, velocity, halfDeltaT);
                        SpringSpec pendingSpring = animation.spring;
                        pendingSpring.finalPosition = animation.pendingTarget;
                        animation.pendingTarget = Float.MAX_VALUE;
                        SpringState finalState = pendingSpring.updateState(state.value, state.velocity, halfDeltaT);
                        newValue = finalState.value;
                        animation.value = newValue;
                        animation.velocity = finalState.velocity;
                     } else {
                        SpringState state = spring.updateState(value, velocity, deltaT);
                        newValue = state.value;
                        animation.value = newValue;
                        animation.velocity = state.velocity;
                     }

                     // Clamps the stepped value into the range from minValue to maxValue before
                     // the rest test.
                     float clamped = animation.value = Math.min(animation.value = Math.max(newValue, animation.minValue), animation.maxValue);
                     float currentVelocity = animation.velocity;
                     SpringSpec currentSpring = animation.spring;
                     // The animation settles only when both the speed is under velocityThreshold
                     // and the distance to the final position is under valueThreshold. It then
                     // snaps exactly onto the final position.
                     if(!(Math.abs(currentVelocity) < currentSpring.velocityThreshold) || !(Math.abs(clamped - (float)currentSpring.finalPosition) < currentSpring.valueThreshold)) {
                        finished = false;
                     } else {
                        animation.value = (float)animation.spring.finalPosition;
                        animation.velocity = 0.0F;
                        finished = true;
                     }
                  }

                  // Clamped again because the pending-start branch skips the clamp above, and only
                  // then written to the property.
                  animation.setPropertyValue(animation.value = Math.max(animation.value = Math.min(animation.value, animation.maxValue), animation.minValue));
                  // Ending marks the animation stopped and drops any delayed start. It also nulls
                  // its slot in the scheduler's list and sets isRunning, so the compaction after
                  // the loop runs.
                  if(finished) {
                     ArrayList endListeners = animation.endListeners;
                     animation.running = false;
                     AnimationScheduler instance = AnimationScheduler.getInstance();
                     instance.delayedStartTimes.remove(animation);
                     ArrayList instanceCallbacks = instance.animationCallbacks;
                     int index = instanceCallbacks.indexOf(animation);
                     if(index >= 0) {
                        instanceCallbacks.set(index, null);
                        instance.isRunning = true;
                     }

                     animation.startTime = 0L;
                     animation.handling = false;

                     // Listeners are read by index with nulls skipped, and the value passed on is
                     // the final clamped one.
                     for(int j = 0; j < endListeners.size(); ++j) {
                        if(endListeners.get(j) != null) {
                           ListenerEntry entry = (ListenerEntry)endListeners.get(j);
                           float endValue = animation.value;
                           switch(entry.type) {
                           case 0: {
                              DelayedProgressBar progressBar = (DelayedProgressBar)entry.target;
                              // Acts only when the progress drawable's level is 10000.
                              if(progressBar.getProgressDrawable() != null && progressBar.getProgressDrawable().getLevel() == 10000) {
                                 DelayedRunnable showRunnable = progressBar.showRunnable;
                                 // A view that is not VISIBLE has only its hide callback
                                 // cancelled.
                                 if(progressBar.getVisibility() != 0) {
                                    progressBar.removeCallbacks(progressBar.hideRunnable);
                                    break;
                                 }

                                 progressBar.removeCallbacks(showRunnable);
                                 long elapsed = SystemClock.uptimeMillis() - progressBar.startTime;
                                 long minDelay = progressBar.minDelayMillis;
                                 // Runs showRunnable now once minDelayMillis has passed, or else
                                 // posts it for the remainder. Started 300 ms ago with a 500 ms
                                 // minimum, it is posted 200 ms later.
                                 if(elapsed >= minDelay) {
                                    showRunnable.run();
                                    break;
                                 }

                                 progressBar.postDelayed(showRunnable, minDelay - elapsed);
                              }
                              break;
                           }
                           default: {
                              TransitionEntry transitionEntry = (TransitionEntry)entry.target;
                              ListenerNotification notification = ContentFilterPolicy.KEY_SECONDARY;
                              TransitionGroup group = transitionEntry.group;
                              // An end value below 1.0 takes this path, and other values apply the
                              // group's notification with false instead.
                              if(endValue < 1.0F) {
                                 long size = group.size;
                                 CancelSignal first = group.getTransitionAt(0);
                                 // The next link is read before first.next is cleared, so it can
                                 // still be applied with true after the group's entries are
                                 // cleared.
                                 CancelSignal next = first.next;
                                 first.next = null;
                                 group.moveTo(-1L, transitionEntry.position);
                                 group.moveTo(size, -1L);
                                 transitionEntry.position = size;
                                 MainPoster listener = transitionEntry.listener;
                                 if(listener != null) {
                                    listener.run();
                                 }

                                 group.entries.clear();
                                 if(next != null) {
                                    next.apply(next, notification, true);
                                 }
                                 break;
                              }

                              group.apply(group, notification, false);
                              break;
                           }
                           }
                        }
                     }

                     // Walks backwards so removing a null does not shift entries not yet visited.
                     for(int j = endListeners.size() - 1; j >= 0; --j) {
                        if(endListeners.get(j) == null) {
                           endListeners.remove(j);
                        }
                     }
                  }
               }
            }
         }

         // isRunning is set only when an animation ended this frame, so the null slots are
         // compacted once, after the loop.
         if(scheduler.isRunning) {
            for(int i = callbacks.size() - 1; i >= 0; --i) {
               if(callbacks.get(i) == null) {
                  callbacks.remove(i);
               }
            }

            // ValueAnimator.unregisterDurationScaleChangeListener exists from API 33, so the
            // duration-scale listener is dropped only there, once no animations remain.
            if(callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
               CacheFiles durationScaleHolder = scheduler.durationScaleHolder;
               ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener)durationScaleHolder.target);
               durationScaleHolder.target = null;
            }

            scheduler.isRunning = false;
         }

         // The frame callback is reposted only while the list is non-empty, so the frame loop
         // stops once every animation has ended.
         if(callbacks.size() > 0) {
            CacheFiles platform = scheduler.platform;
            LibraryRunnableTask frameCallback = scheduler.frameCallback;
            ((Choreographer)platform.target).postFrameCallback(new FrameCallbackTask(frameCallback));
         }
         return;
      }
      case 7: {
         // Unregisters the receiver held in the controller from the controller's context.
         SpatialAudioController controller = (SpatialAudioController)this.target;
         ((Context)controller.delegate).unregisterReceiver((SpatializerReceiver)controller.spatializerHandler);
         return;
      }
      case 8: {
         SpatializerReceiver receiver = (SpatializerReceiver)this.target;
         // Notifies the player only while the receiver's state is active.
         if(receiver.state.active) {
            receiver.player.controller.notifyChange(3, false);
         }
         return;
      }
      case 10: {
         EventDispatcher dispatcher = (EventDispatcher)this.target;
         // Flushes only when running on the dispatcher's own thread, and on any other thread the
         // task does nothing.
         if(Thread.currentThread() == dispatcher.thread) {
            dispatcher.enqueueAndFlush(-1, new LibraryTaggedDispatcher((byte)7));
         }
         return;
      }
      case 11:
         ((CarouselLayoutManager)this.target).w0();
         return;
      case 14:
         ((SearchFieldController)this.target).updateClearButton(true);
         return;
      case 15: {
         DeferredDrawRunner runner = (DeferredDrawRunner)this.target;
         Runnable pending = runner.pending;
         // The pending runnable is cleared only after it runs, so one that throws stays set.
         if(pending != null) {
            pending.run();
            runner.pending = null;
         }
         return;
      }
      case 17: {
         ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar)this.target;
         progressBar.n = -1L;
         progressBar.q = false;
         progressBar.removeCallbacks(progressBar.r);
         progressBar.o = false;
         if(!progressBar.p) {
            // s is posted with a 500 ms delay only when p is false, and p is then set to true.
            progressBar.postDelayed(progressBar.s, 500L);
            progressBar.p = true;
         }
         return;
      }
      case 19: {
         EventLogger logger = (EventLogger)this.target;
         // The event is sent before the listener set is released, so listeners still receive it.
         logger.sendEvent(logger.getCurrentEventTime(), 1028, new EventTask((byte)14));
         logger.listeners.release();
         return;
      }
      case 23: {
         TransitionHost host = (TransitionHost)this.target;
         ArrayList stages = host.stages;
         // The size is read once, so the loop covers only the stages present when it starts.
         int size = stages.size();

         for(int i = 0; i < size; ++i) {
            Object stage = stages.get(i);
            ((StageHolder)((Entry)stage).stage).attach(host);
         }
         return;
      }
      case 25: {
         SpatialSession session = (SpatialSession)this.target;
         // Spatial audio must be enabled in the config, the API level must be at least 32, the
         // controller must exist with the spatializer enabled, and the host must exist. Only then
         // is message 10 sent to the host's handler.
         if(session.config.spatialAudio && Build.VERSION.SDK_INT >= 32) {
            SpatialAudioController controller = session.controller;
            if(controller != null && controller.spatializerEnabled) {
               FocusHost host = session.host;
               if(host != null) {
                  host.handler.obtainMessage(10, null).sendToTarget();
               }
            }
         }
         return;
      }
      case 26:
         ((VideoRenderer)this.target).outputState.reset();
         return;
      case 28: {
         DropdownIconController dropdownIconController = (DropdownIconController)this.target;
         // The open state and ignoreNextToggle both take the popup's current showing state.
         boolean isDropdownPopupActive = dropdownIconController.autoCompleteTextView.isPopupShowing();
         dropdownIconController.setDropdownOpen(isDropdownPopupActive);
         dropdownIconController.ignoreNextToggle = isDropdownPopupActive;
         return;
      }
      }
   }
}
