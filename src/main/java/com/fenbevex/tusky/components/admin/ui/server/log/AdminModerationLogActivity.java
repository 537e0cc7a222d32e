package com.fenbevex.tusky.components.admin.ui.server.log;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.AdminActivity2;
import unnamed.AdminActivityBinding;
import unnamed.AdminListAdapter;
import unnamed.AdminSection2;
import unnamed.ArrayUtils;
import unnamed.DelegatingSuspendCall;
import unnamed.DiffCallback;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.ModerationLogFactory;
import unnamed.ModerationLogViewModel;
import unnamed.PageCache;
import unnamed.RecyclerRefresher;
import unnamed.ScopedViewModel;
import unnamed.StringUtils2;
import unnamed.AdminSuspendLambda;
import unnamed.DispatchingLambda;
import unnamed.UiTaskCoroutine;
import unnamed.ModerationFilter;
import unnamed.AllModerationFilter;
import unnamed.TextModerationFilter;
import unnamed.NoneModerationFilter;
import unnamed.ModerationFilterListener;
import unnamed.FilterTransform;
import unnamed.CombineFlows;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;

/**
 * Pages the server moderation log. Expanded entries are kept across recreation, and the list is
 * filtered by search text and action.
 */
public final class AdminModerationLogActivity extends ScopedViewModel {
   public static final DiffCallback Companion = new DiffCallback((byte) 19);
   public static final Set followActions = ArrayUtils.setOf(new String[]{"follow", "unfollow"});
   public final Lazy binding;
   public final Lazy viewModel;
   public final AdminListAdapter listener;
   /**
    * IDs of expanded entries, saved under "logExpanded" and restored in onCreate. A set, so
    * restoring never duplicates an ID.
    */
   public final LinkedHashSet expandedLogIds = new LinkedHashSet();
   public boolean restored = false;

   public AdminModerationLogActivity() {
      ModerationLogFactory bindingFactory = new ModerationLogFactory(this, (byte) 0);
      LazyMode mode = LazyMode.NONE;
      this.binding = LazyFactory.lazy(mode, bindingFactory);
      this.viewModel = LazyFactory.lazy(mode, new ModerationLogFactory(this, (byte) 1));
      this.listener = new AdminListAdapter(this);
   }

   public final AdminActivityBinding getBinding() {
      return (AdminActivityBinding)this.binding.getValue();
   }

   public final ModerationLogViewModel getViewModel() {
      return (ModerationLogViewModel)this.viewModel.getValue();
   }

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
      list.emptyIconRes = social.ree.chudsky.R.drawable.elephant_friend_empty;
      list.emptyMessage = emptyText;
   }

   /**
    * With no items, the chips are left as they were. Otherwise the chips are All, then the text
    * filter only when filterText is non-null, then None. For example, "x" gives [All, Text("x"),
    * None] with the text chip selected, and null gives [All, None] with All selected.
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

      // listOfNotNull drops the null placeholder when no text filter is active.
      List filters = ArrayUtils.listOfNotNull(new ModerationFilter[]{all, selected instanceof TextModerationFilter ? selected : null, NoneModerationFilter.INSTANCE});
      this.getBinding().adminList.showFilters(new ModerationFilterListener(this, (byte) 3), new DispatchingLambda(this, items, (byte) 10), selected, filters);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if(this.isFinishing()) {
         return;
      } else {
         this.setContentView(this.getBinding().root);
         AdminActivity2.applyToolbar(this, (Toolbar)this.getBinding().toolbarLayout.toolbar, social.ree.chudsky.R.string.admin_section_moderation_log);
         // Expanded IDs are restored only on recreation and before the adapter is bound. A missing
         // list is ignored.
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
         // Starts with the unfiltered message. updateEmptyState switches to the "none match" text
         // when a query or action filter is set.
         String emptyText = this.getString(social.ree.chudsky.R.string.admin_server_log_empty);
         emptyText.getClass();
         list.emptyIconRes = social.ree.chudsky.R.drawable.elephant_friend_empty;
         list.emptyMessage = emptyText;
         this.onViewAction(this.getViewModel(), this.getBinding().adminList);
         this.runAction(this.getViewModel(), AdminSection2.MODERATION_LOG, null);
         this.observeStateWith(this.getViewModel().pager.pagingData, adapter);
         this.launchInScope(new DelegatingSuspendCall(this.getViewModel().uiState, (byte) 1), new UiTaskCoroutine((byte) 6, null, this, list));
         // Combines uiState with actionFilter, so the handler runs again when either one changes.
         this.launchInScope(new CombineFlows(new DelegatingSuspendCall(this.getViewModel().uiState, (byte) 1), this.getViewModel().actionFilter, new FilterTransform(3, null, (byte) 7)), new AdminSuspendLambda((byte) 12, null, this));
      }
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      outState.getClass();
      super.onSaveInstanceState(outState);
      // Copied into an ArrayList because that is the type Bundle stores for string lists. The key
      // must match the one read in onCreate.
      outState.putStringArrayList("logExpanded", new ArrayList(this.expandedLogIds));
   }
}
