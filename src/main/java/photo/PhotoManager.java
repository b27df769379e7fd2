/*
 * Process-wide static state for photo grouping: insertion-ordered maps for day and year groups, a
 * flat photo list, an album map and the current folder.
 */
package photo;

import android.content.Context;

import app.photo.model.FolderInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class PhotoManager {
   public static final LinkedHashMap dayGroups = new LinkedHashMap();
   public static final LinkedHashMap yearGroups = new LinkedHashMap();
   public static final ArrayList photoList = new ArrayList();
   /**
    * SimpleDateFormat instances are not thread-safe, so these shared formatters must not be used
    * from several threads at once.
    */
   public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy\u5e74MM\u6708");
   public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5");
   public static volatile PhotoManager instance = null;
   public static FolderInfo currentFolder;
   public Context context;
   public static final HashMap albumMap = new HashMap();
}
