package com.evrebex.captain.fenranor.utils

import android.os.Build
import android.os.SystemProperties

object ProductUtil {

    private const val PRODUCT_SYNEVEL = "SYNEVEL"

    private const val PRODUCT_SKYWORTH = "SKYWORTH"

    private const val PRODUCT_GONGFU_MSA = "GONGFU_MS"

    // MS系列多种形态
    private const val PRODUCT_MS_PUBLIC = "MS_PUBLIC"
    private const val PRODUCT_MS = "MS"

    private const val PRODUCT_TC_CLOSE = "TC_CLOSE"
    private const val PRODUCT_TC_PUBLIC = "TC_PUBLIC"
    private const val PRODUCT_VX = "VX"

    private const val CUSTOMER_SYNEVEL = "SYNEVEL"
    /**
     * 是否为遥控器
     */
    fun isRemoteControl(): Boolean {
        // Fixed to false in this build.
        return false
    }

    /**
     * 判断是否是TC系列电视
     * @return [Boolean]
     */
    fun isSeriesTC() : Boolean {
        // 当前构建的设备产品型号
        return "SYNEVEL".run {
            // The receiver stands for the product name. With "SYNEVEL", neither TC name matches, so
            // this returns false.
            this == PRODUCT_TC_CLOSE || this == PRODUCT_TC_PUBLIC
        }
    }

    /**
     * 判断是不是MS系列电视
     * @return [Boolean]
     */
    fun isSeriesMS() : Boolean {
        return "SYNEVEL".run {
            // Likewise, none of MS, MS_PUBLIC, GONGFU_MS or VX equals "SYNEVEL", so this returns
            // false.
            this == PRODUCT_MS || this == PRODUCT_MS_PUBLIC
                    || this == PRODUCT_GONGFU_MSA || this == PRODUCT_VX
        }
    }

    /**
     * 判断是否为板端
     * @return [Boolean]
     */
    fun isSeriesBoard() : Boolean {
        // A board is anything neither TC nor MS, so with both checks false this returns true.
        return ProductUtil.isSeriesTC().not() && ProductUtil.isSeriesMS().not()
    }

    /**
     * 判断是否为本品牌设备
     * @return [Boolean]
     */
    fun isProductSynevel() : Boolean {
        // 当前构建的产品名称
        return "SYNEVEL".run {
            this == PRODUCT_SYNEVEL
        }
    }

    fun isCustomerSynevel(): Boolean {
        // 当前构建的客户名称
        return "SYNEVEL".run {
            this == CUSTOMER_SYNEVEL
        }
    }

    /**
     * 检查是否为VX30机型
     *
     * @return `true`: 是<br></br>`false`: 否
     */
    fun isVX30(): Boolean {
        // Reads the model property, or "" when it is unset.
        val productType = SystemProperties.get("ro.product.model", "")

        // Case-sensitive: "X VX30" matches, but "vx30" does not.
        return productType.contains("VX30", false)
    }

    /**
     * 是否是代工厂定制设备
     *
     * @return 是返回true，否则false
     */
    fun isProductSkyworth(): Boolean {
        return "SYNEVEL".run {
            // Unlike the other product checks, this comparison ignores case.
            this.equals(PRODUCT_SKYWORTH, true)
        }
    }

    /**
     * 是否是Android P 版本，硬件系统第六代机
     * @return [Boolean]
     */
    fun isSixGenerationMachine() : Boolean {
        // Also passes isFiveGenerationMachine, because P is above O. Test this check first to tell
        // the two apart.
        return isProductSynevel() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }

    /**
     * 是否是Android O 版本，硬件系统第五代机
     * @return [Boolean]
     */
    fun isFiveGenerationMachine() : Boolean {
        return isProductSynevel() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    /**
     * 是否为三代机硬件系统
     * @return [Boolean]
     */
    fun isThreeGenerationMachine() : Boolean {
        // The exact complement of isFiveGenerationMachine for this product.
        return isProductSynevel() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O
    }
}
