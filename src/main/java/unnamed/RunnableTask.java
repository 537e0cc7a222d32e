/*
 * Each case forwards to one object's small update: scrolling a list or reattaching its scroll
 * listener, notifying a listener, counting down a latch, releasing a resource, checking a read
 * timer, or refreshing edit state.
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
 * Runs one small action picked by id; target must be of the type that id casts it to, or a
 * ClassCastException follows. The ids listed have their own case and every other id takes the default
 * branch (the library kinds are LibraryRunnableTask).
 */
public final class RunnableTask implements Runnable {
   public final byte id;
   public final Object target;

   public RunnableTask(Object target, byte id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final void run() {
      byte id = this.id;
      switch(id) {
      case 2: {
         AdminColumnsLayout layout = (AdminColumnsLayout)this.target;
         ColumnsChangedListener onColumnsChanged = layout.onColumnsChanged;
         // The listener is optional; with none set, the column change is not reported.
         if(onColumnsChanged != null) {
            onColumnsChanged.invoke(layout.columns);
         }
         return;
      }
      case 3:
         ((TrendsUpdateListener)this.target).onTrendsUpdated();
         return;
      case 4: {
         AdminRestrictionEditorActivity activity = (AdminRestrictionEditorActivity)this.target;
         NestedScrollView scrollView = activity.getBinding().content;
         int top = activity.getBinding().missingScopeNotice.getTop();
         // Deltas are target minus current position, aiming at x 0 and the notice's top; with
         // scrollY 500 and top 1200 it scrolls 700 down.
         scrollView.smoothScrollBy(0 - scrollView.getScrollX(), top - scrollView.getScrollY());
         return;
      }
      case 6: {
         CountdownLatch latch = (CountdownLatch)this.target;
         // Each run counts down by one unless the latch is released; exactly zero completes it,
         // below zero stores an IllegalStateException as the failure. With remaining 1 the first
         // run completes; a further run while released is still false reaches -1. Taking
         // latch.lock again inside this block does not block, as Java monitors are reentrant.
         synchronized(latch.lock) {
            if(!latch.released) {
               long remaining = latch.remaining -= 1L;
               if(remaining <= 0L) {
                  if(remaining < 0L) {
                     IllegalStateException ex = new IllegalStateException();
                     synchronized(latch.lock) {
                        latch.failure = ex;
                     }
                  } else {
                     latch.complete();
                  }
               }
            }
         }
         return;
      }
      case 9:
         ((DeferredRelease)this.target).release();
         return;
      case 12: {
         ChatTimeline timeline = (ChatTimeline)this.target;
         timeline.scrollListener.setRecyclerView(timeline.binding.recyclerView);
         return;
      }
      case 13: {
         DirectMessagesFragment fragment = (DirectMessagesFragment)this.target;
         KProperty[] delegatedProperties = DirectMessagesFragment.$$delegatedProperties;
         // The listener is attached only while the fragment has a view, and getBinding is read
         // only then.
         if(fragment.getView() != null) {
            VisibleTextScrollListener scrollListener = fragment.scrollListener;
            if(scrollListener != null) {
               scrollListener.setRecyclerView(fragment.getBinding().recyclerView);
            }
         }
         return;
      }
      case 16:
         OwnerContainer.release((OwnerContainer)this.target);
         return;
      case 18: {
         EmojiPickerFragment fragment = (EmojiPickerFragment)this.target;
         // When initialized is set, the list scrolls to the top once and the flag is cleared so
         // later runs skip it; the count updates on any run that has a binding.
         if(fragment.initialized) {
            ListHeaderBinding binding = fragment.binding;
            if(binding != null) {
               binding.list.scrollToPosition(0);
            }

            fragment.initialized = false;
         }

         if(fragment.binding != null) {
            fragment.updateCount();
         }
         return;
      }
      case 20: {
         ReadTimer timer = (ReadTimer)this.target;
         // At 300000 or more accumulated, the buffer is flagged for update and the count starts
         // over at zero; below that, the run does nothing.
         if(timer.accumulated >= 300000L) {
            ((StatusBuffer)timer.holder.target).needsUpdate = true;
            timer.accumulated = 0L;
         }
         return;
      }
      case 21: {
         // The ref is read when the task runs, not when it is built, so whichever provider it
         // holds then is called; a null element is skipped.
         Provider2 provider = (Provider2)((Ref.ObjectRef)this.target).element;
         if(provider != null) {
            provider.get();
         }
         return;
      }
      case 22:
         EventSink.dispatch(4, (ArrayList)this.target);
         return;
      case 24:
         ((ToggleHost)this.target).setActive(false);
         return;
      case 27: {
         DiscoveryActivity discoveryActivity = (DiscoveryActivity)this.target;
         VisibleTextScrollListener scrollListener = discoveryActivity.scrollListener;
         // Unlike cases 12 and 13, a null listener here is not skipped but reported by name
         // through throwUninitialized.
         if(scrollListener == null) {
            DrawerUtils.throwUninitialized("scrollListener");
            throw null;
         }

         scrollListener.setRecyclerView(discoveryActivity.getBinding().recyclerView);
         return;
      }
      default: {
         EditProfileActivity activity = (EditProfileActivity)this.target;
         List mentionPolicyDescriptions = EditProfileActivity.mentionPolicyDescriptions;
         // Every id without its own case ends here, so the target must be an EditProfileActivity
         // for any such id.
         activity.updateEditableState();
         return;
      }
      }
   }
}
