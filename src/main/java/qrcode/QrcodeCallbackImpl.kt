package qrcode

import com.velronor.moudle.camera.view.QrcodeCallback

/** The camera screen's callback for the remote-access QR popup: the screen and the popup it serves. */
class QrcodeCallbackImpl(val activity: Any?, val popupView: Any?) : QrcodeCallback
