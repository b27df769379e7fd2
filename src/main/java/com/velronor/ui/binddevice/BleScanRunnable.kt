/*
 * Runs in one of two modes against BindDeviceActivity. Mode 0 blocks its thread for 10000 ms and,
 * if the scanner's list is still empty, posts mode 1 to the UI thread. Mode 1 shows the scanner's
 * not-found state. In both modes, any exception clears activity.bleScanner.
 */
package com.velronor.ui.binddevice

class BleScanRunnable(private val activity: BindDeviceActivity, private val mode: Int) : Runnable {

    override fun run() {
        val actv = activity
        when(mode) {
            0 -> {
                // after 10 s without any found device, show the not-found state on the UI thread
                try {
                    Thread.sleep(10000)
                    if (actv.bleScanner != null) {
                        // A null adapter or a null list counts as size 0, so these cases also lead
                        // to the not-found state.
                        if ((actv.bleScanner!!.pagerAdapter?.mList?.size ?: 0) <= 0) {
                            actv.runOnUiThread(BleScanRunnable(actv, 1))
                        }
                    }
                } catch (e: Exception) {
                    // An interrupted sleep lands here too and drops the scanner reference.
                    actv.bleScanner = (null)
                }
            }
            else -> {

                try {
                    if (actv.bleScanner != null) {
                        actv.bleScanner!!.showNotFound()
                    }
                } catch (e: Exception) {
                    actv.bleScanner = (null)
                }
                return
            }
        }

    }
}
