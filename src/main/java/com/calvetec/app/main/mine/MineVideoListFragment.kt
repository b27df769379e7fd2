/*
 * Shows one user's video grid for a single tab and starts loading it. The tab number survives
 * recreation through the saved bundle. The user comes in as an argument and is put on a
 * fragment-scoped view model. An IO coroutine runs the matching loader while the view observes the
 * view model's list and passes each change to the adapter.
 */
package com.calvetec.app.main.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge.DelegatingAdapter
import com.jalsanor.gopro.R
import com.velronor.camera.view.SpacingItemDecoration
import com.velronor.community.bean.CommunityUserInfo
import com.velronor.community.bean.CommunityVideoInfo
import com.velronor.moment.solnenix.HiltFragmentBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider as ScopedViewModelProvider
import java.util.Objects

/**
 * 作品，点赞的视频列表
 */
internal class MineVideoListFragment : HiltFragmentBase(1) {

    private lateinit var viewModel: UserVideoViewModel
    private lateinit var rvVideoList: RecyclerView
    lateinit var tvEmpty: TextView
    /**
     * Set by the pager before attachment. 1 loads liked videos, and 0 or any other value loads
     * posted works. Values other than 0 and 1 leave the empty text blank.
     */
    var tabType = 0 //0表示“作品”tab，1表示“喜欢”tab

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before onViewCreated reads it, since a page rebuilt from saved state never gets
        // the pager's assignment.
        savedInstanceState?.let { tabType = it.getInt("MineVideoListFragment.tabType", tabType) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("MineVideoListFragment.tabType", tabType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_mine_video_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so each tab page has its own view model and video list.
        viewModel = ScopedViewModelProvider(this).get(UserVideoViewModel::class.java)
        viewModel.userInfo =
            arguments?.getParcelable<CommunityUserInfo>("CommunityUserInfo.DATA")
        tvEmpty = view.findViewById(R.id.fragment_mvl_tv_empty)
        rvVideoList = view.findViewById(R.id.fragment_mvl_rv_video_list)
        when (tabType) {
            0 -> {
                tvEmpty.setText(R.string.HH_Home_Tips_NoWorks)
            }
            1 -> {
                tvEmpty.setText(R.string.HH_Home_Tips_NoLikes)
            }
            else -> {
                tvEmpty.text = ""
            }
        }
        rvVideoList.layoutManager = GridLayoutManager(view.context, 2)
        rvVideoList.addItemDecoration(SpacingItemDecoration(view))
        val data = ArrayList<CommunityVideoInfo>()
        val adapter = VideoListAdapter(data, DelegatingAdapter(this))
        rvVideoList.adapter = adapter

        // Bound to the view lifecycle, so the observer goes away with the view while the view
        // model keeps the list.
        viewModel.videoList.observe(viewLifecycleOwner) {
            adapter.onListChanged(it)
        }

        Objects.toString(viewModel.userInfo)
        //拉取视频列表数据
        if (tabType == 1) {
            // The loaders wait on the network, so they run on IO rather than the main thread.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                loadFavoriteVideos(viewModel, 0)
            }
        } else {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                loadPostedVideos(viewModel, 0)
            }
        }
    }
}
