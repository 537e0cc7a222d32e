/*
 * Inflates a reported post's card for a list row and wraps its four child views; getRoot returns
 * the card, so a row holder can use it as its item view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import social.ree.chudsky.R;

/** View binding of item_admin_post: a reported post's card (author, content warning, content, menu button). */
public final class AdminPostBinding implements ViewBinding {
    public final MaterialCardView root;
    public final TextView author;
    public final TextView contentWarning;
    public final TextView content;
    public final MaterialButton menuButton;

    public AdminPostBinding(MaterialCardView root, TextView author, TextView contentWarning, TextView content,
            MaterialButton menuButton) {
        this.root = root;
        this.author = author;
        this.contentWarning = contentWarning;
        this.content = content;
        this.menuButton = menuButton;
    }

    public static AdminPostBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout params but attachToRoot is false, so the view is returned
        // unattached, leaving it to the caller to add.
        View view = inflater.inflate(R.layout.item_admin_post, parent, false);
        // Children are looked up without checks, so a missing id leaves that field null instead of
        // failing here; a root that is not a card throws ClassCastException.
        return new AdminPostBinding((MaterialCardView) view, view.findViewById(R.id.author),
                view.findViewById(R.id.contentWarning), view.findViewById(R.id.content), view.findViewById(R.id.menuButton));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
