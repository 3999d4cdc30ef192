/*
 * Pairs a menu label with a drawable id; IMePersenter builds its grid menu from these.
 */
package com.obdelia.honeypot.bean

class MeBean(@JvmField var title: String?, @JvmField var resid: Int)
