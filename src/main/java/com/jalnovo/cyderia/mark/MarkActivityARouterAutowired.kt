/*
 * Reads three Parcelable extras and one String extra from the target activity's intent and writes
 * them into its public fields. Each missing value is logged as an error but left null. The null
 * check in MarkActivity.onCreate turns any such null into a failure.
 */
package com.jalnovo.cyderia.mark

import android.util.Log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.jalnovo.document.DocumentSavedState
import com.jalnovo.cyderia.common.CommonConfigBean
import com.jalnovo.cyderia.common.CydeRiaActivityInfo

/**
 * Injects the routed intent extras into the fields of [MarkActivity].
 */
open class `MarkActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // A target of any other type throws ClassCastException.
    val substitute = target as MarkActivity
    val `object`: Any?
    `object` = substitute.intent.getParcelableExtra("commonConfigBean")
    substitute.commonConfigBean = `object` as CommonConfigBean?
    if (null == `object`) {
      Log.e("ARouter::", "The field 'commonConfigBean' is null, in class '" + MarkActivity::class.java.name + "!")
    }
    val object1: Any?
    object1 = substitute.intent.getParcelableExtra("cydeRiaActivityInfo")
    substitute.cydeRiaActivityInfo = object1 as CydeRiaActivityInfo?
    if (null == object1) {
      Log.e("ARouter::", "The field 'cydeRiaActivityInfo' is null, in class '" + MarkActivity::class.java.name + "!")
    }
    val object2: Any?
    object2 = substitute.intent.getParcelableExtra("documentSavedState")
    substitute.documentSavedState = object2 as DocumentSavedState?
    if (null == object2) {
      Log.e("ARouter::", "The field 'documentSavedState' is null, in class '" + MarkActivity::class.java.name + "!")
    }
    // With no extras, or no "windowId" key, the field keeps whatever value it already had.
    substitute.windowId = if (substitute.intent.extras == null) substitute.windowId else substitute.intent.extras!!.getString("windowId", substitute.windowId)
    if (null == substitute.windowId) {
      Log.e("ARouter::", "The field 'windowId' is null, in class '" + MarkActivity::class.java.name + "!")
    }
  }
}
