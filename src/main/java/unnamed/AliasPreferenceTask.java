/*
 * Builds alias rows for an account settings screen or updates an emoji favourite dialog, depending
 * on which constructor made the object. Both constructors store their five arguments in the same
 * five Object fields, so what each field holds depends on mode, and a() casts them back according
 * to mode. Mode 0 takes the value passed to a() as a sink and hands it up to two preference
 * categories. The first lists declared aliases, with a placeholder row when there are none; the
 * second lists verified aliases and is added only when there are any. Mode 1 passes the picked
 * emoji on, re-reads the favourites and refreshes the choices and the dialog button.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import kotlin.Unit;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import social.ree.chudsky.R;
import androidx.appcompat.app.AlertDialog;

public final class AliasPreferenceTask implements fz2 {
    /**
     * Set to 0 or 1 by the constructors; a() runs the emoji branch for any value other than 0.
     */
    public final byte mode;
    public final Object target;
    public final Object source;
    /**
     * In mode 1 this holds the dialog reference, not an alias source.
     */
    public final Object aliasSource;
    /**
     * In mode 1 this holds the choices reference.
     */
    public final Object verifiedAliases;
    /**
     * In mode 1 this holds the emoji string whose favourite state the dialog button shows.
     */
    public final Object accountState;

    public AliasPreferenceTask(fz2 callback, SharedPreferences sharedPreferences, Ref.ObjectRef choicesRef, Ref.ObjectRef dialogRef, String emoji) {
        this.mode = 1;
        this.target = callback;
        this.source = sharedPreferences;
        this.aliasSource = dialogRef;
        this.verifiedAliases = choicesRef;
        this.accountState = emoji;
    }

    public AliasPreferenceTask(Context context, List declaredAliases, AliasSource aliasSource, List verifiedAliases, AccountState accountState) {
        this.mode = 0;
        this.target = context;
        this.source = declaredAliases;
        this.aliasSource = aliasSource;
        this.verifiedAliases = verifiedAliases;
        this.accountState = accountState;
    }

    @Override
    public final Object a(Object arg) {
        byte mode = this.mode;
        Unit unit = KotlinUnit.a;
        Object accountState = this.accountState;
        Object aliasSource = this.aliasSource;
        Object verifiedAliases = this.verifiedAliases;
        Object source = this.source;
        Object target = this.target;
        switch (mode) {
            case 0:
                Context context = (Context) target;
                List declared = (List) source;
                AliasSource fragment = (AliasSource) aliasSource;
                List verified = (List) verifiedAliases;
                AccountState state = (AccountState) accountState;
                // The argument receives each top-level category; getClass makes a null argument
                // fail with NullPointerException before anything is built.
                fz2 addPreference = (fz2) arg;
                addPreference.getClass();
                PreferenceCategory preferenceCategory = new PreferenceCategory(context, null);
                preferenceCategory.setTitle(R.string.account_settings_declared_aliases);
                addPreference.a(preferenceCategory);
                // With no declared aliases, a single non-selectable placeholder row is added, and
                // the loop below then adds nothing.
                if (declared.isEmpty()) {
                    String string = fragment.getString(R.string.account_settings_no_aliases);
                    Preference p = new Preference(context, null);
                    p.setIconSpaceReserved(false);
                    p.setTitle(string);
                    p.setSummary(null);
                    p.setSelectable(false);
                    preferenceCategory.addPreference(p);
                }
                Iterator it = declared.iterator();
                while (it.hasNext()) {
                    DeclaredAlias alias = (DeclaredAlias) it.next();
                    AliasAccount aliasAccount = alias.getAccount();
                    // An alias with an account shows "@username" as its title and its id as its
                    // summary; one without an account shows the id as its title and no summary.
                    // For example, an account "ann" with id "x1" gives "@ann" over "x1", while a
                    // bare alias "x1" gives just "x1".
                    String title = aliasAccount != null ? StringUtils.concat("@", aliasAccount.getUsername()) : alias.getId();
                    String summary = alias.getId();
                    if (alias.getAccount() == null) {
                        summary = null;
                    }
                    Preference p2 = new Preference(context, null);
                    p2.setIconSpaceReserved(false);
                    p2.setTitle(title);
                    p2.setSummary(summary);
                    // The key is "alias" followed by the id, so "x1" gives "aliasx1"; two aliases
                    // with the same id get the same key.
                    p2.setKey("alias" + alias.getId());
                    // Rows are disabled while the account state is busy, which blocks clicks until
                    // the list is rebuilt.
                    p2.setEnabled(!state.busy);
                    // Clicks go to AliasClickListener in mode 2, which gets both the fragment and
                    // the alias.
                    p2.setOnPreferenceClickListener(new AliasClickListener(fragment, alias, (byte) 2));
                    preferenceCategory.addPreference(p2);
                }
                // true ^ isEmpty() is simply !isEmpty(), so the verified category and its header
                // appear only when at least one verified account exists.
                if (true ^ verified.isEmpty()) {
                    PreferenceCategory preferenceCategory2 = new PreferenceCategory(context, null);
                    preferenceCategory2.setTitle(R.string.account_settings_verified_aliases);
                    addPreference.a(preferenceCategory2);
                    Iterator it2 = verified.iterator();
                    while (it2.hasNext()) {
                        AliasAccount account = (AliasAccount) it2.next();
                        String verifiedTitle = StringUtils.concat("@", account.getUsername());
                        // Every verified row gets the same summary text.
                        String verifiedSummary = fragment.getString(R.string.account_settings_verified_alias_summary);
                        Preference p3 = new Preference(context, null);
                        p3.setIconSpaceReserved(false);
                        p3.setTitle(verifiedTitle);
                        p3.setSummary(verifiedSummary);
                        // Verified rows only display information and cannot be selected.
                        p3.setSelectable(false);
                        preferenceCategory2.addPreference(p3);
                    }
                }
                return unit;
            default:
                fz2 callback = (fz2) target;
                SharedPreferences sharedPreferences = (SharedPreferences) source;
                Ref.ObjectRef choicesRef = (Ref.ObjectRef) verifiedAliases;
                Ref.ObjectRef dialogRef = (Ref.ObjectRef) aliasSource;
                String emoji = (String) accountState;
                // The argument must be the picked emoji string; null fails here, before the
                // callback runs.
                String selected = (String) arg;
                selected.getClass();
                // The callback runs before the favourites are re-read from sharedPreferences
                // below.
                callback.a(selected);
                EmojiPreferences emojiPreferences = EmojiPreferences.INSTANCE;
                Set set = CollectionFunctions.J0(EmojiPreferences.getUnicodeFavorites(sharedPreferences));
                EmojiSetSink emojiSetSink = (EmojiSetSink) choicesRef.element;
                // The choices reference must have been filled before this runs; if it is still
                // null, the branch ends by throwing instead of updating anything.
                if (emojiSetSink == null) {
                    jl3.L("choices");
                    throw null;
                }
                emojiSetSink.setFavorites(set);
                AlertDialog dialogFragment = (AlertDialog) dialogRef.element;
                // The dialog reference may not be set yet, and the button may be null; either case
                // skips only the relabelling.
                if (dialogFragment != null) {
                    TextView textView = dialogFragment.getButton(AlertDialog.BUTTON_NEUTRAL);
                    if (textView != null) {
                        // The label offers removal when the emoji is among the freshly read
                        // favourites, and adding otherwise.
                        textView.setText(set.contains(emoji) ? R.string.emoji_remove_favorite : R.string.emoji_add_favorite);
                    }
                }
                return unit;
        }
    }
}
