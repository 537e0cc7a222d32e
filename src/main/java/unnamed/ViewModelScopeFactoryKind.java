/*
 * An enum with exactly one constant, VIEWMODEL_SCOPE_FACTORY.
 */
package unnamed;

public enum ViewModelScopeFactoryKind {
   VIEWMODEL_SCOPE_FACTORY;
}
