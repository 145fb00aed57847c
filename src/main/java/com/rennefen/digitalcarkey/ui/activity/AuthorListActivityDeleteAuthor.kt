/*
 * Wraps deleting one author as a no-argument function that asks AuthorListActivity's view model to
 * delete it by id.
 */
package com.rennefen.digitalcarkey.ui.activity

import com.rennefen.digitalcarkey.data.model.bean.AuthorBean

class AuthorListActivityDeleteAuthor(private val activity: AuthorListActivity, private val item: AuthorBean) :
    Function0<Unit> {
    override fun invoke() {
        activity.mViewModel.deleteAuthor(item.id)
    }

}
