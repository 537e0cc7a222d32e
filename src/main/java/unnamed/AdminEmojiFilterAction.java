package unnamed;

import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;

import kotlin.Unit;

import social.ree.chudsky.R;

/**
 * The admin emoji list's category chips (AdminEmojiSheetLambda's kind 1): kind 4 is a chip's label
 * (a category's name, or every category for none), kind 5 narrows the list to the chosen category.
 */
public final class AdminEmojiFilterAction implements Function1 {
    public final AdminEmojisActivity activity;
    public final byte kind;

    public AdminEmojiFilterAction(AdminEmojisActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (this.kind == 4) {
            return value == null ? this.activity.getString(R.string.admin_server_emojis_category_all) : (String) value;
        }
        MediaViewModel2 viewModel = this.activity.getViewModel();
        viewModel.text.setValue((String) value);
        viewModel.refresh(false);
        return Unit.INSTANCE;
    }
}
