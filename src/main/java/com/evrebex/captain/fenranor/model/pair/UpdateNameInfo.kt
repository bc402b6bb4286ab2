package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Description: 修改名字信息实体类
 */
@Keep
data class UpdateNameInfo (val deviceId: String, val controlId:String,@SerializedName(value = "controlName", alternate = ["name"]) val controlName:String)
