/*
 * A provider bound to an AccountFragment whose which byte picks what invoke builds or does. Bytes
 * 0 and 6 to 11 build controllers, 4 and 5 run actions and return the unit object, and 1, 2, 3,
 * 12, 13 and any other value return the fragment's view binding. Controllers receive further
 * ViewModelFactory2 instances with other bytes as lazy callbacks, and cases 6, 7, 10 and 11 share
 * the fragment's single BackStackController held in backStackLazy. Each case reads the fragment
 * when invoked, not when the provider is made.
 */
package unnamed;

public final class ViewModelFactory2 implements Provider2 {
    public final byte which;
    public final AccountFragment fragment;

    public ViewModelFactory2(AccountFragment accountFragment, byte which) {
        this.which = which;
        this.fragment = accountFragment;
    }

    @Override // unnamed.Provider2
	public final Object invoke() {
        byte which = this.which;
        UnitObject unitObject = UnitObject.instance;
        // The fragment is read at call time, so a provider made early still sees later state such
        // as a new binding.
        switch (which) {
            case 0:
                AccountFragment accountFragment = this.fragment;
                RelationshipViewModel self = accountFragment.getAccountViewModel();
                PendingCallbacks callbacks = accountFragment.pendingCallbacks;
                // Byte 13 hands the controller a provider of the binding.
                ViewModelFactory2 viewModelFactory2 = new ViewModelFactory2(accountFragment, (byte) 13);
                // Passes refreshTabs as a callback, so the controller can rebuild the tabs on the
                // fragment.
                // AdminActivityFunctionReference's index 0 (the fragment's refreshTabs), written out
                // here while that class waits on the admin screens: refreshes the pages only while
                // the view binding exists.
                Provider2 refreshTabs = () -> {
                    if (accountFragment.binding != null) {
                        AccountPagerAdapter pagerAdapter = accountFragment.adapter;
                        if (pagerAdapter == null) {
                            Objects2.throwUninitialized("adapter");
                            throw null;
                        }
                        pagerAdapter.refreshContent();
                    }
                    return unitObject;
                };
                return new BackStackController(accountFragment, self, callbacks, viewModelFactory2, refreshTabs);
            case 1:
                return this.fragment.getBinding();
            case 2:
                return this.fragment.getBinding();
            case 3:
                return this.fragment.getBinding();
            case 4:
                this.fragment.refreshAdapter();
                // Actions return the unit object so every case fits the provider's Object result.
                return unitObject;
            case 5:
                // false is passed straight to the view model's startRefresh.
                this.fragment.getAccountViewModel().startRefresh(false);
                return unitObject;
            case 6:
                RelationshipViewModel self2 = this.fragment.getAccountViewModel();
                PendingCallbacks callbacks2 = this.fragment.pendingCallbacks;
                // Reads the shared back-stack controller held in backStackLazy rather than
                // building a new one.
                BackStackController backStack = (BackStackController) this.fragment.backStackLazy.getValue();
                return new AccountMenuHandler(this.fragment, self2, callbacks2, backStack);
            case 7:
                AccountFragment accountFragment2 = this.fragment;
                // Byte 14 falls to the default case, so this callback also returns the binding.
                return new FabMenuController(accountFragment2, accountFragment2.getAccountViewModel(), accountFragment2.pendingCallbacks, new ViewModelFactory2(accountFragment2, (byte) 14), (BackStackController) accountFragment2.backStackLazy.getValue());
            case 8:
                AccountFragment accountFragment3 = this.fragment;
                // Byte 1 supplies the binding; the menu handler comes from headerLazy, the same
                // instance on each read.
                return new AccountListsController(accountFragment3, accountFragment3.pendingCallbacks, new ViewModelFactory2(accountFragment3, (byte) 1), (AccountMenuHandler) accountFragment3.headerLazy.getValue(), accountFragment3.getHeaderViewModel());
            case 9:
                RelationshipViewModel self4 = this.fragment.getAccountViewModel();
                ViewModelFactory2 viewModelFactory22 = new ViewModelFactory2(this.fragment, (byte) 3);
                AccountFragment accountFragment4 = this.fragment;
                // The fragment is passed twice, filling two parameters of the controller's
                // constructor; byte 3 supplies the binding.
                return new ProfileStatsController(accountFragment4, accountFragment4, self4, viewModelFactory22);
            case 10:
                AccountFragment accountFragment5 = this.fragment;
                // Byte 2 supplies the binding, and the back-stack controller is the shared one.
                return new PinnedController(accountFragment5, accountFragment5.getAccountViewModel(), accountFragment5.pendingCallbacks, new ViewModelFactory2(accountFragment5, (byte) 2), (BackStackController) accountFragment5.backStackLazy.getValue());
            case 11:
                AccountFragment accountFragment6 = this.fragment;
                // Byte 12 supplies the binding, and the back-stack controller is the shared one.
                return new ReportController(accountFragment6, accountFragment6.getAccountViewModel(), accountFragment6.pendingCallbacks, new ViewModelFactory2(accountFragment6, (byte) 12), (BackStackController) accountFragment6.backStackLazy.getValue());
            case 12:
                return this.fragment.getBinding();
            case 13:
                return this.fragment.getBinding();
            default:
                return this.fragment.getBinding();
        }
    }
}
