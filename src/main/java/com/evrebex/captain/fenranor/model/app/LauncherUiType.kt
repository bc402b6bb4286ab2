/*
 * Three launcher screen states: loading with logo, updating, or network error.
 */
package com.evrebex.captain.fenranor.model.app

enum class LauncherUiType {
    LoadingWithLogo,
    Updating,
    NetworkErrorUI
}
