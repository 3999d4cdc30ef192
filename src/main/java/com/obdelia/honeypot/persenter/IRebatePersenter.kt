/*
 * Presenter for a rebate product list screen: it shows search results in the view's RecyclerView,
 * builds category tabs, runs a filter bar whose sortable tabs switch between ascending and
 * descending, and opens a category picker popup. onViewReady must run first, because it inflates
 * the shared loading and empty layouts and attaches an adapter that shows the loading layout until
 * setResults or refreshResults supplies data. setFilters builds the filter bar and records the
 * first filter as selected. A tab click goes to onClick, which recolours the tabs, updates the
 * per-filter sort direction in sortStates, stores selectedFilterId and asks the fragment to
 * reload. getSelectedFilterId and getSortOrder expose the current selection and direction.
 */
package com.obdelia.honeypot.persenter

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.support.design.widget.TabLayout
import android.support.v7.util.DiffUtil
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.base.BasePresenter
import com.obdelia.config.GlobalHandler
import com.obdelia.config.SaleTab
import com.obdelia.honeypot.R
import com.obdelia.honeypot.bean.Category1Bean
import com.obdelia.honeypot.bean.SaleFilterBean
import com.obdelia.honeypot.bean.SearchResultBean
import com.obdelia.honeypot.utils.MoneyUtils
import com.obdelia.honeypot.view.activity.MainActivity
import com.obdelia.honeypot.view2interface.IRebateView
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.text.DecimalFormat

/**
 * Also the click listener for every filter tab view that setFilters creates.
 */
class IRebatePersenter : BasePresenter<IRebateView>(), View.OnClickListener {
    /**
     * Kept in the same order as the filter bar's children, so a child index can be used directly
     * as a list index.
     */
    private var filters: List<SaleFilterBean>? = null
    private var categories: List<Category1Bean>? = null
    /**
     * Id of the highlighted filter tab; it stays 0 until setFilters records the first filter.
     */
    private var selectedFilterId = 0
    /**
     * Filter id to sort direction, where true means descending. A filter with no entry has never
     * been clicked, and getSortOrder treats it as "asc".
     */
    private val sortStates: HashMap<Int, Boolean> = HashMap()
    /**
     * Both layouts are lateinit and are only assigned in onViewReady, so setResults and
     * createSearchAdapter need onViewReady to have run first.
     */
    private lateinit var emptyLayout: View
    private lateinit var loadingLayout: View

    override fun onViewReady() {
        emptyLayout = LayoutInflater.from(view.getFragment().context)
            .inflate(R.layout.empty_empty, null, false)
        loadingLayout = LayoutInflater.from(view.getFragment().context)
            .inflate(R.layout.empty_loading, null, false)
        view.getRecyclerView().layoutManager = LinearLayoutManager(view.getFragment().context, LinearLayoutManager.VERTICAL, false)
        view.getRecyclerView().setHasFixedSize(true)
        // The returned adapter is not needed here because bindToRecyclerView has already attached
        // it.
        createSearchAdapter()
    }

    /**
     * Builds a fresh result adapter with loadingLayout as its empty view and binds it to the
     * view's RecyclerView. setResults calls it again after clearResults has removed the adapter.
     */
    private fun createSearchAdapter(): BaseQuickAdapter<SearchResultBean, BaseViewHolder> {
        val searchAdapter = object : BaseQuickAdapter<SearchResultBean, BaseViewHolder>(R.layout.item_search_result_list) {
            override fun convert(holder: BaseViewHolder?, searchResultBean: SearchResultBean?) {
                bindItem(holder, searchResultBean)
            }

            // Fills one result row. The image, price, coupon and commission views are each shown
            // or hidden depending on which bean fields are null or zero.
            protected fun bindItem(holder: BaseViewHolder?, bean: SearchResultBean?) {
                val viewImg = holder?.getView<ImageView>(R.id.iv_search_result_img)
                val viewTag = holder?.getView<ImageView>(R.id.iv_search_result_tag)
                val tvTicketNnumber = holder?.getView<TextView>(R.id.btn_search_result_ticket)
                val tvFanli = holder?.getView<TextView>(R.id.btn_search_result_return)
                val tvSplit = holder?.getView<View>(R.id.v_ticket_spilte)
                var tvPrice = holder?.getView<TextView>(R.id.tv_search_result_discount_price)
                val tvPrice2 = holder?.getView<TextView>(R.id.tv_search_result_original_price)
                val tvTitle = holder?.getView<TextView>(R.id.tv_search_result_title)
                val tvNumber = holder?.getView<TextView>(R.id.tv_search_result_number)
                val tvName = holder?.getView<TextView>(R.id.shop_name_tv)

                // The top spacer is shown only on the first row.
                holder?.setVisible(R.id.v_shop_top, holder.adapterPosition == 0)

                // Assigns the flags rather than OR-ing them in, so the original price's paint has
                // only the strike-through flag.
                tvPrice2?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                if (viewImg != null) {
                    val options = RequestOptions().error(R.drawable.ic_default_download).placeholder(R.drawable.ic_default_download).centerCrop()
                    // Uses pictUrl when it is non-empty, and otherwise the first entry of
                    // smallImages.
                    if (!TextUtils.isEmpty(bean?.pictUrl)) {
                        Glide.with(view.getFragment()).load(bean?.pictUrl).apply(options).into(viewImg)
                    } else if (bean?.smallImages?.size != 0) {
                        Glide.with(view.getFragment()).load(bean?.smallImages?.get(0)).apply(options).into(viewImg)
                    }
                }
                tvTitle?.text = bean?.title
                tvName?.text = bean?.nick

                // The original price always gets reservePrice. Lines further down may hide this
                // view again.
                tvPrice2?.text = formatPrice(bean?.reservePrice)
                tvNumber?.text = "月销 " + bean?.volume.toString()
                    // Picks the platform badge from the platform value. For one platform the sales
                    // count is INVISIBLE, so its space is kept.
                    when (bean?.platform) {
                        SaleTab.TAOBAO.type -> {
                            viewTag?.setImageResource(R.mipmap.tag_taobao)
                            tvNumber?.visibility = View.VISIBLE
                        }
                        SaleTab.JD.type -> {
                            viewTag?.setImageResource(R.mipmap.tag_jingdong)
                            tvNumber?.visibility = View.VISIBLE
                        }
                        SaleTab.TMALL.type -> {
                            viewTag?.setImageResource(R.mipmap.tag_tmall)
                            tvNumber?.visibility = View.VISIBLE
                        }
                        SaleTab.PINDUODUO.type -> {
                            viewTag?.setImageResource(R.mipmap.tag_pinduoduo)
                            tvNumber?.visibility = View.VISIBLE
                        }
                        SaleTab.WEIPINHUI.type -> {
                            viewTag?.setImageResource(R.mipmap.tag_vip)
                            tvNumber?.visibility = View.INVISIBLE
                        }
                    }

                // The coupon label and its divider are shown together only when couponAmount is
                // non-null and non-zero.
                if (bean?.couponAmount != null && bean.couponAmount != 0) {
                        tvTicketNnumber?.visibility = View.VISIBLE
                    tvSplit?.visibility = View.VISIBLE
                        tvTicketNnumber?.text = view.getFragment().getString(R.string.ticket_number, MoneyUtils.formatMoney(bean.couponAmount))
                } else {
                        tvSplit?.visibility = View.GONE
                    tvTicketNnumber?.visibility = View.GONE
                }

                if (bean?.commission != null && bean.commission != 0) {
                        tvFanli?.visibility = View.VISIBLE
                        tvFanli?.text = view.getFragment().getString(R.string.return_number, MoneyUtils.formatMoney(bean.commission))
                } else {
                        tvFanli?.visibility = View.GONE
                }

                // Opens the product with its coupon URL and platform. A null id is passed as 0.
                holder?.itemView?.setOnClickListener {
                    MainActivity.openProduct(bean?.couponUrl, bean?.platform, bean?.id ?: 0L)
                }

                if (bean?.platform != null && bean.platform.equals(SaleTab.JD.type)) {
                    tvPrice2?.visibility = View.INVISIBLE
                } else {
                    tvPrice2?.visibility = View.VISIBLE
                }
                // When a discounted price exists it fills the main price, e.g. zkFinalPrice 1999
                // shows "￥19.99". When it is null or 0, the struck-through price is hidden (GONE)
                // and the main price shows reservePrice instead.
                if (bean?.zkFinalPrice != null && bean?.zkFinalPrice != 0L) {
                    val price = formatPrice(bean?.zkFinalPrice)
                    tvPrice?.text = price
                } else {
                    tvPrice2?.visibility = View.GONE
                    tvPrice?.text = formatPrice(bean?.reservePrice)
                }
            }
        }
        // Until the first data arrives, the list shows the loading layout.
        searchAdapter.setEmptyView(loadingLayout)
        searchAdapter.bindToRecyclerView(view.getRecyclerView())
        return searchAdapter
    }

    /**
     * Categories are stored before the view check so that showFilterPopup can still use them. Tabs
     * are added in list order, so tab index equals category index, and the popup relies on this.
     */
    fun setCategoryTabs(data: List<Category1Bean>) {
        categories = data
        if (viewRef.get()?.getTabLayout() == null) return
        val tabLayout = view.getTabLayout()
        for (bean in data) {
            val tab = tabLayout.newTab().setText(bean.name)
            tab.tag = bean.id
            tabLayout.addTab(tab)
        }
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    /**
     * Empties the adapter's empty-view container and detaches the adapter. Android does not let a
     * view that already has a parent be added again, so this frees the shared layouts, and the
     * next setResults builds a new adapter that starts with the loading view.
     */
    fun clearResults() {
        if (viewRef?.get()?.getRecyclerView() == null) return
        val adapter = view.getRecyclerView().adapter
        if (adapter != null) {
            val emptyV = (adapter as BaseQuickAdapter<*, *>).emptyView
            if (emptyV != null) {
                (emptyV as ViewGroup).removeAllViews()
                view.getRecyclerView().adapter = null
            }
        }
    }

    /**
     * Replaces the data in the attached adapter, or creates one if clearResults removed it. An
     * empty list switches the empty view from loading to emptyLayout.
     */
    fun setResults(data: List<SearchResultBean>) {
        if (viewRef?.get()?.getRecyclerView() == null) return
        val adapter = view.getRecyclerView().adapter as BaseQuickAdapter<SearchResultBean, BaseViewHolder>?
        if (adapter != null) {
            if (data.isEmpty()) {
                adapter.setEmptyView(emptyLayout)
            }
            adapter.replaceData(data)
        } else {
            val searchAdapter = createSearchAdapter()
            if (data.isEmpty()) {
                searchAdapter.setEmptyView(emptyLayout)
            }
            searchAdapter.replaceData(data)
        }
    }

    /**
     * Treats the value as hundredths of the currency unit: 1999 gives "￥19.99" and 5 gives
     * "￥0.05". A null value gives just "￥".
     */
    fun formatPrice(l: Long?): SpannableString {
        val decimalFormat = DecimalFormat("0.00")
        val reservePrice = "￥" + if (l != null) decimalFormat.format(l / 100f) else ""
        val span = SpannableString(reservePrice)
        val sizeSpan = RelativeSizeSpan(0.7f)
        // The span covers only index 0, so only the currency sign is drawn at 70% size.
        span.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    /**
     * Computes the differences between the adapter's current list and newList with
     * SearchDiffCallback, then dispatches the matching change notifications to the adapter.
     */
    fun refreshResults(newList: List<SearchResultBean>) {
        val adapter = view.getRecyclerView().adapter as? BaseQuickAdapter<SearchResultBean, BaseViewHolder> ?: return
        val oldList = adapter.data
        val diffResult = DiffUtil.calculateDiff(SearchDiffCallback(oldList, newList))
        diffResult.dispatchUpdatesTo(adapter)
    }

    /**
     * view.getFilterLayout() is the view's filter bar. Each child is one filter tab, added in the
     * same order as filters, so child index and list index match.
     */
    fun setFilters(d: List<SaleFilterBean>?) {
        // The filter bar is rebuilt from scratch on every call.
        if (viewRef?.get()?.getFilterLayout() == null) return
        val llRoot = view.getFilterLayout()
        llRoot.removeAllViews()
        filters = d

        val cxt = view.getFragment().context
        // This local name hides the presenter's view property, which is why the lines below write
        // this.view.
        val view = LayoutInflater.from(cxt)
        if (d != null) {
            for (bean in d) {
                val v = view.inflate(R.layout.tab_item_common, null)
                // A weight of 1 gives every tab an equal share of the bar's width.
                v.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                llRoot.addView(v)
                // The filter id is the tag that onClick and getSelectedFilterId look up with
                // findViewWithTag. If two filters share an id, that lookup returns the first one.
                v.tag = bean.id

                val textView = v.findViewById<TextView>(R.id.tv_tab_text)
                val views = v.findViewById<ImageView>(R.id.iv_tab_icon)
                textView.text = bean.name
                if (bean.sortable == 1) {
                    views.visibility = View.VISIBLE
                } else {
                    views.visibility = View.GONE
                }
                v.setOnClickListener(this)
            }
        }

        // 手动调用第一项
        val v = llRoot.getChildAt(0) ?: return
        // The first filter is highlighted and recorded as selected without calling refreshResults.
        val textView = v.findViewById<TextView>(R.id.tv_tab_text)
        val views = v.findViewById<ImageView>(R.id.iv_tab_icon)
        // When d is null or empty the bar has no children and the method has already returned
        // above, so index 0 exists here.
        val bean = filters?.get(0)
        selectedFilterId = bean?.id ?: 0
        textView.text = bean?.name
        val sortEnable = bean != null && bean.sortable == 1

        // The highlight colour comes from resources, with a parsed fallback used when the context
        // is null.
        textView.setTextColor(this.view.getFragment().context?.resources?.getColor(R.color.color_f55959) ?: Color.parseColor("#f55959"))

        if (sortEnable) {
            views.visibility = View.VISIBLE
        } else {
            views.visibility = View.GONE
        }
    }

    /**
     * Resets every tab to grey, highlights the clicked tab, updates its sort state, then reloads
     * unless the click cannot change anything.
     */
    override fun onClick(v: View?) {
        val d = filters ?: return
        // The tag is the filter id set in setFilters.
        val id = v?.tag as Int
        val childCount = view.getFilterLayout().childCount
        for (index in 0 until childCount) {
            val bean = d[index]
            val vTemp = view.getFilterLayout().getChildAt(index)
            val tvNameTemp = vTemp.findViewById<TextView>(R.id.tv_tab_text)
            val ivIconTemp = vTemp.findViewById<ImageView>(R.id.iv_tab_icon)

            tvNameTemp.setTextColor(this.view.getFragment().context?.resources?.getColor(R.color.color_666666) ?: Color.parseColor("#666666"))
            if (bean.sortable == 1) {
                // Each sortable tab returns to the neutral sort icon, so only the clicked tab
                // shows a direction.
                ivIconTemp.setImageResource(R.mipmap.from_low_to_low)
            }

        }
        // The clicked tab is found by tag so that its index in filters can be read.
        val v0 = view.getFilterLayout().findViewWithTag<View>(id)
        val indexOfIndex = view.getFilterLayout().indexOfChild(v0)

        val tvName = v0.findViewById<TextView>(R.id.tv_tab_text)
        val ivIcon = v0.findViewById<ImageView>(R.id.iv_tab_icon)

        tvName.setTextColor(this.view.getFragment().context?.resources?.getColor(R.color.color_f55959) ?: Color.parseColor("#f55959"))


        // This must run before selectedFilterId is reassigned below, because updateSortIcon
        // compares the old selection with the clicked id to decide whether to flip the direction.
        updateSortIcon(id, d[indexOfIndex].id, ivIcon, d[indexOfIndex].sortable)

        //不重新加载的条件：1、当前是按综合排序。2、和当前选中的是同一个
        if (d[indexOfIndex].sortable == 0 && selectedFilterId == id) {
            return
        }

        selectedFilterId = id


        // Asks the fragment to reload using the newly stored selection.
        this.view.getFragment().refreshResults()
    }


    /**
     * 改变排序icon的状态，是从高到低还是低到高
     *
     * @return true: 从高到低， false: 从低到高或不可排序
     */
    private fun updateSortIcon(id: Int, selectedFilterId: Int, view: ImageView, sortable: Int): Boolean {
        if (sortable == 0) {
            return false
        }
        val b = sortStates[id]
        if (b != null) {
            return if (this.selectedFilterId == selectedFilterId) {
                if (b) {
                    sortStates[id] = false
                    view.setImageResource(R.mipmap.from_low_to_high)
                    false
                } else {
                    sortStates[id] = true
                    view.setImageResource(R.mipmap.from_high_to_low)
                    true
                }
            } else {
                if (b) {
                    view.setImageResource(R.mipmap.from_high_to_low)
                    true
                } else {
                    view.setImageResource(R.mipmap.from_low_to_high)
                    false
                }
            }
        } else {
            sortStates[id] = false
            view.setImageResource(R.mipmap.from_low_to_high)
            return false
        }
    }

    /**
     * Maps the selected id to its tab and then back to filters by index. It returns 1 when filters
     * is null.
     */
    fun getSelectedFilterId(): Int {
        val v = view.getFilterLayout().findViewWithTag<View>(selectedFilterId)
        val index = view.getFilterLayout().indexOfChild(v)
        return filters?.get(index)?.id ?: 1
    }

    /**
     * Returns an empty string for an unsortable selected filter. Otherwise it returns "desc" only
     * when the stored state is true, so a filter that was never clicked gives "asc".
     */
    fun getSortOrder(): String {
        if (filters != null) {
            for (bean in filters!!) {
                if (bean.id == selectedFilterId && bean.sortable == 0) {
                    return ""
                }
            }
        }
        return if (sortStates[selectedFilterId] == true) "desc" else "asc"
    }

    fun getFilters(): List<SaleFilterBean>? {
        return filters
    }

    /**
     * Shows the categories in a 4-column grid inside a focusable popup. A background drawable is
     * set and outside touches are enabled, and the popup dismisses on the arrow button or on
     * picking a category. The activity window is dimmed while it is open and restored when it is
     * dismissed.
     */
    fun showFilterPopup(v: View) {
        val categoryList = categories ?: return

        val cxt = view.getFragment().context
        val inflate = LayoutInflater.from(cxt).inflate(R.layout.rebate_filter_quick_select, null, false)
        val rvFilter = inflate.findViewById<RecyclerView>(R.id.rv_filter_drop)
        val viewArrowUpDrop = inflate.findViewById<ImageView>(R.id.iv_filter_up_drop)
        val popupWindow = PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.setOnDismissListener { applyWindowAlpha(1f) }

        rvFilter.setHasFixedSize(true)
        rvFilter.layoutManager = GridLayoutManager(view.getFragment().context, 4)
        rvFilter.adapter = object : CommonAdapter<Category1Bean>(view.getFragment().context, R.layout.item_rebate_filter, categoryList) {
            override fun convert(holder: ViewHolder?, c1b: Category1Bean?, index: Int) {
                val tvFilter = holder?.getView<TextView>(R.id.tv_filter)
                tvFilter?.text = c1b?.name
                // The category of the currently selected tab is disabled. This depends on grid
                // index matching tab index.
                tvFilter?.isEnabled = index != view.getTabLayout().selectedTabPosition
                tvFilter?.setOnClickListener {
                    popupWindow.dismiss()
                    // After dismissing, the tab at the same adapter position is selected 100 ms
                    // later through the global handler.
                    GlobalHandler.getHandler().postDelayed({
                        val tab = view.getTabLayout().getTabAt(holder!!.adapterPosition)
                        tab?.select()
                    }, 100)
                }
            }
        }

        viewArrowUpDrop?.setOnClickListener {
            popupWindow.dismiss()
        }
        // The y offset of -v.height places the popup's top at the anchor's top, so the popup
        // covers the anchor.
        popupWindow.showAsDropDown(v, 0, -v.height)
        applyWindowAlpha(0.3f)
    }

    /**
     * Sets the activity window's alpha, with 0.3 while the popup is open and 1 on dismiss, and
     * adds FLAG_DIM_BEHIND every time. With no activity attached, the null-safe calls do nothing.
     */
    private fun applyWindowAlpha(alpha: Float) {
        val window = view.getFragment().activity?.window
        val params = window?.attributes
        params?.alpha = alpha
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.attributes = params
    }
}
