package unnamed;

public interface PageFactory {
   /**
    * Returns the page for the given position.
    */
   Page createPage(int position);
}
