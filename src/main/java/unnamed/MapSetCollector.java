/*
 * Combines two maps and a set into a Triple as a four-argument suspend function. invoke creates a
 * fresh instance on the continuation given as its fourth argument, copies the three values into
 * that instance's fields and runs invokeSuspend at once. invokeSuspend passes the result to the
 * failure check and returns Triple(first map, second map, set). Mode 0 and any other mode take the
 * same steps and differ only in the mode copied to the new instance.
 */
package unnamed;

import kotlin.Triple;
import java.util.Map;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;

public final class MapSetCollector extends ArityFunctionBase implements Function4<Object, Object, Object, Object, Object> {
    public final byte mode;
    public Set keys;
    public Map firstMap;
    public Map secondMap;

    public MapSetCollector(int arity, Continuation resultSource, byte mode) {
        super(arity, resultSource);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        byte b = this.mode;
        UnitObject unitObject = UnitObject.instance;
        Map map = (Map) arg1;
        MapSetCollector mapSetCollector;
        Map map2 = (Map) arg2;
        Set set = (Set) arg3;
        Continuation resultSource = (Continuation) arg4;
        switch (b) {
            case 0:
                // Writing the values into a new instance keeps this instance's fields untouched,
                // so separate calls never see each other's maps or set.
                mapSetCollector = new MapSetCollector(4, resultSource, (byte) 0);
                mapSetCollector.firstMap = map;
                mapSetCollector.secondMap = map2;
                mapSetCollector.keys = set;
                return mapSetCollector.invokeSuspend(unitObject);
            default:
                mapSetCollector = new MapSetCollector(4, resultSource, (byte) 1);
                mapSetCollector.firstMap = map;
                mapSetCollector.secondMap = map2;
                mapSetCollector.keys = set;
                return mapSetCollector.invokeSuspend(unitObject);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                Map map = this.firstMap;
                Map map2 = this.secondMap;
                Set set = this.keys;
                // The failure check runs after the fields are read but before the Triple is built,
                // so a failed result produces no Triple.
                CommonUtils3.throwIfFailure(obj);
                return new Triple(map, map2, set);
            default:
                Map map3 = this.firstMap;
                Map map4 = this.secondMap;
                Set set2 = this.keys;
                CommonUtils3.throwIfFailure(obj);
                return new Triple(map3, map4, set2);
        }
    }
}
