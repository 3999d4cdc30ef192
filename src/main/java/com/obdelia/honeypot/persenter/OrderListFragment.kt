/*
 * Shows the orders for one platform and tab as a paged list with pull-to-refresh and load-more.
 * initViews reads both values from the fragment arguments, wires the refresh layout and builds a
 * BaseQuickAdapter over ordersInfos. requestOrders fetches a page from OrderApi on the io
 * scheduler and handles the result on the main thread. Refresh and onResume load page 0 and
 * replace ordersInfos, while load more appends to it. The page field is the shared cursor: it is
 * reset to 0 on refresh and resume, advanced on load more and moved back when that request fails.
 */
package com.obdelia.honeypot.persenter

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.base.BaseFragment
import com.obdelia.base.BasePresenter
import com.obdelia.config.SaleTab
import com.obdelia.honeypot.R
import com.obdelia.honeypot.api.OrderApi
import com.obdelia.honeypot.bean.OrderBean
import com.obdelia.honeypot.http.BaseObserver
import com.obdelia.honeypot.http.RetrofitFactory
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import java.text.SimpleDateFormat

class OrderListFragment : BaseFragment<Any,BasePresenter<Any>>() {
    /**
     * Comes from the "key" argument and falls back to SaleTab.TAOBAO.type when there are no
     * arguments or the key is absent; every getOrders call sends it.
     */
    private lateinit var platform:String//需要查询的平台
    /**
     * Comes from the "tab" argument; Bundle.getInt gives 0 when the key is absent, and the elvis
     * gives 0 when there are no arguments.
     */
    private var tab:Int = 0
    private lateinit var svlRefresh:SmartRefreshLayout
    private lateinit var rvOrderPager:RecyclerView
    /**
     * Zero-based index of the last requested page, shared by refresh, load more, onResume and the
     * failure handler.
     */
    private var page:Int = 0

    /**
     * The adapter is built over this list, and the load callback edits it in place before
     * notifying rvOrderPager.adapter.
     */
    private val ordersInfos = mutableListOf<OrderBean>()
    override fun getLayoutId(): Int {
       return  R.layout.fragment_pager_order
    }

    /**
     * There is no presenter; requests are made directly from this fragment.
     */
    override fun createPresenter(): BasePresenter<Any>? {
        return null
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        rvOrderPager = rootView.findViewById(R.id.rv_order_pager)
        val bundle = arguments
        platform = bundle?.getString("key") ?: SaleTab.TAOBAO.type!!
        tab = bundle?.getInt("tab") ?: 0

        svlRefresh = rootView.findViewById(R.id.srv_order_pager)
        svlRefresh.setOnRefreshListener(object:OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                 page = 0

                 // Passing refreshLayout lets the callback finish the refresh animation; onResume
                 // passes null instead.
                 requestOrders(true,page,refreshLayout)
            }

        })

        svlRefresh.setOnLoadMoreListener(object:OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page is advanced before the request and stepped back if the request fails.
                page++
                requestOrders(false,page,refreshLayout)
            }

        })

        // One formatter serves every bound row; DateFormat.format(Object) treats a Number as epoch
        // milliseconds, which is how createTime and earningTime are rendered.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        rvOrderPager.setHasFixedSize(true)
        rvOrderPager.layoutManager = LinearLayoutManager(context)
        // Items are typed Any, so convert casts each one, and every entry in ordersInfos must be
        // an OrderBean.
        val adapter = object:BaseQuickAdapter<Any,BaseViewHolder>(R.layout.item_order_page,ordersInfos){
            override fun convert(helper: BaseViewHolder?, item: Any?) {
                bindOrder(helper,item as OrderBean)
            }

            private fun bindOrder(helper: BaseViewHolder?, item: OrderBean) {
                // Picks the source icon by platform type; any type outside the four listed, null
                // included, falls back to order_jd.
                when(item.type){
                    SaleTab.TAOBAO.type->{
                        helper?.setImageResource(R.id.iv_order_come,R.mipmap.order_taobao)
                    }
                    SaleTab.TMALL.type->{
                        helper?.setImageResource(R.id.iv_order_come,R.mipmap.order_tmall)
                    }
                    SaleTab.PINDUODUO.type->{
                        helper?.setImageResource(R.id.iv_order_come,R.mipmap.order_pinduoduo)
                    }
                    SaleTab.WEIPINHUI.type->{
                        helper?.setImageResource(R.id.iv_order_come,R.mipmap.order_weipinhui)
                    }
                    else->{
                        helper?.setImageResource(R.id.iv_order_come,R.mipmap.order_jd)
                    }
                }
                // The shop title wins; the seller nick is used only when the title is empty, and
                // if both are empty the store text is not set.
                if (TextUtils.isEmpty(item.sellerShopTitle)){
                    if (!TextUtils.isEmpty(item.sellerNick)){
                        helper?.setText(R.id.tv_order_store,item.sellerNick)
                    }
                }else{
                    helper?.setText(R.id.tv_order_store,item.sellerShopTitle)
                }

                // A status outside -1 to 3 leaves the state text as it was.
                when(item.status){
                    -1-> helper?.setText(R.id.tv_order_state,"无效")//无效
                    0-> helper?.setText(R.id.tv_order_state,"未结算")//未结算
                    1-> helper?.setText(R.id.tv_order_state,"待结算")//待结算
                    2-> helper?.setText(R.id.tv_order_state,"已结算")//已结算
                    3-> helper?.setText(R.id.tv_order_state,"已退款")//已退款
                    else-> {
                    }
                }
                helper?.setText(R.id.tv_order_name,item.itemTitle)

                // An earningTime of 0 means there is no end time, so the shorter noend string is
                // used with two arguments instead of three.
                if (item.earningTime!=0L) {
                    helper?.setText(
                        R.id.tv_order_info,
                        getString(R.string.order_info_detail, item.parentOrderId, sdf.format(item.createTime), sdf.format(item.earningTime))
                    )
                }else{
                    helper?.setText(
                        R.id.tv_order_info,
                        getString(R.string.order_info_detail_noend,item.parentOrderId,sdf.format(item.createTime))
                    )
                }
                val imageView = helper?.getView<ImageView>(R.id.iv_order_img)
                if (imageView != null) {
                    // The same drawable serves as both placeholder and error image, and the image
                    // is center-cropped.
                    val options = RequestOptions().centerCrop().placeholder(R.drawable.ic_default_download).error(R.drawable.ic_default_download)
                    Glide.with(imageView).load(item.pictUrl).apply(options).into(imageView)
                }
                helper?.setText(R.id.tv_order_price,formatPrice(item.payPrice))
                item.itemNum
                helper?.setText(R.id.tv_order_number,"x"+item.itemNum)

            }

            // Treats the price as hundredths: 1999 becomes 19.99 and formats as "￥19.99", with the
            // span shrinking only the first character, the currency sign, to 70 percent.
            private fun formatPrice(hb:Int?):SpannableString{
                val df = DecimalFormat("0.00")
                val s = hb?.div(100.0f)
                val priceF = df.format(s)
                val prie ="￥"+priceF
                val price = SpannableString(prie)
                price.setSpan(RelativeSizeSpan(0.7f),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                return price
            }

        }

        // Binding also installs the adapter on rvOrderPager, which is how requestOrders reaches it
        // through rvOrderPager.adapter; the empty_empty layout is shown while the list has no
        // items.
        adapter.bindToRecyclerView(rvOrderPager)
        val emptyView = LayoutInflater.from(context).inflate(R.layout.empty_empty,null,false)
        adapter.setEmptyView(emptyView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads from page 0 as a replacement, so paging restarts with the list.
        page = 0
        requestOrders(true,page,null)
    }

    /**
     * update true replaces ordersInfos, false appends; the page parameter shadows the field, so
     * the failure handler names the field explicitly.
     */
    private fun requestOrders(update:Boolean,page:Int,refreshLayout:RefreshLayout?){
        val api = RetrofitFactory.createService(OrderApi::class.java)
        val obs = api.getOrders(page,platform,tab)
        obs.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :BaseObserver<Any>(){
                override fun onSuccess(data: Any, message: String?) {
                    // The unchecked cast assumes the response body is a list of OrderBean.
                    onOrdersLoaded(data as MutableList<OrderBean>,message)
                }

                private fun onOrdersLoaded(data:MutableList<OrderBean>, message: String?) {
                    // An empty load-more with a layout marks no more data and returns without
                    // touching the list. An empty refresh clears the list, which brings up the
                    // empty view.
                    if (data.isEmpty()){
                        if (!update){
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData()
                                return
                            }
                        }
                    }
                    if (update){
                        ordersInfos.clear()
                    }
                    ordersInfos.addAll(data)
                    rvOrderPager.adapter?.notifyDataSetChanged()
                    // refreshLayout is null for onResume loads, so no finish call is made then.
                    refreshLayout?.let {
                        if (update){
                            refreshLayout.finishRefresh()
                        }else{
                            refreshLayout.finishLoadMore()
                        }
                    }
                }


                override fun onRequestFailed(code: Int, message: String?) {
                    // Moving page back makes the next load-more ask for the same page again; a
                    // failed refresh leaves ordersInfos unchanged.
                    if (!update){
                        this@OrderListFragment.page--
                    }
                    refreshLayout?.let {
                        if (update){
                            refreshLayout.finishRefresh()
                        }else{
                            refreshLayout.finishLoadMore()
                        }
                    }
                }

            })
    }
}
