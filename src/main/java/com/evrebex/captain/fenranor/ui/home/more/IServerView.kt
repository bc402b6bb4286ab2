/*
 * Declares no members of its own and only marks a view type extending IView.
 */
package com.evrebex.captain.fenranor.ui.home.more

import com.evrebex.captain.fenranor.ui.IView

interface IServerView : IView
