package unnamed;

import kotlin.Function;

/** The function an adapted collector stands for (its FunctionBase2 is Kotlin's Function). */
public interface SourceProvider {
    Function getSource();
}
