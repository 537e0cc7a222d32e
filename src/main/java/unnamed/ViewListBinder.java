package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import java.util.List;
import android.widget.ImageView;

import social.ree.chudsky.R;

/**
 * Visitor over a Node2 tree. Each node's accept picks the visit overload for its type; by default a
 * visit goes through the node's children in order, so a subclass overrides only the kinds it
 * handles.
 */
public abstract class ViewListBinder {

    public void visit(Node2 node) {
        visitChildren(node);
    }

    public void visit(VisitorNode node) {
        visitChildren(node);
    }

    public void visit(TextNode node) {
        visitChildren(node);
    }

    public void visit(LineBreakNode node) {
        visitChildren(node);
    }

    public void visit(VisitableShape node) {
        visitChildren(node);
    }

    public void visit(VisitorAcceptor node) {
        visitChildren(node);
    }

    public void visitLiteral(LiteralExpression node) {
        visitChildren(node);
    }

    /** The next sibling is read before the visit, so a visit may unlink the node it is given. */
    public void visitChildren(Node2 parent) {
        Node2 node = parent.firstChild;
        while (node != null) {
            Node2 next = node.nextSibling;
            node.accept(this);
            node = next;
        }
    }

    /**
     * The subscription form's problems, in field order: no address or one that is not http(s), no
     * content type, a user name or password sent over plain http, a priority outside 0 to 255.
     */
    public static java.util.Set problemsOf(SubscriptionForm form) {
        java.util.Set problems = new java.util.LinkedHashSet();
        String uri = form.uri.trim();
        if (uri.isEmpty()) {
            problems.add(FormProblem.NO_URI);
        } else if (!uri.startsWith("https://") && !uri.startsWith("http://")) {
            problems.add(FormProblem.BAD_URI);
        }
        if (form.contentType == null) {
            problems.add(FormProblem.NO_CONTENT_TYPE);
        }
        boolean credentials = !form.username.isEmpty() || (form.password != null && !form.password.isEmpty());
        if (credentials && uri.startsWith("http://")) {
            problems.add(FormProblem.CREDENTIALS_NEED_HTTPS);
        }
        Integer priority = kotlin.text.StringsKt.toIntOrNull(form.priority.trim());
        if (priority == null || priority < 0 || priority > 255) {
            problems.add(FormProblem.BAD_PRIORITY);
        }
        return problems;
    }

    /** Loads an admin emoji's image into its row's image view. */
    public static void bindImage(ImageView view, Emoji emoji) {
        com.bumptech.glide.Glide.with(view).load(emoji.url).into(view);
    }

    /** An admin emoji row's description: its shortcode, and the server it comes from where it names one. */
    public static String getContentDescription(Context context, Emoji emoji) {
        String text = context.getString(R.string.admin_server_emoji_shortcode_format, emoji.shortcode);
        return emoji.domain == null ? text : text + ", " + context.getString(R.string.admin_server_emoji_from, emoji.domain);
    }

    /**
     * A row's action menu: the button, described by [description], shows when there are actions and
     * opens them (AdminRowActions, by label) in a popup; the row itself is left as it is.
     */
    public static void bindActions(ImageButton menu, View row, String description, List actions) {
        menu.setContentDescription(description);
        menu.setVisibility(actions.isEmpty() ? View.GONE : View.VISIBLE);
        menu.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(view.getContext(), view);
            for (int i = 0; i < actions.size(); i++) {
                popup.getMenu().add(Menu.NONE, i, i, ((AdminRowAction) actions.get(i)).label);
            }
            popup.setOnMenuItemClickListener(item -> {
                ((AdminRowAction) actions.get(item.getItemId())).run.invoke();
                return true;
            });
            popup.show();
        });
    }
}
