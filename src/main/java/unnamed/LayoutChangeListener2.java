/*
 * Reacts to layout changes on one of four screens, picked by kind, with target as that screen's
 * owner. Kind 0 sizes an account header, kind 1 passes a pane height to the detail fragment, kind
 * 2 shows or hides an admin message picture, and other kinds switch preferences between one and
 * two panes. Each branch acts only when a measured value differs from the stored one.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.preference.PreferencesActivity;
import com.fenbevex.tusky.view.BackgroundMessageView;

import java.util.Iterator;
import java.util.Set;

import social.ree.chudsky.R;

public final class LayoutChangeListener2 implements View.OnLayoutChangeListener {
	public final byte kind;

	public final Object target;

	public LayoutChangeListener2(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		switch (this.kind) {
			case 0: {
				AccountFragment accountFragment = (AccountFragment) this.target;
				// The header is one third as tall as it is wide: 900 px wide gives 300. The info
				// container's top margin is set to the same value, so it begins below the header.
				int newHeight = (right - left) / 3;
				// Skipping zero and unchanged heights avoids resetting layout params on every
				// pass.
				if (newHeight > 0 && v.getLayoutParams().height != newHeight) {
					ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
					layoutParams.height = newHeight;
					v.setLayoutParams(layoutParams);
					View infoContainer = accountFragment.getBinding().headerInfoContainer;
					ViewGroup.LayoutParams layoutParams2 = accountFragment.getBinding().headerInfoContainer.getLayoutParams();
					ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams2;
					marginLayoutParams.topMargin = newHeight;
					infoContainer.setLayoutParams(marginLayoutParams);
				}
				return;
			}
			case 1: {
				MainPaneFragment mainPaneFragment = (MainPaneFragment) this.target;
				// Only height changes matter; the detail host is updated when v's current height
				// differs from its minBesideHeight.
				if (bottom - top != oldBottom - oldTop) {
					FragmentHost host = mainPaneFragment.getDetailFragment();
					if (host != null) {
						int heightNow = ((View) v).getHeight();
						if (heightNow != host.minBesideHeight) {
							host.minBesideHeight = heightNow;
							host.updateToolbarAppearance();
						}
					}
				}
				return;
			}
			case 2: {
				AdminListLayout adminListLayout = (AdminListLayout) this.target;
				int defaultIndex = AdminListLayout.DEFAULT_INDEX;
				AdminListBinding binding = adminListLayout.binding;
				View messageView = (BackgroundMessageView) binding.messageView;
				View imageView = messageView.findViewById(R.id.imageView);
				if (imageView != null) {
					View contentFrame = (FrameLayout) binding.contentFrame;
					// Space inside the content frame is compared with the text part of the message
					// view. The picture is shown (0 is VISIBLE) only if the space left is at least
					// the minimum picture height, otherwise hidden (8 is GONE). Example: 800 px of
					// space and 300 px of text leave 500.
					int height = (contentFrame.getHeight() - contentFrame.getPaddingTop()) - contentFrame.getPaddingBottom();
					ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
					ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
					int imageHeight = imageView.getVisibility() == 8 ? 0 : imageView.getHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
					int textHeight = messageView.getHeight() - imageHeight;
					int dimensionPixelSize = adminListLayout.getResources().getDimensionPixelSize(R.dimen.admin_message_picture_min_height);
					int visibility = height - textHeight >= dimensionPixelSize ? 0 : 8;
					if (imageView.getVisibility() != visibility) {
						// The change is posted to run later, not applied inside this layout
						// callback.
						messageView.post(new SetVisibilityTask(imageView, visibility, (byte) 0));
					}
				}
				return;
			}
			default: {
				PreferencesActivity preferencesActivity = (PreferencesActivity) this.target;
				Set screenKeys = PreferencesActivity.SCREEN_KEYS;
				boolean slideable = preferencesActivity.getBinding().slidingPane.slideable;
				boolean newState = !slideable;
				// Two-pane mode means the sliding pane is not slideable; nothing happens unless
				// that differs from twoPane.
				if (!Boolean.valueOf(newState).equals(preferencesActivity.twoPane)) {
					preferencesActivity.twoPane = newState;
					if (!slideable && preferencesActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
						Iterator iterator = SettingsItem.ENTRIES.iterator();
						SettingsItem item;
						// Opens the first SettingsItem that has a screen; if none has one,
						// ErrorReporter.fail is called and updatePaneState is skipped.
						do {
							if (!iterator.hasNext()) {
								ErrorReporter.fail("Collection contains no element matching the predicate.");
								return;
							}
							item = (SettingsItem) iterator.next();
						} while (item.screen == null);
						PreferencesActivity.openScreen(preferencesActivity, item, null, 2);
					}
					preferencesActivity.updatePaneState();
				}
				return;
			}
		}
	}
}
