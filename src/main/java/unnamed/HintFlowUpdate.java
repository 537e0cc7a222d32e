package unnamed;

/**
 * DispatchFunction3's kind 0, moved out of that merged operation: paging's hint handler offering a
 * new viewport hint to its prepend and append holders.
 */
public final class HintFlowUpdate implements BinaryOperation {
    public final Object value;

    public HintFlowUpdate(Object value) {
        this.value = value;
    }

    @Override
    public Object combine(Object first, Object second) {
        FlowValue value = (FlowValue) this.value;
        FlowHolder holder = (FlowHolder) first;
        FlowHolder appendHolder = (FlowHolder) second;

        holder.getClass();
        appendHolder.getClass();

        // Each holder is compared separately, so the new value may replace the prepend
        // state, the append state, both, or neither. A replaced holder also pushes the
        // value to its sink.
        if (FutureResults.shouldReplace(value, holder.value, PageLoadType.PREPEND)) {
            holder.value = value;
            holder.sink.setValue(value);
        }

        if (FutureResults.shouldReplace(value, appendHolder.value, PageLoadType.APPEND)) {
            appendHolder.value = value;
            appendHolder.sink.setValue(value);
        }

        return UnitObject.instance;
    }
}
