package com.tellebex.module_login.bean

import java.io.Serializable

/**
 * 微信授权信息: what the WeChat authorisation gives back, kept for a later bind or login call and
 * passed to the phone login page as an extra.
 */
class WxAuthData : Serializable {

    /**
     * Each field stays null until set; none is checked here.
     */
    var headUrl: String? = null

    var nickName: String? = null

    var openId: String? = null

    var unionId: String? = null
}
