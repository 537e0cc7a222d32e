package unnamed;

public interface SourceProvider {
    FunctionBase2 getSource();
}
