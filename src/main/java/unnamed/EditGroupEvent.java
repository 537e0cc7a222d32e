package unnamed;

/** The group's edit was asked for: GroupActivity opens the group dialog on its description. */
public final class EditGroupEvent implements GroupEvent {
    public final String description;

    public EditGroupEvent(String description) {
        this.description = description;
    }
}
