/*
 * Declares no fields or members, so an instance carries no data.
 */
package com.obdelia.honeypot.bean

class ChangeNicknameBean
