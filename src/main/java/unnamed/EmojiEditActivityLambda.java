/*
 * Runs one of three small actions against an AdminEmojiEditActivity, chosen by mode: showing or
 * hiding the image-loading indicator, updating the save bar, or finishing with an emoji's
 * shortcode. combine is the entry point. It asks create for a fresh instance, which copies the
 * mode and activity and stores the incoming item, then calls invokeSuspend on that instance at
 * once. invokeSuspend reads the stored item and updates the activity, and every path returns the
 * unit instance.
 */
package unnamed;

import android.content.Intent;

import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojiEditActivity;

import java.util.Set;
import kotlin.coroutines.Continuation;

public final class EmojiEditActivityLambda extends ArityFunctionBase implements BinaryOperation {
    /**
     * Item captured by create for invokeSuspend: a Set in mode 0, a Triple in mode 1 and an Emoji
     * in any other mode.
     */
    public Object value;
    public final byte mode;
    public final AdminEmojiEditActivity activity;

    public EmojiEditActivityLambda(AdminEmojiEditActivity activity, Continuation completion, byte mode) {
        // Arity 2 matches combine's two arguments, the item and the continuation.
        super(2, completion);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object combine(Object item, Object completion) {
        byte mode = this.mode;
        UnitObject unit = UnitObject.instance;
        switch (mode) {
            case 0:
                {
                    Set set = (Set) item;
                    ((EmojiEditActivityLambda) create((Continuation) completion, set)).invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    kotlin.Triple triple = (kotlin.Triple) item;
                    ((EmojiEditActivityLambda) create((Continuation) completion, triple)).invokeSuspend(unit);
                    return unit;
                }
            // Any mode other than 0 or 1 treats the item as an Emoji.
            default:
                {
                    Emoji emoji = (Emoji) item;
                    ((EmojiEditActivityLambda) create((Continuation) completion, emoji)).invokeSuspend(unit);
                    return unit;
                }
        }
    }

    public final Continuation create(Continuation completion, Object value) {
        byte mode = this.mode;
        AdminEmojiEditActivity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    EmojiEditActivityLambda created = new EmojiEditActivityLambda(activity, completion, (byte) 0);
                    created.value = value;
                    return created;
                }
            case 1:
                {
                    EmojiEditActivityLambda created = new EmojiEditActivityLambda(activity, completion, (byte) 1);
                    created.value = value;
                    return created;
                }
            default:
                {
                    EmojiEditActivityLambda created = new EmojiEditActivityLambda(activity, completion, (byte) 2);
                    created.value = value;
                    return created;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte mode = this.mode;
        UnitObject unit = UnitObject.instance;
        AdminEmojiEditActivity activity = this.activity;
        Object value = this.value;
        switch (mode) {
            case 0:
                {
                    Set set = (Set) value;
                    CommonUtils3.throwIfFailure(result);
                    int initialValue = AdminEmojiEditActivity.$stable;
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the indicator shows only
                    // while the set contains "loadImage".
                    activity.getBinding().loadImage.setVisibility(set.contains("loadImage") ? 0 : 8);
                    return unit;
                }
            case 1:
                {
                    kotlin.Triple triple = (kotlin.Triple) value;
                    CommonUtils3.throwIfFailure(result);
                    boolean firstFlag = (Boolean) triple.getFirst();
                    boolean secondFlag = (Boolean) triple.getSecond();
                    Set saveSet = (Set) triple.getThird();
                    MultiRoleHolder saveBar = activity.saveBar;
                    // A null saveBar ends here with an exception instead of a call on null.
                    if (saveBar == null) {
                        DrawerUtils.throwUninitialized("saveBar");
                        throw null;
                    }
                    // The first two Triple flags go straight to the save button, and the third
                    // argument tells whether the set contains "save".
                    saveBar.updateSaveButton(firstFlag, secondFlag, saveSet.contains("save"));
                    return unit;
                }
            default:
                {
                    Emoji emoji = (Emoji) value;
                    CommonUtils3.throwIfFailure(result);
                    // Result code -1 is Activity.RESULT_OK; the shortcode goes back to the caller
                    // under the adminEmojiShortcode extra before the activity closes.
                    activity.setResult(-1, new Intent().putExtra("adminEmojiShortcode", emoji.shortcode));
                    activity.finish();
                    return unit;
                }
        }
    }
}
