/*
 * Holds a name from the constructor, plus a settable title flag, title name, tag and id.
 */
package com.obdelia.honeypot.bean

class RightBean(var name: String?) {
    var isTitle: Boolean = false
    var titleName: String? = null
    var tag: String? = null
    var id: Int = 0
}
