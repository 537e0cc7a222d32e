/*
 * Copies each field of a StatusViewData into a public mutable field so callers can overwrite the
 * ones to change; build() then makes a new StatusViewData from the current values. The data class
 * is immutable, so this copy-edit-build round is how a row's status, mute state or counts are
 * changed, as StatusRowActions.shown and TimelineStatusCache.fill do.
 */
package unnamed;

import android.text.Spanned;

import com.fenbevex.tusky.entity.Status;

import java.util.List;

/**
 * An editable copy of a StatusViewData: set the fields to change, then build. The first commit
 * also names it AccountBuilder, AccountMapperBuilder (ThreadFragment) and AccountMapper
 * (ListStateEdits).
 */
public final class StatusViewDataBuilder {
    /**
     * For a boost row this holds the boosting status; callers swap its reblog field to change the
     * boosted post.
     */
    public Status status;
    public Spanned content;
    public boolean expanded;
    public boolean showingContent;
    public boolean collapsible;
    public boolean collapsed;
    public boolean filterRevealed;
    public boolean revealed;
    public boolean sensitive;
    public Object translationState;
    public boolean muted;
    public boolean threadMuted;
    public boolean canMute;
    public String rebloggedBy;
    /**
     * Raw List: whatever is set here reaches StatusViewData's List<CustomEmoji2> parameter
     * unchecked, so it must hold CustomEmoji2 items.
     */
    public List rebloggedByEmojis;
    public int reblogsCount;
    public int favouritesCount;
    public Status.Application application;
    public Status.Visibility visibility;
    public PollViewData poll;
    public List reactions;
    public boolean following;
    public int followersCount;
    // What an action on the row turned on and the count it moves (MultiActionFunction's kind 4).
    public boolean checked;
    public int flags;

    /**
     * Lists are assigned by reference, not copied, so editing one here also changes it in the
     * source data.
     */
    public StatusViewDataBuilder(StatusViewData data) {
        this.status = data.status;
        this.content = data.content;
        this.expanded = data.expanded;
        this.showingContent = data.showingContent;
        this.collapsible = data.collapsible;
        this.collapsed = data.collapsed;
        this.filterRevealed = data.filterRevealed;
        this.revealed = data.revealed;
        this.sensitive = data.sensitive;
        this.translationState = data.translationState;
        this.muted = data.muted;
        this.threadMuted = data.threadMuted;
        this.canMute = data.canMute;
        this.rebloggedBy = data.rebloggedBy;
        this.rebloggedByEmojis = data.rebloggedByEmojis;
        this.reblogsCount = data.reblogsCount;
        this.favouritesCount = data.favouritesCount;
        this.application = data.application;
        this.visibility = data.visibility;
        this.poll = data.poll;
        this.reactions = data.reactions;
        this.following = data.following;
        this.followersCount = data.followersCount;
    }

    /** Takes the status an action on the row returned. */
    public final void bind(Status status) {
        // Only the status changes; content, counts and poll keep their copied values unless set
        // too.
        this.status = status;
    }

    public final StatusViewData build() {
        // Arguments follow StatusViewData's constructor order; a new field there must be added
        // here and in the copying constructor.
        return new StatusViewData(status, content, expanded, showingContent, collapsible, collapsed,
                filterRevealed, revealed, sensitive, translationState, muted, threadMuted, canMute,
                rebloggedBy, rebloggedByEmojis, reblogsCount, favouritesCount, application, visibility,
                poll, reactions, following, followersCount);
    }
}
