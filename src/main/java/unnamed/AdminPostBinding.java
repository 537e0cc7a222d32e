package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import social.ree.chudsky.R;

/** View binding of item_admin_post: a reported post's card (author, content warning, content). */
public final class AdminPostBinding implements ViewBinding {
    public final MaterialCardView root;
    public final TextView author;
    public final TextView contentWarning;
    public final TextView content;

    public AdminPostBinding(MaterialCardView root, TextView author, TextView contentWarning, TextView content) {
        this.root = root;
        this.author = author;
        this.contentWarning = contentWarning;
        this.content = content;
    }

    public static AdminPostBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_admin_post, parent, false);
        return new AdminPostBinding((MaterialCardView) view, view.findViewById(R.id.author),
                view.findViewById(R.id.contentWarning), view.findViewById(R.id.content));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
