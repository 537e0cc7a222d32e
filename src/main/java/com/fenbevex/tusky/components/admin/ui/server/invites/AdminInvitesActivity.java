/*
 * Shows the server's invites as a filterable, refreshable list and lets the user create invites
 * and send them by email. onCreate wires the lazily built binding and view model to the shared
 * admin list. The filter held in the view model's state picks the empty text and the checked chip.
 * Choosing a chip stores the filter's name, pushes it into the view model and updates that text.
 * Three flows (features, selected ids, events) are then collected in the activity's scope. Both
 * dialogs keep their positive button enabled only while the static state methods judge the input
 * valid.
 */
package com.fenbevex.tusky.components.admin.ui.server.invites;

import unnamed.NavigationClickListener2;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import java.util.List;
import java.util.Set;

import unnamed.AdminActivity2;
import unnamed.AdminInvitesBinding;
import unnamed.AdminInvite;
import unnamed.AdminInviteCreatedContinuation;
import unnamed.AppHelpers2;
import unnamed.EmailedTarget;
import unnamed.InviteActions;
import unnamed.InvitesProvider;
import unnamed.InviteExpiry;
import unnamed.InviteFilter;
import unnamed.InviteTextWatcher;
import unnamed.InviteFormBinding;
import unnamed.InviteRequest;
import unnamed.InvitesCreated;
import unnamed.CollectionUtils;
import unnamed.AdminInvitesProvider;
import unnamed.AdminListAdapter2;
import unnamed.AdminSection2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import unnamed.AppUtils;
import unnamed.TypeDispatcher;
import unnamed.ChipTag;
import androidx.appcompat.app.AlertDialog;
import unnamed.DrawerUtils;
import unnamed.EmptySets;
import unnamed.ErrorReporter;
import unnamed.IntParser;
import unnamed.InviteDialogListener;
import unnamed.InviteFieldFlag;
import unnamed.InvitesViewModel;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.PageCache;
import unnamed.RecyclerRefresher;
import unnamed.ScopedViewModel;
import unnamed.StringUtils2;
import unnamed.TextFieldsBinding;
import unnamed.fz2;
import android.text.TextWatcher;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DiffUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import social.ree.chudsky.R;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;

public final class AdminInvitesActivity extends ScopedViewModel {
   // DiffCallback's kind 18 (the same invite by id, the same contents when equal), written out
   // until that class compiles.
   public static final DiffUtil.ItemCallback<Object> Companion = new DiffUtil.ItemCallback<Object>() {
      @Override
      public boolean areItemsTheSame(Object oldItem, Object newItem) {
         // An invite is identified by its id, so an invite whose other fields change keeps its row
         // and is only rebound. Every item must be an AdminInvite, or the cast throws.
         return ((AdminInvite) oldItem).id.equals(((AdminInvite) newItem).id);
      }

      @Override
      public boolean areContentsTheSame(Object oldItem, Object newItem) {
         // Relies on AdminInvite's equals, so a difference in any compared field redraws the row.
         return oldItem.equals(newItem);
      }
   };
   /**
    * The leading null is an option with no count. The largest option, 100, matches the upper bound
    * updateInviteCountState accepts.
    */
   public static final List inviteCountOptions = AppUtils.listOf(new Integer[]{null, 1, 5, 10, 25, 50, 100});
   public final Lazy binding;
   public final Lazy viewModel;
   /**
    * This is the adapter bound to the list in onCreate and fed the view model's invites.
    */
   public final AdminListAdapter2 listener;
   /**
    * Read each time the menu is prepared to decide whether the email item shows. It starts as
    * EmptySets.INSTANCE.
    */
   public Set supportedFeatures;

   public AdminInvitesActivity() {
      AdminInvitesProvider bindingProvider = new AdminInvitesProvider(this, (byte) 0);
      // The same NONE mode is passed to both lazies. Each value is built on first access through
      // getBinding or getViewModel, so neither exists before onCreate asks for it.
      LazyMode mode = LazyMode.NONE;
      this.binding = LazyFactory.lazy(mode, bindingProvider);
      this.viewModel = LazyFactory.lazy(mode, new AdminInvitesProvider(this, (byte) 1));
      this.listener = new AdminListAdapter2(this);
      this.supportedFeatures = EmptySets.INSTANCE;
   }

   public final AdminInvitesBinding getBinding() {
      return (AdminInvitesBinding)this.binding.getValue();
   }

   public final InvitesViewModel getViewModel() {
      return (InvitesViewModel)this.viewModel.getValue();
   }

   /**
    * Picks the message by filter ordinal: 0 gives the general empty text, 1 none usable, 2 none
    * spent. Any other ordinal reaches noWhenBranchMatched, and if that returns, the list is left
    * unchanged.
    */
   public final void updateEmptyState(InviteFilter state) {
      AdminListLayout list = this.getBinding().adminList;
      int ordinal = state.ordinal();
      String emptyText;
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               TypeDispatcher.noWhenBranchMatched();
               return;
            }

            emptyText = this.getString(social.ree.chudsky.R.string.admin_server_invites_none_spent);
            emptyText.getClass();
         } else {
            emptyText = this.getString(social.ree.chudsky.R.string.admin_server_invites_none_usable);
            emptyText.getClass();
         }
      } else {
         emptyText = this.getString(social.ree.chudsky.R.string.admin_server_invites_empty);
         emptyText.getClass();
      }

      // The image is the same for every filter; only the text varies.
      list.emptyImageRes = social.ree.chudsky.R.drawable.elephant_friend_empty;
      list.emptyText = emptyText;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A finishing activity never inflates or wires its views.
      if (this.isFinishing()) {
         return;
      }

      this.setContentView(this.getBinding().root);
      AdminActivity2.applyToolbar(this, (Toolbar) this.getBinding().toolbarLayout.toolbar, social.ree.chudsky.R.string.admin_section_invites);
      AdminListLayout list = this.getBinding().adminList;
      AdminListAdapter2 adapter = this.listener;
      list.bindAdapter(adapter);
      // Pull-to-refresh calls the pager's refresh, and reauthorization calls this activity's
      // startReauthorization.
      list.setOnRefresh(new RecyclerRefresher(0, this.getViewModel().pager, PageCache.class, "refresh", "refresh()V", 0, (byte) 0));
      list.setOnReauthorize(new RecyclerRefresher(0, this, AdminInvitesActivity.class, "startReauthorization", "startReauthorization()V", 0, (byte) 1));
      // Set from the filter already in state before the chips exist, so a filter held by the view
      // model gets its message at once.
      this.updateEmptyState((InviteFilter)((StateFlow)this.getViewModel().invitesState.flow).getValue());
      list.setClearsFab(true);
      // InviteChipListener's kinds 0 (a filter's label) and 1 (choosing it: kept in the saved
      // state, the list filtered and its empty text set), written out until that class compiles.
      unnamed.Function1 fc1 = filter -> this.getString(FILTER_LABELS[((InviteFilter) filter).ordinal()]);
      // Passed as the selected value, so the chips start from the filter the view model already
      // holds.
      Object value = ((StateFlow)this.getViewModel().invitesState.flow).getValue();
      unnamed.Function1 fc2 = filter -> {
         // The filter is stored by its enum name under "invitesFilter" before the flow changes.
         // The empty text is then matched to the new filter.
         this.getViewModel().repository3.set("invitesFilter", ((InviteFilter) filter).name());
         this.getViewModel().mutableInvites.setValue(filter);
         this.updateEmptyState((InviteFilter) filter);
         return Unit.INSTANCE;
      };
      // Chips come from InviteFilter.ENTRIES and are labelled through FILTER_LABELS by ordinal, so
      // that array needs one entry per filter in ordinal order.
      list.showFilters(fc1, fc2, value, InviteFilter.ENTRIES);
      // 0 is View.VISIBLE. The create button is shown regardless of features, unlike the email
      // menu item.
      this.getBinding().fab.setVisibility(0);
      this.getBinding().fab.setContentDescription(this.getString(social.ree.chudsky.R.string.admin_server_invite_create));
      // NavigationClickListener2's kind 12 (the create dialog).
      this.getBinding().fab.setOnClickListener(new NavigationClickListener2(this, (byte) 12));
      this.onViewAction(this.getViewModel(), this.getBinding().adminList);
      this.runAction(this.getViewModel(), AdminSection2.INVITES, null);
      // The invites flow feeds the same adapter bound above.
      this.observeStateWith(this.getViewModel().invites, adapter);
      StateFlow uiState = this.getViewModel().filter;
      // DelegatingSuspendCall's kind 1 skips the null before the features are known (kotlinx's
      // filterNotNull).
      this.launchInScope(FlowKt.filterNotNull(uiState), new AdminInviteCreatedContinuation(this, null, (byte) 0));
      this.launchInScope(this.getViewModel().getSelectedItemIdsFlow(), new AdminInviteCreatedContinuation(this, null, (byte) 1));
      this.launchInScope(this.getViewModel().events, new AdminInviteCreatedContinuation(this, null, (byte) 2));
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      // 0 is SHOW_AS_ACTION_NEVER, so the item sits in the overflow menu.
      menu.add(0, social.ree.chudsky.R.id.admin_server_email_invite, 0, social.ree.chudsky.R.string.admin_server_invite_email).setShowAsAction(0);
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // Throws on a null item before any lookup.
      item.getClass();
      if (item.getItemId() == social.ree.chudsky.R.id.admin_server_email_invite) {
         View view = LayoutInflater.from(this).inflate(social.ree.chudsky.R.layout.dialog_admin_invite_email, null, false);
         // missingId is advanced before each lookup, so if a view is absent the failure names
         // exactly that one. The order is address, addressLayout, name, nameLayout.
         int missingId = social.ree.chudsky.R.id.address;
         TextInputEditText address = (TextInputEditText)DrawerUtils.findChildView(view, social.ree.chudsky.R.id.address);
         if (address != null) {
            missingId = social.ree.chudsky.R.id.addressLayout;
            TextInputLayout addressLayout = (TextInputLayout)DrawerUtils.findChildView(view, social.ree.chudsky.R.id.addressLayout);
            if (addressLayout != null) {
               missingId = social.ree.chudsky.R.id.name;
               TextInputEditText name = (TextInputEditText)DrawerUtils.findChildView(view, social.ree.chudsky.R.id.name);
               if (name != null) {
                  missingId = social.ree.chudsky.R.id.nameLayout;
                  // nameLayout is only checked for presence. TextFieldsBinding is built from the
                  // root and the other three views.
                  if ((TextInputLayout)DrawerUtils.findChildView(view, social.ree.chudsky.R.id.nameLayout) != null) {
                     LinearLayout root = (LinearLayout)view;
                     TextFieldsBinding fields = new TextFieldsBinding(root, address, addressLayout, name);
                     MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                     builder.setTitle(social.ree.chudsky.R.string.admin_server_invite_email);
                     builder.setMessage(social.ree.chudsky.R.string.admin_server_invite_email_message);
                     // The send listener receives fields so it can read the entered values. Cancel
                     // passes a null listener and only dismisses.
                     AlertDialog dialog = builder.setView(root).setPositiveButton(social.ree.chudsky.R.string.admin_server_invite_email_send, new InviteDialogListener(this, fields, (byte) 5)).setNegativeButton(android.R.string.cancel, null).show();
                     // AlertDialog only returns its buttons after show(), which is why the watcher
                     // and the first state check come after the dialog is shown.
                     Button sendButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                     address.addTextChangedListener(new InviteTextWatcher(fields, sendButton, this));
                     // Running the check once now disables send while the address is still empty,
                     // before any typing.
                     updateEmailInviteState(fields, sendButton, this);
                     address.requestFocus();
                     this.trackDialog(dialog);
                     return true;
                  }
               }
            }
         }

         // Reached when any required view is missing. The message carries the resource name of the
         // first ID that failed.
         ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
         return false;
      }

      return super.onOptionsItemSelected(item);
   }

   @Override
   public final boolean onPrepareOptionsMenu(Menu menu) {
      menu.getClass();
      MenuItem item = menu.findItem(social.ree.chudsky.R.id.admin_server_email_invite);
      if (item != null) {
         // Evaluated each time the menu is prepared, so the item follows supportedFeatures'
         // current contents.
         item.setVisible(this.supportedFeatures.contains(InviteFieldFlag.EMAIL));
      }

      return super.onPrepareOptionsMenu(menu);
   }

   /**
    * With validate false, the count is never checked: the error is cleared and the button enabled
    * whatever the field holds. With validate true, "25" passes. "0", "101" and any text that
    * parses to null fail, setting the error with 100 as its limit and disabling the button.
    */
   public static final void updateInviteCountState(boolean validate, InviteFormBinding row, AdminInvitesActivity activity, Button button) {
      Editable text = ((TextInputEditText)row.countInput).getText();
      String noError = null;
      String input;
      Integer count;
      // A null Editable and text that cannot be parsed both end as a null count.
      if (text != null && (input = text.toString()) != null) {
         count = IntParser.parseIntOrNull(10, input);
      } else {
         count = null;
      }

      // When validating, the count has to be between 1 and 100
      boolean valid = true;
      if (validate) {
         if (count != null) {
            int value = count;
            if (1 > value || value >= 101) {
               valid = false;
            }
         } else {
            valid = false;
         }
      }

      ((TextInputLayout)row.countLayout).setError(!valid ? activity.getString(social.ree.chudsky.R.string.admin_server_invite_count_invalid, Integer.valueOf(100)) : noError);
      button.setEnabled(valid);
   }

   /**
    * Builds one chip per item, in list order. Each chip gets a fresh view ID, carries its item in
    * a ChipTag, takes its text from the labeler, and starts checked only when DrawerUtils.areEqual
    * matches it to selected.
    */
   public final void addFilterChips(ChipGroup group, List items, Object selected, fz2 labeler) {
      LayoutInflater inflater = LayoutInflater.from(this);
      for (Object item : items) {
         View view = inflater.inflate(social.ree.chudsky.R.layout.item_admin_filter_chip, group, false);
         // Throws if inflation gave null, before the cast to Chip.
         view.getClass();
         Chip chip = (Chip)view;
         chip.setId(View.generateViewId());
         chip.setText((CharSequence)labeler.a(item));
         chip.setTag(new ChipTag(item));
         chip.setChecked(DrawerUtils.areEqual(item, selected));
         group.addView(chip);
      }

   }

   /**
    * The address is trimmed before matching, so surrounding spaces do not make it invalid. Empty
    * or null text becomes "", which disables send without an error. Any non-empty text that fails
    * the pattern disables send and shows the invalid-address message.
    */
   public static final void updateEmailInviteState(TextFieldsBinding fields, Button button, AdminInvitesActivity activity) {
      Editable text = fields.firstInput.getText();
      String noError = null;
      String trimmed = null;
      if (text != null) {
         String raw = text.toString();
         if (raw != null) {
            trimmed = StringUtils2.trim(raw).toString();
         }
      }

      String email = trimmed;
      if (trimmed == null) {
         email = "";
      }

      boolean valid = InvitesViewModel.EMAIL_PATTERN.matches(email);
      button.setEnabled(valid);
      // Only show an error once something has been typed
      String error;
      if (email.length() > 0 && !valid) {
         error = activity.getString(social.ree.chudsky.R.string.admin_server_invite_email_invalid);
      } else {
         error = noError;
      }

      fields.inputLayout.setError(error);
   }

   /** The filter chips' labels, by InviteFilter ordinal. */
   public static final int[] FILTER_LABELS = {R.string.admin_server_invites_filter_all, R.string.admin_server_invites_filter_usable,
         R.string.admin_server_invites_filter_spent};

   /**
    * InviteActionClickListener's kinds: 0 shares the invite's link (or code), 1 copies it, 2 revokes
    * it once confirmed (InvitesProvider's kind 1), 3 would delete it, which no area in the build offers.
    */
   public final unnamed.NoArgFunction inviteAction(String text, AdminInvite invite, int kind) {
      // Returns a deferred action: nothing happens until it is invoked, and the link is read from
      // the invite when it runs.
      return () -> {
         // The url is preferred; the code is used only when the url is null.
         String link = invite.url != null ? invite.url : invite.code;
         if (kind == 0) {
            this.shareText(text, link);
         } else if (kind == 1) {
            this.copyToClipboard(text, link);
         } else if (kind == 2) {
            // Revoking asks for confirmation first. The description embeds text, and only the
            // positive button runs the revoke.
            this.showDialog(new MaterialAlertDialogBuilder(this).setTitle(R.string.admin_server_invite_revoke)
                  .setMessage(this.getString(R.string.admin_server_invite_description, text))
                  .setPositiveButton(R.string.admin_server_invite_revoke, (d, which) -> new InvitesProvider(this, invite, (byte) 1).invoke())
                  .setNegativeButton(android.R.string.cancel, null).show());
         }
         // Any kind other than 0, 1 or 2 returns here with no effect.
         return Unit.INSTANCE;
      };
   }
}
