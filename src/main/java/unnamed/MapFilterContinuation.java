package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import java.util.Map;
import kotlin.coroutines.Continuation;

/**
 * Suspend lambda over one map, with keys taken through the cache's key mapper. Variant 0 acts as a
 * predicate and variant 1 as a value replacement.
 */
public final class MapFilterContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;
    public final byte variant;
    public final Map $map;
    public final PageCache this$0;

    public MapFilterContinuation(Map map, PageCache pageCache, Continuation completion, byte variant) {
        super(2, completion);
        this.variant = variant;
        this.$map = map;
        this.this$0 = pageCache;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        byte variant = this.variant;
        Unit unit = UnitValue.INSTANCE;
        Continuation completion = (Continuation) continuation;
        switch (variant) {
            case 0:
                // Both variants build a fresh instance per call, so the captured input is never
                // shared between invocations.
                return ((MapFilterContinuation) create(obj, completion)).invokeSuspend(unit);
            default:
                return ((MapFilterContinuation) create(obj, completion)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        byte variant = this.variant;
        PageCache pageCache = this.this$0;
        Map map = this.$map;
        switch (variant) {
            case 0: {
                MapFilterContinuation mapFilterContinuation = new MapFilterContinuation(map, pageCache, completion, (byte) 0);
                mapFilterContinuation.input = obj;
                return mapFilterContinuation;
            }
            default: {
                MapFilterContinuation mapFilterContinuation2 = new MapFilterContinuation(map, pageCache, completion, (byte) 1);
                mapFilterContinuation2.input = obj;
                return mapFilterContinuation2;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte variant = this.variant;
        PageCache pageCache = this.this$0;
        Map map = this.$map;
        Object input = this.input;
        switch (variant) {
            case 0: {
                // Rethrows if the resumed result carries a failure.
                CoroutineSupport.throwOnFailure(obj);
                Function1 keyMapper = pageCache.keyMapper;
                // True when the mapped key has a non-null value or is absent. False only for a key
                // present with a null value.
                return map.get(keyMapper.invoke(input)) != null || !map.containsKey(keyMapper.invoke(input));
            }
            default: {
                CoroutineSupport.throwOnFailure(obj);
                Object value = map.get(pageCache.keyMapper.invoke(input));
                // Falls back to the input itself when no non-null value is mapped.
                return value != null ? value : input;
            }
        }
    }
}
