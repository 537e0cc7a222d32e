/*
 * A single callback class that serves as an emoji metadata loader, a menu click handler, a spark
 * button toggle listener and a fragment result listener. The target and payload fields are cast to
 * different types in each method, so each instance only works for the interface that matches the
 * pair it was built with. A mismatched pair fails with ClassCastException when that callback runs.
 */
package unnamed;

import kotlin.Pair;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.emoji2.text.EmojiCompat;

import at.connyduck.sparkbutton.SparkButton;

import com.fenbevex.tusky.ChudskyApplication;
import com.fenbevex.tusky.fragment.MainDetailFragment;

import java.io.File;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import social.ree.chudsky.R;

public final class MainScreenCallbacks implements EmojiCompat.MetadataRepoLoader, OnMenuItemClick, SparkButtonListener, ResultListener2 {
   public final Object target;
   public final Object payload;

   public MainScreenCallbacks(Object target, Object payload) {
      this.target = target;
      this.payload = payload;
   }

   @Override
   public void load(EmojiCompat.MetadataRepoLoaderCallback registry) {
      // For the loader, target is the FileCache and payload is the application.
      FileCache cache = (FileCache)this.target;
      ChudskyApplication application = (ChudskyApplication)this.payload;
      FileCache empty = FileCache.EMPTY;
      File file = null;
      // The EMPTY cache skips the wait and the lookup, so the directory falls back to an empty
      // path.
      if (cache != empty) {
         CountDownLatch latch = FileCache.initLatch;
         if (latch != null) {
            try {
               // Give pending initialization up to two seconds to finish.
               latch.await(2000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
               // Restores the interrupt flag so callers further up still see the interruption
               // after the wait is abandoned.
               Thread.currentThread().interrupt();
            }
         }

         Set entries = FileCache.knownEntries;
         // Only the first candidate for this context's storage is used. When there are none, the
         // file stays null.
         Pair entry = (Pair)ListUtils.firstOrNull(cache.candidates(StorageUtils.forContext(application)));
         if (entry != null) {
            file = (File)entry.getFirst();
         }
      }

      // The save proceeds even when no file was found, using new File("") as the directory.
      File directory = file == null ? new File("") : file;
      // ApiHelper's kind 16 (the loader's log sink, which FileSaver does not read) comes back with
      // ApiHelper, which waits on the image decoders and the database open helpers.
      new FileSaver(application, directory, null).save(registry);
   }

   @Override
   public boolean onToggle(SparkButton button, boolean checked) {
      StatusActionCounter counter = (StatusActionCounter)this.target;
      ListenerSink tracker = (ListenerSink)this.payload;
      // A position of -1 means the item has no current position. The toggle is then refused by
      // returning false.
      int position = counter.source.currentPosition();
      if (position == -1) {
         return false;
      }

      // The favourite button asks for the opposite of its checked state (the first commit called
      // this listener method by the name the content warning's toggle also takes, setExpanded).
      tracker.onFavourite(position, !checked);
      return true;
   }

   @Override
   public void onResult(Bundle bundle, String key) {
      View drawer = (DrawerLayout)this.target;
      SettingsRepository repository = (SettingsRepository)this.payload;
      // A missing "openingPermission" key reads as false, so the SurfaceListener is posted to the
      // drawer's message queue unless the result says a permission is being opened.
      if (!bundle.getBoolean("openingPermission")) {
         drawer.post(new SurfaceListener(repository, (byte)29));
      }
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      MainDetailFragment fragment = (MainDetailFragment)this.target;
      View anchor = ((MainDetailBinding)this.payload).toolbar;
      int itemId = item.getItemId();
      // Reveal toggles every sensitive item in the thread fragment, if one is present.
      if (itemId == R.id.action_reveal) {
         ThreadFragment thread = fragment.getThreadFragment();
         if (thread != null) {
            thread.toggleAllSensitive();
         }
      } else {
         ActionSink notifications = null;
         if (itemId == R.id.action_clear_notifications) {
            // Both notification actions look up the notifications pane in the parent fragment
            // manager and do nothing unless it is an ActionSink.
            Fragment pane = fragment.getParentFragmentManager().findFragmentById(R.id.notificationsPane);
            if (pane instanceof ActionSink) {
               notifications = (ActionSink)pane;
            }

            if (notifications != null) {
               notifications.clearAll();
            }
         } else {
            if (itemId != R.id.action_filter_notifications) {
               // Unknown menu items return false so that other handlers can take them. The three
               // handled items return true even when their target is absent.
               return false;
            }

            Fragment pane = fragment.getParentFragmentManager().findFragmentById(R.id.notificationsPane);
            if (pane instanceof ActionSink) {
               notifications = (ActionSink)pane;
            }

            if (notifications != null) {
               View filterView = anchor.findViewById(R.id.action_filter_notifications);
               // The filter menu anchors on the toolbar's own action view when it exists, and
               // otherwise on the whole toolbar.
               notifications.showFilterMenu(filterView != null ? filterView : anchor);
            }
         }
      }

      return true;
   }
}
