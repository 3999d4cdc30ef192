/*
 * Presents a category detail screen made of a vertical product list and a row of filter tabs that
 * pick the filter and its sort direction. onViewReady must run first, because it inflates the
 * loading and empty placeholders and creates the BaseQuickAdapter that refreshResults and
 * applyDiff later cast back out of the RecyclerView. showFilters builds one tab per SaleFilterBean
 * and tags each tab view with the bean id, so the tab's child index and the shared filters list
 * can lead back to the bean. Tab clicks update selectedId and the per-id sortStates map, then call
 * the fragment's refreshResults, and getSelectedFilterId and getSortOrder read that same state.
 */
package com.obdelia.honeypot.persenter

import android.graphics.Color
import android.graphics.Paint
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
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
import com.obdelia.honeypot.view2interface.ICategoryDetailView
import java.text.DecimalFormat

/**
 * Registered as the click listener of every tab built in showFilters, so onClick only receives
 * views whose tag is an Int filter id.
 */
class ICategoryDetailPersenter : BasePresenter<ICategoryDetailView>(), View.OnClickListener{


    /**
     * Inflated once in onViewReady without a parent; loadingLayout is the adapter's first empty
     * view, and refreshResults swaps in emptyLayout on an empty result, after which loading is not
     * shown again.
     */
    private lateinit var loadingLayout: View
    private lateinit var emptyLayout: View
    //用来记录tab的点击事件
    //初始值中data的第一个的值
    private var selectedId: Int = 0
    /**
     * Maps filter id to sort direction, where true means descending and false ascending; a missing
     * key reads as ascending in getSortOrder.
     */
    private val sortStates = HashMap<Int, Boolean>()
    /**
     * The last list passed to showFilters; its indexes match the tab children in the container,
     * which onClick and getSelectedFilterId rely on to go from a child index to a bean.
     */
    private var filters: List<SaleFilterBean>? = null;

    override fun onViewReady() {
        emptyLayout = LayoutInflater.from(view!!.getFragment()!!.context).inflate(R.layout.empty_empty, null, false)
        loadingLayout = LayoutInflater.from(view!!.getFragment()!!.context).inflate(R.layout.empty_loading, null, false)
        // 初始化RecyclerView相关配置
        view!!.getRecyclerView()!!.layoutManager = LinearLayoutManager(view!!.getFragment()!!.context, LinearLayoutManager.VERTICAL, false)
        view!!.getRecyclerView()!!.setHasFixedSize(true)
        // BaseQuickAdapter calls convert for each bound row, and convert just forwards to
        // bindItem.
        val adapter = object : BaseQuickAdapter<SearchResultBean, BaseViewHolder>(R.layout.item_search_result_list) {
            override fun convert(helper: BaseViewHolder?, item: SearchResultBean?) {
                bindItem(helper, item);
            }

            protected fun bindItem(holder: BaseViewHolder?, bean: SearchResultBean?) {
                var imageView: ImageView? = null
                if (holder != null)
                    imageView = holder.getView(R.id.iv_search_result_img)
                var tag: ImageView? = null
                if (holder != null)
                    tag = holder.getView(R.id.iv_search_result_tag)
                var ticketButton: TextView? = null
                if (holder != null)
                    ticketButton = holder.getView(R.id.btn_search_result_ticket)

                var commission: TextView? = null
                if (holder != null)
                    commission = holder.getView(R.id.btn_search_result_return)

                var vSpilteView: View? = null
                if (holder != null)
                    vSpilteView = holder.getView(R.id.v_ticket_spilte)

                var discountPrice: TextView? = null
                if (holder != null)
                    discountPrice = holder.getView(R.id.tv_search_result_discount_price)

                var originalPrice: TextView? = null

                if (holder != null)
                    originalPrice = holder.getView(R.id.tv_search_result_original_price)
                if (originalPrice != null)
                    // Assigning flags replaces every existing paint flag with strike-through only.
                    originalPrice!!.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

                var tvTitle: TextView? = null
                if (holder != null)
                    tvTitle = holder.getView(R.id.tv_search_result_title)

                var tvNumber: TextView? = null
                if (holder != null)
                    tvNumber = holder.getView(R.id.tv_search_result_number)

                var tvShopName: TextView? = null
                if (holder != null)
                    tvShopName = holder.getView(R.id.shop_name_tv)


                if (holder != null)
                    // v_shop_top is visible only on the row at adapter position 0.
                    holder!!.setVisible(R.id.v_shop_top, holder!!.adapterPosition == 0)

                discountPrice?.text = formatPrice(bean?.zkFinalPrice)

                if (imageView != null) {
                    val options = RequestOptions()
                            .error(R.drawable.ic_default_download)
                            .placeholder(R.drawable.ic_default_download)
                            .centerCrop()

                    //Glide 加载图片简单用法
                    if (!TextUtils.isEmpty(bean?.pictUrl)) {
                        Glide.with(this@ICategoryDetailPersenter.view!!.getFragment()!!)
                                .load(bean?.pictUrl)
                                .apply(options)
                                .into(imageView)
                    } else {
                        // Reached when pictUrl is null or empty; it then tries the first entry of
                        // smallImages.
                        if (bean?.smallImages?.size != 0)
                            Glide.with(this@ICategoryDetailPersenter.view!!.getFragment()!!)
                                    .load(bean?.smallImages?.get(0))
                                    .apply(options)
                                    .into(imageView)
                    }
                }
                tvTitle?.text = bean?.title
                tvShopName?.text = bean?.nick
                originalPrice?.text = formatPrice(bean?.reservePrice)
                // A volume of 120 gives "月销 120".
                tvNumber?.text = "月销 " + bean?.volume.toString()

                // A platform outside these four leaves the tag image as it was, so a recycled row
                // keeps its earlier tag.
                if (bean?.platform == SaleTab.TAOBAO.type) {
                    tag?.setImageResource(R.mipmap.tag_taobao)
                } else if (bean?.platform == SaleTab.JD.type) {
                    tag?.setImageResource(R.mipmap.tag_jingdong)
                } else if (bean?.platform == SaleTab.TMALL.type) {
                    tag?.setImageResource(R.mipmap.tag_tmall)
                } else if (bean?.platform == SaleTab.PINDUODUO.type) {
                    tag?.setImageResource(R.mipmap.tag_pinduoduo)
                }

                //判断是否有优惠券 不等于0就有
                if (bean != null && bean.couponAmount != 0) {
                    ticketButton?.visibility = View.VISIBLE
                    vSpilteView?.visibility = View.VISIBLE
                    ticketButton?.text = this@ICategoryDetailPersenter.view!!.getFragment()!!
                            .getString(R.string.ticket_number, MoneyUtils.formatMoney(bean.couponAmount))
                } else {
                    vSpilteView?.visibility = View.GONE
                    ticketButton?.visibility = View.GONE
                }

                if (bean != null && bean.commission != 0) {
                    commission?.visibility = View.VISIBLE
                    commission?.text = this@ICategoryDetailPersenter.view!!.getFragment()!!
                            .getString(R.string.return_number, MoneyUtils.formatMoney(bean.commission))
                } else {
                    commission?.visibility = View.GONE
                }
                // The listener is set again on each bind so the click uses this row's bean; the id
                // falls back to 0L when the bean or its id is null.
                holder?.itemView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        MainActivity.openProduct(bean?.couponUrl, bean?.platform, bean?.id ?: 0L)
                    }
                })
                if (bean != null && bean.platform != null && bean.platform == SaleTab.JD.type) {
                    // INVISIBLE keeps the original price's space, so JD rows keep the same layout
                    // as the other platforms.
                    originalPrice?.visibility = View.INVISIBLE
                } else {
                    originalPrice?.visibility = View.VISIBLE
                }
            }
        }
        // The loading view fills the list until refreshResults first delivers data.
        adapter.emptyView = loadingLayout
        adapter.bindToRecyclerView(view!!.getRecyclerView())
    }

    fun refreshResults(data: List<SearchResultBean>) {
        if (view == null) {
            return
        }
        // The cast holds only after onViewReady has bound its BaseQuickAdapter to this
        // RecyclerView.
        val mBaseAdapter = view!!.getRecyclerView()!!.adapter as BaseQuickAdapter<SearchResultBean, BaseViewHolder>
        if (data.isEmpty()) {
            // An empty result switches the placeholder from loading to empty before replaceData
            // clears the rows.
            mBaseAdapter.emptyView = emptyLayout
        }
        mBaseAdapter.replaceData(data)
    }


    /**
     * Treats price as hundredths of a yuan: 1999 becomes "￥19.99", and null gives just "￥". The
     * span shrinks only the first character, the yuan sign, to 70% size.
     */
    fun formatPrice(price: Long?): SpannableString {
        val df = DecimalFormat("0.00")
        // Float division, so 5 becomes 0.05 and then "0.05" through the two-decimal pattern.
        val text = "￥" + if (price != null) df.format(price / 100f) else ""
        val ss = SpannableString(text)
        ss.setSpan(RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }

    /**
     * Compares the adapter's current data with newList through SearchDiffCallback and dispatches
     * only the resulting insert, remove, move and change notifications to the adapter.
     */
    fun applyDiff(newList: List<SearchResultBean>) {
        val adapter: BaseQuickAdapter<SearchResultBean, BaseViewHolder> =
                view!!.getRecyclerView()!!.adapter as BaseQuickAdapter<SearchResultBean, BaseViewHolder>
        val callback = SearchDiffCallback(adapter.data, newList)
        val result = DiffUtil.calculateDiff(callback)
        result.dispatchUpdatesTo(adapter)
    }

    fun showFilters(filterList: List<SaleFilterBean>?) {
        if (view == null) {
            return
        }
        // Old tabs are removed first, so calling this again replaces the tab row instead of adding
        // to it.
        view!!.getContainerLayout()!!.removeAllViews()
        filters = filterList;
        val inflater = LayoutInflater.from(view!!.getFragment()!!.context)
        if (filterList != null) {

            for (bean in filterList) {
                val tab = inflater.inflate(R.layout.tab_item_common, null)
                // A weight of 1 on each tab makes all tabs share the container width equally.
                tab.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1f
                )
                view!!.getContainerLayout()!!.addView(tab)
                // The id tag is how onClick and getSelectedFilterId find this tab again with
                // findViewWithTag.
                tab.tag = bean.id
                val tabTextView = tab.findViewById<TextView>(R.id.tv_tab_text)
                val ivLowHigh = tab.findViewById<ImageView>(R.id.iv_tab_icon)
                tabTextView.text = bean.name

                if (bean.sortable == 1) {
                    ivLowHigh.visibility = View.VISIBLE
                } else {
                    ivLowHigh.visibility = View.GONE
                }
                tab.setOnClickListener(this)
            }
        }

        //默认选中第一个tab
        val firstTabContainer = view!!.getContainerLayout()!!.getChildAt(0)
        // A null or empty list leaves no child, so nothing is highlighted and selectedId resets to
        // 0.
        if (firstTabContainer == null) {
            selectedId = 0
            return
        }
        val firstTabText = firstTabContainer.findViewById<TextView>(R.id.tv_tab_text)
        val firstIvLowHigh = firstTabContainer.findViewById<ImageView>(R.id.iv_tab_icon)
        // Index 0 of filters is the bean behind the first child, because both come from the same
        // list in the same order.
        val bean = filters?.get(0)

        selectedId = bean?.id ?: 0

        firstTabText.text = bean?.name
        // Falls back to the same red from a literal when the fragment has no context.
        firstTabText.setTextColor(view!!.getFragment()!!.context?.resources?.getColor(R.color.color_f55959) ?: Color.parseColor("#f55959"))

        if (bean != null) {
            if (bean?.sortable == 1) {
                firstIvLowHigh.visibility = View.VISIBLE
            } else {
                firstIvLowHigh.visibility = View.GONE
            }
        } else {
            firstIvLowHigh.visibility = View.GONE
        }
    }


    override fun onClick(v: View?) {
        if (filters != null) {

            val filterList = filters!!

            // Each tab's tag was set to its bean id in showFilters, so the cast holds for tab
            // views.
            val id = v?.getTag() as Int

            val tabCount = view!!.getContainerLayout()!!.childCount

            // Resets every tab to grey first, so that only the clicked tab ends up red.
            for (k in 0..(tabCount - 1)) {
                val b = filterList[k]
                val tabContainer = view!!.getContainerLayout()!!.getChildAt(k)
                val tabText = tabContainer!!.findViewById<TextView>(R.id.tv_tab_text)
                val ivLowHigh = tabContainer!!.findViewById<ImageView>(R.id.iv_tab_icon)
                tabText.setTextColor(view!!.getFragment()!!.context?.resources?.getColor(R.color.color_666666) ?: Color.parseColor("#666666"))
                if (b.sortable == 1) {
                    // Sortable tabs that are not clicked show the neutral sort icon; the clicked
                    // tab's icon is set again by toggleSortIcon below.
                    ivLowHigh.setImageResource(R.mipmap.from_low_to_low)
                }
            }

            //获取选中的文本
            val tab = view!!.getContainerLayout()!!.findViewWithTag<View>(id)
            val index = view!!.getContainerLayout()!!.indexOfChild(tab)
            //点中的第几个 根据index获取对应的ivLowHigh
            val tabtextView = tab.findViewById<TextView>(R.id.tv_tab_text)
            val ivLowHigh = tab.findViewById<ImageView>(R.id.iv_tab_icon)

            tabtextView.setTextColor(view!!.getFragment()!!.context?.resources?.getColor(R.color.color_f55959) ?: Color.parseColor("#f55959"))

            //根据index获取bean的id
            val selectedId = filters?.get(index)?.id

            // Must run before this.selectedId is updated, because toggleSortIcon compares the
            // previous selection with this tab to decide whether to flip the direction.
            toggleSortIcon(id, selectedId!!, ivLowHigh, filterList[index].sortable)


            // A repeat click on a non-sortable tab changes nothing, so no reload happens. A repeat
            // click on a sortable tab flipped its direction, so it still reloads.
            if (filterList[index].sortable == 0 && this.selectedId == id) {
                //当不变时，不再进行请求 不可重复点击
                return
            }

            this.selectedId = id
            view!!.getFragment()!!.refreshResults()
        }
    }

    /**
     * Returns the direction it leaves for key, true meaning descending. On the first click of
     * sortable tab 3 it stores false and shows low-to-high. A second click while 3 is selected
     * flips it to true and shows high-to-low. Leaving tab 3 and coming back restores true without
     * flipping it. Non-sortable tabs return false and touch neither the map nor the icon.
     */
    private fun toggleSortIcon(key: Int, id: Int, icon: ImageView, sortable: Int): Boolean {
        if (sortable == 0) {
            return false   // 固定为升序
        } else {
            if (sortStates.containsKey(key)) {
                val preState = sortStates.get(key)
                // selectedId here is the field, which still holds the previously selected tab, and
                // id is the clicked one.
                if (selectedId == id) {
                    if (preState!!) {
                        sortStates.put(key, false)
                        icon.setImageResource(R.mipmap.from_low_to_high)
                        return false
                    } else {
                        sortStates.put(key, true)
                        icon.setImageResource(R.mipmap.from_high_to_low)
                        return true
                    }
                } else {
                    if (preState!!) {
                        icon.setImageResource(R.mipmap.from_high_to_low)
                        return true
                    } else {
                        icon.setImageResource(R.mipmap.from_low_to_high)
                        return false
                    }
                }
            } else {
                sortStates.put(key, false)
                icon.setImageResource(R.mipmap.from_low_to_high)
                return false
            }
        }
    }

    /**
     * Resolves selectedId through its tagged tab and that tab's index in filters. It returns 1
     * when filters is null or the bean's id is null.
     */
    fun getSelectedFilterId(): Int {
        val tab = view!!.getContainerLayout()!!.findViewWithTag<View>(selectedId)
        //根据tab的index获取对应的下标
        val index = view!!.getContainerLayout()!!.indexOfChild(tab)

        val bean = filters?.get(index)

        return bean?.id ?: 1
    }


    /**
     * Returns an empty string for a selected non-sortable tab. Otherwise it returns "desc" only
     * when sortStates holds true for the selection, and "asc" in every other case, including a tab
     * that was never toggled.
     */
    fun getSortOrder(): String {
        if (filters != null) {
            val filterList = filters!!
            for (bean in filterList) {
                if (bean.id == selectedId && bean.sortable == 0) {
                    return ""   //不可排序的tab不需要排序
                }
            }
        }
        if (sortStates[selectedId] == true) {
            return "desc"
        } else {
            return "asc"
        }
    }
}
