/*
 * Immutable layout settings built from a LayoutConfigBuilder. toBuilder copies an instance back
 * into a new builder so a changed copy can be made. equals and hashCode compare and combine the
 * fields, and the map and set are copied into Guava immutable collections. The static block builds
 * one instance from a fresh builder when the class loads.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

public class ImageSettings {
    public final int columns;
    public final int rows;
    public final int padding;
    public final int spacing;
    public final int priority;
    public final int radius;
    public final int borderWidth;
    public final int mode;
    public final int lineCount;
    public final ImmutableList header;
    public final ImmutableList title;
    public final ImmutableList subtitle;
    public final ImmutableList caption;
    public final ImmutableList icon;
    public final ImmutableList badge;
    public final ImmutableList tooltip;
    public final ImmutableList footer;
    /**
     * Compared in equals but not read by hashCode; this keeps the contract, because objects equal
     * in every compared field still hash alike.
     */
    public final ImageSettingsState style;
    public final ImmutableMap extras;
    public final ImmutableSet attributes;
    public final boolean enabled;
    public final boolean visible;
    public final boolean animated;

    static {
        LayoutConfigBuilder builder = new LayoutConfigBuilder();
        new ImageSettings(builder);
        CacheUtil.keyFor(1);
        CacheUtil.keyFor(2);
        CacheUtil.keyFor(3);
        CacheUtil.keyFor(4);
        ViewHelpers.checkAllNonNegative(5, 6, 7, 8, 9);
        ViewHelpers.checkAllNonNegative(10, 11, 12, 13, 14);
        ViewHelpers.checkAllNonNegative(15, 16, 17, 18, 19);
        ViewHelpers.checkAllNonNegative(20, 21, 22, 23, 24);
        ViewHelpers.checkAllNonNegative(25, 26, 27, 28, 29);
        ViewHelpers.checkAllNonNegative(30, 31, 32, 33, 34);
        CacheUtil.keyFor(35);
        CacheUtil.keyFor(36);
        CacheUtil.keyFor(37);
        CacheUtil.keyFor(38);
    }

    /**
     * Uses the builder's int constructor, not the no-arg one used in the static block, then copies
     * every setting of this instance into it.
     */
    public LayoutConfigBuilder toBuilder() {
        final LayoutConfigBuilder layoutConfigBuilder = new LayoutConfigBuilder(0);
        layoutConfigBuilder.copyFrom(this);
        return layoutConfigBuilder;
    }

    public ImageSettings(final LayoutConfigBuilder layoutConfigBuilder) {
        // Each field takes the builder value as stored, under a different name: for example,
        // columns comes from minWidth, radius from minDepth, and animated from the builder's
        // unused field.
        this.columns = layoutConfigBuilder.minWidth;
        this.rows = layoutConfigBuilder.minHeight;
        this.padding = layoutConfigBuilder.maxWidth;
        this.spacing = layoutConfigBuilder.maxHeight;
        this.radius = layoutConfigBuilder.minDepth;
        this.borderWidth = layoutConfigBuilder.maxDepth;
        this.enabled = layoutConfigBuilder.enabledFlagA;
        this.visible = layoutConfigBuilder.enabledFlagB;
        // The lists are kept as the builder holds them, not copied; only extras and attributes are
        // copied below.
        this.title = layoutConfigBuilder.widthRule;
        this.subtitle = layoutConfigBuilder.heightRule;
        this.icon = layoutConfigBuilder.depthRule;
        this.badge = layoutConfigBuilder.marginRule;
        this.priority = layoutConfigBuilder.maxCount;
        this.tooltip = layoutConfigBuilder.paddingRule;
        this.lineCount = layoutConfigBuilder.spacing;
        this.footer = layoutConfigBuilder.alignRule;
        this.style = layoutConfigBuilder.scaleMode;
        this.header = layoutConfigBuilder.tagRule;
        this.animated = layoutConfigBuilder.unused;
        this.caption = layoutConfigBuilder.gravityRule;
        this.mode = layoutConfigBuilder.mode;
        // Guava's copyOf rejects null keys, values and elements with a NullPointerException, so
        // the builder's entries and flags must not hold nulls.
        this.extras = ImmutableMap.copyOf(layoutConfigBuilder.entries);
        this.attributes = ImmutableSet.copyOf(layoutConfigBuilder.flags);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes rather than using instanceof means an instance never equals an
        // instance of a subclass.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final ImageSettings imageSettings = (ImageSettings)o;
        return this.columns == imageSettings.columns && this.rows == imageSettings.rows && this.padding == imageSettings.padding
                && this.spacing == imageSettings.spacing && this.visible == imageSettings.visible && this.radius == imageSettings.radius
                && this.borderWidth == imageSettings.borderWidth && this.enabled == imageSettings.enabled && this.title.equals(imageSettings.title)
                && this.subtitle.equals(imageSettings.subtitle) && this.icon.equals(imageSettings.icon) && this.badge.equals(imageSettings.badge)
                && this.priority == imageSettings.priority && this.tooltip.equals(imageSettings.tooltip) && this.lineCount == imageSettings.lineCount
                && this.footer.equals(imageSettings.footer) && this.style.equals(imageSettings.style) && this.caption.equals(imageSettings.caption)
                && this.header.equals(imageSettings.header) && this.animated == imageSettings.animated && this.mode == imageSettings.mode
                && CommonUtils.equalsMap(this.extras, imageSettings.extras)
                && this.attributes.equals(imageSettings.attributes);
    }

    @Override
    public int hashCode() {
        // The multipliers 961, 29791 and 28629151 are 31², 31³ and 31⁵, so some steps advance the
        // running hash by several factors of 31 at once; int overflow just wraps.
        int hash = ((((((((this.columns + 31) * 31 + this.rows) * 31 + this.padding) * 31 + this.spacing) * 28629151
                + (this.visible ? 1 : 0)) * 31 + this.radius) * 31 + this.borderWidth) * 31 + (this.enabled ? 1 : 0)) * 31;
        hash = (this.title.hashCode() + hash) * 31;
        hash = (this.subtitle.hashCode() + hash) * 31;
        hash = (this.icon.hashCode() + hash) * 961;
        hash = ((this.badge.hashCode() + hash) * 961 + this.priority) * 31;
        hash = ((this.tooltip.hashCode() + hash) * 31 + this.lineCount) * 31;
        hash = (this.footer.hashCode() + hash) * 31;
        hash = ((this.header.hashCode() + (hash + 29791) * 961) * 961 + (this.animated ? 1 : 0)) * 31;
        hash = ((this.caption.hashCode() + hash) * 31 + this.mode) * 28629151;
        hash = (this.extras.hashCode() + hash) * 31;
        // Any field added to hashCode must also be compared in equals, or equal objects could hash
        // differently.
        return this.attributes.hashCode() + hash;
    }
}
