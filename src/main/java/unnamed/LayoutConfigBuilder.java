/*
 * Mutable builder for ImageSettings: its setters change fields and return this for chaining. build
 * passes the whole builder to the ImageSettings constructor, and copyFrom loads a builder back
 * from an existing ImageSettings. entries maps each LayoutRequest to its LayoutRequestEntry, and
 * putEntry drops same-type entries before adding one. flags is a set of int flags switched by
 * setFlag.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class LayoutConfigBuilder {
    public Builders heightRule;
    public Builders alignRule;
    public Builders marginRule;
    public Builders depthRule;
    public Builders tagRule;
    public Builders paddingRule;
    public Builders gravityRule;
    public Builders widthRule;
    public ImageSettingsState scaleMode;
    public int minHeight;
    public int minWidth;
    public int maxWidth;
    public int maxHeight;
    public int minDepth;
    public int maxDepth;
    public boolean enabledFlagA;
    public boolean enabledFlagB;
    public int mode;
    public boolean unused;
    public int maxCount;
    public int spacing;

    public HashMap entries;
    public HashSet flags;

    /**
     * Every int limit plus maxCount and spacing starts at Integer.MAX_VALUE, every rule at
     * RegularBuilders.EMPTY, both enabled flags and unused at true, and mode at 0.
     */
    public LayoutConfigBuilder() {
        minWidth = Integer.MAX_VALUE;
        minHeight = Integer.MAX_VALUE;
        maxWidth = Integer.MAX_VALUE;
        maxHeight = Integer.MAX_VALUE;
        minDepth = Integer.MAX_VALUE;
        maxDepth = Integer.MAX_VALUE;
        enabledFlagA = true;
        enabledFlagB = true;
        EmptyListIterator emptyIterator = Builders.EMPTY_ITERATOR;
        RegularBuilders empty = RegularBuilders.EMPTY;
        heightRule = empty;
        widthRule = empty;
        depthRule = empty;
        marginRule = empty;
        paddingRule = empty;
        maxCount = Integer.MAX_VALUE;
        spacing = Integer.MAX_VALUE;
        alignRule = empty;
        scaleMode = ImageSettingsState.DEFAULT;
        tagRule = empty;
        unused = true;
        gravityRule = empty;
        mode = 0;
        entries = new HashMap();
        flags = new HashSet();
    }

    public ImageSettings build() {
        return new ImageSettings(this);
    }

    public LayoutConfigBuilder removeEntriesOfType(int type) {
        Iterator iterator = entries.values().iterator();
        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // map's values.
        while (iterator.hasNext()) {
            LayoutRequestEntry ud;
            ud = (LayoutRequestEntry) iterator.next();
            LayoutRequest eud = ud.request;
            int len = eud.type;
            if (len == type) {
                iterator.remove();
            }
        }
        return this;
    }

    /**
     * Fields come over by position, not by name, e.g. src.columns becomes minWidth and
     * src.maxItems becomes mode. attributes and extras go into new collections, so later builder
     * changes leave src's own set and map untouched.
     */
    public final void copyFrom(ImageSettings src) {
        this.minWidth = src.columns;
        this.minHeight = src.rows;
        this.maxWidth = src.padding;
        this.maxHeight = src.spacing;
        this.minDepth = src.radius;
        this.maxDepth = src.borderWidth;
        this.enabledFlagA = src.enabled;
        this.enabledFlagB = src.visible;
        this.widthRule = src.subtitle;
        this.heightRule = src.title;
        this.depthRule = src.icon;
        this.marginRule = src.badge;
        this.paddingRule = src.tooltip;
        this.maxCount = src.priority;
        this.spacing = src.lineCount;
        this.alignRule = src.footer;
        this.scaleMode = src.style;
        this.tagRule = src.header;
        this.unused = src.animated;
        this.gravityRule = src.caption;
        this.mode = src.maxItems;
        this.flags = new HashSet(src.attributes);
        this.entries = new HashMap(src.extras);
    }

    public LayoutConfigBuilder setUnspecifiedMode() {
        // Sets mode to -3, against the default of 0.
        this.mode = -3;
        return this;
    }

    public LayoutConfigBuilder putEntry(LayoutRequestEntry ud) {
        LayoutRequest eud = ud.request;
        // An entry of the same request type is dropped even under a different key, e.g. a new
        // type-2 request replaces the old type-2 one.
        removeEntriesOfType(eud.type);
        entries.put(eud, ud);
        return this;
    }

    public LayoutConfigBuilder clearTags() {
        // With no tags, setTags builds an empty rule, and it sets unused to false just as a normal
        // call does.
        return setTags();
    }

    /**
     * Replaces the tag rule rather than adding to it; each tag goes through MathUtils.normalize,
     * and a null tag throws NullPointerException.
     */
    public LayoutConfigBuilder setTags(String ... tags) {
        ComposeSource builder = Builders.builder();
        for (String str : tags) {
            str.getClass();
            String uV = MathUtils.normalize(str);
            builder.add(uV);
        }
        this.tagRule = builder.build();
        this.unused = false;
        return this;
    }

    public LayoutConfigBuilder disableFlag() {
        this.unused = false;
        return this;
    }

    public LayoutConfigBuilder setFlag(int flag, boolean enabled) {
        HashSet uS = this.flags;
        if (enabled) {
            // flag is boxed to an Integer; removing an absent flag changes nothing.
            uS.add(flag);
        } else {
            uS.remove(flag);
        }
        return this;
    }

    /**
     * Leaves every field at its Java default, so entries and flags stay null until copyFrom
     * assigns them.
     */
    public LayoutConfigBuilder(int i) {
    }
}
