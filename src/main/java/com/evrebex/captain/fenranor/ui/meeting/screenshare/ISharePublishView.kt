/*
 * Publish-side share view; adds nothing beyond the IShareScreenView loading and error calls.
 */
package com.evrebex.captain.fenranor.ui.meeting.screenshare

interface ISharePublishView : IShareScreenView {
}
