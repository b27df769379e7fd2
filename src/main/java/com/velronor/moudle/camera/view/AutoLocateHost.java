/*
 * Contract required of any adapter wrapped by AutoLocateAdapter: style an item as centered or not,
 * and expose the head view for resizing.
 */
package com.velronor.moudle.camera.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface AutoLocateHost {
    void bindAutoLocateItem(boolean isCenter, int position, RecyclerView.ViewHolder holder);

    /**
     * 在创建完ViewHolder后获取的头部View，可以对头部进行设置宽高等属性
     *
     * @return headView;
     */
    View getHeadView();
}
