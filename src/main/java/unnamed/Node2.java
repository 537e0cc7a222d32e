/*
 * Tree node with doubly linked sibling lists, in which each parent points to its first and last
 * child. appendChild and insertSiblingBefore both detach the moved node with unlink before
 * relinking it, so a node is never in two places at once. childList is a separate copied list that
 * is unrelated to the linked children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Node2 {

    public Node2 parent = null;
    public Node2 firstChild = null;
    public Node2 lastChild = null;
    public Node2 previousSibling = null;
    public Node2 nextSibling = null;
    public ArrayList childList = null;

    @Override
    public final String toString() {
        return StringJoin.join(getClass().getSimpleName(), "{", getDescription(), "}");
    }

    public String getDescription() {
        return "";
    }

    public final List getChildList() {
        return childList != null ? Collections.unmodifiableList(childList) : Collections
                .emptyList();
    }

    /**
     * An empty list is stored as null, and getChildList then returns an empty list. A non-empty
     * list is copied, so later changes to the argument do not reach this node.
     */
    public final void setChildList(List newChildList) {
        if (newChildList.isEmpty()) {
            childList = null;
        } else {
            childList = new ArrayList<>(newChildList);
        }
    }

    public Node2 getParent() {
        return parent;
    }

    public void setParent(Node2 parent) {
        this.parent = parent;
    }

    public void accept(ViewListBinder viewListener) {
        viewListener.visit(this);
    }

    public void appendChild(Node2 nodeToAppend) {
        // Detaching first removes the node from any old parent or sibling chain, so those links
        // are not left pointing at it.
        nodeToAppend.unlink();
        nodeToAppend.setParent(this);

        // When there is no last child the parent is empty, so the node also becomes the first
        // child.
        if (this.lastChild != null) {

            this.lastChild.nextSibling = nodeToAppend;
            nodeToAppend.previousSibling = this.lastChild;

        } else {

            this.firstChild = nodeToAppend;

        }

        this.lastChild = nodeToAppend;
    }

    /**
     * Places the sibling directly before this node under the same parent. When the sibling ends up
     * first, this node's parent must be non-null, because its firstChild is updated.
     */
    public final void insertSiblingBefore(Node2 sibling) {
        sibling.unlink();
        sibling.previousSibling = this.previousSibling;
        if (sibling.previousSibling != null) {
            sibling.previousSibling.nextSibling = sibling;
        }

        sibling.nextSibling = this;
        this.previousSibling = sibling;
        sibling.parent = this.parent;

        if (sibling.previousSibling == null) {
            sibling.parent.firstChild = sibling;
        }
    }

    /**
     * Splices neighbours together, or moves the parent's first or last pointer, then clears this
     * node's own links. Its children stay attached.
     */
    public final void unlink() {
        if (this.previousSibling != null) {
            this.previousSibling.nextSibling = this.nextSibling;
        } else if (this.parent != null) {
            this.parent.firstChild = this.nextSibling;
        }

        if (this.nextSibling != null) {
            this.nextSibling.previousSibling = this.previousSibling;
        } else if (this.parent != null) {
            this.parent.lastChild = this.previousSibling;
        }

        this.parent = null;
        this.nextSibling = null;
        this.previousSibling = null;
    }

}
