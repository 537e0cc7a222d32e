/*
 * A notification style that shows a large picture, with an optional large icon for the expanded
 * view and an optional summary line. restoreFromExtras reads its state from a notification extras
 * Bundle, clearExtras removes those same keys, and apply copies the fields onto a platform
 * Notification.BigPictureStyle attached to the holder's builder. On API 31 and later any icon type
 * can be the picture and the collapsed-view flag is passed on; older versions only receive a
 * picture whose type is 1.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyleCompat extends NotificationCompat.Style {
   public IconCompat bigLargeIcon;
   /**
    * Set when the extras held the big large icon key, even with a null value, so apply still
    * applies the icon in that case.
    */
   public boolean hasLargeIcon;
   public IconCompat bigPicture;
   public boolean showWhenCollapsed;

   /**
    * Platform Icons and Bitmaps are converted to IconCompat; null or any other Parcelable gives
    * null.
    */
   public static IconCompat toIconCompat(Parcelable parcelable) {
      if (parcelable != null) {
         if (parcelable instanceof Icon) {
            Icon icon = (Icon)parcelable;
            PorterDuff.Mode mode = IconCompat.k;
            return FutureResults.fromIcon(icon);
         }

         if (parcelable instanceof Bitmap) {
            return IconCompat.createWithBitmap((Bitmap)parcelable);
         }
      }

      return null;
   }

   @Override
   public final void apply(NotificationBuilderHolder holder) {
      Notification.Builder builder = (Notification.Builder)holder.builder;
      Notification.BigPictureStyle bigPicture = new Notification.BigPictureStyle(builder)
         .setBigContentTitle((CharSequence)this.bigContentTitle);
      IconCompat compat = this.bigPicture;
      Context context = (Context)holder.context;
      if (compat != null) {
         if (Build.VERSION.SDK_INT >= 31) {
            BigPictureStyleApi31.setBigPicture(bigPicture, FutureResults.toIcon(compat, context));
         } else {
            int type;
            // A type of -1 is resolved through FutureResults.getType before the check below.
            if (compat.mType == -1) {
               type = FutureResults.getType(compat.b);
            } else {
               type = this.bigPicture.mType;
            }

            // Only bitmap icons can be shown before API 31
            if (type == 1) {
               bigPicture = bigPicture.bigPicture(this.bigPicture.getBitmap());
            }
         }
      }

      if (this.hasLargeIcon) {
         compat = this.bigLargeIcon;
         if (compat == null) {
            // A recorded but null icon is still applied, as a null Bitmap.
            bigPicture.bigLargeIcon((Bitmap)null);
         } else {
            bigPicture.bigLargeIcon(FutureResults.toIcon(compat, context));
         }
      }

      if (this.summaryTextSet) {
         bigPicture.setSummaryText((CharSequence)this.summaryText);
      }

      if (Build.VERSION.SDK_INT >= 31) {
         BigPictureStyleApi31.showBigPictureWhenCollapsed(bigPicture, this.showWhenCollapsed);
         BigPictureStyleApi31.setContentDescription(bigPicture, null);
      }
   }

   @Override
   public final void clearExtras(Bundle bundle) {
      super.clearExtras(bundle);
      // Removes the four keys restoreFromExtras reads, after the base class clears its own.
      bundle.remove("android.largeIcon.big");
      bundle.remove("android.picture");
      bundle.remove("android.pictureIcon");
      bundle.remove("android.showBigPictureWhenCollapsed");
   }

   @Override
   public final void restoreFromExtras(Bundle bundle) {
      super.restoreFromExtras(bundle);
      if (bundle.containsKey("android.largeIcon.big")) {
         this.bigLargeIcon = toIconCompat((Parcelable)bundle.getParcelable("android.largeIcon.big"));
         this.hasLargeIcon = true;
      }

      // The android.picture value wins; android.pictureIcon is read only when it is absent.
      Parcelable extra = bundle.getParcelable("android.picture");
      IconCompat picture;
      if (extra != null) {
         picture = toIconCompat(extra);
      } else {
         picture = toIconCompat((Parcelable)bundle.getParcelable("android.pictureIcon"));
      }

      this.bigPicture = picture;
      // A missing flag reads as false.
      this.showWhenCollapsed = bundle.getBoolean("android.showBigPictureWhenCollapsed");
   }
}
