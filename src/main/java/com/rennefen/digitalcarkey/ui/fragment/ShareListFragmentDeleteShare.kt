/*
 * No-argument callback that, when run, asks the fragment's view model to delete the captured
 * AuthorBean share.
 */
package com.rennefen.digitalcarkey.ui.fragment

import com.rennefen.digitalcarkey.data.model.bean.AuthorBean

class ShareListFragmentDeleteShare(
    private val fragment: ShareListFragment,
    private val data: AuthorBean,
) : () -> Unit {
    override fun invoke() {
        ShareListFragment.viewModelOf(fragment).deleteShare(data)
    }
}
