/*
 * Function type whose invoke takes six Object arguments and returns an Object.
 */
package unnamed;

public interface SixArgFunction extends FunctionBase2 {
    Object invoke(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);
}
