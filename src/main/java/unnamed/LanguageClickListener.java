/*
 * Click handler for QuotePolicyDialogController whose type byte selects the action. Type 0 builds
 * a post-language picker: it gathers the current language, the account's default post language and
 * the system language, removes duplicates, turns each code into a localized, capitalized display
 * name and shows them in a single-choice dialog whose selection goes to ActionClickListener5. Any
 * other type opens the quote policy dialog.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class LanguageClickListener implements View.OnClickListener {
    public final byte type;
    public final QuotePolicyDialogController owner;

    public LanguageClickListener(QuotePolicyDialogController owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0:
                String currentLanguage = (String) owner.viewModel.language.getValue();
                // Candidates are listed current first, then the account default, then the system
                // language; distinctLanguages turns them into LanguageOption items.
                String[] candidates = {currentLanguage, owner.viewModel.getAccount().defaultPostLanguage, FutureResults.getSystemLanguage()};
                ArrayList distinctLanguages = FutureResults.distinctLanguages(AppUtils.listOf(candidates));
                // The size passed here is only an initial capacity for the list.
                ArrayList<String> languageCodes = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(distinctLanguages, 10));
                for (Object language : distinctLanguages) {
                    languageCodes.add(((LanguageOption) language).code);
                }
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(owner.activity);
                alertDialogBuilder.setTitle(R.string.title_post_language);
                ArrayList displayNames = new ArrayList(CollectionUtils2.collectionSizeOrDefault(languageCodes, 10));
                for (String label : languageCodes) {
                    // The name comes in the device locale, e.g. the tag de on an English device
                    // gives German; a tag Locale does not know can come back as the tag itself.
                    String displayLanguage = Locale.forLanguageTag(label).getDisplayLanguage(Locale.getDefault());
                    // Show the localized language name with a capitalized first letter when one is known.
                    if (!StringUtils2.isBlank(displayLanguage) && !displayLanguage.equalsIgnoreCase(label)) {
                        // Only the first character is title-cased for the device locale, e.g.
                        // deutsch becomes Deutsch.
                        if (displayLanguage.length() > 0) {
                            char charAt = displayLanguage.charAt(0);
                            Locale locale = Locale.getDefault();
                            locale.getClass();
                            label = CoroutineUtils.toTitleCase(charAt, locale) + displayLanguage.substring(1);
                        } else {
                            label = displayLanguage;
                        }
                    }
                    // When the name is blank or equals the code ignoring case, the raw code is
                    // shown instead.
                    displayNames.add(label);
                }
                // Both lists share index order, so the listener can map the chosen row back to a
                // code; the current language's index preselects a row, and -1 when absent leaves
                // no row checked.
                alertDialogBuilder.setSingleChoiceItems((CharSequence[]) displayNames.toArray(new String[0]), languageCodes.indexOf(currentLanguage), new ActionClickListener5(owner, languageCodes, (byte) 10));
                // Cancel gets no listener, so it only dismisses the dialog.
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, null).show();
                break;
            default:
                owner.showQuotePolicyDialog();
                break;
        }
    }
}
