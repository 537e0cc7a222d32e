/*
 * RecyclerView view holder for one selectable status row bound through ReportStatusBinding. The
 * constructor stores its collaborators, scales the media preview height and wires the select
 * checkbox. bindStatus fetches the status at the holder's adapter position through statusLookup.
 * It reads that status id's collapsed and shown flags from the maps in StatusViewState and sets up
 * the collapse button, length filters and content-warning views. It then calls updateContent,
 * which renders or only linkifies the text and hides the text view when it ends up blank.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.CustomEmojiTextView;

import java.util.HashMap;
import java.util.List;

import social.ree.chudsky.R;

public final class StatusContentViewHolder extends RecyclerView.ViewHolder {
	public final ReportStatusBinding binding;
	public final StatusDisplayOptions statusData;
	public final StatusViewState spoilerStates;
	public final ReportStatusListener listener;
	public final fz2 statusLookup;
	public final int previewHeight;
	public final ToggleRenderer mediaPreview;
	public final StatusRowMediaListener spoilerController;

	public StatusContentViewHolder(ReportStatusBinding binding, StatusDisplayOptions statusData, StatusViewState spoilerStates, ReportStatusesFragment listener, ComposeClickHandler statusLookup) {
		super((ConstraintLayout) binding.root);
		// These getClass() calls throw a NullPointerException right away if any of these arguments
		// is null.
		statusData.getClass();
		spoilerStates.getClass();
		listener.getClass();
		statusLookup.getClass();
		final View root = this.itemView;
		this.binding = binding;
		this.statusData = statusData;
		this.spoilerStates = spoilerStates;
		this.listener = listener;
		this.statusLookup = statusLookup;
		// For example, a 160 px dimension with mediaPreviewScale 1.5 gives a previewHeight of 240.
		this.previewHeight = ViewUtils.roundToInt(root.getContext().getResources().getDimensionPixelSize(R.dimen.status_media_preview_height) * statusData.mediaPreviewScale);
		this.mediaPreview = new ToggleRenderer(root);
		this.spoilerController = new StatusRowMediaListener(this);
		((CheckBox) binding.selectCheckBox).setOnCheckedChangeListener(new CheckedChangeRelay(this, (byte) 6));
		((ConstraintLayout) binding.contentContainer).setClipToOutline(true);
	}

	/**
	 * With animateEmojis false, content and emojis are not used. Only the TextView, the mentions
	 * and the listener are passed to linkifyMentions.
	 */
	public final void updateContent(boolean animateEmojis, Spanned content, List<Status.Mention> mentions, List emojis, AccountActionHandler listener) {
		if (animateEmojis) {
			final CharSequence emojiText = EmojiUtils.replaceEmojis((CharSequence) content, emojis, (TextView) ((CustomEmojiTextView) this.binding.statusContent));
			LinkHelper.linkifyText((TextView) ((CustomEmojiTextView) this.binding.statusContent), emojiText, mentions.toArray(new Status.Mention[0]), listener);
		} else {
			LinkHelper.linkifyMentions((TextView) ((CustomEmojiTextView) this.binding.statusContent), mentions.toArray(new Status.Mention[0]), listener);
		}
		final CustomEmojiTextView statusContent = (CustomEmojiTextView) this.binding.statusContent;
		CustomEmojiTextView statusContent2 = (CustomEmojiTextView) this.binding.statusContent;
		final CharSequence text = ((TextView) statusContent).getText();
		// 8 is View.GONE and 0 is View.VISIBLE. A null or whitespace-only text hides the view.
		if (text == null || StringUtils.isBlank(text)) {
			((View) statusContent2).setVisibility(8);
		} else {
			((View) statusContent2).setVisibility(0);
		}
	}

	public final Status getStatus() {
		// The status is looked up at the current binding adapter position and may be null, which
		// bindStatus checks for.
		return (Status) this.statusLookup.a(this.getBindingAdapterPosition());
	}

	public final void bindStatus() {
		Status status = this.getStatus();
		if (status != null) {
			final Spanned content = status.getContent();
			final StatusDisplayOptions statusData = this.statusData;
			final boolean shouldTrimStatus = ChannelFlows.shouldTrim(statusData.collapseLongPosts, content);
			String string = status.getId();
			final StatusViewState spoilerStates = this.spoilerStates;
			spoilerStates.getClass();
			final HashMap hashMap = (HashMap) spoilerStates.contentShown;
			string.getClass();
			final HashMap map = (HashMap) spoilerStates.contentCollapsed;
			final Boolean bl = (Boolean) map.get(string);
			// long posts start collapsed unless toggled
			final boolean collapsed = bl != null ? bl : true;
			final String str2 = status.getId();
			final boolean sensitive = status.isSensitive();
			str2.getClass();
			final Boolean bl4 = (Boolean) hashMap.get(str2);
			// With no stored state, sensitive statuses and statuses with a content warning start
			// hidden and others start shown.
			final boolean contentShown = bl4 != null ? bl4 : !sensitive && StringUtils.isBlank((CharSequence) status.getSpoilerText());
			final String spoilerText = status.getSpoilerText();
			final ReportStatusBinding binding = this.binding;
			final InputFilter[] original_FILTER = ToggleRenderer.DEFAULT_FILTERS;
			// The collapse button appears only when trimming applies and the content is either
			// shown or has no spoiler text. Its listener captures the collapsed value as it is at
			// bind time.
			if (shouldTrimStatus && (contentShown || TextUtils.isEmpty((CharSequence) spoilerText))) {
				final Button contentCollapseButton = (Button) binding.contentCollapseButton;
				final CustomEmojiTextView statusContent = (CustomEmojiTextView) binding.statusContent;
				contentCollapseButton.setOnClickListener(new EditorClickListener((byte) 2, this, collapsed));
				contentCollapseButton.setVisibility(0);
				if (collapsed) {
					contentCollapseButton.setText(R.string.status_content_show_more);
					final HashMap originalFiltersMap = MaxLengthFilter.cache;
					// Collapsed content gets the max-length filters built from collapseLongPosts,
					// and expanded content gets ToggleRenderer.DEFAULT_FILTERS back. Rows are
					// recycled, so the filters must be reset on every bind.
					statusContent.setFilters(TuskyHelpers.getMaxLengthFilters(statusData.collapseLongPosts));
				} else {
					contentCollapseButton.setText(R.string.status_content_show_less);
					statusContent.setFilters(original_FILTER);
				}
			} else {
				final Button contentCollapseButton2 = (Button) binding.contentCollapseButton;
				contentCollapseButton2.setVisibility(8);
				final CustomEmojiTextView statusContent2 = (CustomEmojiTextView) binding.statusContent;
				statusContent2.setFilters(original_FILTER);
			}
			final CharSequence spoilerText2 = (CharSequence) status.getSpoilerText();
			// Blank spoiler text means the content is always rendered with emojis, and both
			// content-warning views are hidden.
			if (StringUtils.isBlank(spoilerText2)) {
				this.updateContent(true, status.getContent(), status.getMentions(), status.getEmojis(), this.listener);
				((Button) binding.contentWarningButton).setVisibility(8);
				((CustomEmojiTextView) binding.contentWarningDescription).setVisibility(8);
			} else {
				final String instanceId = status.getSpoilerText();
				final List emojis = status.getEmojis();
				final CustomEmojiTextView contentWarningDescriptionText = (CustomEmojiTextView) binding.contentWarningDescription;
				final Button contentWarningButton = (Button) binding.contentWarningButton;
				final CustomEmojiTextView contentWarningDescriptionText2 = (CustomEmojiTextView) binding.contentWarningDescription;
				contentWarningDescriptionText2.setText(EmojiUtils.replaceEmojis((CharSequence) instanceId, emojis, (TextView) contentWarningDescriptionText));
				contentWarningDescriptionText2.setVisibility(0);
				contentWarningButton.setVisibility(0);
				final String account = status.getId();
				account.getClass();
				final Boolean bl6 = (Boolean) hashMap.get(account);
				// A missing entry counts as hidden. This matches the default above, because the
				// spoiler text is non-blank here.
				final boolean b = bl6 != null ? bl6 : false;
				if (b) {
					((Button) binding.contentWarningButton).setText(R.string.status_content_warning_show_less);
				} else {
					((Button) binding.contentWarningButton).setText(R.string.status_content_warning_show_more);
				}
				contentWarningButton.setOnClickListener(new SpoilerToggleClickListener(this, (byte) 26));
				final String instanceId2 = status.getId();
				instanceId2.getClass();
				final Boolean bl7 = (Boolean) hashMap.get(instanceId2);
				final boolean booleanValue3 = bl7 != null ? bl7 : false;
				// The shown flag chooses the updateContent branch. Shown content gets emoji
				// replacement and full linkifying, while hidden content gets only the mention
				// pass.
				this.updateContent(booleanValue3, status.getContent(), status.getMentions(), status.getEmojis(), this.listener);
			}
		}
	}
}
