/*
 * Abstract base for settings screens built on the AndroidX preference library. It pads and
 * decorates the preference list, fills in missing dialog titles, and opens another settings page
 * either inside PreferencesActivity or through an Intent. The account manager is fetched lazily,
 * and titleWithAccount uses it to add the active account's name when more than one account exists.
 * On first creation, a "settingsHighlight" argument names a preference by key or title; the list
 * scrolls to it, and 400 ms later CardDecorationView animates a highlight on it.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenbevex.tusky.components.preference.PreferencesActivity;

import java.util.List;
import java.util.Objects;

import social.ree.chudsky.R;
import kotlin.Lazy;

public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
    /**
     * Built once, under a lock, on the first getValue. getAccountManager casts the result to
     * AccountManager, so supplier kind 21 has to produce one.
     */
    public final Lazy viewModel = LazyFactory.lazy(
            LazyMode.SYNCHRONIZED,
            new ActivityFactory(this, (byte) 21)
    );

    /**
     * Non-null only between onCreateRecyclerView and onDestroyView; the delayed highlight reads it
     * and does nothing once it is cleared.
     */
    public CardDecorationView decorationAdapter;

    @Override
    public final RecyclerView onCreateRecyclerView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        RecyclerView recyclerView = super.onCreateRecyclerView(inflater, container, savedInstanceState);
        // With clipToPadding off, rows draw into the extra bottom padding while scrolling, so that
        // space shows content instead of a blank band.
        recyclerView.setClipToPadding(false);

        // The settings_page_bottom dimension is added to the existing bottom padding, not put in
        // its place; for example, 8 px already present plus 80 px gives 88 px.
        int basePaddingBottom = recyclerView.getPaddingBottom();
        int fabPaddingBottom = getResources().getDimensionPixelSize(R.dimen.settings_page_bottom);
        recyclerView.setPadding(
                recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                fabPaddingBottom + basePaddingBottom
        );

        Context context = Objects.requireNonNull(recyclerView.getContext());
        // The decoration receives an AccountProvider supplier of kind 4 bound to this fragment. It
        // is kept in decorationAdapter so the highlight code can drive it.
        CardDecorationView decorationAdapter = new CardDecorationView(
                context,
                new AccountProvider(this, (byte) 4)
        );
        recyclerView.addItemDecoration(decorationAdapter);
        this.decorationAdapter = decorationAdapter;
        return recyclerView;
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        // The cast means every preference routed here must be a DialogPreference. The preference's
        // own title is used only when no dialog title has been set.
        if (((DialogPreference) preference).getDialogTitle() == null)
            ((DialogPreference) preference).setDialogTitle(preference.getTitle());
        super.onDisplayPreferenceDialog(preference);
    }

    public final CharSequence titleWithAccount(String title) {
        Account account = getAccountManager().activeAccount;
        // With no active account, or fewer than two accounts, the title comes back unchanged.
        if (account == null || getAccountManager().accounts.size() < 2)
            return title;

        String subtitle = getString(R.string.settings_for_account, account.getFullName());
        // Example: the title "Notifications" gives "Notifications", a newline, then the
        // settings_for_account text; a null or empty title gives the subtitle alone.
        return title != null && title.length() != 0 ? title + "\n" + subtitle : subtitle;
    }

    public final AccountManager getAccountManager() {
        return (AccountManager) this.viewModel.getValue();
    }

    public final PreferencesActivity getPreferencesActivity() {
        FragmentActivity activity = this.getActivity();
        // instanceof is false for null, so a fragment with no activity also gets null.
        if (!(activity instanceof PreferencesActivity))
            return null;
        return (PreferencesActivity) activity;
    }

    public SettingsItem parseSettingsPage() {
        // The page name comes from the "settingsPage" argument; with no arguments, fromName
        // receives null.
        return RequestBodies.fromName(this.getArguments() != null ? this.getArguments().getString("settingsPage") : null);
    }

    public final void openSettingsPage(SettingsItem settingsPage) {
        // Inside PreferencesActivity the page is swapped in place; anywhere else, a new activity
        // starts from the Intent built by RequestBodies.newIntent.
        PreferencesActivity activity = this.getPreferencesActivity();
        if (activity != null)
            activity.showSettingsPage(settingsPage, null);
        else
            this.launchIntent(RequestBodies.newIntent(this.requireContext(), settingsPage, 4));
    }

    public final void launchIntent(Intent intent) {
        FragmentActivity activity = this.getActivity();
        // A ThemedBaseActivity host gets its animated start; any other host uses the fragment's
        // plain startActivity.
        if (activity instanceof ThemedBaseActivity)
            ((ThemedBaseActivity) activity).startActivityWithAnimation(intent);
        else
            this.startActivity(intent, null);
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference lets a pending highlight callback find null and skip, and keeps
        // the old decoration from outliving its view.
        this.decorationAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        PreferencesActivity activity = this.getPreferencesActivity();
        if (activity == null)
            return;

        // A fragment outside fragment_container only refreshes the toolbar; the one inside it also
        // becomes currentFragment.
        if (this.getId() != R.id.fragment_container) {
            activity.updateToolbar();
        } else {
            // The app bar reset runs only when this fragment newly becomes current, so returning
            // to the same fragment leaves the bar alone. The reset expands the bar unless this is
            // a SettingsFragment2, unlifts it, and does not animate.
            if (this != activity.currentFragment) {
                activity.currentFragment = this;

                ((AppBarLayout) activity.getBinding().includedToolbar.appbar).setExpanded(!(this instanceof SettingsFragment2), false);

                ((AppBarLayout) activity.getBinding().includedToolbar.appbar).setLifted(false);
            }

            activity.updateToolbar();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        // A null divider removes the preference list's default dividers.
        this.setDivider(null);

        // A non-null savedInstanceState means the fragment is being recreated, so the scroll and
        // highlight are skipped.
        if (savedInstanceState != null)
            return;

        String highlightKey = null;
        if (this.getArguments() != null)
            highlightKey = this.getArguments().getString("settingsHighlight");

        if (highlightKey == null)
            return;

        // The highlight value is first tried as a preference key.
        Preference preference = this.findPreference(highlightKey);
        // If no key matches, the value is compared with titles in a fixed order: each visible
        // direct child of the screen, followed by what PreferenceUtils.visibleDescendants returns
        // for it when it is a group other than a nested PreferenceScreen. The first exact match
        // wins.
        if (preference == null) {
            PreferenceGroup screen = this.getPreferenceScreen();
            if (screen == null) {
                preference = null;
            } else {
                List results = CollectionBuilders.createBuffer();
                int size = screen.getPreferenceCount();
                for (int i = 0; i < size; i++) {
                    Preference child = screen.getPreference(i);
                    child.getClass();

                    // A hidden child is skipped, and so is everything under it.
                    if (!child.isVisible())
                        continue;

                    results.add(child);

                    if (child instanceof PreferenceGroup && !(child instanceof PreferenceScreen)) {
                        results.addAll(PreferenceUtils.visibleDescendants((PreferenceGroup) child));
                    }
                }
                List sequence = CollectionBuilders.build(results);

                preference = null;
                for (Object item : sequence) {
                    CharSequence title = ((Preference) item).getTitle();
                    String title2 = title != null ? title.toString() : null;
                    // The comparison is exact and null-safe; a preference without a title compares
                    // as null and never matches the non-null highlight value.
                    if (Objects2.equalsNullSafe(title2, highlightKey)) {
                        preference = (Preference) item;
                        break;
                    }
                }
            }
            // When neither key nor title matches, the method ends with no scroll.
            if (preference == null)
                return;
        }

        this.scrollToPreference(preference);

        // A category is not highlighted itself. Its first visible member, collected the same way
        // as in the title search, takes its place; an empty or fully hidden category ends here,
        // scrolled but not highlighted.
        if (preference instanceof PreferenceCategory) {
            PreferenceGroup category = (PreferenceGroup) preference;
            List results = CollectionBuilders.createBuffer();
            int size = category.getPreferenceCount();
            for (int i = 0; i < size; i++) {
                Preference child = category.getPreference(i);
                child.getClass();
                if (!child.isVisible()) continue;

                results.add(child);

                if (child instanceof PreferenceGroup && !(child instanceof PreferenceScreen)) {
                    results.addAll(PreferenceUtils.visibleDescendants((PreferenceGroup) child));
                }
            }

            List sequence = CollectionBuilders.build(results);
            Preference first = (Preference) ListUtils.firstOrNull(sequence);
            if (first == null)
                return;

            preference = first;
        }

        // getListView returns the RecyclerView made in onCreateRecyclerView, so the cast inside
        // the callback holds.
        View list = this.getListView();
        // Posted 400 ms after the scroll above has been started.
        // DispatchRunnable's kind 21, written out here: once the list has its adapter, the
        // decoration highlights the preference.
        final Preference highlighted = preference;
        list.postDelayed(() -> {
            RecyclerView recyclerView = (RecyclerView) list;
            // Without an adapter there are no rows to light up, so the callback returns silently.
            if (recyclerView.getAdapter() != null) {
                CardDecorationView decoration = this.decorationAdapter;
                // The view may be destroyed during the 400 ms wait; decorationAdapter is then null
                // and nothing is animated.
                if (decoration != null) {
                    ValueAnimator valueAnimator = decoration.highlightAnimator;
                    if (valueAnimator != null) {
                        // Any highlight still running is cancelled first, so two animators never
                        // write highlightProgress at the same time.
                        valueAnimator.cancel();
                    }
                    decoration.selectedPreference = highlighted;
                    // The keyframes 0, 1, 1, 0 split the animated fraction into three equal parts:
                    // rise to full, hold, fade back to 0. The default interpolator bends the
                    // timing within the 1800 ms.
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f, 1.0f, 0.0f);
                    ofFloat.setDuration(1800L);
                    // AnimationUpdateListener2's kind 1 (no file holds it): each frame hands the
                    // value to the decoration and redraws the list.
                    ofFloat.addUpdateListener(animation -> {
                        decoration.highlightProgress = (Float) animation.getAnimatedValue();
                        recyclerView.invalidate();
                    });
                    ofFloat.start();
                    // Stored so the next highlight can cancel this one.
                    decoration.highlightAnimator = ofFloat;
                }
            }
        }, 400L);
    }
}
