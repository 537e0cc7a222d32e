/*
 * Callable whose mode byte selects one of two background jobs. Mode 0 copies every shortcut held
 * in a ShortcutInfoCompatSaverImpl's map into a new ShortcutEntry and returns the copies as a
 * list. Any other mode decodes the bitmap file whose path is the value of a LabeledEntry2.
 */
package unnamed;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.core.app.Person;
import androidx.sharetarget.ShortcutInfoCompatSaverImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;

public final class ShortcutCallable implements Callable {
    public final byte mode;
    public final Object source;

    public ShortcutCallable(Object obj, byte b) {
        this.mode = b;
        this.source = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.mode;
        Object obj = this.source;
        switch (i) {
            case 0:
                ShortcutInfoCompatSaverImpl shortcutInfoCompatSaverImpl = (ShortcutInfoCompatSaverImpl) obj;
                ArrayList arrayList = new ArrayList();
                // The cast requires the values iterator of map b to be a MapIterator; any other
                // iterator type fails here.
                MapIterator mapIterator = (MapIterator) shortcutInfoCompatSaverImpl.b.values().iterator();
                while (mapIterator.hasNext()) {
                    // Each map value holds its shortcut in category, and the copy below is built
                    // field by field so the result does not share the stored entry.
                    ShortcutEntry shortcutEntry = ((LabeledEntry2) mapIterator.next()).category;
                    ShortcutEntry shortcutEntry2 = new ShortcutEntry();
                    shortcutEntry2.a = shortcutEntry.a;
                    shortcutEntry2.b = shortcutEntry.b;
                    Intent[] intentArr = shortcutEntry.c;
                    // The intent array is copied, not shared, and it must be non-null here because
                    // its length is read.
                    shortcutEntry2.c = Arrays.copyOf(intentArr, intentArr.length);
                    shortcutEntry2.d = shortcutEntry.d;
                    shortcutEntry2.e = shortcutEntry.e;
                    shortcutEntry2.f = shortcutEntry.f;
                    shortcutEntry2.g = shortcutEntry.g;
                    shortcutEntry2.h = shortcutEntry.h;
                    shortcutEntry2.o = shortcutEntry.o;
                    shortcutEntry2.k = shortcutEntry.k;
                    shortcutEntry2.l = shortcutEntry.l;
                    shortcutEntry2.m = shortcutEntry.m;
                    // The Person array and the j set are copied only when non-null; n keeps the
                    // same PersistableBundle object.
                    Person[] persons = shortcutEntry.i;
                    if (persons != null) {
                        shortcutEntry2.i = (Person[]) Arrays.copyOf(persons, persons.length);
                    }
                    if (shortcutEntry.j != null) {
                        shortcutEntry2.j = new HashSet(shortcutEntry.j);
                    }
                    PersistableBundle persistableBundle = shortcutEntry.n;
                    if (persistableBundle != null) {
                        shortcutEntry2.n = persistableBundle;
                    }
                    // Each copy is checked as it is built. An empty e or a missing or empty c
                    // stops the whole call with an illegal-argument report, and no list is
                    // returned, even if earlier entries were valid.
                    if (TextUtils.isEmpty(shortcutEntry2.e)) {
                        CollectionFactory.throwIllegalArgumentMessage("Shortcut must have a non-empty label");
                        return null;
                    }
                    Intent[] intentArr2 = shortcutEntry2.c;
                    if (intentArr2 == null || intentArr2.length == 0) {
                        CollectionFactory.throwIllegalArgumentMessage("Shortcut must have an intent");
                        return null;
                    }
                    arrayList.add(shortcutEntry2);
                }
                return arrayList;
            default:
                // BitmapFactory.decodeFile returns null when the file is missing or cannot be
                // decoded, so callers must handle a null bitmap.
                return BitmapFactory.decodeFile(((LabeledEntry2) obj).value);
        }
    }
}
