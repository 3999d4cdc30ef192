/*
 * Keeps the search history as a JSON array of SearchBean stored through SPUtils under one key, and
 * shows both the history and the hot keywords as tags. onViewReady first shows the stored history,
 * then requests hot keywords from SearchApi on the io scheduler and handles the result on the main
 * thread. addHistory rewrites the stored list and redraws it, while clearHistory empties both the
 * display and the store. Tapping any tag starts a search on the view's fragment and logs an
 * analytics event.
 */
package com.obdelia.honeypot.persenter

import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.obdelia.base.BasePresenter
import com.obdelia.honeypot.api.SearchApi
import com.obdelia.honeypot.bean.SearchBean
import com.obdelia.honeypot.http.BaseObserver
import com.obdelia.honeypot.http.RetrofitFactory
import com.obdelia.honeypot.utils.SPUtils
import com.obdelia.honeypot.utils.UMengLog
import com.obdelia.honeypot.view2interface.ISearchView
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.gujun.android.taggroup.TagGroup

class ISearchPersenteer : BasePresenter<ISearchView>() {

    private val historyKey = "history"
    override fun onViewReady() {
        val list = loadHistory()
        showTags(view.getHistoryTagGroup(), list)

        val service = RetrofitFactory.createService(SearchApi::class.java)
        service.getHotKeywords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Any?>() {
                    override fun onSuccess(datas: Any?, message: String?) {
                        showHotKeywords(datas as MutableList<SearchBean>?, message)
                    }

                    private fun showHotKeywords(list: MutableList<SearchBean>?, message: String?) {
                        // The response arrives asynchronously, so the view may already be gone by
                        // then.
                        if (view == null){
                            return
                        }
                        if (null == list || list.isEmpty()) {
                            // An empty result hides the cancel view, and showTags then returns
                            // without changing the hot tags.
                            view.getCancelView().visibility = View.INVISIBLE
                        }
                        showTags(view.getHotTagGroup(), list)
                    }

                    override fun onRequestFailed(code: Int, errorMsg: String?) {
                        Logger.e("热门搜索：$errorMsg")
                    }
                })
    }

    /**
     * Returns null when nothing is stored or the stored string is empty, so a cleared history
     * reads the same as no history.
     */
    private fun loadHistory(): MutableList<SearchBean>? {
        val json = SPUtils.getInstance().getString(historyKey, "")
        if (TextUtils.isEmpty(json))
            return null
        val history = Gson().fromJson(json, Array<SearchBean>::class.java).toMutableList()
        return history
    }

    private fun showTags(tagGroup: TagGroup?, list: MutableList<SearchBean>?) {
        if (null == list || tagGroup == null) {
            return
        }
        val tags: MutableList<String> = ArrayList()
        for (i in list.indices) {
            val bean = list[i]
            tags.add(bean.name)
        }
        // If there are no names, the group keeps whatever tags it showed before.
        if (tags.isEmpty())
            return
        tagGroup.setTags(tags)
        // Each call replaces the click listener, so the latest view is used when a tag is tapped.
        tagGroup.setOnTagClickListener(object : TagGroup.OnTagClickListener {
            override fun onTagClick(tag: String?) {
                view.getFragment().performSearch(tag)
                UMengLog.onEvent(view.getFragment().context, "003003")
            }
        })
    }

    fun refreshTags() {
        val list = loadHistory()
        view?.let {
            if (null != it.getHistoryTagGroup()) {
                showTags(it.getHistoryTagGroup(), list)
            }
        }
    }

    fun addHistory(content: String) {
        var list = loadHistory()
        list?.let {
            var found = false
            // The loop breaks right after the remove, so the list is never iterated again after it
            // changes.
            for (bean in it) {
                if (content == bean.name) {
                    it.remove(bean)
                    found = true
                    break
                }
            }
            // keep at most 30 entries once the new one is added
            if (!found && it.size > 29) {
                // For example, 30 stored entries without a match drop index 29, and adding the new
                // term brings the count back to 30.
                it.removeAt(29)
            }
        }
        if (list == null) {
            list = ArrayList()
        }
        // The term always goes to the front, so a repeated search moves to the top instead of
        // appearing twice.
        list.add(0, SearchBean(0, content))
        val json = Gson().toJson(list)
        SPUtils.getInstance().putString(historyKey, json)
        showTags(view.getHistoryTagGroup(), list)
    }

    fun clearHistory(tagGroup: TagGroup) {
        tagGroup.setTags(ArrayList())
        // Storing an empty string makes loadHistory return null, and the next addHistory then
        // starts a new list.
        SPUtils.getInstance().putString(historyKey, "")
    }
}
