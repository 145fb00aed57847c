/*
 * List entry for a multi-type adapter, which reads its view type from itemType.
 */
package com.rennefen.digitalcarkey.data.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class KeyItem : MultiItemEntity {


    var _type = 0
    var title = "标题"
    var desc = "描述"

    /**
     * Read on each call, so changing _type later changes the type.
     */
    override val itemType: Int get() {
        return _type

    }
}
