package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * What a domain dialog (DialogBuilders.show) asks for: its title and action, an explanation above
 * the field, the domain field's label and help, whether the domain may hold wildcards, the type
 * chosen first (null: no type choice), whether it asks a public and a private comment, a switch's
 * label and help (null label: no switch) and a check of the domain typed (its error, or null).
 * Written from its callers (NavigationClickListener2's kinds 2, 6 and 9); their last argument is
 * the mask of the arguments left at their defaults.
 */
public final class DialogSpec {
    public final String title;
    public final String action;
    public final String explanation;
    public final String label;
    public final String help;
    public final boolean wildcards;
    public final SubscriptionType type;
    public final boolean publicComment;
    public final boolean privateComment;
    public final String switchLabel;
    public final String switchHelp;
    public final Function1 validator;

    public DialogSpec(String title, String action, String explanation, String label, String help, boolean wildcards,
            SubscriptionType type, boolean publicComment, boolean privateComment, String switchLabel, String switchHelp,
            Function1 validator, int defaultsMask) {
        this.title = title;
        this.action = action;
        this.explanation = explanation;
        this.label = label;
        this.help = help;
        this.wildcards = wildcards;
        this.type = type;
        this.publicComment = publicComment;
        this.privateComment = privateComment;
        this.switchLabel = switchLabel;
        this.switchHelp = switchHelp;
        this.validator = validator;
    }
}
