/*
 * Holds one download: source URL, destination file path and display title.
 */
package app.download2;

public final class DownloadItem
{
	public final String url;
	public final String path;
	public final String title;

	public DownloadItem(String url, String path, String title)
	{
		this.url = url;
		this.path = path;
		this.title = title;
	}
}
