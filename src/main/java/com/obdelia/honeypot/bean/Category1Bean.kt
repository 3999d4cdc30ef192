/*
 * Gson model of a top-level category with id, name, icon and a list of subcategories that may be
 * null. Both levels are Serializable, so they can travel in an Intent or Bundle.
 */
package com.obdelia.honeypot.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Category1Bean(@SerializedName("id") var id: Int = 0,
                         @SerializedName("name") var name: String? = null,
                         @SerializedName("icon") var icon: String? = null,
                         @SerializedName("subs") var subs: List<SubsBean>? = null) : Serializable {
    /**
     * Subcategories carry only an id and a name, with no icon.
     */
    data class SubsBean(@SerializedName("id") var id: Int = 0,
                        @SerializedName("name") var name: String? = null) : Serializable
}
