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

        /**
         * Sends the platform and the current version code, e.g. "platform=android&verCode=12". If
         * the version lookup fails, verCode=0 is sent.
         */
        fun checkClientVersion(context: Context){
            UpdateManager.d(context)
                    .b(false)
                    .a(updateUrl)
                    .b("platform=android&verCode=${DevicesUtils.getVersionCode(context)}")
                    .a(IUpdateParser{
                        // Logs the raw server response before parsing.
                        Logger.b(it)
                        val forceUpdateBean = Gson().fromJson(it, com.obdelia.honeypot.bean.UpdateInfo::class.java)
                        // Only the third component of the parsed response is used.
                        val updateBean = forceUpdateBean.component3()
                        val entity = UpdateInfo()//实际返回的对象
                        // When not updatable, the default UpdateInfo is returned with no server
                        // fields copied in.
                        if (!updateBean.updatable) {
                            entity
                        } else {
                            entity.a = updateBean.updatable
                            entity.c = updateBean.forceUpdate
                            entity.l = updateBean.fileSize
                            entity.i = updateBean.updateDesc
                            entity.h = updateBean.verName
                            entity.g = updateBean.verCode
                            entity.j = updateBean.downloadUrl
                            entity.k = updateBean.fileMd5
                            entity
                        }
                    })
                    .a(998)
                    .a(OnFailureListener {e->
                        Logger.b(e.message ?:"更新失败")
                    })
                    .a()
        }
    }

}
