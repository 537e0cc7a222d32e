package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import com.canhub.cropper.CropImageContract;

/**
 * The profile editor's result contracts, by kind: 0 picks a document of the given types (the
 * image), 3 crops the picked image.
 */
public final class mi extends ActivityResultContract {
    public final byte kind;
    private final ActivityResultContract contract;

    public mi(byte kind) {
        this.kind = kind;
        this.contract = kind == 0 ? new ActivityResultContracts.OpenDocument() : new CropImageContract();
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return this.contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return this.contract.parseResult(resultCode, intent);
    }
}
