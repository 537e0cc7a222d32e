/*
 * Two ways to handle a link: open it in a browser, or show an error.
 */
package unnamed;

public enum LinkOpenMode {
   OPEN_IN_BROWSER,
   DISPLAY_ERROR;

   LinkOpenMode() {
   }
}
