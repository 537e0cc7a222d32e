/*
 * Immutable set of status display settings with value equality over all twenty-one fields.
 * Instances come from the full constructor, which rejects a null time format or preview style, or
 * from the masked constructor, which swaps arguments for defaults by bit flags. copy$default
 * rebuilds an instance, changing mediaPreviewEnabled, hideStats, showActionCounts and
 * collapseLongPosts according to mask bits. withPreferences uses copy$default to refresh hideStats
 * and showActionCounts from SharedPreferences.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class StatusDisplayOptions {
    public final boolean animateAvatars;
    public final boolean mediaPreviewEnabled;
    public final boolean useAbsoluteTime;
    public final boolean showBotOverlay;
    public final boolean useBlurhash;
    /**
     * Must be non-null in practice. hashCode and copy$default dereference it, but the full
     * constructor does not check it.
     */
    public final IndentMode cardViewMode;
    public final boolean confirmReblogs;
    public final boolean renderStatusAsMention;
    public final boolean hideStats;
    public final boolean canQuotePosts;
    public final boolean animateMedia;
    public final boolean showMentionAvatars;
    public final boolean canReact;
    /**
     * May be null: equals compares it through jl3.c, and hashCode counts a null as 0.
     */
    public final LinkPreviewSettings linkPreviews;
    /**
     * The masked constructor's bit 14 sets this to 500. copy$default keeps it only when its own
     * mask has bit 14 set and otherwise writes 0.
     */
    public final int collapseLongPosts;
    public final boolean cardOnOpenedPost;
    public final AbsoluteTimeFormat absoluteTimeFormat;
    public final float mediaPreviewScale;
    public final boolean confirmFavourites;
    public final boolean showActionCounts;
    public final PreviewMode mediaPreviewStyle;

    /**
     * Besides the bits noted inside, bit 17 (131072) replaces f with
     * MediaPreviewScale.DEFAULT.scale. Lower bits change nothing, so z through z10 always pass
     * through. With bit 16 clear, absoluteTimeFormat2 must be non-null or the full constructor
     * throws. Example: i2 = 18432 (2048 | 16384) forces showMentionAvatars true and
     * collapseLongPosts 500 whatever z11 and i are.
     */
    public StatusDisplayOptions(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7, boolean z8, boolean z9, boolean z10, boolean z11, boolean z12, int i, AbsoluteTimeFormat absoluteTimeFormat2, float f, boolean z13, boolean z14, int i2) {
        // Bits 11 and 12 (2048, 4096) make showMentionAvatars and canReact default to true.
        // Bit 14 (16384) makes collapseLongPosts 500.
        // Bit 16 captures Locale.getDefault() at the moment of construction.
        // Bit 18 makes confirmFavourites false, and bit 19 makes showActionCounts true.
        // Fields with no argument here are fixed: cardViewMode is NONE, linkPreviews is null,
        // cardOnOpenedPost is true and mediaPreviewStyle is PreviewMode.DEFAULT.
        this(z, z2, z3, z4, z5, IndentMode.NONE, z6, z7, z8, z9, z10, (i2 & 2048) != 0 ? true : z11, (i2 & 4096) != 0 ? true : z12, (LinkPreviewSettings) null, (i2 & 16384) != 0 ? 500 : i, true,
                (i2 & 65536) != 0 ? new AbsoluteTimeFormat(Objects.requireNonNull(Locale.getDefault()), true, true) : absoluteTimeFormat2,
                (i2 & 131072) != 0 ? MediaPreviewScale.DEFAULT.scale : f,
                (i2 & 262144) != 0 ? false : z13, (i2 & 524288) != 0 ? true : z14, PreviewMode.DEFAULT);
    }

    /**
     * A set bit keeps the old field and a clear bit takes the argument: bit 1 (2) uses z for
     * mediaPreviewEnabled, bit 8 (256) uses z2 for hideStats, and bit 19 (524288) uses z3 for
     * showActionCounts. collapseLongPosts has no argument, so a clear bit 14 (16384) sets it to 0
     * instead of keeping it. Every other field is copied unchanged.
     */
    public static StatusDisplayOptions copy$default(StatusDisplayOptions statusDisplayOptions, boolean z, boolean z2, boolean z3, int i) {
        boolean z4 = (i & 2) != 0 ? statusDisplayOptions.mediaPreviewEnabled : z;
        boolean z5 = (i & 256) != 0 ? statusDisplayOptions.hideStats : z2;
        boolean z6 = (i & 524288) != 0 ? statusDisplayOptions.showActionCounts : z3;
        boolean z7 = statusDisplayOptions.animateAvatars;
        boolean z8 = statusDisplayOptions.useAbsoluteTime;
        boolean z9 = statusDisplayOptions.showBotOverlay;
        boolean z10 = statusDisplayOptions.useBlurhash;
        IndentMode cardViewMode2 = statusDisplayOptions.cardViewMode;
        boolean z11 = statusDisplayOptions.confirmReblogs;
        boolean z12 = statusDisplayOptions.renderStatusAsMention;
        boolean z13 = statusDisplayOptions.canQuotePosts;
        boolean z14 = statusDisplayOptions.animateMedia;
        boolean z15 = statusDisplayOptions.showMentionAvatars;
        boolean z16 = statusDisplayOptions.canReact;
        LinkPreviewSettings linkPreviews2 = statusDisplayOptions.linkPreviews;
        int collapseLongPosts2 = (i & 16384) != 0 ? statusDisplayOptions.collapseLongPosts : 0;
        boolean z17 = statusDisplayOptions.cardOnOpenedPost;
        AbsoluteTimeFormat absoluteTimeFormat2 = statusDisplayOptions.absoluteTimeFormat;
        float f = statusDisplayOptions.mediaPreviewScale;
        boolean z18 = statusDisplayOptions.confirmFavourites;
        PreviewMode mediaPreviewStyle2 = statusDisplayOptions.mediaPreviewStyle;
        // cardViewMode is checked here because the full constructor does not check it, and
        // hashCode of the new copy would dereference it.
        cardViewMode2.getClass();
        absoluteTimeFormat2.getClass();
        mediaPreviewStyle2.getClass();
        // Arguments follow the full constructor's order: z5 fills the hideStats slot and z6 fills
        // showActionCounts.
        return new StatusDisplayOptions(z7, z4, z8, z9, z10, cardViewMode2, z11, z12, z5, z13, z14, z15, z16, linkPreviews2, collapseLongPosts2, z17, absoluteTimeFormat2, f, z18, z6, mediaPreviewStyle2);
    }

    /**
     * Returns a copy with hideStats read from wellbeingHideStatsPosts (default false) and
     * showActionCounts read from showActionCounts (default true). Every other field, including
     * collapseLongPosts, is kept.
     */
    public final StatusDisplayOptions withPreferences(SharedPreferences sharedPreferences) {
        sharedPreferences.getClass();
        boolean z = sharedPreferences.getBoolean("wellbeingHideStatsPosts", false);
        Set set = PreferenceKeys.STATS_PREF_KEYS;
        // 1572607 is 2^20 + 2^19 - 1 - 256, so bits 0 to 18 are set except bit 8, plus bit 20. Bit
        // 1 keeps mediaPreviewEnabled, so the false argument is ignored, and bit 14 keeps
        // collapseLongPosts. Bits 8 and 19 are clear, so both preference values are used.
        return copy$default(this, false, z, sharedPreferences.getBoolean("showActionCounts", true), 1572607);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusDisplayOptions)) {
            return false;
        }
        StatusDisplayOptions statusDisplayOptions = (StatusDisplayOptions) obj;
        if (this.animateAvatars != statusDisplayOptions.animateAvatars) {
            return false;
        }
        if (this.mediaPreviewEnabled != statusDisplayOptions.mediaPreviewEnabled) {
            return false;
        }
        if (this.useAbsoluteTime != statusDisplayOptions.useAbsoluteTime) {
            return false;
        }
        if (this.showBotOverlay != statusDisplayOptions.showBotOverlay) {
            return false;
        }
        if (this.useBlurhash != statusDisplayOptions.useBlurhash) {
            return false;
        }
        if (this.cardViewMode != statusDisplayOptions.cardViewMode) {
            return false;
        }
        if (this.confirmReblogs != statusDisplayOptions.confirmReblogs) {
            return false;
        }
        if (this.renderStatusAsMention != statusDisplayOptions.renderStatusAsMention) {
            return false;
        }
        if (this.hideStats != statusDisplayOptions.hideStats) {
            return false;
        }
        if (this.canQuotePosts != statusDisplayOptions.canQuotePosts) {
            return false;
        }
        if (this.animateMedia != statusDisplayOptions.animateMedia) {
            return false;
        }
        if (this.showMentionAvatars != statusDisplayOptions.showMentionAvatars) {
            return false;
        }
        if (this.canReact != statusDisplayOptions.canReact) {
            return false;
        }
        if (!jl3.c(this.linkPreviews, statusDisplayOptions.linkPreviews)) {
            return false;
        }
        if (this.collapseLongPosts != statusDisplayOptions.collapseLongPosts) {
            return false;
        }
        if (this.cardOnOpenedPost != statusDisplayOptions.cardOnOpenedPost) {
            return false;
        }
        if (!jl3.c(this.absoluteTimeFormat, statusDisplayOptions.absoluteTimeFormat)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // Float.hashCode in hashCode.
        if (Float.compare(this.mediaPreviewScale, statusDisplayOptions.mediaPreviewScale) != 0) {
            return false;
        }
        if (this.confirmFavourites != statusDisplayOptions.confirmFavourites) {
            return false;
        }
        if (this.showActionCounts != statusDisplayOptions.showActionCounts) {
            return false;
        }
        return this.mediaPreviewStyle == statusDisplayOptions.mediaPreviewStyle;
    }

    @Override
    public final int hashCode() {
        // Passes the same fields that equals compares, in the same order, with 31 as the
        // multiplier at each StringFormatter step. linkPreviews adds 0 when null, but
        // cardViewMode, absoluteTimeFormat and mediaPreviewStyle must be non-null here.
        int hashCode = (this.cardViewMode.hashCode() + StringFormatter.combineBoolean(StringFormatter.combineBoolean(StringFormatter.combineBoolean(StringFormatter.combineBoolean(Boolean.hashCode(this.animateAvatars) * 31, 31, this.mediaPreviewEnabled), 31, this.useAbsoluteTime), 31, this.showBotOverlay), 31, this.useBlurhash)) * 31;
        return this.mediaPreviewStyle.hashCode() + StringFormatter.combineBoolean(StringFormatter.combineBoolean(((this.absoluteTimeFormat.hashCode() + StringFormatter.combineBoolean(StringFormatter.combineInt(this.collapseLongPosts, ((this.linkPreviews == null ? 0 : this.linkPreviews.hashCode()) + StringFormatter.combineBoolean(StringFormatter.combineBoolean(StringFormatter.combineBoolean(StringFormatter.combineBoolean(StringFormatter.combineBoolean(StringFormatter.combineBoolean(StringFormatter.combineBoolean(hashCode, 31, this.confirmReblogs), 31, this.renderStatusAsMention), 31, this.hideStats), 31, this.canQuotePosts), 31, this.animateMedia), 31, this.showMentionAvatars), 31, this.canReact)) * 31, 31), 31, this.cardOnOpenedPost)) * 31 + Float.hashCode(this.mediaPreviewScale)) * 31, 31, this.confirmFavourites), 31, this.showActionCounts);
    }

    @Override
    public final String toString() {
        // Labels follow declaration order. Pairs of booleans go through ViewHelpers.appendBooleans
        // together with the labels handed to it.
        StringBuilder sb = new StringBuilder("StatusDisplayOptions(animateAvatars=");
        sb.append(this.animateAvatars);
        sb.append(", mediaPreviewEnabled=");
        sb.append(this.mediaPreviewEnabled);
        sb.append(", useAbsoluteTime=");
        ViewHelpers.appendBooleans(sb, this.useAbsoluteTime, ", showBotOverlay=", this.showBotOverlay, ", useBlurhash=");
        sb.append(this.useBlurhash);
        sb.append(", cardViewMode=");
        sb.append(this.cardViewMode);
        sb.append(", confirmReblogs=");
        ViewHelpers.appendBooleans(sb, this.confirmReblogs, ", renderStatusAsMention=", this.renderStatusAsMention, ", hideStats=");
        ViewHelpers.appendBooleans(sb, this.hideStats, ", canQuotePosts=", this.canQuotePosts, ", animateMedia=");
        ViewHelpers.appendBooleans(sb, this.animateMedia, ", showMentionAvatars=", this.showMentionAvatars, ", canReact=");
        sb.append(this.canReact);
        sb.append(", linkPreviews=");
        sb.append(this.linkPreviews);
        sb.append(", collapseLongPosts=");
        sb.append(this.collapseLongPosts);
        sb.append(", cardOnOpenedPost=");
        sb.append(this.cardOnOpenedPost);
        sb.append(", absoluteTimeFormat=");
        sb.append(this.absoluteTimeFormat);
        sb.append(", mediaPreviewScale=");
        sb.append(this.mediaPreviewScale);
        sb.append(", confirmFavourites=");
        ViewHelpers.appendBooleans(sb, this.confirmFavourites, ", showActionCounts=", this.showActionCounts, ", mediaPreviewStyle=");
        sb.append(this.mediaPreviewStyle);
        sb.append(")");
        return sb.toString();
    }

    public StatusDisplayOptions(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, IndentMode indentMode, boolean z6, boolean z7, boolean z8, boolean z9, boolean z10, boolean z11, boolean z12, LinkPreviewSettings linkPreviews, int i, boolean z13, AbsoluteTimeFormat absoluteTimeFormat2, float f, boolean z14, boolean z15, PreviewMode previewMode) {
        // Only absoluteTimeFormat2 and previewMode are null-checked. indentMode and linkPreviews
        // are stored as given, and no range is enforced on the int or the float.
        absoluteTimeFormat2.getClass();
        previewMode.getClass();
        this.animateAvatars = z;
        this.mediaPreviewEnabled = z2;
        this.useAbsoluteTime = z3;
        this.showBotOverlay = z4;
        this.useBlurhash = z5;
        this.cardViewMode = indentMode;
        this.confirmReblogs = z6;
        this.renderStatusAsMention = z7;
        this.hideStats = z8;
        this.canQuotePosts = z9;
        this.animateMedia = z10;
        this.showMentionAvatars = z11;
        this.canReact = z12;
        this.linkPreviews = linkPreviews;
        this.collapseLongPosts = i;
        this.cardOnOpenedPost = z13;
        this.absoluteTimeFormat = absoluteTimeFormat2;
        this.mediaPreviewScale = f;
        this.confirmFavourites = z14;
        this.showActionCounts = z15;
        this.mediaPreviewStyle = previewMode;
    }
}
