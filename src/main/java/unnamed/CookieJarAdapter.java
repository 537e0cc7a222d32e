package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenbevex.tusky.MainActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class CookieJarAdapter
        implements InstanceConstructor, ResultListener,
        ValueSupplier, OpenHelperFactory {

    /**
     * Picks the branch. construct: 0 calls the target constructor, anything else allocates the
     * target class. onResult: 2 handles an emoji pick, anything else starts an Intent on
     * MainActivity.
     */
    public final byte kind;

    public final Object target;


    public CookieJarAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object construct() {
        switch(this.kind){
            case 0:
                var constructor = (Constructor<?>)this.target;

                try {
                    // A null varargs array calls the constructor with no arguments.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describeConstructor(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    ErrorHelper.fail("Failed to invoke constructor '" + ReflectionUtil.describeConstructor(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    ErrorHelper.fail("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
                // Reached only if ErrorHelper.fail returns without throwing.
                return null;
            default:
                var clz = (Class)this.target;

                try {
                    return InstanceAllocator.allocator.allocate(clz);
                } catch (Exception e) {
                    // Any allocation failure is wrapped, with a hint naming the usual remedies.
                    throw new RuntimeException("Unable to create instance of " + clz + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
        }

    }

    @Override
    public SupportDatabase create(OpenHelperConfiguration connection) {
        final Context context = (Context) target;
        final String name = connection.name;
        final TextOrHeapQueue callback = connection.callback;
        // A null or empty name is rejected before the helper is created.
        if (name == null || name.length() == 0) {
            CollectionFactory.throwIllegalArgumentMessage("Must set a non-null database name to a configuration that uses the no backup directory.");
            return null;
        }
        return new FrameworkOpenHelper(context, name, callback, true, true);

    }

    @Override
    public Object get() {
        final var factory = (com.bumptech.glide.a) target;
        return new GlideInstanceHolder(factory);
    }

    @Override
    public void onResult(Bundle bundle, String key) {
        final Object shortcode;
        Object target = this.target;
        switch(kind){
            case 2:
                EmojiPickerHost host = (EmojiPickerHost)target;
                CustomEmoji2 emoji = (CustomEmoji2)CompatUtils2.getParcelableCompat(bundle, "federated_emoji", CustomEmoji2.class);
                // A federated emoji takes precedence over a shortcode. If the bundle holds
                // neither, no callback runs.
                if (emoji != null) {
                    String statusId = bundle.getString("status_id");
                    host.onFederatedEmojiPicked(bundle.getLong("owner_id"), emoji, statusId);
                } else {
                    shortcode = bundle.getString("shortcode");
                    if (shortcode != null) {
                        host.onEmojiPicked((String)shortcode, bundle.getBoolean("is_custom_emoji"), bundle.getString("status_id"));
                    }
                }

                return;
            default:
                final MainActivity mainActivity = (MainActivity) target;

                // The Intent is read under the key "email" and only started when present.
                final var intent = (Intent)CompatUtils2.getParcelableCompat(bundle, "email", Intent.class);
                if (intent != null) {
                    mainActivity.startActivity(intent);
                }
        }
    }
}
