/*
 * Handles a shop dialog click by kind: 0 dismisses, and any other kind reads the pending page and
 * link from the HomeActivity behind hostActivity, tries the matching store app and falls back to a
 * web view.
 */
package app.ble

import android.content.Intent
import android.net.Uri
import app.util.AppHelper
import com.calvetec.app.main.home.GoodsCategory
import com.calvetec.hohempro.activity.HomeActivity

/**
 * Click handler for the shop dialog: kind 0 closes the dialog, any other kind opens the selected shop link.
 */
internal class ShopOpenAction(
    private val host: ComposeHostFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> host.dismiss()
            else -> {
                // Returns without dismissing when no host is attached, so the dialog stays open.
                val callback = host.hostActivity ?: return
                // The owner must be a HomeActivity; any other type makes this cast throw.
                val activity = callback.owner as HomeActivity
                // Both values must be non-empty; otherwise nothing opens and the dialog just
                // closes.
                if (activity.pendingPage.isNotEmpty() && activity.pendingTitle.isNotEmpty()) {
                    // pendingPage is matched against category titles and pendingTitle is used as
                    // the link.
                    val title = activity.pendingPage
                    val link = activity.pendingTitle
                    when {
                        title == GoodsCategory.JD.title -> {
                            // Any exception from building the URL or starting the activity, such
                            // as no app to handle it, opens the raw link in a web view instead.
                            runCatching {
                                val url = AppHelper.buildCouponJumpUrl(link)
                                val intent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        putExtra("SHOPINGNAME", "")
                                    }
                                activity.startActivity(intent)
                            }.exceptionOrNull()?.let { AppHelper.openWebView(activity, link) }
                        }
                        title == GoodsCategory.TMALL.title -> {
                            runCatching {
                                val itemId = Uri.parse(link).getQueryParameter("id") ?: ""
                                val url = "tmall://tmallclient/?{\"action\":\"item:id=$itemId\"}"
                                val intent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        putExtra("SHOPINGNAME", "")
                                    }
                                activity.startActivity(intent)
                            }.exceptionOrNull()?.let { AppHelper.openWebView(activity, link) }
                        }
                        // Other categories open only links starting with http; any other link
                        // opens nothing.
                        link.startsWith("http") -> {
                            AppHelper.openWebView(activity, link)
                        }
                    }
                }
                host.dismiss()
            }
        }
    }
}
