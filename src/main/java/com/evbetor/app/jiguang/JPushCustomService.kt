/*
 * An empty subclass of JPush's JCommonService that adds no behaviour of its own.
 */
package com.evbetor.app.jiguang

import cn.jpush.android.service.JCommonService

class JPushCustomService : JCommonService()
