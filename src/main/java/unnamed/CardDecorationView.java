/*
 * Paints settings preferences in a RecyclerView as rounded cards, where each run of consecutive
 * plain preferences forms one card. getSegment flattens the provider's preference group, marks
 * each item as a card item or not, and labels every adapter position NONE, SINGLE, FIRST, MIDDLE
 * or LAST; the labels are cached until the adapter changes. getItemOffsets turns a label into
 * margins and an outline clip, and onDraw turns it into a path with rounded outer corners and
 * smaller inner corners. onDraw fills the selected key's card with a highlight color and lays a
 * primary-colored overlay on the selected preference, scaled by highlightProgress.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import social.ree.chudsky.R;

public final class CardDecorationView extends RecyclerView.ItemDecoration {
    public final AccountProvider preferenceProvider;
    public final int pageMargin;
    public final int cardGap;
    public final float cardRadius;
    public final float cardInnerRadius;
    public final int surfaceColor;
    public final int highlightColor;
    public final Paint backgroundPaint;
    public final Paint highlightPaint;
    public final Path cardPath;
    public final RectF cardRect;
    public final float[] cornerRadii;
    /**
     * Flattened preferences indexed by adapter position, or the empty list when their count did
     * not match the adapter; onDraw looks up each child's preference here.
     */
    public List currentPreferences;
    public final AdapterObserver adapterObserver;
    public final ChipOutlineProvider outlineProvider;
    public RecyclerView.Adapter cachedAdapter;
    /**
     * Segment label per adapter position; null means getSegment rebuilds it on its next call.
     */
    public ArrayList segmentCache;
    public ValueAnimator highlightAnimator;
    /**
     * Overlay strength for the selected preference; onDraw multiplies it by 90 to get the overlay
     * alpha, and draws nothing at 0 or below.
     */
    public float highlightProgress;
    /**
     * Matched by identity in onDraw, unlike selectedKey, which is matched by key equality.
     */
    public Preference selectedPreference;
    public String selectedKey;

    public CardDecorationView(Context context, AccountProvider preferenceProvider) {
        this.preferenceProvider = preferenceProvider;
        this.pageMargin = context.getResources().getDimensionPixelSize(R.dimen.settings_page_margin);
        this.cardGap = context.getResources().getDimensionPixelSize(R.dimen.settings_card_gap);
        this.cardRadius = context.getResources().getDimension(R.dimen.settings_card_radius);
        this.cardInnerRadius = context.getResources().getDimension(R.dimen.settings_card_inner_radius);
        this.surfaceColor = CompatUtils2.resolveThemeColor(context, R.attr.colorSurface);
        int primary = CompatUtils2.resolveThemeColor(context, R.attr.colorPrimary);
        // Highlight fill for the card whose key equals selectedKey: the surface and primary colors
        // combined by ColorMixer.blend with a 0.22 factor.
        this.highlightColor = ColorMixer.blend(this.surfaceColor, 0.22f, primary);

        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the rounded card edges are smoothed.
        this.backgroundPaint = new Paint(1);
        Paint p = new Paint(1);
        p.setColor(primary);
        this.highlightPaint = p;

        this.cardPath = new Path();
        this.cardRect = new RectF();
        // Eight values, an x/y radius pair for each of top-left, top-right, bottom-right and
        // bottom-left, as Path.addRoundRect expects; onDraw refills this one array for every
        // child.
        this.cornerRadii = new float[8];
        this.currentPreferences = EmptyItemList.INSTANCE;
        this.adapterObserver = new AdapterObserver(this, (byte) 2);
        this.outlineProvider = new ChipOutlineProvider(this, (byte) 2);
    }

    @Override
    public final void getItemOffsets(final Rect rect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        // Every item gets the page margin on both sides, card items or not.
        rect.left = this.pageMargin;
        rect.right = this.pageMargin;
        GroupPosition pos = this.getSegment(parent, parent.getChildAdapterPosition(view));
        // Only items that continue a card get a top gap, so parts of one card sit cardGap apart
        // while FIRST, SINGLE and NONE items get no top offset.
        if (pos == GroupPosition.MIDDLE || pos == GroupPosition.LAST) {
            rect.top = this.cardGap;
        }
        // The view tag holds the last label applied, so the outline setup below runs only when an
        // item's label changes, for example after rebinding at another position.
        Object currentTag = view.getTag(R.id.settings_card_segment);
        if (currentTag == pos) {
            return;
        }
        view.setTag(R.id.settings_card_segment, pos);
        // Non-card items keep the background outline without clipping; card items clip their
        // content to the shape from outlineProvider.
        view.setOutlineProvider((pos == GroupPosition.NONE) ? ViewOutlineProvider.BACKGROUND : this.outlineProvider);
        view.setClipToOutline(pos != GroupPosition.NONE);
        view.invalidateOutline();
    }

    @Override
    public final void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        for (int childCount = parent.getChildCount(), i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            GroupPosition segment = this.getSegment(parent, position);
            if (segment == GroupPosition.NONE) {
                continue;
            }
            // For example, FIRST gives cardRadius on top and cardInnerRadius below, MIDDLE gives
            // cardInnerRadius on all four corners, and SINGLE gives cardRadius on all four.
            boolean roundTop = segment == GroupPosition.SINGLE || segment == GroupPosition.FIRST;
            boolean roundBottom = segment == GroupPosition.SINGLE || segment == GroupPosition.LAST;
            float cr = roundTop ? this.cardRadius : this.cardInnerRadius;
            float rt = roundBottom ? this.cardRadius : this.cardInnerRadius;
            final float[] radii = this.cornerRadii;
            // Indices 0–3 are the top-left and top-right pairs; 4–7 are the bottom-right and
            // bottom-left pairs.
            Arrays.fill(radii, 0, 4, cr);
            Arrays.fill(radii, 4, 8, rt);
            // Translation is added so the card moves with the item during item animations instead
            // of staying at its layout position.
            float left = child.getLeft() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY();
            float right = child.getRight() + child.getTranslationX();
            float bottom = child.getBottom() + child.getTranslationY();
            this.cardRect.set(left, top, right, bottom);
            this.cardPath.reset();
            this.cardPath.addRoundRect(this.cardRect, this.cornerRadii, Path.Direction.CW);
            // A null here, when there is no preference for the position, leaves key null, so the
            // card gets the surface color and no overlay.
            Preference pref = (Preference) ListHelpers.getOrNull(position, this.currentPreferences);
            String key = pref != null ? pref.getKey() : null;
            String selected = this.selectedKey;
            int bgColor = (selected != null && Objects2.equalsNullSafe(key, selected)) ? this.highlightColor : this.surfaceColor;
            Paint paint = this.backgroundPaint;
            paint.setColor(bgColor);
            // The fill fades with the item, for example child alpha 0.5 gives (int) 127.5 = 127.
            paint.setAlpha((int) (255.0f * child.getAlpha()));
            c.drawPath(this.cardPath, paint);
            if (pref != null && pref == this.selectedPreference) {
                final float progress = this.highlightProgress;
                if (progress > 0.0f) {
                    // For example, progress 0.5 on a fully opaque child gives alpha 45 out of 255,
                    // so the overlay is at most 90 even at progress 1.
                    int alpha = (int) (child.getAlpha() * progress * 90.0f);
                    paint = this.highlightPaint;
                    paint.setAlpha(alpha);
                    c.drawPath(this.cardPath, paint);
                }
            }
        }
    }

    /** Returns the card segment of the item at {@code n}. When the adapter changes, the observer
     * moves to the new adapter and the cached segments are dropped. */
    public final GroupPosition getSegment(final RecyclerView recyclerView, final int n) {
        final RecyclerView.Adapter preferenceAdapter = recyclerView.getAdapter();
        // Without an adapter there are no positions to group, so nothing is drawn as a card.
        if (preferenceAdapter == null) {
            return GroupPosition.NONE;
        }
        final RecyclerView.Adapter previousAdapter = this.cachedAdapter;
        if (previousAdapter != preferenceAdapter) {
            final AdapterObserver selectionChanged = this.adapterObserver;
            if (previousAdapter != null) {
                previousAdapter.unregisterAdapterDataObserver(selectionChanged);
            }
            preferenceAdapter.registerAdapterDataObserver(selectionChanged);
            this.cachedAdapter = preferenceAdapter;
            this.segmentCache = null;
        }
        ArrayList segments = this.segmentCache;
        if (segments == null) {
            final int itemCount = preferenceAdapter.getItemCount();
            final PreferenceGroup preferenceGroup = (PreferenceGroup) this.preferenceProvider.get();
            List preferences = null;
            if (preferenceGroup != null) {
                preferences = PreferenceHelpers.flattenPreferences(preferenceGroup);
            }
            if (preferences == null) {
                preferences = EmptyItemList.INSTANCE;
            }
            // The counts differ, so positions cannot be mapped to preferences. Every item is
            // labelled NONE and currentPreferences is emptied, and because segmentCache stays
            // null, the check runs again on the next call.
            if (preferences.size() != itemCount) {
                // Preferences don't line up with the adapter items; this result is not cached
                this.currentPreferences = EmptyItemList.INSTANCE;
                segments = new ArrayList(itemCount);
                for (int j = 0; j < itemCount; ++j) {
                    segments.add(GroupPosition.NONE);
                }
            }
            else {
                this.currentPreferences = preferences;
                final ArrayList<Boolean> cardFlags = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(preferences, 10));
                for (final Object next : preferences) {
                    boolean isCard;
                    // Only plain preferences belong in cards; a PreferenceGroup or a
                    // CustomPreference breaks a run and is drawn without a card.
                    if (!((Preference) next instanceof PreferenceGroup) && !((Preference) next instanceof CustomPreference)) {
                        isCard = true;
                    }
                    else {
                        isCard = false;
                    }
                    cardFlags.add(isCard);
                }
                segments = new ArrayList(CollectionUtils2.collectionSizeOrDefault(cardFlags, 10));
                int index = 0;
                for (final Boolean isCard : cardFlags) {
                    final int nextIndex = index + 1;
                    // The index goes negative only after int overflow, which
                    // AppUtils.throwIndexOverflow reports.
                    if (index < 0) {
                        AppUtils.throwIndexOverflow();
                        throw null;
                    }
                    final int previousIndex = index - 1;
                    // A neighbor outside the list counts as a non-card item, so the first and last
                    // items can only start or end a card.
                    final boolean previousIsCard = previousIndex >= 0 && previousIndex < cardFlags.size() && cardFlags.get(previousIndex);
                    final boolean nextIsCard = nextIndex >= 0 && nextIndex < cardFlags.size() && cardFlags.get(nextIndex);
                    GroupPosition groupPosition;
                    // For example, flags [false, true, true, true, false, true] give NONE, FIRST,
                    // MIDDLE, LAST, NONE, SINGLE.
                    if (!isCard) {
                        groupPosition = GroupPosition.NONE;
                    }
                    else if (!previousIsCard && !nextIsCard) {
                        groupPosition = GroupPosition.SINGLE;
                    }
                    else if (!previousIsCard) {
                        groupPosition = GroupPosition.FIRST;
                    }
                    else if (!nextIsCard) {
                        groupPosition = GroupPosition.LAST;
                    }
                    else {
                        groupPosition = GroupPosition.MIDDLE;
                    }
                    segments.add(groupPosition);
                    index = nextIndex;
                }
                this.segmentCache = segments;
            }
        }
        // A position outside the list, such as RecyclerView.NO_POSITION (-1) for a removed child,
        // falls back to NONE.
        GroupPosition segment = (GroupPosition) ListHelpers.getOrNull(n, segments);
        if (segment == null) {
            return GroupPosition.NONE;
        }
        return segment;
    }
}
