/*
 * Shows storyboard shots as a selectable RecyclerView list. Each row shows a shot's title, an icon
 * when its file exists, and, when a template is set, the image at the same index in the template's
 * image list. The caller fills shots and may set selectedTemplate. A row click moves
 * selectedPosition, redraws every row and passes the holder and position to the
 * CallbackDispatcher.
 */
package com.velronor.moment.solnenix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher
import com.bumptech.glide.Glide
import com.velronor.camera.bean.SolneNixStyleShot
import com.velronor.moudle.camera.R

/**
 * 分镜Adapter
 */
class SolneNixStyleActionAdapter(@JvmField val clickListener: CallbackDispatcher) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val shots = ArrayList<SolneNixStyleShot>()
    var selectedTemplate: SolneNixStyleShotAndImg? = null
    /**
     * -1 means no row is highlighted.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_take_same_style_action, parent, false)
        return ActionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val actionViewHolder = holder as ActionViewHolder
        // The highlight depends only on selectedPosition, so every bind recomputes it.
        actionViewHolder.updateSelection(selectedPosition == position)

        // The click stores the position captured at bind time; notifyDataSetChanged then rebinds
        // all rows so the previously selected row loses its highlight.
        actionViewHolder.itemView.setOnClickListener {
            // 更新选中项并回调点击位置
            selectedPosition = position
            notifyDataSetChanged()
            clickListener.onItemClick(actionViewHolder, position)
        }

        // 绑定数据
        shots.let { list ->
            if (position < list.size) {
                val shot = list[position]
                actionViewHolder.titleView.text = shot.title
                actionViewHolder.fileAvailableIcon.visibility =
                    if (shot.isFileExists()) View.VISIBLE else View.GONE
            }
        }

        // Images are matched to shots by position. Rows beyond templateShotImg show no image.
        Glide.with(actionViewHolder.previewImage).clear(actionViewHolder.previewImage)
        selectedTemplate?.let { template ->
            if (position < template.templateShotImg.size) {
                // Each element is cast to String; with three images, rows 0 to 2 load one and row
                // 3 keeps the image cleared above.
                val imgItem = template.templateShotImg[position] as String
                // 使用Glide加载图片
                Glide.with(actionViewHolder.previewImage)
                    .load(imgItem)
                    .into(actionViewHolder.previewImage)
            }
        }
    }

    override fun getItemCount(): Int {
        return shots.size
    }

}
