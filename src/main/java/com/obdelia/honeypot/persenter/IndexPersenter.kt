/*
 * Fills the attached IndexView: bindIndexTypes gives its RecyclerView a linear layout and a
 * MultiItemTypeAdapter that picks a delegate for each item type, and bindBanners loads the banner
 * pager with clickable image pages. The superRed flag from setSuperRed is read only while
 * bindIndexTypes runs, so it has to be set first for MASH rows to use the super delegate.
 * bindIndexTypes reaches the view through getView() and view directly, while bindBanners goes
 * through viewRef and does nothing once the view is gone. Banner clicks open products through
 * MainActivity.openProduct and log the banner event through UMengLog.
 */
package com.obdelia.honeypot.persenter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.talvalia.loopviewpagers.interfaces.CreateView
import com.obdelia.base.BasePresenter
import com.obdelia.honeypot.R
import com.obdelia.honeypot.bean.BannerBean
import com.obdelia.honeypot.bean.IndexTypeBean
import com.obdelia.honeypot.delegate.EmptyDelegate
import com.obdelia.honeypot.delegate.IndexDoubleDelegate
import com.obdelia.honeypot.delegate.IndexHorizontalListDelegate
import com.obdelia.honeypot.delegate.IndexMashDelegate
import com.obdelia.honeypot.delegate.IndexMashSuperDelegate
import com.obdelia.honeypot.delegate.IndexOnePicDelegate
import com.obdelia.honeypot.delegate.IndexSevenPicDelegate
import com.obdelia.honeypot.delegate.IndexSplitDelegate
import com.obdelia.honeypot.delegate.IndexThreeMashDelegate
import com.obdelia.honeypot.delegate.IndexTitleType0Delegate
import com.obdelia.honeypot.utils.UMengLog
import com.obdelia.honeypot.view.activity.MainActivity
import com.obdelia.honeypot.view2interface.IndexView
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import android.support.v7.widget.LinearLayoutManager

class IndexPersenter : BasePresenter<IndexView>() {
    /**
     * Nothing is prepared here; the view is filled only when a caller runs bindIndexTypes or
     * bindBanners.
     */
    override fun onViewReady() {

    }

    /**
     * Defaults to false, so without a setSuperRed call MASH rows use IndexMashDelegate and the
     * click listener given to bindIndexTypes goes unused.
     */
    private var superRed = false

    fun setSuperRed(super_red: Boolean) {
        this.superRed = super_red
    }

    /**
     * Each call builds a new adapter over the caller's list and replaces the RecyclerView's layout
     * manager and adapter; superRedClick reaches only IndexMashSuperDelegate.
     */
    fun bindIndexTypes(data: MutableList<IndexTypeBean>, superRedClick: View.OnClickListener) {
        getView().getRecyclerView().layoutManager = LinearLayoutManager(view.getFragment().context)
        val adapter = MultiItemTypeAdapter<IndexTypeBean>(view.getFragment().context, data)
        if (superRed) {
            adapter.addItemViewDelegate(IndexTypeBean.MASH, IndexMashSuperDelegate(superRedClick))
        } else {
            adapter.addItemViewDelegate(IndexTypeBean.MASH, IndexMashDelegate())
        }
        adapter.addItemViewDelegate(IndexTypeBean.THREE, IndexThreeMashDelegate(view.getFragment().context))
        adapter.addItemViewDelegate(IndexTypeBean.SPLIT, IndexSplitDelegate())
        adapter.addItemViewDelegate(IndexTypeBean.TITLE0, IndexTitleType0Delegate())
        adapter.addItemViewDelegate(IndexTypeBean.ONEPIC, IndexOnePicDelegate())
        adapter.addItemViewDelegate(IndexTypeBean.HORIZONTAL_LIST, IndexHorizontalListDelegate())
        adapter.addItemViewDelegate(IndexTypeBean.DOUBLE, IndexDoubleDelegate(view.getFragment().context))
        adapter.addItemViewDelegate(IndexTypeBean.SEVEN, IndexSevenPicDelegate())
        // Types 8 through 11 each get their own EmptyDelegate instance, so items with those types
        // still find a delegate.
        adapter.addItemViewDelegate(8, EmptyDelegate())
        adapter.addItemViewDelegate(9, EmptyDelegate())
        adapter.addItemViewDelegate(10, EmptyDelegate())
        adapter.addItemViewDelegate(11, EmptyDelegate())
        getView().getRecyclerView().adapter = adapter

    }

    fun bindBanners(data: MutableList<BannerBean>) {
        // An empty list returns before the pager is touched, so banners from an earlier call stay
        // as they were.
        if (data.isEmpty()) {
            return
        }
        viewRef.get()?.getBannerPager()?.let {
            // Stops the running banner before its click listener and pages are replaced, so a
            // rebind starts from a stopped pager.
            it.endBanner()
            it.setOnPageClickListener { view, position ->
                val bannerBean = data[position]
                // "001000" is the statistics event for banner clicks
                if (!TextUtils.isEmpty(bannerBean.action)) {
                    // The webview branch opens a product and logs only when the URL is non-empty,
                    // always with label "1". The sale branch opens a product only when a platform
                    // is present but logs either way, labelled with the 1-based position, so the
                    // third banner logs "3".
                    if ("webview" == bannerBean.action) {
                        if (bannerBean.actionProps != null && !TextUtils.isEmpty(bannerBean.actionProps!!.url)) {
                            MainActivity.openProduct(bannerBean.actionProps!!.url!!, "", bannerBean.id)
                            UMengLog.onEventWithLabel(getView().getFragment().context, "001000", "1")
                        }
                    } else if ("sale" == bannerBean.action) {
                        if (bannerBean.actionProps != null && !TextUtils.isEmpty(bannerBean.actionProps!!.platform)) {
                            MainActivity.openProduct("", bannerBean.actionProps!!.platform!!, bannerBean.actionProps!!.id)
                        }
                        UMengLog.onEventWithLabel(getView().getFragment().context, "001000", (position + 1).toString())
                    }
                }
            }
            it.setData(it.context, data, object : CreateView<BannerBean> {
                override fun createPageView(position: Int): View {
                    return LayoutInflater.from(it.context).inflate(R.layout.layout_index_banner, null)
                }

                override fun bindPageView(view: View?, position: Int, data: BannerBean?) {
                    // The cast needs layout_index_banner to have an ImageView as its root view,
                    // since createPageView inflates it with no parent.
                    val imageView = view as ImageView
                    Glide.with(it).load(data?.img).into(imageView)
                }

                override fun recyclePage(position: Int) {

                }
            })
            // A single banner gets no indicator and startBanner is never called; two or more
            // banners show the indicator and start the banner with 3000.
            if (data.size != 1) {
                it.showIndicator(true)
                it.startBanner(3000)
            } else {
                it.showIndicator(false)
            }
        }
    }

    override fun detachView() {
        super.detachView()

    }
}
