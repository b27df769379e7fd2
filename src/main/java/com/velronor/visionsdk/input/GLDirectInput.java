/*
 * Fronts a native object: its handle comes from nativeCreate when the instance is built, init
 * passes the frame size down, and update hands a texture id to native code and returns its int
 * result.
 */
package com.velronor.visionsdk.input;

public class GLDirectInput {

    private native void nativeClose();
    private native long nativeCreate();
    private native void nativeInit(int width, int height);
    private native void nativeRelease();
    private native int nativeUpdate(int textureId);

    private int height;
    private long _nativePtr = nativeCreate();
    private int width;
    public void close() {
        // The zero check makes repeated close calls do nothing after the first.
        if (_nativePtr != 0) {
            nativeClose();
            _nativePtr = 0;
        }
    }

    
    public void init(int iwidth, int iheight) {
        width = iwidth;
        height = iheight;
        nativeInit(iwidth, iheight);
    }

    
    public void release() {
        nativeRelease();
    }

    
    public int update(int textureId) {
        return nativeUpdate(textureId);
    }
}
