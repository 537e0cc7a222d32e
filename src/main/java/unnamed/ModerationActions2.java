/*
 * One function class whose mode selects a moderation fragment callback: submitting an IP block,
 * adding a tag, formatting a role label, giving a role, labelling a duration, or handling an
 * account action choice. Modes 2 and 4 return a display string, and the others start view-model
 * work and return Unit. Mode 3 builds a mode 4 instance as the label function for its duration
 * dialog, and the dialog's give action goes through a DispatchingLambda.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import kotlin.reflect.KProperty;

import social.ree.chudsky.R;
import kotlin.Unit;

public final class ModerationActions2 implements UnaryFunction {
   public final byte mode;
   public final ModerationFragment fragment;

   public ModerationActions2(ModerationFragment moderationFragment, byte mode) {
      this.mode = mode;
      this.fragment = moderationFragment;
   }

   @Override
   public final Object invoke(Object value) {
      byte mode = this.mode;
      String subtitle = null;
      Unit result = Unit.INSTANCE;
      ModerationFragment fragment = this.fragment;
      // Each mode casts value to its own type, so a mode must be paired with the matching argument
      // type or a ClassCastException follows.
      switch(mode) {
      case 0: {
         IpBlock ipBlock = (IpBlock) value;
         KProperty[] properties = ModerationFragment.delegatedProperties;
         ipBlock.getClass();
         AdminAccountViewModel viewModel = fragment.getViewModel();
         viewModel.getClass();
         viewModel.submitAction("ip", new SuspendingAction((byte) 5, null, viewModel, ipBlock));
         break;
      }
      case 1: {
         String tag = (String) value;
         KProperty[] properties = ModerationFragment.delegatedProperties;
         tag.getClass();
         ModerationViewModel2 viewModel = fragment.getViewModel();
         List tags = CollectionUtils.singletonList(tag);
         viewModel.getClass();
         viewModel.submitUserAction("tags", R.string.admin_moderation_tag_added, new AccountTagsAddCall(viewModel, tags));
         break;
      }
      case 2: {
         ServerRole role = (ServerRole) value;
         KProperty[] properties = ModerationFragment.delegatedProperties;
         role.getClass();
         Context context = fragment.requireContext();
         String name = role.name;
         String description = role.description;
         // A null or blank description leaves subtitle null, so only the name is passed to
         // appendSubtitle.
         if (description != null && !StringUtils.isBlank(description)) {
            subtitle = description;
         }
         return AppHelpers.appendSubtitle(context, name, subtitle);
      }
      case 3: {
         ServerRole role = (ServerRole) value;
         KProperty[] properties = ModerationFragment.delegatedProperties;
         role.getClass();
         // Reads the current state snapshot; null roles take the immediate-give path below.
         AccountRoles roles = ((AdminAccountState) fragment.getViewModel().getReadOnlyState().getValue()).roles;
         // Roles that can expire prompt for a duration first; otherwise the role is given at once
         // through RoleGiveCall with a null third argument.
         if (roles != null && roles.canExpire) {
            // null is the first choice and mode 4 labels it as forever; the other entries are day
            // counts.
            List durations = CollectionUtils.listOf(new Long[]{null, 1L, 7L, 30L, 365L});
            Context context = fragment.requireContext();
            String title = fragment.getString(R.string.admin_moderation_role_until, role.name);
            title.getClass();
            ModerationActions2 durationLabels = new ModerationActions2(fragment, (byte) 4);
            String giveLabel = fragment.getString(R.string.admin_moderation_role_give);
            giveLabel.getClass();
            DispatchingLambda onGive = new DispatchingLambda(fragment, role, (byte) 6);
            fragment.showDialog(ExceptionUtils.createSingleChoiceDialog(context, title, durations, durationLabels, null, giveLabel, onGive));
         } else {
            ModerationViewModel2 viewModel = fragment.getViewModel();
            viewModel.getClass();
            viewModel.handleRoleChange(R.string.admin_moderation_role_given, new RoleGiveCall(viewModel, role, null));
            return result;
         }
         break;
      }
      case 4: {
         Long days = (Long) value;
         KProperty[] properties = ModerationFragment.delegatedProperties;
         String label;
         if (days == null) {
            label = fragment.getString(R.string.admin_moderation_role_forever);
            label.getClass();
         } else {
            // The day count is narrowed to int for both the plural quantity and the format
            // argument; for example, 365 selects and prints the 365 form.
            label = fragment.getResources().getQuantityString(R.plurals.admin_moderation_role_days, (int) days.longValue(), Integer.valueOf((int) days.longValue()));
            label.getClass();
         }

         return label;
      }
      // Any mode above 4 treats value as an AccountActionChoice and forwards it to the view model.
      default: {
         AccountActionChoice choice = (AccountActionChoice) value;
         KProperty[] properties = ModerationFragment.delegatedProperties;
         fragment.getViewModel().handleAction(choice);
      }
      }

      return result;
   }
}
