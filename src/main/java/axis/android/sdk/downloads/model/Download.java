/*
 * Declares the four string accessors that each download item must supply: an id, a request URL, a
 * file name and a title.
 */
package axis.android.sdk.downloads.model;

public interface Download {
    String getId();

    String getRequestUrl();

    String getFileName();

    String getTitle();
}
