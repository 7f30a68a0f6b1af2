/*
 * Declares a single no-argument callback, loadMoreContent, for implementers to define.
 */
package espn.caliente.com.calienteespn.interfaces;

public interface InfiniteScrollInterface {
    public void loadMoreContent();
}
