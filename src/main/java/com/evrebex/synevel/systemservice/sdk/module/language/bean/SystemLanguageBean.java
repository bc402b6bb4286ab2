/*
 * Carries one language code through a plain getter and setter. The field stays null until it is
 * set.
 */
package com.evrebex.synevel.systemservice.sdk.module.language.bean;

import com.evrebex.synevel.rpc.common.module.IProxyBean;

/**
 * 系统语言的Bean类
 */

public class SystemLanguageBean implements IProxyBean {


    /**
     * 语言代码
     */
    private String mLanguageCode;

    public String getLanguageCode() {
        return mLanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        mLanguageCode = languageCode;
    }
}
