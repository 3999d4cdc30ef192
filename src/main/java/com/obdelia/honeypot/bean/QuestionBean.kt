/*
 * Pairs a name with an integer pic, exposed to Java as plain public fields through @JvmField.
 */
package com.obdelia.honeypot.bean

class QuestionBean(@JvmField var name: String?, @JvmField var pic: Int)
