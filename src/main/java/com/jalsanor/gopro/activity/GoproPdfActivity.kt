package com.jalsanor.gopro.activity

import android.graphics.Color
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvetec.hohempro.baselib.base.BaseLibActivity
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.c
import com.github.barteksc.pdfviewer.source.DocumentSource
import java.io.File

/**
 * Shows the GoPro product manual. With the "loadPdfFromAssets" extra the document is the manual
 * shipped in the app's assets; the "title" extra names it in the top bar.
 */
class GoproPdfActivity : BaseLibActivity() {
    lateinit var pdfView: PDFView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val barHeight = dp(48)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)

        val bar = RelativeLayout(this)
        val back = ImageView(this)
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        back.setPadding(dp(12), dp(12), dp(12), dp(12))
        back.setOnClickListener(ClickDispatcher(this, 0))
        bar.addView(back, RelativeLayout.LayoutParams(barHeight, barHeight).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
        })
        val title = TextView(this)
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        title.isSingleLine = true
        title.text = intent.getStringExtra("title")
        bar.addView(title, RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight))

        pdfView = PDFView(this)
        root.addView(pdfView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)

        if (intent.getBooleanExtra("loadPdfFromAssets", false)) {
            c(pdfView, DocumentSource { context ->
                // PdfRenderer needs a seekable descriptor, so the asset is copied to the cache first.
                val file = File(context.cacheDir, MANUAL_ASSET)
                context.assets.open(MANUAL_ASSET).use { input ->
                    file.outputStream().use { output -> input.copyTo(output) }
                }
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            }).l()
        }
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    companion object {
        /** The manual in the app's assets. */
        const val MANUAL_ASSET = "gopro_product_manual.pdf"
    }
}
