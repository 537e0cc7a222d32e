package com.fenbevex.tusky.components.admin.ui.server.invites;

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

import unnamed.ActionClickListener5;
import unnamed.AdminActivity2;
import unnamed.AdminActivityBinding;
import unnamed.AdminInviteCreatedContinuation;
import unnamed.AdminInvitesProvider;
import unnamed.AdminListAdapter2;
import unnamed.AdminSection2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import unnamed.AppUtils;
import unnamed.Assertions;
import unnamed.ChipTag;
import unnamed.DelegatingSuspendCall;
import androidx.appcompat.app.AlertDialog;
import unnamed.DiffCallback;
import unnamed.DrawerUtils;
import unnamed.EmptySets;
import unnamed.ErrorReporter;
import unnamed.IntParser;
import unnamed.InviteChipListener;
import unnamed.InviteFieldFlag;
import unnamed.InviteListState;
import unnamed.InviteTextWatcher;
import unnamed.InvitesViewModel;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.NavigationClickListener2;
import unnamed.PageCache;
import unnamed.RecyclerRefresher;
import unnamed.RowBinding2;
import unnamed.ScopedViewModel;
import unnamed.StringUtils2;
import unnamed.TextFieldsBinding;
import unnamed.fz2;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;

/**
 * Lists server invites with filter chips over the invite state. The floating button creates an
 * invite, and an overflow item emails an invite when the server reports email support.
 */
public final class AdminInvitesActivity extends ScopedViewModel {
   public static final DiffCallback Companion = new DiffCallback((byte) 18);
   /**
    * The largest option, 100, is the same upper bound that updateInviteCountState enforces.
    */
   public static final List inviteCountOptions = AppUtils.listOf(new Integer[]{null, 1, 5, 10, 25, 50, 100});
   public final Lazy binding;
   public final Lazy viewModel;
   public final AdminListAdapter2 listener;
   /**
    * Starts empty, so the email menu item stays hidden until this set holds InviteFieldFlag.EMAIL.
    */
   public Set supportedFeatures;

   public AdminInvitesActivity() {
      AdminInvitesProvider bindingProvider = new AdminInvitesProvider(this, (byte) 0);
      LazyMode mode = LazyMode.NONE;
      // The binding is built on the first getBinding call rather than in the constructor.
      this.binding = LazyFactory.lazy(mode, bindingProvider);
      this.viewModel = LazyFactory.lazy(mode, new AdminInvitesProvider(this, (byte) 1));
      this.listener = new AdminListAdapter2(this);
      this.supportedFeatures = EmptySets.INSTANCE;
   }

   public final AdminActivityBinding getBinding() {
      return (AdminActivityBinding)this.binding.getValue();
   }

   public final InvitesViewModel getViewModel() {
      return (InvitesViewModel)this.viewModel.getValue();
   }

   /**
    * Chooses the empty-list text by filter ordinal: 0 gives the general empty text, 1 "none
    * usable", 2 "none spent". Any other ordinal is treated as unreachable.
    */
   public final void updateEmptyState(InviteListState state) {
      AdminListLayout list = this.getBinding().adminList;
      int ordinal = state.ordinal();
      String emptyText;
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               // Returns before touching the list, so the previous empty icon and message stay in
               // place.
               Assertions.noWhenBranchMatched();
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

      list.emptyIconRes = social.ree.chudsky.R.drawable.elephant_friend_empty;
      list.emptyMessage = emptyText;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // If the base onCreate already finished the activity, no views or collectors are set up.
      if (this.isFinishing()) {
         return;
      }

      this.setContentView(this.getBinding().root);
      AdminActivity2.applyToolbar(this, (Toolbar) this.getBinding().toolbarLayout.toolbar, social.ree.chudsky.R.string.admin_section_invites);
      AdminListLayout list = this.getBinding().adminList;
      AdminListAdapter2 adapter = this.listener;
      list.bindAdapter(adapter);
      list.setOnRefresh(new RecyclerRefresher(0, this.getViewModel().pager, PageCache.class, "refresh", "refresh()V", 0, (byte) 0));
      list.setOnReauthorize(new RecyclerRefresher(0, this, AdminInvitesActivity.class, "startReauthorization", "startReauthorization()V", 0, (byte) 1));
      // Sets the empty text from the current filter before any page arrives, so an empty first
      // load shows the matching message.
      this.updateEmptyState((InviteListState)((StateFlow)this.getViewModel().selectedFilter.source).getValue());
      list.setClearsFab(true);
      InviteChipListener fc1 = new InviteChipListener(this, (byte) 0);
      Object value = ((StateFlow)this.getViewModel().selectedFilter.source).getValue();
      InviteChipListener fc2 = new InviteChipListener(this, (byte) 1);
      // One chip is built per InviteListState entry, and the current filter starts checked.
      list.showFilters(fc1, fc2, value, InviteListState.ENTRIES);
      this.getBinding().fab.setVisibility(0);
      this.getBinding().fab.setContentDescription(this.getString(social.ree.chudsky.R.string.admin_server_invite_create));
      this.getBinding().fab.setOnClickListener(new NavigationClickListener2(this, (byte) 12));
      this.onViewAction(this.getViewModel(), this.getBinding().adminList);
      this.runAction(this.getViewModel(), AdminSection2.INVITES, null);
      this.observeStateWith(this.getViewModel().pagingData, adapter);
      StateFlow uiState = this.getViewModel().uiState;
      this.launchInScope(new DelegatingSuspendCall(uiState, (byte) 1), new AdminInviteCreatedContinuation(this, null, (byte) 0));
      this.launchInScope(this.getViewModel().events, new AdminInviteCreatedContinuation(this, null, (byte) 1));
      this.launchInScope(this.getViewModel().results, new AdminInviteCreatedContinuation(this, null, (byte) 2));
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      // Action flag 0 keeps the item in the overflow menu. Whether it is visible is decided in
      // onPrepareOptionsMenu.
      menu.add(0, social.ree.chudsky.R.id.admin_server_email_invite, 0, social.ree.chudsky.R.string.admin_server_invite_email).setShowAsAction(0);
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      item.getClass();
      if (item.getItemId() == social.ree.chudsky.R.id.admin_server_email_invite) {
         View view = LayoutInflater.from(this).inflate(social.ree.chudsky.R.layout.dialog_admin_invite_email, null, false);
         // Each lookup first records the ID it is about to check, so the failure message names the
         // first view that was not found.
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
                  // The name layout is only checked for presence; it is not passed into
                  // TextFieldsBinding.
                  if ((TextInputLayout)DrawerUtils.findChildView(view, social.ree.chudsky.R.id.nameLayout) != null) {
                     LinearLayout root = (LinearLayout)view;
                     TextFieldsBinding fields = new TextFieldsBinding(root, address, addressLayout, name);
                     MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                     builder.setTitle(social.ree.chudsky.R.string.admin_server_invite_email);
                     builder.setMessage(social.ree.chudsky.R.string.admin_server_invite_email_message);
                     AlertDialog dialog = builder.setView(root).setPositiveButton(social.ree.chudsky.R.string.admin_server_invite_email_send, new ActionClickListener5(this, fields, (byte) 5)).setNegativeButton(android.R.string.cancel, null).show();
                     // The positive button is read from the dialog after it is shown, because the
                     // text watcher and validation toggle it.
                     Button sendButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                     address.addTextChangedListener(new InviteTextWatcher(fields, sendButton, this));
                     // Runs once up front so Send reflects the initial address before any typing.
                     updateEmailInviteState(fields, sendButton, this);
                     address.requestFocus();
                     this.trackDialog(dialog);
                     return true;
                  }
               }
            }
         }

         // Reaching here means the dialog layout lacks one of the four views; no dialog is shown.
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
         // The item is visible only when the server's supported features include EMAIL.
         item.setVisible(this.supportedFeatures.contains(InviteFieldFlag.EMAIL));
      }

      return super.onPrepareOptionsMenu(menu);
   }

   /**
    * When validate is false, any text passes, the error is cleared and the button is enabled. When
    * true, the text must parse as a base-10 integer from 1 to 100: "100" passes, while "0", "101",
    * blank or non-numeric text fail.
    */
   public static final void updateInviteCountState(boolean validate, RowBinding2 row, AdminInvitesActivity activity, Button button) {
      Editable text = ((TextInputEditText)row.countInput).getText();
      String noError = null;
      String input;
      Integer count;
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
            // Equivalent to value outside 1..100 inclusive.
            if (1 > value || value >= 101) {
               valid = false;
            }
         } else {
            valid = false;
         }
      }

      ((TextInputLayout)row.countLayout).setError(!valid ? activity.getString(social.ree.chudsky.R.string.admin_server_invite_count_invalid, Integer.valueOf(100)) : noError);
      // The button follows the same flag as the error, so an invalid count can never be submitted
      // from here.
      button.setEnabled(valid);
   }

   /**
    * Adds one chip per item. Each chip's label comes from labeler, its tag wraps the item, and it
    * is checked when the item equals selected.
    */
   public final void addFilterChips(ChipGroup group, List items, Object selected, fz2 labeler) {
      LayoutInflater inflater = LayoutInflater.from(this);
      for (Object item : items) {
         // Inflated without attaching so the chip can be configured before it is added to the
         // group.
         View view = inflater.inflate(social.ree.chudsky.R.layout.item_admin_filter_chip, group, false);
         view.getClass();
         Chip chip = (Chip)view;
         // Chips from the same layout would share one ID, and ChipGroup checking relies on each
         // child having a distinct ID.
         chip.setId(View.generateViewId());
         chip.setText((CharSequence)labeler.a(item));
         chip.setTag(new ChipTag(item));
         chip.setChecked(DrawerUtils.areEqual(item, selected));
         group.addView(chip);
      }

   }

   /**
    * Validates the trimmed address against EMAIL_PATTERN. Null text counts as an empty string.
    * Send is enabled only on a match.
    */
   public static final void updateEmailInviteState(TextFieldsBinding fields, Button button, AdminInvitesActivity activity) {
      Editable text = fields.address.getText();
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
      // An empty field leaves Send disabled only if the pattern rejects it, but it never shows an
      // error.
      if (email.length() > 0 && !valid) {
         error = activity.getString(social.ree.chudsky.R.string.admin_server_invite_email_invalid);
      } else {
         error = noError;
      }

      fields.addressLayout.setError(error);
   }
}
