/*
 * Declares an empty interface for the banner window; it has no methods.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.banner;

public interface BannerComponent {
}
