/*
 * Lists the shares made from the user's cars and lets each one be removed after a confirmation.
 * The list loads on open and on swipe refresh through requestViewModel.shareList, and
 * shareListState fills the adapter and stops the refresh spinner. A successful authorState result
 * reloads the list, and a failed one goes to handleError.
 */
package com.rennefen.digitalcarkey.ui.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennefen.digitalcarkey.app.base.BaseFragment
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.data.model.bean.AuthorBean
import com.rennefen.digitalcarkey.databinding.FragmentShareListBinding
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.ui.adapter.ShareListAdapter
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import kotlinx.android.synthetic.main.fragment_share_list.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import velveza.app.core.ext.initClose
import velveza.app.core.ext.initList
import velveza.app.core.ext.initRefresh

/**
 * 我的分享: 已授权给他人的车辆, 可删除
 */
class ShareListFragment : BaseFragment<BaseViewModel, FragmentShareListBinding>() {

    /**
     * Created on first access, in the store built from this fragment, with the fragment's default
     * factory.
     */
    private val requestViewModel: RequestCarViewModel by ViewModelLazy(
        RequestCarViewModel::class,
        ShareListFragmentViewModelStore(ShareListFragmentOwner(this)),
        { defaultViewModelProviderFactory }
    )

    private val mShareAdapter = object : ShareListAdapter() {
        override fun onShareAction(author: AuthorBean) {
            // On confirmation this runs ShareListFragmentDeleteShare, built with this fragment and
            // the tapped author.
            showMessage(
                getString(R.string.hint_delete),
                positiveAction = ShareListFragmentDeleteShare(this@ShareListFragment, author),
                negativeButtonText = getString(R.string.cancel)
            )
        }
    }

    override fun layoutId(): Int = R.layout.fragment_share_list

    override fun initView(savedInstanceState: Bundle?) {
        toolbar.initClose(getString(R.string.share_title)) { finishHostActivity() }
        recycler_view.initList(LinearLayoutManager(context), mShareAdapter)
        // Refresh passes false, while the first load uses shareList's default argument.
        swipe_layout.initRefresh { requestViewModel.shareList(false) }
        requestViewModel.shareList()
    }

    override fun createObserver() {
        requestViewModel.shareListState.observe(viewLifecycleOwner) {
            // Cleared before parsing so the spinner also stops on errors.
            swipe_layout.isRefreshing = false
            parseState(it, { list -> mShareAdapter.setList(list) }, ShareListFragmentShowError(this))
        }
        requestViewModel.authorState.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                requestViewModel.shareList(false)
            } else {
                it.handleError()
            }
        }
    }

    companion object {
        /**
         * Gives code outside the class access to the private requestViewModel.
         */
        fun viewModelOf(fragment: ShareListFragment): RequestCarViewModel = fragment.requestViewModel
    }
}
