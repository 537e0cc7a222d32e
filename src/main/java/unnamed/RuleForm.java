/*
 * An immutable value of three strings (text, hint and priority) with value equality and a readable
 * toString. hint has no getter and is reached only through its public field.
 */
package unnamed;

public final class RuleForm {
    public final String text;
    public final String hint;
    public final String priority;

    public RuleForm(String text, String hint, String priority) {
        this.text = text;
        this.hint = hint;
        this.priority = priority;
    }

    public final String getPriority() {
        return this.priority;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RuleForm)) {
            return false;
        }
        RuleForm ruleForm = (RuleForm) obj;
        // All three fields are compared with String.equals, so two forms are equal only when every
        // field matches.
        return this.text.equals(ruleForm.text) && this.hint.equals(ruleForm.hint) && this.priority.equals(ruleForm.priority);
    }

    @Override
    public final int hashCode() {
        // Folds text and hint through Strings.mixHash and adds priority's hash, covering the same
        // fields that equals compares.
        return this.priority.hashCode() + Strings.mixHash(this.text.hashCode() * 31, 31, this.hint);
    }

    @Override
    public final String toString() {
        String text = this.text;
        String hint = this.hint;
        return Strings.finish(Strings.startBuilder("RuleForm(text=", text, ", hint=", hint, ", priority="), this.priority, ")");
    }
}
