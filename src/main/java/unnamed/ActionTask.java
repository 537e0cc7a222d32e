/*
 * Wraps one of several zero-argument actions on an accounts-in-list fragment, picked by a type
 * byte fixed at construction. Types 0 and 1, and any unlisted value, refresh the fragment view
 * model's pager, but only once its query state holds a value. Types 2 and 3 instead read the
 * avatar radius dimension and the animateGifAvatars preference.
 */
package unnamed;

import android.content.Context;

import social.ree.chudsky.R;

public final class ActionTask implements Provider2 {
   public final byte type;
   public final AccountsInListFragment fragment;

   public ActionTask(AccountsInListFragment fragment, byte type) {
      this.type = type;
      this.fragment = fragment;
   }

   public final Object invoke() {
      byte type = this.type;
      UnitObject unit = UnitObject.instance;
      AccountsInListFragment fragment = this.fragment;
      switch (type) {
         case 0: {
            WindowMetricsHelper companion = AccountsInListFragment.companion;
            RelationshipViewModel2 viewModel = fragment.getViewModel();
            // When the query state is null, no refresh happens and unit is still returned.
            if (viewModel.queryState.getValue() != null) {
               viewModel.pager.refresh(false);
            }

            return unit;
         }
         case 1: {
            WindowMetricsHelper companion = AccountsInListFragment.companion;
            RelationshipViewModel2 viewModel = fragment.getViewModel();
            if (viewModel.queryState.getValue() != null) {
               // Type 1 is the only case that passes true to refresh; type 0 and the default pass
               // false.
               viewModel.pager.refresh(true);
            }

            return unit;
         }
         case 2: {
            WindowMetricsHelper companion = AccountsInListFragment.companion;
            // The pixel size comes back boxed as an Integer, so callers of this type get a number
            // rather than unit.
            return fragment.requireResources().getDimensionPixelSize(R.dimen.avatar_radius_48dp);
         }
         case 3: {
            WindowMetricsHelper companion = AccountsInListFragment.companion;
            Context context = fragment.requireContext();
            // Reads from the default shared preferences file in mode 0 (MODE_PRIVATE); the result
            // is false when the key is absent.
            return context.getSharedPreferences(PreferenceHelper.getDefaultPrefsName(context), 0).getBoolean("animateGifAvatars", false);
         }
         default: {
            WindowMetricsHelper companion = AccountsInListFragment.companion;
            RelationshipViewModel2 viewModel = fragment.getViewModel();
            if (viewModel.queryState.getValue() != null) {
               viewModel.pager.refresh(false);
            }

            return unit;
         }
      }
   }
}
