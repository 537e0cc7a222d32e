package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.IDN;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import okio.ByteString;

public final class DomainSuffixResolver {
    public static final List<String> DEFAULT_RULE;
    public static final DomainSuffixResolver INSTANCE;
    public static final ByteString WILDCARD_RULE;
    public final EntrySerializer database;

    public static List splitDomain(String str) {
        List labels = StringUtils2.split(str, new char[]{}, 0, 6);
        if (!DrawerUtils.equalsNullSafe(CollectionUtils.lastOrNull(labels), "")) {
            return labels;
        }
        return CollectionUtils.withoutLast(labels);
    }

    public final String getRegistrableDomain(String str) {
        List ruleLabels;
        String primaryRule;
        String wildcardRule;
        String exceptionRule;
        String unicode = IDN.toUnicode(str);
        unicode.getClass();
        List splitDomain = splitDomain(unicode);
        EntrySerializer entrySerializer = this.database;
        AtomicBoolean listRead = (AtomicBoolean) entrySerializer.listRead;
        loading:
        {
            if (!listRead.get() && listRead.compareAndSet(false, true)) {
                boolean interrupted = false;
                try {
                    while (true) {
                        try {
                            entrySerializer.readList();
                            if (interrupted) {
                                break;
                            }
                            break loading;
                        } catch (InterruptedIOException e) {
                            Thread.interrupted();
                            interrupted = true;
                        } catch (IOException e) {
                            entrySerializer.readFailure = e;
                            if (interrupted) {
                                break;
                            }
                            break loading;
                        }
                    }
                } catch (Throwable th) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw th;
                }
                // restore the interrupt swallowed while reading
                Thread.currentThread().interrupt();
            } else {
                try {
                    ((CountDownLatch) entrySerializer.readCompleteLatch).await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        if (((ByteString) entrySerializer.bytes) == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Unable to load " + ((String) entrySerializer.resourceName) + " resource.");
            illegalStateException.initCause((IOException) entrySerializer.readFailure);
            throw illegalStateException;
        }
        int size = splitDomain.size();
        ByteString[] unicodeBytes = new ByteString[size];
        for (int i = 0; i < size; i++) {
            ByteString.Companion companion = ByteString.Companion;
            unicodeBytes[i] = ByteString.encodeUtf8((String) splitDomain.get(i));
        }
        int i2 = 0;
        while (true) {
            if (i2 >= size) {
                primaryRule = null;
                break;
            }
            ByteString colorValue = (ByteString) entrySerializer.bytes;
            if (colorValue != null) {
                primaryRule = CommonUtils.indexOfBytes(colorValue, unicodeBytes, i2);
                if (primaryRule != null) {
                    break;
                }
                i2++;
            } else {
                DrawerUtils.throwUninitialized("bytes");
                throw null;
            }
        }
        wildcardSearch:
        {
            if (size > 1) {
                ByteString[] colorValueArr = (ByteString[]) unicodeBytes.clone();
                int length = colorValueArr.length - 1;
                for (int i4 = 0; i4 < length; i4++) {
                    colorValueArr[i4] = WILDCARD_RULE;
                    ByteString colorValue2 = (ByteString) entrySerializer.bytes;
                    if (colorValue2 != null) {
                        wildcardRule = CommonUtils.indexOfBytes(colorValue2, colorValueArr, i4);
                        if (wildcardRule != null) {
                            break wildcardSearch;
                        }
                    } else {
                        DrawerUtils.throwUninitialized("bytes");
                        throw null;
                    }
                }
            }
            wildcardRule = null;
        }
        exceptionSearch:
        {
            if (wildcardRule != null) {
                int length2 = unicodeBytes.length - 1;
                for (int i5 = 0; i5 < length2; i5++) {
                    ByteString colorValue3 = (ByteString) entrySerializer.exceptionBytes;
                    if (colorValue3 != null) {
                        exceptionRule = CommonUtils.indexOfBytes(colorValue3, unicodeBytes, i5);
                        if (exceptionRule != null) {
                            break exceptionSearch;
                        }
                    } else {
                        DrawerUtils.throwUninitialized("exceptionBytes");
                        throw null;
                    }
                }
            }
            exceptionRule = null;
        }
        if (exceptionRule != null) {
            ruleLabels = StringUtils2.split("!" + exceptionRule, new char[]{}, 0, 6);
        } else if (primaryRule != null || wildcardRule != null) {
            List emptyList = EmptyList.INSTANCE;
            List primaryLabels = primaryRule != null ? StringUtils2.split(primaryRule, new char[]{}, 0, 6) : emptyList;
            List wildcardLabels = wildcardRule != null ? StringUtils2.split(wildcardRule, new char[]{}, 0, 6) : emptyList;
            ruleLabels = primaryLabels.size() > wildcardLabels.size() ? primaryLabels : wildcardLabels;
        } else {
            ruleLabels = DEFAULT_RULE;
        }
        if (splitDomain.size() == ruleLabels.size() && ((String) ruleLabels.get(0)).charAt(0) != '!') {
            return null;
        }
        int size2 = ((String) ruleLabels.get(0)).charAt(0) == '!' ? splitDomain.size() - ruleLabels.size() : splitDomain.size() - (ruleLabels.size() + 1);
        return SequenceUtils.joinToString(kotlin.sequences.SequencesKt.drop(new MultiSourceIterable(splitDomain(str), (byte) 0), size2), ".");
    }

    public DomainSuffixResolver(EntrySerializer entrySerializer) {
        this.database = entrySerializer;
    }

    static {
        byte[] wildcard = {42};
        WILDCARD_RULE = new ByteString(Arrays.copyOf(wildcard, 1));
        DEFAULT_RULE = AppUtils.singletonList("*");
        INSTANCE = new DomainSuffixResolver(new EntrySerializer());
    }
}
