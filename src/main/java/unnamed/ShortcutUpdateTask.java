/*
 * Runnable that applies one of two updates for a ShortcutInfoCompatSaverImpl and then passes the
 * completion future to saver.g. With classId 0 the items are shortcut ids: each is removed from
 * saver.b, and any pending future for it in saver.c_2 is cancelled. Otherwise the items are e97
 * shortcuts. Each shortcut that has categories, a label and an intent is copied without its icon
 * and put into saver.b as an m97, together with the icon's resource name or a new file path. A
 * bitmap icon is then submitted to saver.e to be written to that path.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.core.app.Person;

import androidx.core.graphics.drawable.IconCompat;
import androidx.sharetarget.ShortcutInfoCompatSaverImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Future;

public final class ShortcutUpdateTask implements Runnable {
   public final byte classId;
   public final ShortcutInfoCompatSaverImpl saver;
   public final ArrayList items;
   public final ResolvableFuture completion;

   public ShortcutUpdateTask(ShortcutInfoCompatSaverImpl saver, ArrayList items, ResolvableFuture completion, byte classId) {
      this.classId = classId;
      this.saver = saver;
      this.items = items;
      this.completion = completion;
   }

   @Override
   public final void run() {
      byte classId = this.classId;
      ResolvableFuture completion = this.completion;
      ArrayList items = this.items;
      ShortcutInfoCompatSaverImpl saver = this.saver;
      switch(classId) {
      case 0:
         Iterator ids = items.iterator();

         while(ids.hasNext()) {
            String id = (String)ids.next();
            saver.b.remove(id);
            Future pending = (Future)saver.c_2.remove(id);
            if(pending != null) {
               // cancel(false) does not interrupt a write that is already running; it only stops
               // one that has not started.
               pending.cancel(false);
            }
         }

         saver.g(completion);
         break;
      default:
         Iterator shortcuts = items.iterator();

         while(shortcuts.hasNext()) {
            e97 shortcut = (e97)shortcuts.next();
            Set categories = shortcut.j;
            // A shortcut with no categories is skipped and never stored.
            if(categories == null || categories.isEmpty()) {
               continue;
            }

            IconCompat icon = shortcut.h;
            Bitmap bitmap = null;
            String resourceName;
            String iconPath;
            // Resource icons are kept by name, bitmap icons get a file path to be written to.
            resolveIcon: {
               if(icon != null) {
                  int type = icon.mType;
                  if(type == -1) {
                     type = al2.Y(icon.b);
                  }

                  // IconCompat types 1 (bitmap) and 5 (adaptive bitmap) fall through to get a file
                  // path, type 2 keeps the resource name, and any other type gets neither.
                  if(type != 1) {
                     if(type == 2) {
                        resourceName = saver.a.getResources().getResourceName(icon.getResId());
                        iconPath = null;
                        break resolveIcon;
                     }

                     if(type != 5) {
                        resourceName = null;
                        iconPath = null;
                        break resolveIcon;
                     }
                  }

                  // A random UUID names the file under saver.g, so each save gets a new path.
                  iconPath = (new File(saver.g, UUID.randomUUID().toString())).getAbsolutePath();
                  resourceName = null;
               } else {
                  resourceName = null;
                  iconPath = null;
               }
            }

            e97 copy = new e97();
            copy.a = shortcut.a;
            copy.b = shortcut.b;
            Intent[] intents = shortcut.c;
            // The intent array, the person array and the category set are copied, so later changes
            // to the original do not reach the stored copy; the extras bundle is shared.
            copy.c = Arrays.copyOf(intents, intents.length);
            copy.d = shortcut.d;
            copy.e = shortcut.e;
            copy.f = shortcut.f;
            copy.g = shortcut.g;
            copy.h = shortcut.h;
            copy.o = shortcut.o;
            copy.k = shortcut.k;
            copy.l = shortcut.l;
            copy.m = shortcut.m;
            Person[] persons = shortcut.i;
            if(persons != null) {
               copy.i = Arrays.copyOf(persons, persons.length);
            }

            if(shortcut.j != null) {
               copy.j = new HashSet(shortcut.j);
            }

            PersistableBundle extras = shortcut.n;
            if(extras != null) {
               copy.n = extras;
            }

            // The copy keeps no icon; the stored entry refers to it only through resourceName or
            // iconPath.
            copy.h = null;
            if(TextUtils.isEmpty(copy.e)) {
               Logger2.reportError("Shortcut must have a non-empty label");
               // A shortcut without a label is skipped, like one without categories.
               continue;
            }

            Intent[] copiedIntents = copy.c;
            if(copiedIntents == null || copiedIntents.length == 0) {
               Logger2.reportError("Shortcut must have an intent");
               continue;
            }

            m97 container = new m97(copy, resourceName, iconPath);
            IconCompat originalIcon = shortcut.h;
            if(iconPath != null) {
               // The bitmap is read from the original shortcut because the copy's icon was
               // cleared.
               bitmap = originalIcon.getBitmap();
            }

            String shortcutId = shortcut.b;
            // The entry is stored before its bitmap is written; a later task for the same id
            // replaces both the entry and its pending future.
            saver.b.put(shortcutId, container);
            if(bitmap != null) {
               TaskRunnable2 saveBitmap = new TaskRunnable2(saver, bitmap, iconPath);
               AbstractResolvableFuture bitmapFuture = ResolvableFuture.create();
               // saveBitmap is submitted to saver.e, wrapped together with bitmapFuture.
               saver.e.submit(new TaskRunnable2(bitmapFuture, saveBitmap, (byte)20));
               // put returns any earlier future for the same id, and that future is cancelled so
               // only the latest bitmap write is tracked.
               Future previous = (Future)saver.c_2.put(shortcutId, bitmapFuture);
               if(previous != null) {
                  previous.cancel(false);
               }

               // Once bitmapFuture finishes, the listener runs on saver.d with this task, the id
               // and the future.
               bitmapFuture.addListener(new FutureListener(this, shortcutId, bitmapFuture, (byte)3), saver.d);
            }
         }

         // completion is passed on right after the loop, without waiting for any bitmap writes
         // submitted above.
         saver.g(completion);
      }
   }
}
