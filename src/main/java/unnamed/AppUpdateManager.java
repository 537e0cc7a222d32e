/*
 * Downloads an update APK, announces it with a notification and reads a downloaded APK's version
 * back. downloadUpdateInBackground runs a DownloadTask on the IO dispatcher. downloadApkToFile
 * streams an HTTP body into a file in 32 KiB chunks, checking between chunks for coroutine
 * cancellation and for updatePolicy being switched off. findDownloadedUpdate looks for update.apk
 * in getUpdateDirectory, parses it with apkParser and records the result in cachedUpdateInfo.
 * Status is published through _status, which starts at WAITING.
 */
package unnamed;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import androidx.core.app.NotificationManagerCompat;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class AppUpdateManager {
   public long lastCheckedMillis;
   /**
    * Set by findDownloadedUpdate together with the file's length and modification time. It is
    * cleared to null at the start of each call, so it stays null when no usable APK is found.
    */
   public CachedUpdate cachedUpdateInfo;
   public final Context context;
   public final AutoUpdateState updatePolicy;
   public final OkHttpClient httpClient;
   public final ReleaseFeedFetcher downloadRepository;
   public final ApkParser apkParser;
   public final MutableStateFlow _status;
   public final StateFlow status;
   public final ComposeSource notificationMutex;

   public AppUpdateManager(Context context, AutoUpdateState updatePolicy, OkHttpClient httpClient, ReleaseFeedFetcher downloadRepository, ApkParser apkParser) {
      this.context = context;
      this.updatePolicy = updatePolicy;
      this.httpClient = httpClient;
      this.downloadRepository = downloadRepository;
      this.apkParser = apkParser;
      this._status = StateFactory.create(UpdateStatus.WAITING);
      // Observers get this read-only view; changes go through _status.
      this.status = ThemeUtils.readOnly(this._status);
      this.notificationMutex = new ComposeSource();
   }

   public final Object downloadUpdateInBackground(final boolean userInitiated, Continuation completion) {
      Object result = ug5.Q(Dispatchers.getIO(), new DownloadTask(this, userInitiated, null), completion);
      // If the IO work suspended, the suspension marker is passed up so the caller suspends too;
      // otherwise the work finished and Unit is returned.
      return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : UnitObject.instance;
   }

   /**
    * Returns TRUE once the whole body is in targetFile. Returns FALSE if updatePolicy is disabled
    * mid-download, which leaves a partly written file. A non-2xx reply or a body over 157286400
    * bytes (150 MiB) throws IOException, and cancellation throws from ensureActive. Output, input
    * and response are closed on every path, innermost first.
    */
   public final Boolean downloadApkToFile(HttpUrl url, File targetFile, DownloadTask task) throws IOException {
      Request.Builder builder = new Request.Builder();
      builder.url(url);
      Request request = builder.build();
      final Response response = this.httpClient.newCall(request).execute();

      Boolean result;
      try {
         if (!response.isSuccessful()) {
            throw new IOException("APK download returned " + response.code());
         }

         ResponseBody body = response.body();
         // A declared length over the limit fails before any byte is read. An unknown length is
         // reported as -1 and passes, so the running count below still enforces the cap.
         if (body.contentLength() > 157286400L) {
            throw new IOException("APK exceeds size limit");
         }

         InputStream input = body.source().inputStream();
         try {
            FileOutputStream output = new FileOutputStream(targetFile);
            try {
               byte[] buffer = new byte[32768];
               long totalBytesRead = 0L;

               while (true) {
                  // This check runs before every read, so a cancelled coroutine stops within one
                  // 32768-byte chunk.
                  JobKt.ensureActive(task.getCoroutineContext());
                  if (!this.updatePolicy.isEnabled()) {
                     result = Boolean.FALSE;
                     break;
                  }

                  int bytesRead = input.read(buffer);
                  if (bytesRead == -1) {
                     result = Boolean.TRUE;
                     break;
                  }

                  totalBytesRead += (long) bytesRead;
                  // Bytes are counted before writing, so the chunk that crosses the limit never
                  // reaches the file. With 157286000 bytes written, a 32768-byte read makes
                  // 157318768 and throws.
                  if (totalBytesRead > 157286400L) {
                     throw new IOException("APK exceeds size limit");
                  }

                  output.write(buffer, 0, bytesRead);
               }
            } catch (Throwable e) {
               // On failure the output and the error go to CloseHelper.closeFinally before
               // rethrowing; input and response are handled the same way below.
               CloseHelper.closeFinally(output, e);
               throw e;
            }

            output.close();
         } catch (Throwable e) {
            CloseHelper.closeFinally(input, e);
            throw e;
         }

         input.close();
      } catch (Throwable e) {
         CloseHelper.closeFinally(response, e);
         throw e;
      }

      response.close();
      return result;
   }

   public final File getUpdateDirectory() {
      File dir = new File(this.context.getCacheDir(), "app-updates");
      // The false that mkdirs returns for an existing or uncreatable directory is ignored, and the
      // File is returned either way.
      dir.mkdirs();
      return dir;
   }

   /**
    * Posts nothing when the app's notifications are disabled or updatePolicy is off. On API 26 and
    * later the channel is created first, because notifications there must belong to a channel. Tag
    * "app-update" with id 0 makes a repeat call replace the earlier notification rather than add
    * one.
    */
   public final void showUpdateReadyNotification() {
      Context context = this.context;
      NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
      if (Build.VERSION.SDK_INT >= 26) {
         NotificationManagerCompat channelManager = NotificationManagerCompat.from(context);
         // NotificationCompatSupport.ensureReady(): NotificationManagerCompat loads its API 26 helpers itself.
         channelManager.createNotificationChannel(UpdateChannels.create(LocaleUtils.getLocalizedContext(context).getString(R.string.app_updates_title)));
      }

      Context localizedContext = LocaleUtils.getLocalizedContext(context);
      if (notificationManager.areNotificationsEnabled() && this.updatePolicy.isEnabled()) {
         Intent intent = RequestBodies.createIntent(context, SettingsItem.APP_UPDATES, "appUpdatesInstall").addFlags(67108864);
         PendingIntent pendingIntent = PendingIntent.getActivity(context, 9041, intent, 201326592);

         TextCompat builder = new TextCompat(context, "app_updates");
         builder.notification.icon = R.drawable.ic_file_download_black_24dp;
         builder.contentTitle = TextCompat.limitCharSequence(localizedContext.getString(R.string.app_updates_ready));
         builder.contentText = TextCompat.limitCharSequence(localizedContext.getString(R.string.app_updates_ready_summary));
         builder.contentIntent = pendingIntent;
         builder.setFlag(8, true);
         builder.setFlag(16, true);
         Notification notification = builder.build();

         try {
            notificationManager.notify("app-update", 0, notification);
         } catch (SecurityException e) {
            // Posting may be refused; the notification is skipped
         }

      }
   }

   /**
    * Returns the parsed APK only when updatePolicy is enabled, update.apk is a regular file and
    * apkParser yields package info. Every other case returns null and leaves cachedUpdateInfo
    * null.
    */
   public final DownloadedUpdate findDownloadedUpdate() {
      this.cachedUpdateInfo = null;

      if (this.updatePolicy.isEnabled()) {
         File file = new File(this.getUpdateDirectory(), "update.apk");
         if (!file.isFile()) {
            file = null;
         }

         if (file != null) {
            PackageInfo info = this.apkParser.parse(file);
            if (info != null) {
               DownloadedUpdate update = new DownloadedUpdate(file, CommonUtils.getVersionCode(info), info.versionName);
               this.cachedUpdateInfo = new CachedUpdate(file.length(), file.lastModified(), update);
               return update;
            }
         }
      }

      return null;
   }

}
