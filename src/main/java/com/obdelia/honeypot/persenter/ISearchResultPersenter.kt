/*
 * Drives a search result screen: it fills the view's RecyclerView with product cards and builds a
 * row of filter tabs whose selection and sort direction are read back when a search is refreshed.
 * onViewReady must run before the other methods, because it inflates the empty and loading layouts
 * and installs the adapter that setData, showEmptyLayout and updateResults cast back out of the
 * RecyclerView. Each card is filled by bindItem from a SearchResultBean, with prices passed
 * through formatPrice. setFilters creates one tab per filter, tagged with the filter id. A tap
 * goes through onClick and updateSortIcon, which record the chosen tab in selectedTabId and its
 * direction in sortStates before asking the fragment to refresh, and selectedId and sortOrder then
 * expose that state.
 */
package com.obdelia.honeypot.persenter

import android.graphics.Color
import android.graphics.Paint
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.base.BasePresenter
import com.obdelia.config.SaleTab
import com.obdelia.honeypot.R
import com.obdelia.honeypot.bean.SaleFilterBean
import com.obdelia.honeypot.bean.SearchResultBean
import com.obdelia.honeypot.utils.MoneyUtils
import com.obdelia.honeypot.view.activity.MainActivity
import com.obdelia.honeypot.view2interface.ISearchResultView

import java.text.DecimalFormat

class ISearchResultPersenter : BasePresenter<ISearchResultView>(), View.OnClickListener {
    /**
     * Both layouts are lateinit and only assigned in onViewReady, so touching them before that
     * call throws.
     */
    private lateinit var emptyLayout: View
    private lateinit var loadingLayout: View
    /**
     * Kept in the same order as the children of the filter layout, so a child index is also an
     * index into this list.
     */
    private var filters: List<SaleFilterBean>? = null
    /**
     * Keyed by filter id; entries survive later setFilters calls, and a missing entry reads as
     * ascending in sortOrder.
     */
    private val sortStates = HashMap<Int, Boolean>() // 保存每个筛选项的排序状态（true=倒序，false=正序）
    /**
     * Id of the highlighted tab; stays 0 until setFilters receives a non-empty list.
     */
    private var selectedTabId = 0

    fun setData(list: List<SearchResultBean>?) {
        if (view == null) {
            return
        }
        // The adapter is the one installed in onViewReady, recovered by cast.
        val adapter = view!!.getRecyclerView().adapter as BaseQuickAdapter<SearchResultBean, *>
        if (list != null && list.isNotEmpty()) {
            adapter.setNewData(list)
        } else {
            // A null or empty list clears the rows and replaces the loading view with emptyLayout.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            adapter.setEmptyView(emptyLayout)
        }
    }

    fun showEmptyLayout() {
        if (view == null) {
            return
        }
        val adapter = view!!.getRecyclerView().adapter as BaseQuickAdapter<SearchResultBean, *>
        adapter.setEmptyView(emptyLayout)
    }

    /**
     * Treats the value as hundredths: 1999 becomes "￥19.99", and the span shrinks only the first
     * character, the currency sign, to 70%. A null value yields the sign alone.
     */
    fun formatPrice(l: Long?): SpannableString {
        val df = DecimalFormat("0.00")
        val content = "￥" + if (l != null) df.format(l / 100f) else ""
        val ss = SpannableString(content)
        ss.setSpan(
            RelativeSizeSpan(0.7f), 0, 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ss
    }

    /**
     * 使用DiffUtil进行增量更新
     */
    fun updateResults(newList: List<SearchResultBean>) {
        // Unlike setData there is no null check on view here, so the view must still be attached.
        val adapter = view!!.getRecyclerView().adapter as BaseQuickAdapter<SearchResultBean, *>

        // 获取当前列表数据
        val oldList: List<SearchResultBean> = ArrayList(adapter.data)

        // 使用 DiffUtil 计算差异
        val diffResult = DiffUtil.calculateDiff(
            SearchDiffCallback(
                oldList,
                newList)

        )

        // 分发差异更新
        adapter.data.clear()
        // The diff was computed against a copy taken before this clear, because adapter.data is
        // the live list; the data is replaced before dispatchUpdatesTo so the notified positions
        // match the new contents.
        adapter.data.addAll(newList)
        diffResult.dispatchUpdatesTo(adapter)
    }

    override fun onViewReady() {
        // Inflated without a parent because the adapter attaches them itself as its empty view.
        emptyLayout = LayoutInflater.from(view!!.getFragment().context)
            .inflate(R.layout.empty_empty, null, false)
        loadingLayout = LayoutInflater.from(view!!.getFragment().context)
            .inflate(R.layout.empty_loading, null, false)
        view!!.getRecyclerView().layoutManager =
            LinearLayoutManager(view!!.getFragment().context, LinearLayoutManager.VERTICAL, false)
        view!!.getRecyclerView().setHasFixedSize(true)
        val adapter: BaseQuickAdapter<SearchResultBean?, BaseViewHolder?> =
            object : BaseQuickAdapter<SearchResultBean?, BaseViewHolder?>(R.layout.item_search_result_list) {
                override fun convert(holder: BaseViewHolder?, item: SearchResultBean?) {
                    bindItem(holder, item)
                }
            }
        adapter.setEmptyView(loadingLayout)
        // bindToRecyclerView sets this adapter on the RecyclerView, which is how the other methods
        // read it back through getRecyclerView().adapter; the loading layout stays visible until
        // setData or showEmptyLayout swaps in emptyLayout.
        adapter.bindToRecyclerView(view!!.getRecyclerView())
    }


    /**
     * Every lookup and write is null-safe, so a null holder does nothing, and a null bean still
     * hides the coupon and commission buttons.
     */
    private fun bindItem(holder: BaseViewHolder?, bean: SearchResultBean?) {        val iv_search_result_img = holder?.getView<ImageView?>(R.id.iv_search_result_img)
        val iv_search_result_tag = holder?.getView<ImageView>(R.id.iv_search_result_tag)
        val btn_search_result_ticket = holder?.getView<TextView?>(R.id.btn_search_result_ticket)
        val btn_search_result_return = holder?.getView<TextView?>(R.id.btn_search_result_return)
        val v_ticket_spilte = holder?.getView<View?>(R.id.v_ticket_spilte)
        val tv_search_result_discount_price =
            holder?.getView<TextView?>(R.id.tv_search_result_discount_price)
        val tv_search_result_original_price =
            holder?.getView<TextView>(R.id.tv_search_result_original_price)
        val tv_search_result_title = holder?.getView<TextView?>(R.id.tv_search_result_title)
        val tv_search_result_number = holder?.getView<TextView?>(R.id.tv_search_result_number)
        val shop_name_tv = holder?.getView<TextView?>(R.id.shop_name_tv)
// 设置header可见性
        holder?.setVisible(R.id.v_shop_top, holder.adapterPosition == 0)

        // The original price is drawn struck through beside the discounted price.
        tv_search_result_original_price?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        val discountPrice = formatPrice(bean?.zkFinalPrice)
        tv_search_result_discount_price?.text = discountPrice
        if (iv_search_result_img != null) {
            val options = RequestOptions().error(R.drawable.ic_default_download)
                .placeholder(R.drawable.ic_default_download).centerCrop()
            // pictUrl wins when it is non-empty.
            if (!TextUtils.isEmpty(bean?.pictUrl)) {
                Glide.with(view!!.getFragment()).load(bean?.pictUrl).apply(options).into(iv_search_result_img)
            } else if (bean == null || bean.smallImages == null || bean.smallImages!!.size != 0) {
                Glide.with(view!!.getFragment()).load(bean?.smallImages?.get(0)).apply(options)
                    .into(iv_search_result_img)
            }
        }
        tv_search_result_title?.text = bean?.title
        tv_search_result_original_price?.text = formatPrice(bean?.reservePrice)
        tv_search_result_number?.text = "月销 ${bean?.volume}"

        val platform = bean?.platform

        // Only these five platform values set the tag icon; any other value leaves the icon and
        // the sales-count visibility as the recycled row last had them.
        if (platform == SaleTab.TAOBAO.type) {
            iv_search_result_tag?.setImageResource(R.mipmap.tag_taobao)
            tv_search_result_number?.visibility = View.VISIBLE
        } else if (platform == SaleTab.JD.type) {
            iv_search_result_tag?.setImageResource(R.mipmap.tag_jingdong)
            tv_search_result_number?.visibility = View.VISIBLE
        } else if (platform == SaleTab.TMALL.type) {
            iv_search_result_tag?.setImageResource(R.mipmap.tag_tmall)
            tv_search_result_number?.visibility = View.VISIBLE
        } else if (platform == SaleTab.PINDUODUO.type) {
            iv_search_result_tag?.setImageResource(R.mipmap.tag_pinduoduo)
            tv_search_result_number?.visibility = View.VISIBLE
        }else if (platform == SaleTab.WEIPINHUI.type) {
            iv_search_result_tag?.setImageResource(R.mipmap.tag_vip)
            // INVISIBLE rather than GONE keeps the sales count's space, so the row layout does not
            // shift for this platform.
            tv_search_result_number?.visibility = View.INVISIBLE
        }

        // A coupon amount of 0 hides both the coupon button and its divider; otherwise the amount
        // goes through MoneyUtils.format into the ticket_number string.
        if (bean == null || bean.couponAmount == 0) {
            v_ticket_spilte?.visibility = View.GONE
            btn_search_result_ticket?.visibility = View.GONE
        } else {
            btn_search_result_ticket?.visibility = View.VISIBLE
            v_ticket_spilte?.visibility = View.VISIBLE
            btn_search_result_ticket?.text = view!!.getFragment().getString(
                R.string.ticket_number, MoneyUtils.format(
                    bean.couponAmount
                )
            )
        }
        // Same rule for commission, which has no divider.
        if (bean == null || bean.commission == 0) {
            btn_search_result_return?.visibility = View.GONE
        } else {
            btn_search_result_return?.visibility = View.VISIBLE
            btn_search_result_return?.text =
                view!!.getFragment().getString(R.string.return_number, MoneyUtils.format(bean.commission))
        }
        shop_name_tv?.text = bean?.nick
        // JD items open their itemUrl; every other platform, and a null bean, opens couponUrl,
        // with id 0 when the bean is null.
        holder?.itemView?.setOnClickListener {
            if (bean?.platform != null && bean.platform == SaleTab.JD.type) {
                MainActivity.openProduct(bean.itemUrl, bean.platform, bean.id)
            } else {
                MainActivity.openProduct(bean?.couponUrl, bean?.platform, bean?.id ?: 0L)
            }
        }

        // Only JD rows hide the original price, as INVISIBLE so its space stays.
        if (bean != null && bean.platform != null && bean.platform == SaleTab.JD.type) {
            tv_search_result_original_price?.visibility = View.INVISIBLE
        } else {
            tv_search_result_original_price?.visibility = View.VISIBLE
        }
    }



    /**
     * Rebuilds the tab row from scratch and selects the first filter; a null or empty list leaves
     * the row empty and selectedTabId unchanged.
     */
    fun setFilters(list: List<SaleFilterBean>?) {
        if (view == null) {
            return
        }
        view!!.getFilterLayout().removeAllViews()
        filters = list
        val inflater = LayoutInflater.from(view!!.getFragment().context)
        if (list != null) {
            for (bean in list) {
                val v = inflater.inflate(R.layout.tab_item_common, null)
                // Weight 1 on each tab shares the row's leftover width equally among the tabs.
                v.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1f
                )

                view!!.getFilterLayout().addView(v)
                // The filter id as tag is how onClick and selectedId find a tab again.
                v.tag = bean.id
                val textView = v.findViewById<TextView>(R.id.tv_tab_text)
                val imageView = v.findViewById<ImageView>(R.id.iv_tab_icon)
                textView.text = bean.name
                // Only sortable == 1 shows the sort icon.
                imageView.visibility = if (bean.sortable == 1) View.VISIBLE else View.GONE
                v.setOnClickListener(this)
            }
        }
        // There are no children only when the list was null or empty, so list!! below is non-null.
        val v: View = view!!.getFilterLayout().getChildAt(0) ?: return
        val textView = v.findViewById<TextView>(R.id.tv_tab_text)
        val imageView = v.findViewById<ImageView>(R.id.iv_tab_icon)
        val bean = list!![0]
        // The first filter becomes selected without an entry in sortStates, so sortOrder reports
        // asc for it until it is tapped.
        selectedTabId = bean.id
        textView.text = bean.name
        // Falls back to the same colour parsed from a string when the fragment has no context.
        textView.setTextColor(
            view!!.getFragment().context?.resources?.getColor(R.color.color_f55959)
                ?: Color.parseColor("#f55959")
        )
        if (bean.sortable == 1) {
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }
    }

    /**
     * Relies on filters and the layout's children lining up index for index, as setFilters builds
     * them.
     */
    override fun onClick(v: View?) {
        if (filters != null) {
            val tapId = v?.tag as Int
            // First resets every tab to grey and every sortable tab's icon to from_low_to_low, so
            // only the tapped tab ends up highlighted.
            for (i in 0 until view!!.getFilterLayout().childCount) {
                val bean = filters!![i]
                val childAt: View = view!!.getFilterLayout().getChildAt(i)
                val textView = childAt.findViewById<TextView>(R.id.tv_tab_text)
                val imageView = childAt.findViewById<ImageView>(R.id.iv_tab_icon)
                textView.setTextColor(
                    view!!.getFragment().context?.resources?.getColor(R.color.color_666666)
                        ?: Color.parseColor("#666666")
                )
                if (bean.sortable == 1) {
                    imageView.setImageResource(R.mipmap.from_low_to_low)
                }
            }
            // Looks the tapped tab up again by its tag to get its index into filters.
            val v1 = view!!.getFilterLayout().findViewWithTag<View>(tapId)
            val index = view!!.getFilterLayout().indexOfChild(v1)
            val textView = v1.findViewById<TextView>(R.id.tv_tab_text)
            val imageView = v1.findViewById<ImageView>(R.id.iv_tab_icon)
            textView.setTextColor(
                view!!.getFragment().context?.resources?.getColor(R.color.color_f55959)
                    ?: Color.parseColor("#f55959")
            )
            val id = filters!![index].id
            // Must run before selectedTabId changes, because updateSortIcon compares selectedTabId
            // with the tapped id to tell a repeat tap from a switch. Its return value is unused;
            // sortOrder later reads the stored state. Here id and tapId hold the same value.
            updateSortIcon(tapId, id, imageView, filters!![index].sortable)
            // 重复点击同一个不可排序的标签时不刷新
            if (filters!![index].sortable == 0 && selectedTabId == tapId) return
            // Every other tap, including a repeat tap on a sortable tab, records the selection and
            // asks the fragment to refresh.
            selectedTabId = tapId
            view!!.getFragment().refreshSearch()
        }
    }

    /**
     * 更新排序图标状态并返回新的排序方向
     * @param id 当前标签ID
     * @param selectedId 被点击的筛选项ID
     * @param imageView 排序图标视图
     * @param sortable 是否可排序
     * @return 排序方向 true=倒序，false=正序
     */
    private fun updateSortIcon(
        id: Int,
        selectedId: Int,
        imageView: ImageView,
        sortable: Int
    ): Boolean {
        // Any value other than 0 counts as sortable here, though setFilters shows the icon only
        // for 1; non-sortable tabs never get a sortStates entry.
        if (sortable == 0) {
            // 不可排序的标签直接切换
            return false
        }

        // 获取或初始化该标签的排序状态
        val currentSortState = sortStates[id]
        // Example for sortable tab 5: the first tap stores false and shows low-to-high; a second
        // tap while it is selected flips it to true and high-to-low; tapping another tab and then
        // 5 again redraws high-to-low without flipping.
        if (currentSortState != null) {
            // selectedTabId still holds the previous selection, since onClick updates it only
            // after this call.
            if (selectedTabId == selectedId) {

                // 点击已选中的可排序标签，切换排序方向
                val newSortState = !currentSortState
                sortStates[id] = newSortState
                // 更新图标显示
                if (newSortState) {
                    // 倒序图标
                    imageView.setImageResource(R.mipmap.from_high_to_low)
                } else {
                    // 正序图标
                    imageView.setImageResource(R.mipmap.from_low_to_high)
                }
                return newSortState
            } else { // 点击其他可排序标签，切回上次的排序方向
                if (currentSortState) {
                    imageView.setImageResource(R.mipmap.from_high_to_low)
                } else {
                    imageView.setImageResource(R.mipmap.from_low_to_high)
                }
                return currentSortState
            }
        } else {
            // 初始化排序状态为正序
            sortStates[id] = false
            // 显示正序图标
            imageView.setImageResource(R.mipmap.from_low_to_high)
            return false
        }
    }

    /**
     * Finds the tab tagged with selectedTabId and returns its filter's id, which equals
     * selectedTabId; returns 1 when no filters have been set.
     */
    val selectedId: Int
        get() {
            val v = view!!.getFilterLayout().findViewWithTag<View>(selectedTabId)
            val index = view!!.getFilterLayout().indexOfChild(v)
            if (filters != null) {
                val bean = filters!![index]
                if (bean != null) return bean.id
            }
            return 1
        }

    /**
     * Gives "" for a non-sortable selected tab, "desc" only when its stored state is true, and
     * "asc" otherwise, including a tab never tapped; after two taps on tab 5 in the example above
     * it returns "desc".
     */
    val sortOrder: String
        get() {
            if (filters != null) {
                for (bean in filters!!) {
                    if (bean.id == selectedTabId && bean.sortable == 0) {
                        return ""
                    }
                }
            }
            // 获取当前选中标签的排序状态
            val currentSortState = sortStates[selectedTabId]
            return if (currentSortState == true) {
                // 倒序
                "desc"
            } else {
                // 正序
                "asc"
            }
        }
}
