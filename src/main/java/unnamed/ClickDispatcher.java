package unnamed;

import kotlin.reflect.KProperty;
import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Ref;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.fenbevex.tusky.FiltersActivity;
import com.fenbevex.tusky.ListsActivity;
import com.fenbevex.tusky.components.drafts.OutboxActivity;
import com.fenbevex.tusky.components.handoff.HandoffActivity;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.CustomEmojiTextView;

import java.util.Date;
import java.util.HashMap;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;
import androidx.media3.common.Player;

/**
 * One click listener shared by many screens. The kind picks the branch, and target must be the
 * type that branch casts to. Kind 0 calls t on target.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public ClickDispatcher(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        if (this.kind != 0) {
            switch (this.kind) {
                case 1: {
                    final BaseDialogFragment fragment = (EmojiPickerDialog) this.target;
                    final Dialog dialog = fragment.getDialog();
                    if (dialog instanceof BottomSheetDialog) {
                        final boolean hideable = ((BottomSheetDialog) dialog).getBehavior().isHideable();
                    }
                    fragment.dismissFragment(false, false, false);
                    break;
                }
                case 2: {
                    final FiltersActivity instance = (FiltersActivity) this.target;
                    final int stable = FiltersActivity.$stable;
                    final HeaderBinding2 binding = HeaderBinding2.inflate(instance.getLayoutInflater());
                    ((CheckBox) binding.checkBox).setChecked(true);
                    // The new filter dialog opens with its checkbox already ticked. The OK
                    // listener gets this binding to read the input.
                    final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(instance);
                    builder.setTitle(R.string.filter_addition_dialog_title);
                    builder.setView((ConstraintLayout) binding.root)
                        .setPositiveButton(
                            android.R.string.ok, new FilterDialogListener(instance, binding, (byte) 13)
                        )
                        .setNegativeButton(android.R.string.cancel, null).create().show();
                    break;
                }
                case 3:
                    ((SelectionHandler) this.target).select(null);
                    break;
                case 4: {
                    final GroupEditDialogFragment fragment = (GroupEditDialogFragment) this.target;
                    final RowBinding2 binding = fragment.binding;
                    if (binding != null) {
                        final TextInputEditText textInputText =
                            (TextInputEditText) binding.firstField;
                        // Create mode sends both fields, and edit mode sends only the first field.
                        if (fragment.isCreateMode()) {
                            final GroupViewModel value = (GroupViewModel) fragment.groupViewModel.getValue();
                            final String string = String.valueOf(
                                ((TextInputEditText) binding.secondField).getText()
                            );
                            final String string2 = String.valueOf(textInputText.getText());
                            final MutableStateFlow state = value.state;
                            // Clicks are ignored while a save is loading, so a double tap launches
                            // one request.
                            if (!((GroupEditState) state.getValue()).loading) {
                                state.compareAndSet(null, new GroupEditState(null, 14, null));
                                ug5.v(
                                    AvatarLoader.viewModelScope(value), null, null, new
                                        ArticleFetchJob(
                                        value, string, string2, null, (byte) 0
                                    ), 3
                                );
                            }
                        } else {
                            final ModerationViewModel value = (ModerationViewModel) fragment.editViewModel.getValue();
                            final String string = String.valueOf(textInputText.getText());
                            final MutableStateFlow state = value.state;
                            // Edit mode uses the same loading guard, reading it from saveState.
                            if (!((ModerationState) state.getValue()).saveState.loading) {
                                state.compareAndSet(
                                    null,
                                    ModerationState.copy$default(
                                        (ModerationState) state.getValue(), null, 0, null, false, false, false,
                                        new GroupEditState(null, 14, null), false, null, 447
                                    )
                                );
                                ug5.v(
                                    AvatarLoader.viewModelScope(value), null, null,
                                    new ModerationUpdateTask((byte) 22, null, value, string), 3
                                );
                            }
                        }
                    }
                    break;
                }
                case 5: {
                    final ThemedBaseActivity activity = (HandoffActivity) this.target;
                    final int stable = HandoffActivity.$stable;
                    activity.finish();
                    break;
                }
                case 6: {
                    final InstanceListFragment fragment = (InstanceListFragment) this.target;
                    final KProperty[] properties = InstanceListFragment.$$delegatedProperties;
                    fragment.getViewModel().refresh();
                    break;
                }
                case 7: {
                    final ListsActivity instance2 = (ListsActivity) this.target;
                    final int stable = ListsActivity.$stable;
                    instance2.showCreateListDialog(null);
                    break;
                }
                case 8: {
                    final ListViewModel viewModel = ((FragmentHost) this.target).getViewModel();
                    // The refresh indicator is cleared only when uiState already holds a value.
                    if (viewModel.uiState.getValue() != null) {
                        viewModel.refreshState.setRefreshing(false);
                    }

                    break;
                }
                case 9:
                    ((NetworkStateViewHolder) this.target).retryCallback.onRetry();
                    break;
                case 11: {
                    final ComposeFragment composer = (ComposeFragment) this.target;
                    final SearchResult result = composer.searchResult;
                    final OutboxAdapter adapter = composer.adapter;
                    final OutboxActivity instance4 = (OutboxActivity) adapter.filters;
                    // Without a search result the click does nothing. Otherwise send is disabled
                    // before the coroutine starts, so it cannot be pressed twice.
                    if (result != null) {
                        composer.sendButton.setEnabled(false);
                        ug5.v(
                            Utils.getLifecycleScope(instance4), null, null, new SuspendTaskCoroutine(
                                result, instance4, adapter, composer, null, (byte) 21
                            ), 3
                        );
                    }

                    break;
                }
                case 12: {
                    final PasswordFieldHolder holder = (PasswordFieldHolder) this.target;
                    final TextView textView = holder.textView;
                    if (textView != null) {
                        // The cursor position is read before the transformation method is swapped
                        // and restored afterwards, so toggling visibility keeps the cursor in
                        // place.
                        final int selectionEnd = textView.getSelectionEnd();
                        final TextView textView2 = holder.textView;
                        final boolean masked = textView2 != null && textView2.getTransformationMethod() instanceof PasswordTransformationMethod;
                        final TextView textView3 = holder.textView;
                        if (masked) {
                            textView3.setTransformationMethod(null);
                        } else {
                            textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }

                        // getSelectionEnd is -1 when there is no selection. In that case nothing
                        // is restored.
                        if (selectionEnd >= 0) {
                            holder.textView.setSelection(selectionEnd);
                        }

                        holder.refreshState();
                        break;
                    }

                    break;
                }
                case 13: {
                    final SettingsFragment fragment = (SettingsFragment) this.target;
                    fragment.setExpanded(!fragment.expanded);
                    break;
                }
                case 14: {
                    final SettingsFragment activity = ((TrackSelectionAdapter) this.target).activity;
                    // Settings change only if trackSelector is set and isApiAvailable(29) holds.
                    // Otherwise the click does nothing and the dialog stays open.
                    if (activity.trackSelector != null && ((Player) activity.trackSelector).isCommandAvailable(29)) {
                        final ImageSettings settings = ((Player) activity.trackSelector).getTrackSelectionParameters();
                        final ComposeStore store = activity.trackSelector;
                        final String name = OptionsAdapter.NAME;
                        final ImageSettingsBuilder builder = new ImageSettingsBuilder((SizeSpec) settings);
                        // After applying, the second secondary label is replaced with the auto
                        // label.
                        builder.setOverrideMode(1);
                        builder.setTrackEnabled(1, false);
                        ((Player) store).setTrackSelectionParameters(builder.build());
                        final MixedListAdapter trackAdapter = activity.trackAdapter;
                        final String autoLabel = activity.getResources().getString(
                            R.string.exo_track_selection_auto
                        );
                        ((String[]) trackAdapter.secondary)[1] = autoLabel;
                        activity.dialog.dismiss();
                        break;
                    }

                    break;
                }
                case 15: {
                    final SettingsItemViewHolder holder = (SettingsItemViewHolder) this.target;
                    final SettingsFragment fragment = holder.fragment;
                    final int position = holder.getPosition();
                    final float[] speeds = SettingsFragment.SPEEDS;
                    final View anchor = fragment.anchorView;
                    // Positions 0 and 1 open a sub-popup at anchorView. Any other position just
                    // closes the dialog.
                    if (position == 0) {
                        final PollEditState pollEditState = fragment.pollEditState;
                        fragment.showPopup(pollEditState, anchor);
                    } else if (position == 1) {
                        final TrackSelectionAdapter adapter = fragment.trackSelectionAdapter;
                        fragment.showPopup(adapter, anchor);
                    } else {
                        fragment.dialog.dismiss();
                    }

                    break;
                }
                case 16: {
                    final SettingsFragment activity2 = ((TrackSelectionAdapter) this.target).activity;
                    if (activity2.trackSelector != null && ((Player) activity2.trackSelector).isCommandAvailable(29)) {
                        final ImageSettings settings =
                            ((Player) activity2.trackSelector).getTrackSelectionParameters();
                        final ComposeStore store = activity2.trackSelector;
                        final ImageSettingsBuilder builder = new ImageSettingsBuilder((SizeSpec) settings);
                        // This applies only inside the guard. Video, audio and text overrides are
                        // all cleared before the settings are written and the dialog closes.
                        builder.setOverrideMode(3);
                        builder.clearVideoOverrides();
                        builder.clearAudioOverrides();
                        builder.clearTextOverrides();
                        ((Player) store).setTrackSelectionParameters(builder.build());
                        activity2.dialog.dismiss();
                    }

                    break;
                }
                case 17: {
                    final OverflowController controller = (OverflowController) this.target;
                    // Any click resets the timeout, but only the show and hide buttons start an
                    // animation.
                    controller.resetTimeout();
                    if (view.getId() == R.id.exo_overflow_show) {
                        controller.showAnimator.start();
                    } else if (view.getId() == R.id.exo_overflow_hide) {
                        controller.hideAnimator.start();
                    }

                    break;
                }
                case 18: {
                    final PlayerViewHolder holder = (PlayerViewHolder) this.target;
                    final TabLayout.Tab tab = holder.getBinding().tabLayout.getTabAt(0);
                    tab.select();
                    final View childAt = holder.getBinding().tabLayout.getChildAt(0);
                    final View tabView = ((ViewGroup) childAt).getChildAt(0);
                    tabView.setPressed(true);
                    // Selects the first tab and shows its view as pressed for 300 ms, until
                    // ResetPressedRunnable runs.
                    holder.getBinding().tabLayout.postDelayed(new ResetPressedRunnable(tabView, (byte) 3), 300L);
                    break;
                }
                case 19:
                    ((SearchHolder) this.target).dismissAction.invoke();
                    break;
                case 20:
                    ((LinkSheetActivity) ((LinkSheetHolder) this.target).host.getActivity()).getLinkRouter().close();
                    break;
                case 21: {
                    final TimeDatePickerDialog picker = (TimeDatePickerDialog) this.target;
                    final long selectedTimeMillis = picker.getSelectedTimeMillis();
                    // Times under 5 minutes (300000 ms) ahead are refused with a toast. For
                    // example, now plus 4 minutes is rejected.
                    if (selectedTimeMillis < System.currentTimeMillis() + 300000L) {
                        Toast.makeText(picker.requireContext(), R.string.discovery_reschedule_future, 1).show();
                    } else {
                        // The result goes back under "reschedulePost" with the post id and the
                        // formatted time, and then the picker closes.
                        final Bundle bundle = new Bundle();
                        bundle.putString("id", picker.getArguments().getString("id"));
                        bundle.putString("time", DateFormatter.format(new Date(selectedTimeMillis), true));
                        SettingsUtils.putBundle(picker, "reschedulePost", bundle);
                        picker.dismissFragment(false, false, false);
                    }

                    break;
                }
                case 22: {
                    final SearchFragment fragment = (SearchFragment) this.target;
                    // The stale snackbar reference is cleared before the retry. footerAdapter is
                    // refreshed when present, otherwise the main adapter.
                    fragment.errorSnackbar = null;
                    ((fragment.footerAdapter == null) ? fragment.getAdapter() : fragment.footerAdapter).refresh();
                    break;
                }
                case 23:
                    ((ActionFunction) ((MixedListAdapter) this.target).auxiliary).dispatch();
                    break;
                case 24:
                    ((ActionHolder) this.target).dispatcher.run();
                    break;
                case 25:
                    ((ItemActionListener) this.target).onItemAction(null, 0);
                    break;
                case 26: {
                    final StatusContentViewHolder holder = (StatusContentViewHolder) this.target;
                    final HeaderDialogBinding binding = holder.binding;
                    final Status status = holder.getStatus();
                    final SpoilerStateMap spoilerStateMap = holder.spoilerStates;
                    if (status != null) {
                        final String id = status.getId();
                        final HashMap states = (HashMap) spoilerStateMap.states;
                        // An id missing from the map counts as collapsed. The map then stores the
                        // flipped value, which drives the content and the button label.
                        final Boolean value2 = (Boolean) states.get(id);
                        final boolean booleanValue = (value2 != null) ? value2 : false;
                        ((CustomEmojiTextView) binding.content).invalidate();
                        final String id2 = status.getId();
                        final boolean expanded = !booleanValue;
                        states.put(id2, expanded);
                        holder.updateContent(expanded, status.getContent(), status.getSpoilerText(), status.getEmojis(), holder.listener);
                        if (!booleanValue) {
                            ((Button) binding.toggleButton).setText(R.string.status_content_warning_show_less);
                        } else {
                            ((Button) binding.toggleButton).setText(R.string.status_content_warning_show_more);
                        }
                    }

                    break;
                }
                // The selection_type tag is cast to Integer, so a missing tag passes null.
                case 27:
                    ((SelectionListener) this.target).onSelection((Integer) view.getTag(R.id.selection_type));
                    break;
                case 28: {
                    final AppUpdateConsentDialog consentDialog = (AppUpdateConsentDialog) this.target;
                    Object found = null;
                    // The account is matched by the "accountId" argument. If none matches, the
                    // dialog closes, and a null binding means nothing happens.
                    for (final Object element : ((AccountManager) consentDialog.accountStore.getValue()).accounts) {
                        if (((Account) element).id == consentDialog.getArguments().getLong("accountId")) {
                            found = element;
                            break;
                        }
                    }
                    final Account account = (Account) found;

                    final MultiLayoutBinding2 binding2 = consentDialog.binding;
                    if (binding2 != null) {
                        if (account == null) {
                            consentDialog.dismissFragment(false, false, false);
                        } else {
                            ((AutoUpdateViewModel) consentDialog.viewModel.getValue()).setAutoUpdates(
                                account,
                                ((MaterialSwitch) binding2.actionView).isChecked(),
                                ((MaterialSwitch) binding2.secondaryView).isChecked()
                            );
                        }
                    }

                    break;
                }
                default: {
                    final InstallPermissionDialog permissionDialog = (InstallPermissionDialog) this.target;
                    final Job installJob = permissionDialog.installJob;
                    // Clicks are ignored while an install job is active.
                    if (installJob == null || !installJob.isActive()) {
                        // Without install permission, the settings screen is opened. If no
                        // activity handles it, the user gets a toast, denial is reported and the
                        // dialog closes.
                        if (!AndroidCompat.canInstallUnknownApps(permissionDialog.requireContext())) {
                            try {
                                permissionDialog.startActivitySafely(
                                    AndroidCompat.unknownSourcesSettingsIntent(permissionDialog.requireContext()), null
                                );
                            } catch (final ActivityNotFoundException ex) {
                                Toast.makeText(permissionDialog.requireContext(), R.string.app_updates_permission_unavailable, 1).show();
                                permissionDialog.onInstallPermissionDenied();
                                permissionDialog.dismissFragment(false, false, false);
                            }
                        } else {
                            // The job is kept so repeat clicks are ignored while it runs.
                            permissionDialog.installJob = ug5.v(Utils.getLifecycleScope(permissionDialog), null, null, new InstallContinuation((byte) 14, null, permissionDialog), 3);
                        }
                    }

                    break;
                }
            }
        } else {
            ((DropdownMenuEndIconDelegate) this.target).toggleDropdown();
        }
    }
}
