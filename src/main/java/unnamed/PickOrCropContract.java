package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import com.fenbevex.tusky.components.profile.ui.view.ImageCropActivity;

/**
 * The profile editor's result contracts, by kind: 0 picks a document of the given types (the
 * image), 3 crops the picked image in ImageCropActivity (the cropped image's address, or null).
 */
public final class PickOrCropContract extends ActivityResultContract {
    public final byte kind;
    private final ActivityResultContract contract;

    public PickOrCropContract(byte kind) {
        this.kind = kind;
        this.contract = kind == 0 ? new ActivityResultContracts.OpenDocument() : null;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        if (this.contract == null) {
            return new Intent(context, ImageCropActivity.class).setData((Uri) input);
        }
        return this.contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        if (this.contract == null) {
            return resultCode == -1 && intent != null ? intent.getData() : null;
        }
        return this.contract.parseResult(resultCode, intent);
    }
}
