/*
 * Shows the server's moderation log as a refreshable list whose rows can be expanded, searched and
 * filtered by action. Expanded row ids are kept in expandedLogIds and saved under "logExpanded"
 * when the activity saves its state. Once uiState yields features, onCreate copies the sentences
 * flag into restored, rebinds every row, and adds the search field only for a searchable server.
 * Search input, and the filter chips built by applyFilters, both lead to updateEmptyState, which
 * tells "no entries" apart from "nothing matched".
 */
package com.fenbevex.tusky.components.admin.ui.server.log;

import unnamed.DispatchingLambda;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.AdminActivity2;
import unnamed.AdminSuspendLambda;
import unnamed.ModerationLogBinding;
import unnamed.AdminListAdapter;
import unnamed.AdminSection2;
import unnamed.ArrayUtils;
import unnamed.AdminLogItem;
import unnamed.AdminLogMessages;
import unnamed.LogFeatures;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.ModerationLogFactory;
import unnamed.ModerationLogViewModel;
import unnamed.PageCache;
import unnamed.RecyclerRefresher;
import unnamed.ScopedViewModel;
import unnamed.StringUtils2;
import unnamed.ModerationFilter;
import unnamed.AllModerationFilter;
import unnamed.TextModerationFilter;
import unnamed.NoneModerationFilter;
import unnamed.ModerationFilterListener;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.DiffUtil;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;
import kotlin.Unit;

public final class AdminModerationLogActivity extends ScopedViewModel {
   // DiffCallback's kind 19 (the same entry by id, the same contents when equal), written out
   // under the name the log's adapter reads until that class compiles.
   public static final DiffUtil.ItemCallback<Object> DIFF_CALLBACK = new DiffUtil.ItemCallback<Object>() {
      @Override
      public boolean areItemsTheSame(Object oldItem, Object newItem) {
         // Entries are identified by id, so every item must be an AdminLogItem or the cast throws.
         return ((AdminLogItem) oldItem).id.equals(((AdminLogItem) newItem).id);
      }

      @Override
      public boolean areContentsTheSame(Object oldItem, Object newItem) {
         // Relies on the item's equals, so any compared field change redraws the row.
         return oldItem.equals(newItem);
      }
   };
   public static final Set followActions = ArrayUtils.setOf(new String[]{"follow", "unfollow"});
   public final Lazy binding;
   public final Lazy viewModel;
   public final AdminListAdapter listener;
   /**
    * Insertion order is kept, so the saved list restores ids in the order rows were expanded.
    * Duplicates collapse into one.
    */
   public final LinkedHashSet expandedLogIds = new LinkedHashSet();
   /**
    * Stays false until the first non-null features arrive in onCreate.
    */
   public boolean restored = false;

   public AdminModerationLogActivity() {
      ModerationLogFactory bindingFactory = new ModerationLogFactory(this, (byte) 0);
      LazyMode mode = LazyMode.NONE;
      this.binding = LazyFactory.lazy(mode, bindingFactory);
      this.viewModel = LazyFactory.lazy(mode, new ModerationLogFactory(this, (byte) 1));
      this.listener = new AdminListAdapter(this);
   }

   public final ModerationLogBinding getBinding() {
      return (ModerationLogBinding)this.binding.getValue();
   }

   public final ModerationLogViewModel getViewModel() {
      return (ModerationLogViewModel)this.viewModel.getValue();
   }

   /**
    * For example, a blank query with no action filter counts as unfiltered and gives the plain
    * empty text. A query "spam", or any non-null action filter, gives the no-match text.
    */
   public final void updateEmptyState() {
      // A search query or an action filter means nothing matched rather than nothing exists
      boolean filtered = !(StringUtils2.isBlank((CharSequence)((StateFlow)this.getViewModel().searchQuery.source).getValue())
            && ((StateFlow)this.getViewModel().actionFilter.source).getValue() == null);

      AdminListLayout list = this.getBinding().adminList;
      int textRes;
      if (filtered) {
         textRes = social.ree.chudsky.R.string.admin_server_log_none_match;
      } else {
         textRes = social.ree.chudsky.R.string.admin_server_log_empty;
      }

      String emptyText = this.getString(textRes);
      emptyText.getClass();
      list.emptyImageRes = social.ree.chudsky.R.drawable.elephant_friend_empty;
      list.emptyText = emptyText;
   }

   /**
    * With no items, no chips are shown. A non-null filterText becomes a selected
    * TextModerationFilter placed between all and none: "silence" gives [all, text "silence", none]
    * with the text filter checked. With null, all is selected and listOfNotNull drops the middle
    * slot, leaving two choices.
    */
   public final void applyFilters(String filterText, List items) {
      if (items.isEmpty()) {
         return;
      }

      AllModerationFilter all = AllModerationFilter.INSTANCE;
      ModerationFilter selected;
      if (filterText != null) {
         selected = new TextModerationFilter(filterText);
      } else {
         selected = all;
      }

      List filters = ArrayUtils.listOfNotNull(new ModerationFilter[]{all, selected instanceof TextModerationFilter ? selected : null, NoneModerationFilter.INSTANCE});
      this.getBinding().adminList.showFilters(new ModerationFilterListener(this, (byte) 3), new DispatchingLambda(this, items, (byte) 10), selected, filters);
   }

   /** An action's name as the log shows it (LogActionLabeler's kind 0): its string, else as the server names it. */
   public final String actionLabel(String action) {
      // A null resource id means the action has no string of its own, so the raw action name is
      // shown.
      Number res = AdminLogMessages.getResourceId(action);
      return res != null ? this.getString(res.intValue()) : action;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if(this.isFinishing()) {
         return;
      } else {
         this.setContentView(this.getBinding().root);
         AdminActivity2.applyToolbar(this, (Toolbar)this.getBinding().toolbarLayout.toolbar, social.ree.chudsky.R.string.admin_section_moderation_log);
         // Expanded rows come back only from a saved state; a fresh start has none expanded.
         if(savedInstanceState != null) {
            ArrayList<String> expanded = savedInstanceState.getStringArrayList("logExpanded");
            if(expanded != null) {
               this.expandedLogIds.addAll(expanded);
            }
         }

         AdminListLayout list = this.getBinding().adminList;
         AdminListAdapter adapter = this.listener;
         list.bindAdapter(adapter);
         list.setOnRefresh(new RecyclerRefresher(0, this.getViewModel().pager, PageCache.class, "refresh", "refresh()V", 0, (byte) 3));
         list.setOnReauthorize(new RecyclerRefresher(0, this, AdminModerationLogActivity.class, "startReauthorization", "startReauthorization()V", 0, (byte) 4));
         // An initial empty text is set before features arrive; updateEmptyState later swaps in
         // the filtered message.
         String emptyText = this.getString(social.ree.chudsky.R.string.admin_server_log_empty);
         emptyText.getClass();
         list.emptyImageRes = social.ree.chudsky.R.drawable.elephant_friend_empty;
         list.emptyText = emptyText;
         this.onViewAction(this.getViewModel(), this.getBinding().adminList);
         this.runAction(this.getViewModel(), AdminSection2.MODERATION_LOG, null);
         // The pager's items feed the same adapter bound above.
         this.observeStateWith(this.getViewModel().pager.items, adapter);
         // UiTaskCoroutine's kind 6 on the log's features once known (DelegatingSuspendCall's kind
         // 1 skips the null before), written out until those classes compile: whether the server
         // writes its entries as sentences (read by the rows as restored, which that kind set as
         // features), and the search field where the log is searched (AdminLogAction's kind 4: the
         // view model's search).
         FlowLiveDataConversions.asLiveData(this.getViewModel().uiState).observe(this, value -> {
            // Emissions before the features load are null and are ignored.
            if (value == null) {
               return;
            }
            LogFeatures features = (LogFeatures) value;
            this.restored = features.sentences;
            // Every row is rebound because a change to restored alters how unchanged items render,
            // which no item diff would detect.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            if (features.searchable) {
               // The field starts with the current query, so a query already held by the view
               // model is shown again.
               list.showSearch(this.getString(social.ree.chudsky.R.string.admin_server_log_search),
                     (String) ((StateFlow) this.getViewModel().searchQuery.source).getValue(), text -> {
                        // The query goes to the view model first, and the empty text is recomputed
                        // after it.
                        this.getViewModel().search((String) text);
                        this.updateEmptyState();
                        return Unit.INSTANCE;
                     });
            }
         });
         // Combines uiState with actionFilter, so the handler runs again when either one changes
         // (the loaded features with the filter as a pair, and AdminSuspendLambda's kind 12: the
         // filter chips, then the empty text).
         this.launchInScope(kotlinx.coroutines.flow.FlowKt.combine(kotlinx.coroutines.flow.FlowKt.filterNotNull(this.getViewModel().uiState),
               this.getViewModel().actionFilter.source, (features, filter, continuation) -> new kotlin.Pair(features, filter)),
               new AdminSuspendLambda((byte) 12, null, this));
      }
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      // Throws on a null bundle before anything is saved.
      outState.getClass();
      super.onSaveInstanceState(outState);
      // Copied into an ArrayList because a Bundle stores string lists, not sets. onCreate reads it
      // back under the same key.
      outState.putStringArrayList("logExpanded", new ArrayList(this.expandedLogIds));
   }
}
