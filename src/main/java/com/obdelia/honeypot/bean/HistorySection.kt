/*
 * Entry for a sectioned list, built either as a header with its title or as a row that wraps a
 * HistoryItemBean.
 */
package com.obdelia.honeypot.bean

import com.chad.library.adapter.base.entity.SectionEntity

class HistorySection : SectionEntity<HistoryItemBean> {
    constructor(isHeader: Boolean, header: String?) : super(isHeader, header)
    constructor(item: HistoryItemBean) : super(item)
}
