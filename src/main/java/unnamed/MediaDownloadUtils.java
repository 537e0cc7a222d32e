/*
 * Saves media attachments to shared storage through the Android DownloadManager.
 * downloadAttachments calls enqueueDownload for each attachment. enqueueDownload accepts only
 * https URLs, builds a FileInfo (base name, extension, MIME type) with createFileInfo, asks a
 * callback for the final file name and queues the request. uniqueFileName picks a name not yet
 * taken in a directory.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.fenbevex.tusky.entity.Attachment;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.text.Regex;
import okhttp3.HttpUrl;

import social.ree.chudsky.R;

public abstract class MediaDownloadUtils {
   /**
    * Any character other than an ASCII letter, digit, dot, underscore or hyphen becomes an
    * underscore, so "a b?.mp4" turns into "a_b_.mp4".
    */
   public static final Regex UNSAFE_FILENAME_CHARS = new Regex("[^A-Za-z0-9._-]");

   /**
    * Returns the chosen file name, or null when the URL is not https or when building or queueing
    * the request throws a RuntimeException.
    */
   public static final String enqueueDownload(DownloadManager dm, String sourceUrl, Attachment.Type type, String directory, String destPrefix, Function1 createFilenameCallback) {
      HttpUrl parsedUrl = parseHttpsUri(sourceUrl);
      if(parsedUrl == null) {
         return null;
      }
      FileInfo fileInfo = createFileInfo(parsedUrl, type, null);

      try {
         String filename = (String)createFilenameCallback.invoke(fileInfo);
         // With destPrefix, the file goes into that subfolder of the public directory. Visibility
         // 1 keeps the notification shown after the download completes.
         DownloadManager.Request request = new DownloadManager.Request(Uri.parse(parsedUrl.toString()))
               .setDestinationInExternalPublicDir(directory, destPrefix == null ? filename : destPrefix + "/" + filename)
               .setNotificationVisibility(1)
               .setTitle(filename);
         String mimeType = fileInfo.mimeType;
         if(mimeType != null) {
            request.setMimeType(mimeType);
         }

         dm.enqueue(request);
         return filename;
      } catch (RuntimeException e) {
         return null;
      }
   }

   public static final String defaultMimeType(Attachment.Type type) {
      switch(type) {
      case IMAGE:
         return "image/png";
      case VIDEO:
      case GIFV:
         return "video/mp4";
      case AUDIO:
         return "audio/mpeg";
      case UNKNOWN:
      default:
         return null;
      }
   }

   /**
    * Returns null for null input, for text HttpUrl cannot parse, and for any scheme other than
    * https, so plain http links are refused.
    */
   public static final HttpUrl parseHttpsUri(String input) {
      HttpUrl result = null;
      if(input != null) {
         HttpUrl parsed = null;
         try {
            parsed = HttpUrl.get(input);
         } catch (IllegalArgumentException e) {
            // not a valid URL
         }

         if(parsed != null && EqualityUtils.areEqual(parsed.scheme(), "https")) {
            result = parsed;
         }
      }

      return result;
   }

   /**
    * UNKNOWN attachments accept any MIME type; every other type needs an image, video or audio
    * type of any of the three kinds.
    */
   public static final boolean isAcceptableMimeType(String mimeType, Attachment.Type type) {
      return type == Attachment.Type.UNKNOWN
            || StringExtensions.startsWith(mimeType, false, "image/")
            || StringExtensions.startsWith(mimeType, false, "video/")
            || StringExtensions.startsWith(mimeType, false, "audio/");
   }

   /**
    * Example: the last path segment "my clip.mp4" for a VIDEO becomes "my_clip.mp4", with the last
    * dot at index 7, extension "mp4" and base name "my_clip".
    */
   public static final FileInfo createFileInfo(HttpUrl httpUrl, Attachment.Type type, String responseMimeType) {
      MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
      CharSequence lastSegment = (CharSequence)CollectionUtils.lastOrNull(httpUrl.pathSegments());
      String sanitized = UNSAFE_FILENAME_CHARS.replace(lastSegment, "_");
      char[] leadingChars = new char[1];
      int i = 0;
      leadingChars[0] = '.';
      String filename = StringUtils2.trimStart(sanitized, leadingChars);
      int lastDotIndex = StringUtils2.lastIndexOf(filename, '.', 0, 6);
      String rawExtension = filename.substring(lastDotIndex + 1);
      Locale locale = Locale.ROOT;
      String extension = StringFormatter.lowercase(locale, rawExtension, locale);
      String baseName = null;
      if(lastDotIndex <= 0 || extension.length() <= 0) {
         extension = null;
      }

      String mimeType;
      if(extension != null) {
         mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
      } else {
         mimeType = null;
      }

      String responseType;
      if(responseMimeType != null) {
         responseType = responseMimeType.toLowerCase(locale);
         if(StringExtensions.endsWith(responseType, false, "/*") || !isAcceptableMimeType(responseType, type)) {
            responseType = null;
         }
      } else {
         responseType = null;
      }

      // The URL extension is kept when its MIME type is unknown or fits the attachment type.
      // Otherwise the server type, then the per-type default, sets both type and extension.
      // Example: "page.html" for an IMAGE maps to text/html, falls back to image/png and gets
      // extension png, while the name stays "page.html".
      if(extension != null && (mimeType == null || isAcceptableMimeType(mimeType, type))) {
         filename = filename.substring(0, lastDotIndex);
         if(mimeType == null) {
            mimeType = responseType;
         }
      } else {
         if(responseType == null) {
            responseType = defaultMimeType(type);
         }
         if(responseType != null) {
            extension = mimeTypeMap.getExtensionFromMimeType(responseType);
         } else {
            extension = null;
         }
         mimeType = responseType;
      }

      // The name is cut to 100 characters and trailing dots are removed. A name with no letter or
      // digit is replaced by a media_ name built from the current time.
      String shortened = StringUtils2.trimEnd(StringUtils2.take(100, filename), '.');
      // only keep the name if it has at least one letter or digit
      for(; i < shortened.length(); i++) {
         if(Character.isLetterOrDigit(shortened.charAt(i))) {
            baseName = shortened;
            break;
         }
      }

      String name = baseName == null ? StringFormatter.concat(System.currentTimeMillis(), "media_") : baseName;
      return new FileInfo(name, extension, mimeType);
   }

   public static void downloadAttachments(Context context, ArrayList attachments, String saveDirectory, String subfolder) {
      DownloadManager dm = (DownloadManager)context.getSystemService("download");
      int size = attachments.size();
      int i = 0;
      int failInt = 0;

      while(i < size) {
         Attachment attachment = (Attachment)attachments.get(i);
         i++;
         // Each attachment is queued on its own; a null result counts as one failure and does not
         // stop the loop.
         if(enqueueDownload(dm, attachment.getUrl(), attachment.getType(), saveDirectory, subfolder, new IndexedLambda((byte)19)) == null) {
            ++failInt;
         }
      }

      // The toast reports success when nothing failed, which includes an empty list. It shows an
      // error when every download failed, and a partial error otherwise.
      Toast.makeText(context,
            failInt == 0 ? R.string.downloading_media
            : failInt == attachments.size() ? R.string.error_media_download : R.string.error_some_media_download, 0).show();
   }

   /**
    * Tries base.ext, then base_2.ext, base_3.ext and so on, until no file of that name exists in
    * directory. Without an extension, the names tried are base, base_2 and so on.
    */
   public static final String uniqueFileName(File directory, FileInfo fileInfo) {
      String ext = fileInfo.extension;
      String baseName = fileInfo.baseName;
      String filename;
      if(ext == null) {
         filename = baseName;
      } else {
         filename = StringUtils.concat(baseName, ".", ext);
      }

      int num = 1;

      while(new File(directory, filename).exists()) {
         ++num;
         filename = new StringBuilder(baseName).append("_").append(num).toString();
         if(ext == null) {
            continue;
         }
         filename = StringUtils.concat(filename, ".", ext);
      }

      return filename;
   }
}
