package unnamed;

import com.bumptech.glide.RequestManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.util.Size;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import okhttp3.HttpUrl;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import social.ree.chudsky.R;

public abstract class EmojiUtils {
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());

   public static final void cancelEmojiLoads(View view) {
      Object tag = view.getTag(R.id.custom_emoji_loads);
      TargetLoadTracker tracker;
      if (tag instanceof TargetLoadTracker) {
         tracker = (TargetLoadTracker)tag;
      } else {
         tracker = null;
      }

      if (tracker != null) {
         tracker.clearTargets();
      }

   }

   public static final EmojiSpan createEmojiSpan(String url, View view, boolean forceInline, String staticUrl, String shortcode) {
      Context context = view.getContext();
      EmojiSettings.instance.init(context);
      CustomEmoji2 emoji = new CustomEmoji2(null, shortcode, url, staticUrl, Boolean.TRUE);
      boolean inline;
      if (!forceInline && EmojiSettings.useSmallEmojis()) {
         inline = false;
      } else {
         inline = true;
      }

      EmojiSpan span;
      if (inline) {
         span = new InlineEmojiSpan(new WeakReference<>(view));
      } else {
         span = new EmojiSpan(new WeakReference<>(view), 2.0);
      }

      span.emoji = emoji;
      String originalUrl;
      String loadUrl;
      // Prefer the static image unless animated emojis are enabled.
      if (!EmojiSettings.useDirectUrl() && staticUrl != null && !StringExtensions.isBlank(staticUrl)) {
         originalUrl = url;
         loadUrl = staticUrl;
      } else {
         originalUrl = url;
         loadUrl = originalUrl;
      }

      boolean animated = EmojiSettings.useDirectUrl();
      boolean same = url.equals(loadUrl);
      TargetLoadTracker tracker = null;
      String fallbackUrl = !same ? originalUrl : null;
      Size size = computeEmojiSize(view, inline);
      EmojiLoadRequest request = new EmojiLoadRequest(view, loadUrl, animated, fallbackUrl, emoji, size);
      request.getTargets().add(span);
      Object tag = view.getTag(R.id.custom_emoji_loads);
      if (tag instanceof TargetLoadTracker) {
         tracker = (TargetLoadTracker)tag;
      }

      if (tracker == null) {
         tracker = new TargetLoadTracker(view);
         view.setTag(R.id.custom_emoji_loads, tracker);
         view.addOnAttachStateChangeListener(tracker);
      }

      tracker.postPreFill();
      RequestManager manager = com.bumptech.glide.Glide.with(view);
      tracker.addTarget(manager, request);
      ViewRefresher.requestRefresh(view);
      return span;
   }

   public static EmojiSpan createEmojiSpanWithDefaults(String url, View view, String staticUrl, String shortcode, int mask) {
      return createEmojiSpan(url, view, (mask & 4) == 0, (mask & 8) != 0 ? null : staticUrl, shortcode);
   }

   /** The call with defaults under the name the notification and reaction rows call it by. */
   public static EmojiSpan createEmojiSpan(String url, View view, String staticUrl, String shortcode, int mask) {
      return createEmojiSpanWithDefaults(url, view, staticUrl, shortcode, mask);
   }

   // Fits a box of the given height and aspect ratio into maxWidth, at least 1x1.
   public static final Size fitSize(double height, double maxWidth, double aspectRatio) {
      double width = height * aspectRatio;
      int fittedWidth = MathKt.roundToInt(width > maxWidth ? maxWidth : width);
      double maxHeight = maxWidth / aspectRatio;
      int fittedHeight = MathKt.roundToInt(height > maxHeight ? maxHeight : height);
      return new Size(fittedWidth < 1 ? 1 : fittedWidth, fittedHeight >= 1 ? fittedHeight : 1);
   }

   // Absolute URLs and paths starting with '/' become emoji sources; anything else is returned unchanged.
   public static final Object wrapEmojiSource(String source) {
      String domain = null;
      HttpUrl parsed = null;
      try {
         HttpUrl.Builder builder = new HttpUrl.Builder();
         builder.parse$okhttp(null, source);
         parsed = builder.build();
      } catch (IllegalArgumentException e) {
         // Not an absolute URL.
      }

      if (parsed != null) {
         EmojiSource emojiSource = EmojiSources.fromUrl(source);
         return emojiSource == null ? new EmojiSource(source) : emojiSource;
      }

      if (StringExtensions.startsWith(source, '/')) {
         Koin graph = GlobalContext.INSTANCE.getOrNull();
         if (graph != null) {
            AccountManager store = (AccountManager)graph.getScopeRegistry().getRootScope().getOrNull(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
            if (store != null) {
               Account account = store.activeAccount;
               if (account != null) {
                  domain = account.domain;
               }
            }
         }

         EmojiSource emojiSource = EmojiSources.fromPath(source, domain);
         return emojiSource == null ? new EmojiSource(source) : emojiSource;
      }

      return source;
   }

   // The load model for an emoji URL, under the name TargetLoadTracker calls.
   public static final Object resolveEmojiSource(String source) {
      return wrapEmojiSource(source);
   }

   // Width allows for wide emojis; height is one or two lines of text.
   public static final Size computeEmojiSize(View view, boolean inline) {
      Float textSize = maxTextSize(view);
      if (!(textSize.floatValue() > 0.0F)) {
         textSize = null;
      }

      float size = textSize != null ? textSize.floatValue()
         : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22.0F, view.getResources().getDisplayMetrics());
      double heightFactor = inline ? 1.0 : 2.0;
      double base = size;
      int width = (int)Math.ceil(8.0 * base);
      int height = (int)Math.ceil(base * heightFactor);
      return new Size(width < 1 ? 1 : width, height >= 1 ? height : 1);
   }

   public static final CharSequence replaceEmojis(CharSequence text, List emojis, View view) {
      return replaceEmojisInternal(text, emojis, view, false);
   }

   // Replaces :shortcode: occurrences with emoji spans and starts loading their images.
   public static final CharSequence replaceEmojisInternal(CharSequence text, List emojis, View view, boolean forceInline) {
      if (emojis != null && !emojis.isEmpty()) {
         SpannableString spannable = new SpannableString(text);
         Context context = view.getContext();
         EmojiSettings.instance.init(context);
         boolean inline;
         if (!forceInline && EmojiSettings.useSmallEmojis()) {
            inline = false;
         } else {
            inline = true;
         }

         Size size = computeEmojiSize(view, inline);
         int capacity = MapsKt.mapCapacity(CollectionSizes.sizeOrDefault(emojis, 10));
         LinkedHashMap byShortcode = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
         Iterator iterator = emojis.iterator();
         while (iterator.hasNext()) {
            Object emoji = iterator.next();
            byShortcode.put(((CustomEmoji2)emoji).getShortcode(), emoji);
         }

         LinkedHashMap requests = new LinkedHashMap<>();
         String string = text.toString();
         int start = StringExtensions.indexOf(string, ':', 0, 6);
         while (start != -1) {
            int nameStart = start + 1;
            int end = StringExtensions.indexOf(string, ':', nameStart, 4);
            if (end == -1) {
               break;
            }

            CustomEmoji2 emoji;
            lookup: {
               if (nameStart < end) {
                  int index = nameStart;
                  while (true) {
                     if (index >= end) {
                        emoji = (CustomEmoji2)byShortcode.get(string.substring(nameStart, end));
                        break lookup;
                     }

                     char current = string.charAt(index);
                     // Shortcodes never contain whitespace.
                     if ('\t' <= current && current < '\u000e' || current == '\u0085'
                           || Character.isSpaceChar(current)) {
                        break;
                     }

                     index++;
                  }
               }

               emoji = null;
            }

            if (emoji == null) {
               start = end;
               continue;
            }

            EmojiSpan span = inline ? new InlineEmojiSpan(new WeakReference<>(view)) : new EmojiSpan(new WeakReference<>(view), 2.0);
            span.emoji = emoji;
            int spanEnd = end + 1;
            spannable.setSpan(span, start, spanEnd, 33);
            boolean animate = EmojiSettings.useDirectUrl();
            String url = emoji.getUrl();
            String staticUrl = emoji.getStaticUrl();
            if (!animate && staticUrl != null && !StringExtensions.isBlank(staticUrl)) {
               url = staticUrl;
            }

            EmojiKey key = new EmojiKey(url, emoji.getShortcode(), emoji.getUrl());
            Object request = requests.get(key);
            if (request == null) {
               boolean animated = EmojiSettings.useDirectUrl();
               String fallbackUrl = emoji.getUrl();
               if (DrawerUtils.areEqual(fallbackUrl, url)) {
                  fallbackUrl = null;
               }

               EmojiLoadRequest created = new EmojiLoadRequest(view, url, animated, fallbackUrl, emoji, size);
               requests.put(key, created);
               request = created;
            }

            ((EmojiLoadRequest)request).getTargets().add(span);
            start = StringExtensions.indexOf(string, ':', spanEnd, 4);
         }

         if (requests.isEmpty()) {
            Object tag = view.getTag(R.id.custom_emoji_loads);
            TargetLoadTracker tracker;
            if (tag instanceof TargetLoadTracker) {
               tracker = (TargetLoadTracker)tag;
            } else {
               tracker = null;
            }

            if (tracker != null) {
               tracker.postPreFill();
               return spannable;
            }
         } else {
            Object tag = view.getTag(R.id.custom_emoji_loads);
            TargetLoadTracker tracker;
            if (tag instanceof TargetLoadTracker) {
               tracker = (TargetLoadTracker)tag;
            } else {
               tracker = null;
            }

            if (tracker == null) {
               tracker = new TargetLoadTracker(view);
               view.setTag(R.id.custom_emoji_loads, tracker);
               view.addOnAttachStateChangeListener(tracker);
            }

            tracker.postPreFill();
            ViewRefresher.requestRefresh(view);
            RequestManager manager = com.bumptech.glide.Glide.with(view);
            Iterable values = requests.values();
            for (EmojiLoadRequest request : (Iterable<EmojiLoadRequest>)values) {
               tracker.addTarget(manager, request);
            }
         }

         return spannable;
      }

      Object tag = view.getTag(R.id.custom_emoji_loads);
      TargetLoadTracker tracker;
      if (tag instanceof TargetLoadTracker) {
         tracker = (TargetLoadTracker)tag;
      } else {
         tracker = null;
      }

      if (tracker != null) {
         tracker.postPreFill();
      }

      return text;
   }

   // Largest text size found in the view or any of its descendants, 0 if none.
   public static final float maxTextSize(View view) {
      if (view instanceof TextView) {
         return ((TextView)view).getTextSize();
      }

      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)view;
         Iterator iterator = RangesKt.until(0, group.getChildCount()).iterator();
         Float largest;
         if (!iterator.hasNext()) {
            largest = null;
         } else {
            IntIterator indices = (IntIterator)iterator;
            View child = group.getChildAt(indices.nextInt());
            float max = maxTextSize(child);
            while (iterator.hasNext()) {
               View next = group.getChildAt(indices.nextInt());
               max = Math.max(max, maxTextSize(next));
            }

            largest = max;
         }

         if (largest != null) {
            return largest;
         }
      }

      return 0.0F;
   }

   public static final void bindEmojiImage(CustomEmoji2 emoji, ImageView view, boolean animate) {
      Object tag = view.getTag(R.id.emoji_image_binding);
      EmojiImageBinding previous;
      if (tag instanceof EmojiImageBinding) {
         previous = (EmojiImageBinding)tag;
      } else {
         previous = null;
      }

      if (previous != null) {
         previous.unbind();
      }

      EmojiImageBinding binding = new EmojiImageBinding(emoji, view, animate);
      view.setTag(R.id.emoji_image_binding, binding);
      binding.bind();
   }

   public static final void unbindEmojiImage(ImageView view) {
      Object tag = view.getTag(R.id.emoji_image_binding);
      EmojiImageBinding binding;
      if (tag instanceof EmojiImageBinding) {
         binding = (EmojiImageBinding)tag;
      } else {
         binding = null;
      }

      if (binding != null) {
         binding.unbind();
      }

      view.setTag(R.id.emoji_image_binding, null);
      RequestManager manager = com.bumptech.glide.Glide.with(view.getContext().getApplicationContext());
      manager.clear(new ImageClearTarget(view));
   }
}
