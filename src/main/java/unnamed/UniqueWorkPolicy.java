/*
 * Four constants, REPLACE, KEEP, APPEND and APPEND_OR_REPLACE, with no fields or methods.
 */
package unnamed;

public enum UniqueWorkPolicy {
   REPLACE,
   KEEP,
   APPEND,
   APPEND_OR_REPLACE;
}
