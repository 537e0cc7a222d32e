/*
 * Fragment showing one zoomable image in the media viewer, with an optional caption panel.
 * onAttach stores the host as the actions listener. onViewCreated reads preferences, density-based
 * swipe thresholds and the attachment or avatar URL from the arguments, then hands them to
 * showMediaAttachment. displayMedia loads the image either directly or with a preview first.
 * setPlayerVisible fades the caption in and out, and handleSwipeRelease either closes the viewer
 * or springs the image back.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.fenbevex.tusky.ViewMediaActivity;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.view.ZoomableImageView;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/** The media viewer fragment for viewing images. */
public final class ViewImageFragment extends MediaViewerFragment {
  /**
   * Holds one property reference, used as the key that the binding holder resolves in
   * getBinding10.
   */
  public static final KProperty[] BINDING_PROPERTIES;

  public final MultiRoleHolder binding;
  public final Lazy preferences;
  /**
   * Swipe thresholds in pixels, set in onViewCreated from 16, 64 and 128 dp; at density 2 they are
   * 32, 128 and 256.
   */
  public float dragStartPx;
  public float dismissDistancePx;
  /**
   * When true, hideControls loads the full image; both onDestroyView and hideControls clear it.
   */
  public boolean imageLoadPending;
  public boolean swipeToClose;
  public float dismissVelocityPx;
  public PhotoActionsListener photoActionsListener;

  /**
   * Both start as Uri.EMPTY; displayMedia treats an EMPTY previewUri as having no preview.
   */
  public Uri imageUri;
  public Uri previewUri;

  public ViewImageFragment() {
    binding = TuskyHelpers.createScopedPair(this, ViewImageBindingFactory.INSTANCE);
    imageUri = Uri.EMPTY;
    previewUri = imageUri;
    // ValueSupplier's kind 25, written out: the app's preferences from Koin.
    preferences = LazyFactory.create(LazyMode.SYNCHRONIZED, () -> ThemeUtils.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
    // Whether swiping closes the viewer.
    swipeToClose = true;
    touchListener = new ImageTouchListener(this);
    // StatusMediaDelegate's image-shown kind, written out: the progress bar goes once the image shows.
    imageListener = () -> getBinding10().progressBar.setVisibility(8);
  }

  public boolean startPostponedTransition;
  public final ImageTouchListener touchListener;
  public final ImageViewListener imageListener;

  @Override
  public final void setPlayerVisible(boolean visible) {
    // The caption shows only when there is one and controls are visible. The listener rereads
    // captionShown when the animation starts and ends, so the latest call decides visibility.
    boolean shown = hasCaption && visible;
    captionShown = shown;
    float newAlpha = shown ? 1.0f : 0.0f;
    final View topPanel = getBinding10().captionPanel;
    // ViewAnimatorListener's kind 4, written out: the panel is shown before it fades in and
    // hidden once it has faded out.
    topPanel.animate().alpha(newAlpha).setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        if (captionShown) {
          topPanel.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // INVISIBLE rather than GONE keeps the panel's layout space while it is hidden.
        if (!captionShown) {
          topPanel.setVisibility(View.INVISIBLE);
        }
      }
    }).start();
  }

  @Override
  public final void hideControls() {
    // Load the full image if its loading was deferred.
    if (imageLoadPending) {
      imageLoadPending = false;
      ZoomableImageView zoomableImageView = getBinding10().photoView;

      Uri uri2 = imageUri;
      zoomableImageView.loadFromUri(uri2, false, null);
    }
  }

  public final ViewImageBinding getBinding10() {
    return (ViewImageBinding) binding.getBinding(this, BINDING_PROPERTIES[0]);
  }

  public final void handleSwipeRelease(boolean velocityEnabled) {
    // Distance triggered, close the viewer
    if (velocityEnabled && Math.abs(getBinding10().photoView.getTranslationY()) > dismissDistancePx) {
      PhotoActionsListener actions = photoActionsListener;
      if (actions == null) {
        // The listener is set in onAttach, so reaching here before attach throws.
        DrawerUtils.throwUninitialized("photoActionsListener");
        throw null;
      }
      ((ViewMediaActivity) actions).finishAfterTransition();
      return;
    }
    getBinding10().photoView.animate()
        .translationY(0)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .start();
  }

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    // The host context must implement PhotoActionsListener or this cast throws; later calls also
    // cast it to ViewMediaActivity.
    photoActionsListener = (PhotoActionsListener) context;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // requireActivity must return a ViewMediaActivity, or the cast throws.
    Toolbar toolbar = ((ViewMediaActivity) requireActivity()).getBinding().toolbar;
    View rootView = inflater.inflate(social.ree.chudsky.R.layout.fragment_view_image, container, false);
    return rootView;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    getBinding10().photoView.reset();
    // Clearing the flag stops a later hideControls from loading into a view that was reset.
    imageLoadPending = false;
  }

  @Override
  public final void displayMedia(String url, String previewUrl, final String description, boolean loadedDescription) {
    getBinding10().photoView.setTransitionName(url);
    getBinding10().descriptionView.setText(description);
    // The caption panel and its copy-on-long-press listener are set up only when loadedDescription
    // is true.
    MiscUtils.setVisibleOrGone(getBinding10().captionPanel, loadedDescription);
    if (loadedDescription) {
      // ChatLongClickListener's kind 6, written out: a long press copies the description.
      getBinding10().descriptionView.setOnLongClickListener(v -> {
        ((ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, description));
        return true;
      });
    }
    getBinding10().photoView.setOnImageClickListener(new ImageClickListener(this, (byte) 1));
    imageUri = Uri.parse(url);

    // previewUri changes only for a non-null preview that differs from url. Otherwise it keeps its
    // previous value, which is Uri.EMPTY on the first call.
    if (previewUrl != null && !previewUrl.equals(url)) {
      previewUri = Uri.parse(previewUrl);
    }
    // Without a preview, the full image loads right away and the postponed enter transition starts
    // at once. With a preview, loading passes true and a PhotoLoadAction callback.
    if (DrawerUtils.equalsNullSafe(previewUri, Uri.EMPTY)) {
      ZoomableImageView zoomableImageView2 = getBinding10().photoView;
      Uri uri5 = imageUri;
      zoomableImageView2.loadFromUri(uri5, false, null);
      PhotoActionsListener actions = photoActionsListener;
      if (actions == null) {
        DrawerUtils.throwUninitialized("photoActionsListener");
        throw null;
      }
      ((ViewMediaActivity) actions).startPostponedEnterTransition();
    } else {
      ZoomableImageView zoomableImageView2 = getBinding10().photoView;
      Uri uri5 = imageUri;
      zoomableImageView2.loadFromUri(uri5, true, new PhotoLoadAction(this, (byte) 0));
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    getBinding10().photoView.setListener(imageListener);
    getBinding10().photoView.setOnImageTouchListener(touchListener);
    ZoomableImageView showdownPhotoView3 = getBinding10().photoView;
    // Max zoom comes from the mediaMaxZoom preference, chosen among ZoomableImageView.zoomLevels
    // with 2 as the default argument.
    showdownPhotoView3
        .setMaxZoom(
            PrefUtils.readPref((SharedPreferences) (preferences.getValue()),
                "mediaMaxZoom",
                ZoomableImageView.zoomLevels,
                2));
    swipeToClose = ((SharedPreferences) preferences.getValue()).getBoolean("mediaSwipeToClose", true);
    float density = getResources().getDisplayMetrics().density;
    dragStartPx = 16.0f * density;
    dismissDistancePx = 64.0f * density;
    dismissVelocityPx = 128.0f * density;
    getBinding10().clickableView.setOnClickListener(new ImageClickListener(this, (byte) 0));
    // Arguments must hold an "attach" Attachment or an "avatarUrl" string. With neither,
    // throwIllegalArgumentMessage is called and the method returns before showing anything.
    Bundle arguments = requireArguments();
    Attachment attachment = (Attachment) CompatUtils2.getParcelableCompat(arguments, "attach", Attachment.class);

    startPostponedTransition = arguments.getBoolean("startPostponedTransition");
    String caption;
    String url;
    if (attachment != null) {
      url = attachment.getUrl();
      caption = attachment.getDescription();
    } else {
      String avatarUrl = arguments.getString("avatarUrl");
      if (avatarUrl == null) {
        CollectionFactory.throwIllegalArgumentMessage("attachment or avatar url has to be set");
        return;
      }
      caption = null;
      url = avatarUrl;
    }
    // Only an attachment supplies a preview URL and a caption; avatars get neither.
    String previewUrl3;
    if (attachment != null) {
      previewUrl3 = attachment.getPreviewUrl();
    } else {
      previewUrl3 = null;
    }
    showMediaAttachment(url, previewUrl3, caption);
  }

  static {
    // Names the binding property and its getter signature for the lookup in getBinding10.
    BINDING_PROPERTIES = new KProperty[]{new PropertyReference1Impl(ViewImageFragment.class, "binding", "getBinding()Lcom/fenbevex/tusky/databinding/FragmentViewImageBinding;", 0)};
  }
}
