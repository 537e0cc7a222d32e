/*
 * Zero-argument callbacks on a StatusListFragment, one per opCode: they hand out the adapter,
 * binding, timeline setting or list view, or run a loading-state update or a full reload.
 */
package unnamed;

public final class StateAction implements Provider2 {
   public final byte $opCode;
   public final StatusListFragment this$0;

   public StateAction(StatusListFragment fragment, byte opCode) {
      this.$opCode = opCode;
      this.this$0 = fragment;
   }

   @Override
   public final Object invoke() {
      byte opCode = this.$opCode;
      UnitObject unit = UnitObject.instance;
      StatusListFragment fragment = this.this$0;
      StatusListFragmentCompanion companion;
      switch (opCode) {
         case 0:
            companion = StatusListFragment.Companion;
            return fragment.getAdapter();
         case 1:
            // May be null; case 4 checks for that.
            return fragment.binding;
         case 2:
            TimelineSettings settings = fragment.settings;
            if (settings == null) {
               // throwUninitialized throws, so the throw null is never reached.
               DrawerUtils.throwUninitialized("settings");
               throw null;
            }

            return settings.option;
         case 3:
            companion = StatusListFragment.Companion;
            fragment.updateLoadingState(false);
            return unit;
         case 4:
            companion = StatusListFragment.Companion;
            TimelineBinding binding = fragment.binding;
            if (binding != null) {
               // Hides the status view (GONE) before reloading.
               binding.statusView.setVisibility(8);
            }

            fragment.prepareRefresh();
            TimelineViewModel viewModel = fragment.getViewModel();
            // The first argument is true only when showingCache is Boolean.TRUE; null counts as
            // false.
            viewModel.reload(DrawerUtils.equalsNullSafe(viewModel.showingCache, Boolean.TRUE), true);
            return unit;
         case 5:
            // The list, once the view is made (StatusScrollHelper's callback).
            return fragment.getRecyclerView();
         default:
            // Any other opCode also returns the adapter.
            companion = StatusListFragment.Companion;
            return fragment.getAdapter();
      }
   }
}
