/*
 * Encoder render target pairing a Surface with its SimpleRecorder; width and height are copied
 * from the recorder's retryCount and encodeFlags fields.
 */
package app.render2;

import app.recorder.SimpleRecorder;

import android.view.Surface;

public final class SurfaceTask extends RenderTask {
	
       public final SimpleRecorder recorder;
	
       public final Surface surface ;

       public SurfaceTask(final Surface surface, SimpleRecorder size) {
		super();
		this. recorder  = size;
		this. surface = surface;
		 width =    size. retryCount;
		 height = size.encodeFlags;
	}
	
}
