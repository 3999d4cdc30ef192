/*
 * Runs a version check through UpdateManager: it posts the platform and the current version code
 * to updateUrl, then turns the server's JSON into the library's UpdateInfo.
 */
package com.obdelia.honeypot.utils

import android.content.Context
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import ezy.boost.update.IUpdateParser
import ezy.boost.update.OnFailureListener
import ezy.boost.update.UpdateInfo
import ezy.boost.update.UpdateManager

class UpdateUtils{
    companion object {
        var updateUrl = "https://api.sample.example/api/client/update"

        fun checkClientVersion(context: Context){
            // Wi-Fi-only is turned off, so the check is not limited to Wi-Fi; notification id 998
            // and the failure listener go to the library, and check() starts the request.
            UpdateManager.create(context)
                    .setWifiOnly(false)
                    .setUrl(updateUrl)
                    .setPostData("platform=android&verCode=${DevicesUtils.getVersionCode(context)}")
                    .setParser(IUpdateParser{
                        // The raw response is logged before parsing.
                        Logger.e(it)
                        val forceUpdateBean = Gson().fromJson(it, com.obdelia.honeypot.bean.UpdateInfo::class.java)
                        // component3() returns the third constructor property of the app's
                        // UpdateInfo bean, which holds the update fields read below.
                        val updateBean = forceUpdateBean.component3()
                        val entity = UpdateInfo()//实际返回的对象
                        // When updatable is false, an UpdateInfo with no fields set is returned.
                        if (!updateBean.updatable) {
                            entity
                        } else {
                            // Server fields are copied one to one, e.g. verCode becomes
                            // versionCode and downloadUrl becomes url.
                            entity.hasUpdate = updateBean.updatable
                            entity.isForce = updateBean.forceUpdate
                            entity.size = updateBean.fileSize
                            entity.updateContent = updateBean.updateDesc
                            entity.versionName = updateBean.verName
                            entity.versionCode = updateBean.verCode
                            entity.url = updateBean.downloadUrl
                            entity.md5 = updateBean.fileMd5
                            entity
                        }
                    })
                    .setNotifyId(998)
                    .setOnFailureListener(OnFailureListener {e->
                        Logger.e(e.message ?:"更新失败")
                    })
                    .check()
        }
    }

}
