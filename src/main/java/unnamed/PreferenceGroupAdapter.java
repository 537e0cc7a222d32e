/*
 * A RecyclerView adapter that shows a preference tree as a flat list. flattenPreferences sorts
 * each group and collects every preference depth-first, recording one layout descriptor per
 * distinct view type. buildVisiblePreferences then picks the preferences whose L flag is set and,
 * when a group's i0 is below Integer.MAX_VALUE, moves the entries past that count behind an
 * ExpandButton. updatePreferences reruns both steps and notifies the list, and a main-thread
 * handler is used to post the runnable.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.WeakHashMap;

import social.ree.chudsky.R;

public final class PreferenceGroupAdapter extends Adapter {
   /**
    * Posted on the main thread. The posting code removes any pending copy first, so at most one is
    * queued.
    */
   public final WindowIntentInfo updateRunnable = new WindowIntentInfo(this, (byte)12);
   public final PreferenceGroup preferenceGroup;
   public final Handler handler;
   /**
    * Every preference in the tree, in flattened order, whether or not it is shown.
    */
   public ArrayList allPreferences;
   /**
    * What the list shows, including any ExpandButton. Positions and IDs are taken from this list.
    */
   public ArrayList visiblePreferences;
   /**
    * A descriptor's index in this list is its view type. Entries are only appended, so an index
    * never changes meaning.
    */
   public final ArrayList viewTypes;

   public PreferenceGroupAdapter(PreferenceGroup preferenceGroup) {
      this.preferenceGroup = preferenceGroup;
      this.handler = new Handler(Looper.getMainLooper());
      preferenceGroup.V = this;
      this.allPreferences = new ArrayList();
      this.visiblePreferences = new ArrayList();
      this.viewTypes = new ArrayList();
      if (preferenceGroup instanceof PreferenceScreen) {
         // A PreferenceScreen decides stable IDs by its k0 field. Any other group always uses
         // stable IDs.
         this.setHasStableIds(((PreferenceScreen)preferenceGroup).k0);
      } else {
         this.setHasStableIds(true);
      }

      // Builds both lists at once, so the adapter has items before it is attached.
      this.updatePreferences();
   }

   public final ArrayList buildVisiblePreferences(PreferenceGroup group) {
      ArrayList visible = new ArrayList();
      ArrayList collapsed = new ArrayList();
      int size = group.e0.size();
      int count = 0;

      for (int i = 0; i < size; ++i) {
         Preference preference = group.getPreference(i);
         if (preference.L) {
            // When i0 is a real cap, entries go to collapsed once count reaches it. For example,
            // with i0 = 3 and five plain preferences, the first three are visible and the last two
            // are collapsed.
            if (group.i0 != Integer.MAX_VALUE && count >= group.i0) {
               collapsed.add(preference);
            } else {
               visible.add(preference);
            }

            // A plain preference counts once, and a group itself is not counted. A nested
            // PreferenceScreen is listed but neither counted nor descended into.
            if (!(preference instanceof PreferenceGroup)) {
               ++count;
            } else {
               PreferenceGroup childGroup = (PreferenceGroup)preference;
               if (!(childGroup instanceof PreferenceScreen)) {
                  // A capped group cannot hold another capped group. Only one of the two levels
                  // may limit what is shown.
                  if (group.i0 != Integer.MAX_VALUE && childGroup.i0 != Integer.MAX_VALUE) {
                     CollectionFactory.throwIllegalState("Nesting an expandable group inside of another expandable group is not supported!");
                     return null;
                  }

                  // The child group's own visible list is spliced in, and each child counts toward
                  // this group's cap.
                  ArrayList children = this.buildVisiblePreferences(childGroup);
                  int childCount = children.size();

                  for (int j = 0; j < childCount; ++j) {
                     Preference child = (Preference)children.get(j);
                     if (group.i0 != Integer.MAX_VALUE && count >= group.i0) {
                        collapsed.add(child);
                     } else {
                        visible.add(child);
                     }

                     ++count;
                  }
               }
            }
         }
      }

      // Preferences beyond the initial count are hidden behind an expand button.
      int initialCount = group.i0;
      // The button appears only when the count actually passes the cap. Five entries with i0 = 3
      // add a button; exactly three do not.
      if (initialCount != Integer.MAX_VALUE && count > initialCount) {
         Context groupContext = group.n;
         long groupId = group.q;
         ExpandButton expandButton = new ExpandButton(groupContext, null);
         expandButton.T = R.layout.expand_button;
         Context context = expandButton.n;
         expandButton.E(CoroutineUtils.loadDrawable(context, R.drawable.ic_arrow_down_24dp));
         expandButton.x = R.drawable.ic_arrow_down_24dp;
         expandButton.M(R.string.expand_button_title);
         // Changing u to 999 posts the runnable of the button's V adapter, if it has one, after
         // removing any copy already pending.
         if (999 != expandButton.u) {
            expandButton.u = 999;
            PreferenceGroupAdapter adapter = expandButton.V;
            if (adapter != null) {
               Handler adapterHandler = adapter.handler;
               WindowIntentInfo runnable = adapter.updateRunnable;
               adapterHandler.removeCallbacks(runnable);
               adapterHandler.post(runnable);
            }
         }

         // Titled collapsed groups are tracked here, so the titles of entries whose X is one of
         // them are left out of the summary. An untitled group under a tracked one is added as
         // well.
         ArrayList parents = new ArrayList();
         int collapsedCount = collapsed.size();
         CharSequence summary = null;

         for (int i = 0; i < collapsedCount; ++i) {
            Preference preference = (Preference)collapsed.get(i);
            CharSequence title = preference.v;
            boolean isGroup = preference instanceof PreferenceGroup;
            if (isGroup && !TextUtils.isEmpty(title)) {
               parents.add((PreferenceGroup)preference);
            }

            // For example, collapsed [A, group G, G1 with X = G] gives a summary built from A and
            // G only.
            if (parents.contains(preference.X)) {
               if (isGroup) {
                  parents.add((PreferenceGroup)preference);
               }
            } else if (!TextUtils.isEmpty(title)) {
               if (summary == null) {
                  summary = title;
               } else {
                  // Later titles are joined onto the summary with the
                  // summary_collapsed_preference_list string, one title at a time.
                  summary = context.getString(R.string.summary_collapsed_preference_list, summary, title);
               }
            }
         }

         expandButton.K(summary);
         // The button's ID is offset from the group's. For example, group 7 gets 1000007.
         expandButton.c0 = groupId + 1000000L;
         expandButton.t = new TypedHolder((byte)20, this, group, false);
         visible.add(expandButton);
      }

      return visible;
   }

   public final void flattenPreferences(ArrayList list, PreferenceGroup group) {
      synchronized (group) {
         // Sorting happens under the group's lock, and it runs before buildVisiblePreferences
         // reads the same group's entries.
         Collections.sort(group.e0);
      }

      int size = group.e0.size();

      for (int i = 0; i < size; ++i) {
         Preference preference = group.getPreference(i);
         list.add(preference);
         PreferenceResourceDescriptor descriptor = new PreferenceResourceDescriptor(preference);
         // Each distinct descriptor is added once, so equal layouts share one view type.
         if (!this.viewTypes.contains(descriptor)) {
            this.viewTypes.add(descriptor);
         }

         // Groups are expanded depth-first, with the parent before its children. A
         // PreferenceScreen is added but its children are not.
         if (preference instanceof PreferenceGroup) {
            PreferenceGroup childGroup = (PreferenceGroup)preference;
            if (!(childGroup instanceof PreferenceScreen)) {
               this.flattenPreferences(list, childGroup);
            }
         }

         preference.V = this;
      }
   }

   public final Preference getItem(int position) {
      // Returns null for any position outside the visible list.
      return position >= 0 && position < this.visiblePreferences.size() ? (Preference)this.visiblePreferences.get(position) : null;
   }

   public final int indexOfPreference(Preference preference) {
      int size = this.visiblePreferences.size();

      for (int i = 0; i < size; ++i) {
         Preference candidate = (Preference)this.visiblePreferences.get(i);
         // The search is linear over the visible list and returns -1 when the preference is not
         // shown.
         if (candidate != null && candidate.equals(preference)) {
            return i;
         }
      }

      return -1;
   }

   public final int indexOfKey(String key) {
      int size = this.visiblePreferences.size();

      for (int i = 0; i < size; ++i) {
         // TextUtils.equals treats two null keys as equal, so a null key matches the first
         // preference that has no key.
         if (TextUtils.equals(key, ((Preference)this.visiblePreferences.get(i)).getKey())) {
            return i;
         }
      }

      return -1;
   }

   /**
    * Rebuilds both lists from the group and tells the list that everything changed.
    */
   public final void updatePreferences() {
      ArrayList previous = this.allPreferences;
      int previousSize = previous.size();

      // The previous preferences lose their V link before the tree is collected again.
      for (int i = 0; i < previousSize; ++i) {
         ((Preference)previous.get(i)).V = null;
      }

      // The new list starts with the previous size as its capacity.
      ArrayList list = new ArrayList(this.allPreferences.size());
      this.allPreferences = list;
      this.flattenPreferences(list, this.preferenceGroup);
      // This runs after flattening, so it sees the groups already sorted.
      this.visiblePreferences = this.buildVisiblePreferences(this.preferenceGroup);
      this.notifyDataSetChanged();
   }

   @Override
   public final int getItemCount() {
      return this.visiblePreferences.size();
   }

   @Override
   public final long getItemId(int position) {
      // Returns -1 when stable IDs are off, and otherwise the preference's e() value.
      return !this.mHasStableIds ? -1L : this.getItem(position).e();
   }

   @Override
   public final int getItemViewType(int position) {
      Preference preference = this.getItem(position);
      PreferenceResourceDescriptor descriptor = new PreferenceResourceDescriptor(preference);
      // An unseen descriptor is appended and gets the next index. For example, with two known
      // types a new layout becomes type 2.
      int index = this.viewTypes.indexOf(descriptor);
      if (index != -1) {
         return index;
      } else {
         index = this.viewTypes.size();
         this.viewTypes.add(descriptor);
         return index;
      }
   }

   @Override
   public final void onBindViewHolder(ViewHolder holder, int position) {
      PreferenceViewHolder viewHolder = (PreferenceViewHolder)holder;
      Preference preference = this.getItem(position);
      // Restores the holder's saved background and title colours before the preference binds,
      // since a recycled view may carry changes from another item.
      ColorStateList titleColors = viewHolder.mTitleTextColors;
      View itemView = viewHolder.itemView;
      Drawable background = viewHolder.mBackground;
      if (itemView.getBackground() != background) {
         WeakHashMap tags = ViewTags.tags;
         itemView.setBackground(background);
      }

      TextView title = (TextView)viewHolder.findViewById(android.R.id.title);
      if (title != null && titleColors != null && !title.getTextColors().equals(titleColors)) {
         title.setTextColor(titleColors);
      }

      // The preference itself fills in the view.
      preference.n(viewHolder);
   }

   @Override
   public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // viewType is an index into viewTypes, as returned by getItemViewType.
      PreferenceResourceDescriptor descriptor = (PreferenceResourceDescriptor)this.viewTypes.get(viewType);
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      TypedArray array = parent.getContext().obtainStyledAttributes(null, ThemeAttributes.attrs);
      // Attribute index 0 of ThemeAttributes.attrs supplies the row background. The platform list
      // selector is used when the theme gives none.
      Drawable background = array.getDrawable(0);
      if (background == null) {
         background = CoroutineUtils.loadDrawable(parent.getContext(), android.R.drawable.list_selector_background);
      }

      // The TypedArray is recycled once the drawable has been read.
      array.recycle();
      View view = inflater.inflate(descriptor.mLayoutResId, parent, false);
      // A layout's own background is kept, and only a bare root gets the themed one.
      if (view.getBackground() == null) {
         WeakHashMap tags = ViewTags.tags;
         view.setBackground(background);
      }

      ViewGroup widgetFrame = (ViewGroup)view.findViewById(android.R.id.widget_frame);
      if (widgetFrame != null) {
         int widgetLayoutResId = descriptor.mWidgetLayoutResId;
         // A descriptor with no widget layout hides the widget frame instead of leaving it empty.
         if (widgetLayoutResId != 0) {
            inflater.inflate(widgetLayoutResId, widgetFrame);
         } else {
            widgetFrame.setVisibility(8);
         }
      }

      return new PreferenceViewHolder(view);
   }
}
