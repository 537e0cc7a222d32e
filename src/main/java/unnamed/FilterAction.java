/*
 * Applies a domain-block change from target to a DomainListEditor, and kind chooses the action: 0
 * lifts the block for target's domain, and any other value adds or updates it.
 */
package unnamed;

import java.util.ArrayList;

public final class FilterAction implements BinaryOperation {
    public final byte kind;
    public final InstanceBlock target;

    public FilterAction(InstanceBlock certificateEntry, byte kind) {
        this.kind = kind;
        this.target = certificateEntry;
    }

    @Override
    public Object combine(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                UnitObject unit = UnitObject.instance;
                DomainPolicyConfig config = (DomainPolicyConfig) obj;
                DomainListEditor editor = (DomainListEditor) obj2;
                // The config argument is not read here; only the editor and target's domain
                // matter.
                editor.liftDomain(this.target.domain);
                return unit;
            }
            default: {
                UnitObject unit = UnitObject.instance;
                DomainPolicyConfig config = (DomainPolicyConfig) obj;
                DomainListEditor editor = (DomainListEditor) obj2;
                // Find an existing block for the same domain, ignoring case
                ArrayList blocks = config.buildDomainBlocks();
                int size = blocks.size();
                InstanceBlock existing = null;
                for (int i = 0; i < size; i++) {
                    InstanceBlock candidate = (InstanceBlock) blocks.get(i);
                    if (StringExtensions.textEquals(candidate.domain, true, this.target.domain)) {
                        existing = candidate;
                        break;
                    }
                }
                // The flag is true when no block for the domain exists or the existing block's
                // severity differs from target's. For example, an existing block with the same
                // severity gives false, while a domain not yet listed gives true.
                editor.updateDomain(this.target, existing == null || !DrawerUtils.equalsNullSafe(existing.severity, this.target.severity));
                return unit;
            }
        }
    }
}
