/*
 * Receives the absolute path that publishMediaFile reports for a saved media file.
 */
package app.media4;

public interface FileSaveCallback
{
	void onSaved(String filePath);
}
