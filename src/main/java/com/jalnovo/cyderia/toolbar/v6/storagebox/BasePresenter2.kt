package com.jalnovo.cyderia.toolbar.v6.storagebox

import com.jalnovo.cyderia.common.base.BasePresenter

/**
 * 收纳盒的负责人
 */
interface BasePresenter2 : BasePresenter<StorageBoxContract.View>
