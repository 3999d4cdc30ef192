/*
 * Holds an id and a name, which default to 0 and an empty string.
 */
package com.obdelia.honeypot.persenter

data class MeMashBean(
    var id:Int = 0,
    var name:String = ""
) {


}
