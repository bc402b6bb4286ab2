package com.jalnovo.savecomponent.viewmodels

private const val TAG = "SaveViewModel"

/**
 * Each pair splits progress into two stages that sum to 100, e.g. 50 + 50 or 20 + 80.
 */
private const val SAVE_FILE_PERCENT = 50
private const val GET_FILE_PERCENT = 50

private const val REMOTE_PDF_CONVERT = 20
private const val REMOTE_PDF_UPLOAD = 80

private const val REMOTE_MHB_GET_PIC = 20
private const val REMOTE_MHB_UPLOAD = 80
