/*
 * Places up to sixteen RecyclerView children in fixed tiles computed from the screen size, and
 * picks a tile pattern by how many items there are. The screen width and height are read once when
 * the manager is built and kept in two fields. On each layout pass, onLayoutChildren scraps the
 * attached children and fetches every position from the recycler in order. It then adds and
 * measures each child and places it in the tile that its index holds in the pattern for the
 * current count. Rows fill left to right and top to bottom, a short last row is centred
 * horizontally, and some patterns sit in a band in the middle of the screen.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout.gallery

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.evrebex.captain.fenranor.utils.ScreenUtil

/**
 * Overrides only generateDefaultLayoutParams and onLayoutChildren, so it adds no scrolling of its
 * own. Tile positions come from a fixed table of screen fractions, not from the children's
 * measured sizes; the one exception is the single-item case. The context is used only in init to
 * read the screen size and is not kept.
 */
class GalleryLayoutManager(
    context: Context
): RecyclerView.LayoutManager() {


    /**
     * Height read from ScreenUtil at construction and used directly as a pixel coordinate. Every
     * vertical tile edge is a fraction of it, for example mScreenHeight / 8 * 3 for the bottom of
     * the first row in the four-column patterns.
     */
    private var mScreenHeight: Int = 0
    /**
     * Width read from ScreenUtil at construction. Every horizontal tile edge is a fraction of it,
     * such as a third, a quarter or an eighth, depending on the column count of the pattern.
     */
    private var mScreenWidth: Int = 0

    /**
     * Both sizes are captured only here, so a later rotation or window resize keeps the old tile
     * grid until a new manager is created. Coordinates given to layoutDecorated are relative to
     * the RecyclerView, so the tiles line up with it only when it spans this width and height from
     * its own top-left corner.
     */
    init {
        mScreenHeight = ScreenUtil.getRecentScreenHeight(context)
        mScreenWidth = ScreenUtil.getRecentScreenWidth(context)
    }

    /**
     * Required by LayoutManager and used for item views that arrive with no layout params.
     * WRAP_CONTENT in both directions affects only measurement; the tile a child finally gets is
     * set by layoutDecorated in onLayoutChildren.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Rebuilds the whole layout on every pass and keeps nothing between passes except the two
     * cached screen sizes. Positions run from 0 upward in order, so a child's index in the
     * RecyclerView equals its adapter position, and its tile depends only on that position and the
     * total count.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // The !! throws a NullPointerException if recycler is null. Inside apply, this is the
        // recycler, which is what detachAndScrapAttachedViews and getViewForPosition act on.
        // Unqualified members such as addView and layoutDecorated still resolve to the layout
        // manager.
        recycler!!.apply {
            // Each pass starts from an empty RecyclerView. Scrapping the current children lets
            // getViewForPosition hand the same views back for reuse. It also keeps the previous
            // pass's children from staying attached beside the ones added below.
            detachAndScrapAttachedViews(this)
            // The recycler has no item count, so this reads the layout manager's count. It is
            // fetched once per pass and bounds the loop below.
            val itemCount: Int = itemCount
            // A do-while runs its body at least once, so this guard is needed. Without it, an
            // empty adapter would still request position 0. With zero items no child is added, and
            // the RecyclerView shows nothing.
            if (itemCount > 0) {
                var count = 0

                // The loop visits positions in ascending order, which the branches rely on: count
                // is both the adapter position and the index of the tile inside the chosen
                // pattern.
                do {
                    // Returns a scrapped view when one matches the position; otherwise the
                    // recycler provides a view bound by the adapter.
                    val childAt = getViewForPosition(count)
                    // Appends the view at the end, so the child order matches position order.
                    addView(childAt)
                    // Zero used width and height let the child measure against the RecyclerView's
                    // full space, minus padding, decoration insets and margins. The result feeds
                    // only the single-item case.
                    measureChildWithMargins(childAt, 0, 0)
                    // The decorated size is the measured size plus item-decoration insets. Only
                    // the one-item branch reads these two values; every other branch sizes the
                    // child from the screen fractions instead.
                    val width = getDecoratedMeasuredWidth(childAt)
                    val height = getDecoratedMeasuredHeight(childAt)
                    // Each child gets a fixed cell of the screen, chosen by the total number of items
                    when (this@GalleryLayoutManager.itemCount) {
                        // A lone item sits at the top-left corner at its own decorated measured
                        // size instead of a screen fraction. Position 0 is the only one the loop
                        // reaches when the count is 1.
                        1 -> if (count == 0) {
                            layoutDecorated(childAt, 0, 0, width, height)
                        }
                        // Two side-by-side halves whose tops start at a quarter of the height and
                        // run to the bottom, which leaves the top quarter empty. At 1080 by 1920,
                        // item 0 gets (0, 480, 540, 1920) and item 1 gets (540, 480, 1080, 1920).
                        2 -> {
                            when (count) {
                                0 -> layoutDecorated(
                                    childAt,
                                    0,
                                    mScreenHeight / 4,
                                    mScreenWidth / 2,
                                    mScreenHeight
                                )
                                1 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 2,
                                    mScreenHeight / 4,
                                    mScreenWidth,
                                    mScreenHeight
                                )
                            }
                        }
                        // Two tiles split the top half, and the third is centred below them at
                        // half the width. At 1080 by 1920, items 0 and 1 end at y 960, and item 2
                        // spans (270, 960, 810, 1920).
                        3 -> {
                            when (count) {
                                0 -> layoutDecorated(
                                    childAt,
                                    0,
                                    0,
                                    mScreenWidth / 2,
                                    mScreenHeight / 2
                                )
                                1 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 2,
                                    0,
                                    mScreenWidth,
                                    mScreenHeight / 2
                                )
                                // The left edge is a quarter of the width and the right edge three
                                // quarters, so this tile has the same width as the two above it
                                // and sits centred under their shared edge.
                                2 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 4,
                                    mScreenHeight / 2,
                                    mScreenWidth / 4 * 3,
                                    mScreenHeight
                                )
                            }
                        }
                        // Four equal quadrants in row order. At 1080 by 1920, item 0 is (0, 0,
                        // 540, 960) and item 3 is (540, 960, 1080, 1920).
                        4 -> {
                            when (count) {
                                0 -> layoutDecorated(childAt, 0, 0, mScreenWidth / 2, mScreenHeight / 2)
                                1 -> layoutDecorated(childAt, mScreenWidth / 2, 0, mScreenWidth, mScreenHeight / 2)
                                2 -> layoutDecorated(childAt, 0, mScreenHeight / 2, mScreenWidth / 2, mScreenHeight)
                                3 -> layoutDecorated(childAt, mScreenWidth / 2, mScreenHeight / 2, mScreenWidth, mScreenHeight)
                            }
                        }
                        // Three tiles a third of the width wide sit in a row from H/6 to H/2, and
                        // two more sit below from H/2 to 5H/6. The lower pair is shifted right by
                        // W/6 so that it is centred. At 1080 by 1920 the rows run over y 320 to
                        // 960 and 960 to 1600, and items 3 and 4 span x 180 to 540 and 540 to 900.
                        5 -> {
                            when (count) {
                                0 -> layoutDecorated(childAt, 0, mScreenHeight / 6, mScreenWidth / 3, mScreenHeight / 2)
                                1 -> layoutDecorated(childAt, mScreenWidth / 3, mScreenHeight / 6, mScreenWidth / 3 * 2, mScreenHeight / 2)
                                2 -> layoutDecorated(childAt, mScreenWidth / 3 * 2, mScreenHeight / 6, mScreenWidth, mScreenHeight / 2)
                                3 -> layoutDecorated(childAt, mScreenWidth / 6, mScreenHeight / 2, mScreenWidth / 2, mScreenHeight / 6 * 5)
                                4 -> layoutDecorated(childAt, mScreenWidth / 2, mScreenHeight / 2, mScreenWidth / 6 * 5, mScreenHeight / 6 * 5)
                            }
                        }
                        // A full three-by-two grid in the same H/6 to 5H/6 band as five items.
                        // Item 2's right edge is written mScreenWidth / 3 * 3 while item 5's is
                        // mScreenWidth. These are equal only when the width divides by three: with
                        // width 1001 they are 999 and 1001.
                        6 -> {
                            when (count) {
                                0 -> layoutDecorated(
                                    childAt,
                                    0,
                                    mScreenHeight / 6,
                                    mScreenWidth / 3,
                                    mScreenHeight / 2
                                )
                                1 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 3,
                                    mScreenHeight / 6,
                                    mScreenWidth / 3 * 2,
                                    mScreenHeight / 2
                                )
                                2 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 3 * 2,
                                    mScreenHeight / 6,
                                    mScreenWidth / 3 * 3,
                                    mScreenHeight / 2
                                )
                                3 -> layoutDecorated(
                                    childAt,
                                    0,
                                    mScreenHeight / 2,
                                    mScreenWidth / 3,
                                    mScreenHeight / 6 * 5
                                )
                                4 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 3,
                                    mScreenHeight / 2,
                                    mScreenWidth / 3 * 2,
                                    mScreenHeight / 6 * 5
                                )
                                5 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 3 * 2,
                                    mScreenHeight / 2,
                                    mScreenWidth,
                                    mScreenHeight / 6 * 5
                                )
                            }
                        }

                        // A three-by-three grid of thirds over the whole screen. The first six
                        // items fill the top two rows, and the seventh sits alone in the middle
                        // column of the bottom row. At 1080 by 1920 the rows are y 0 to 640, 640
                        // to 1280 and 1280 to 1920, and item 6 spans x 360 to 720.
                        7 -> {
                            when (count) {
                                0 -> layoutDecorated(childAt, 0, 0, mScreenWidth / 3, mScreenHeight / 3)
                                1 -> layoutDecorated(childAt, mScreenWidth / 3, 0, mScreenWidth / 3 * 2, mScreenHeight / 3)
                                2 -> layoutDecorated(childAt, mScreenWidth / 3 * 2, 0, mScreenWidth / 3 * 3, mScreenHeight / 3)
                                3 -> layoutDecorated(childAt, 0, mScreenHeight / 3, mScreenWidth / 3, mScreenHeight / 3 * 2)
                                4 -> layoutDecorated(childAt, mScreenWidth / 3, mScreenHeight / 3, mScreenWidth / 3 * 2, mScreenHeight / 3 * 2)
                                5 -> layoutDecorated(childAt, mScreenWidth / 3 * 2, mScreenHeight / 3, mScreenWidth, mScreenHeight / 3 * 2)
                                6 -> layoutDecorated(childAt, mScreenWidth / 3, mScreenHeight / 3 * 2, mScreenWidth / 3 * 2, mScreenHeight)
                            }
                        }
                        // The same top two rows as seven items. The last two tiles are shifted
                        // right by W/6 so the bottom pair is centred: at width 1080, item 6 spans
                        // x 180 to 540 and item 7 spans x 540 to 900.
                        8 -> {
                            when (count) {
                                0 -> layoutDecorated(childAt, 0, 0, mScreenWidth / 3, mScreenHeight / 3)
                                1 -> layoutDecorated(childAt, mScreenWidth / 3, 0, mScreenWidth / 3 * 2, mScreenHeight / 3)
                                2 -> layoutDecorated(childAt, mScreenWidth / 3 * 2, 0, mScreenWidth / 3 * 3, mScreenHeight / 3)
                                3 -> layoutDecorated(childAt, 0, mScreenHeight / 3, mScreenWidth / 3, mScreenHeight / 3 * 2)
                                4 -> layoutDecorated(childAt, mScreenWidth / 3, mScreenHeight / 3, mScreenWidth / 3 * 2, mScreenHeight / 3 * 2)
                                5 -> layoutDecorated(childAt, mScreenWidth / 3 * 2, mScreenHeight / 3, mScreenWidth, mScreenHeight / 3 * 2)
                                6 -> layoutDecorated(childAt, mScreenWidth / 6, mScreenHeight / 3 * 2, mScreenWidth / 2, mScreenHeight)
                                7 -> layoutDecorated(childAt, mScreenWidth / 2, mScreenHeight / 3 * 2, mScreenWidth / 6 * 5, mScreenHeight)
                            }
                        }
                        // The full three-by-three grid. At 1080 by 1920, item 4 is the centre tile
                        // (360, 640, 720, 1280), and item 8 is the bottom-right tile (720, 1280,
                        // 1080, 1920).
                        9 -> {
                            when (count) {
                                0 -> layoutDecorated(childAt, 0, 0, mScreenWidth / 3, mScreenHeight / 3)
                                1 -> layoutDecorated(childAt, mScreenWidth / 3, 0, mScreenWidth / 3 * 2, mScreenHeight / 3)
                                2 -> layoutDecorated(childAt, mScreenWidth / 3 * 2, 0, mScreenWidth / 3 * 3, mScreenHeight / 3)
                                3 -> layoutDecorated(childAt, 0, mScreenHeight / 3, mScreenWidth / 3, mScreenHeight / 3 * 2)
                                4 -> layoutDecorated(childAt, mScreenWidth / 3, mScreenHeight / 3, mScreenWidth / 3 * 2, mScreenHeight / 3 * 2)
                                5 -> layoutDecorated(childAt, mScreenWidth / 3 * 2, mScreenHeight / 3, mScreenWidth, mScreenHeight / 3 * 2)
                                6 -> layoutDecorated(childAt, 0, mScreenHeight / 3 * 2, mScreenWidth / 3, mScreenHeight)
                                7 -> layoutDecorated(childAt, mScreenWidth / 3, mScreenHeight / 3 * 2, mScreenWidth / 3 * 2, mScreenHeight)
                                8 -> layoutDecorated(childAt, mScreenWidth / 3 * 2, mScreenHeight / 3 * 2, mScreenWidth, mScreenHeight)
                            }
                        }

                        // Four columns a quarter of the width wide, in rows H/8 to 3H/8, 3H/8 to
                        // 5H/8 and 5H/8 to 7H/8, which leaves an eighth of the height empty above
                        // and below. Eight items fill the first two rows, and items 8 and 9 take
                        // the two middle columns of the third row. At 1080 by 1920 the rows are y
                        // 240 to 720, 720 to 1200 and 1200 to 1680.
                        10 -> {
                            when (count) {
                                0 -> layoutDecorated(
                                    childAt,
                                    0,
                                    mScreenHeight / 8,
                                    mScreenWidth / 4,
                                    mScreenHeight / 8 * 3
                                )
                                1 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 4,
                                    mScreenHeight / 8,
                                    mScreenWidth / 2,
                                    mScreenHeight / 8 * 3
                                )
                                2 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 2,
                                    mScreenHeight / 8,
                                    mScreenWidth / 4 * 3,
                                    mScreenHeight / 8 * 3
                                )
                                3 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 4 * 3,
                                    mScreenHeight / 8,
                                    mScreenWidth,
                                    mScreenHeight / 8 * 3
                                )
                                4 -> layoutDecorated(
                                    childAt,
                                    0,
                                    mScreenHeight / 8 * 3,
                                    mScreenWidth / 4,
                                    mScreenHeight / 8 * 5
                                )
                                5 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 4,
                                    mScreenHeight / 8 * 3,
                                    mScreenWidth / 2,
                                    mScreenHeight / 8 * 5
                                )
                                6 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 2,
                                    mScreenHeight / 8 * 3,
                                    mScreenWidth / 4 * 3,
                                    mScreenHeight / 8 * 5
                                )
                                7 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 4 * 3,
                                    mScreenHeight / 8 * 3,
                                    mScreenWidth,
                                    mScreenHeight / 8 * 5
                                )
                                // Starting at the second column rather than the first centres this
                                // pair. At width 1080, items 8 and 9 span x 270 to 540 and 540 to
                                // 810.
                                8 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 4,
                                    mScreenHeight / 8 * 5,
                                    mScreenWidth / 2,
                                    mScreenHeight / 8 * 7
                                )
                                9 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 2,
                                    mScreenHeight / 8 * 5,
                                    mScreenWidth / 4 * 3,
                                    mScreenHeight / 8 * 7
                                )
                            }
                        }
                        // The first eight tiles match the ten-item pattern. The last three are
                        // quarter-width tiles shifted by W/8 so the three are centred: at width
                        // 1080 they span x 135 to 405, 405 to 675 and 675 to 945.
                        11 -> {
                            when (count) {
                                0 -> layoutDecorated(
                                    childAt,
                                    0,
                                    mScreenHeight / 8,
                                    mScreenWidth / 4,
                                    mScreenHeight / 8 * 3
                                )
                                1 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 4,
                                    mScreenHeight / 8,
                                    mScreenWidth / 2,
                                    mScreenHeight / 8 * 3
                                )
                                2 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 2,
                                    mScreenHeight / 8,
                                    mScreenWidth / 4 * 3,
                                    mScreenHeight / 8 * 3
                                )
                                3 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 4 * 3,
                                    mScreenHeight / 8,
                                    mScreenWidth,
                                    mScreenHeight / 8 * 3
                                )
                                4 -> layoutDecorated(
                                    childAt,
                                    0,
                                    mScreenHeight / 8 * 3,
                                    mScreenWidth / 4,
                                    mScreenHeight / 8 * 5
                                )
                                5 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 4,
                                    mScreenHeight / 8 * 3,
                                    mScreenWidth / 2,
                                    mScreenHeight / 8 * 5
                                )
                                6 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 2,
                                    mScreenHeight / 8 * 3,
                                    mScreenWidth / 4 * 3,
                                    mScreenHeight / 8 * 5
                                )
                                7 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 4 * 3,
                                    mScreenHeight / 8 * 3,
                                    mScreenWidth,
                                    mScreenHeight / 8 * 5
                                )
                                8 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 8,
                                    mScreenHeight / 8 * 5,
                                    mScreenWidth / 8 * 3,
                                    mScreenHeight / 8 * 7
                                )
                                9 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 8 * 3,
                                    mScreenHeight / 8 * 5,
                                    mScreenWidth / 8 * 5,
                                    mScreenHeight / 8 * 7
                                )
                                10 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 8 * 5,
                                    mScreenHeight / 8 * 5,
                                    mScreenWidth / 8 * 7,
                                    mScreenHeight / 8 * 7
                                )
                            }
                        }
                        // The full four-by-three grid inside the H/8 to 7H/8 band, so the top and
                        // bottom eighths of the screen stay empty. At 1080 by 1920, item 0 is (0,
                        // 240, 270, 720) and item 11 is (810, 1200, 1080, 1680).
                        12 -> {
                            when (count) {
                                0 -> layoutDecorated(
                                    childAt,
                                    0,
                                    mScreenHeight / 8,
                                    mScreenWidth / 4,
                                    mScreenHeight / 8 * 3
                                )
                                1 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 4,
                                    mScreenHeight / 8,
                                    mScreenWidth / 2,
                                    mScreenHeight / 8 * 3
                                )
                                2 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 2,
                                    mScreenHeight / 8,
                                    mScreenWidth / 4 * 3,
                                    mScreenHeight / 8 * 3
                                )
                                3 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 4 * 3,
                                    mScreenHeight / 8,
                                    mScreenWidth,
                                    mScreenHeight / 8 * 3
                                )
                                4 -> layoutDecorated(
                                    childAt,
                                    0,
                                    mScreenHeight / 8 * 3,
                                    mScreenWidth / 4,
                                    mScreenHeight / 8 * 5
                                )
                                5 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 4,
                                    mScreenHeight / 8 * 3,
                                    mScreenWidth / 2,
                                    mScreenHeight / 8 * 5
                                )
                                6 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 2,
                                    mScreenHeight / 8 * 3,
                                    mScreenWidth / 4 * 3,
                                    mScreenHeight / 8 * 5
                                )
                                7 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 4 * 3,
                                    mScreenHeight / 8 * 3,
                                    mScreenWidth,
                                    mScreenHeight / 8 * 5
                                )
                                8 -> layoutDecorated(
                                    childAt,
                                    0,
                                    mScreenHeight / 8 * 5,
                                    mScreenWidth / 4,
                                    mScreenHeight / 8 * 7
                                )
                                9 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 4,
                                    mScreenHeight / 8 * 5,
                                    mScreenWidth / 2,
                                    mScreenHeight / 8 * 7
                                )
                                10 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 2,
                                    mScreenHeight / 8 * 5,
                                    mScreenWidth / 4 * 3,
                                    mScreenHeight / 8 * 7
                                )
                                11 -> layoutDecorated(
                                    childAt,
                                    mScreenWidth / 4 * 3,
                                    mScreenHeight / 8 * 5,
                                    mScreenWidth,
                                    mScreenHeight / 8 * 7
                                )
                            }
                        }
                        // A four-by-four grid of quarters over the whole screen. Twelve items fill
                        // the first three rows, and item 12 is centred in the bottom row from 3W/8
                        // to 5W/8. At 1080 by 1920 that is (405, 1440, 675, 1920).
                        13 -> {
                            when (count) {
                                0 -> layoutDecorated(childAt, 0, 0, mScreenWidth / 4, mScreenHeight / 4)
                                1 -> layoutDecorated(childAt, mScreenWidth / 4, 0, mScreenWidth / 2, mScreenHeight / 4)
                                2 -> layoutDecorated(childAt, mScreenWidth / 2, 0, mScreenWidth / 4 * 3, mScreenHeight / 4)
                                3 -> layoutDecorated(childAt, mScreenWidth / 4 * 3, 0, mScreenWidth, mScreenHeight / 4)
                                4 -> layoutDecorated(childAt, 0, mScreenHeight / 4, mScreenWidth / 4, mScreenHeight / 2)
                                5 -> layoutDecorated(childAt, mScreenWidth / 4, mScreenHeight / 4, mScreenWidth / 2, mScreenHeight / 2)
                                6 -> layoutDecorated(childAt, mScreenWidth / 2, mScreenHeight / 4, mScreenWidth / 4 * 3, mScreenHeight / 2)
                                7 -> layoutDecorated(childAt, mScreenWidth / 4 * 3, mScreenHeight / 4, mScreenWidth, mScreenHeight / 2)
                                8 -> layoutDecorated(childAt, 0, mScreenHeight / 2, mScreenWidth / 4, mScreenHeight / 4 * 3)
                                9 -> layoutDecorated(childAt, mScreenWidth / 4, mScreenHeight / 2, mScreenWidth / 2, mScreenHeight / 4 * 3)
                                10 -> layoutDecorated(childAt, mScreenWidth / 2, mScreenHeight / 2, mScreenWidth / 4 * 3, mScreenHeight / 4 * 3)
                                11 -> layoutDecorated(childAt, mScreenWidth / 4 * 3, mScreenHeight / 2, mScreenWidth, mScreenHeight / 4 * 3)
                                12 -> layoutDecorated(childAt, mScreenWidth / 8 * 3, mScreenHeight / 4 * 3, mScreenWidth / 8 * 5, mScreenHeight)
                            }
                        }
                        // The same first twelve tiles as thirteen items. Items 12 and 13 take the
                        // two middle columns of the bottom row: at 1080 by 1920 they span x 270 to
                        // 540 and 540 to 810, with y 1440 to 1920.
                        14 -> {
                            when (count) {
                                0 -> layoutDecorated(childAt, 0, 0, mScreenWidth / 4, mScreenHeight / 4)
                                1 -> layoutDecorated(childAt, mScreenWidth / 4, 0, mScreenWidth / 2, mScreenHeight / 4)
                                2 -> layoutDecorated(childAt, mScreenWidth / 2, 0, mScreenWidth / 4 * 3, mScreenHeight / 4)
                                3 -> layoutDecorated(childAt, mScreenWidth / 4 * 3, 0, mScreenWidth, mScreenHeight / 4)
                                4 -> layoutDecorated(childAt, 0, mScreenHeight / 4, mScreenWidth / 4, mScreenHeight / 2)
                                5 -> layoutDecorated(childAt, mScreenWidth / 4, mScreenHeight / 4, mScreenWidth / 2, mScreenHeight / 2)
                                6 -> layoutDecorated(childAt, mScreenWidth / 2, mScreenHeight / 4, mScreenWidth / 4 * 3, mScreenHeight / 2)
                                7 -> layoutDecorated(childAt, mScreenWidth / 4 * 3, mScreenHeight / 4, mScreenWidth, mScreenHeight / 2)
                                8 -> layoutDecorated(childAt, 0, mScreenHeight / 2, mScreenWidth / 4, mScreenHeight / 4 * 3)
                                9 -> layoutDecorated(childAt, mScreenWidth / 4, mScreenHeight / 2, mScreenWidth / 2, mScreenHeight / 4 * 3)
                                10 -> layoutDecorated(childAt, mScreenWidth / 2, mScreenHeight / 2, mScreenWidth / 4 * 3, mScreenHeight / 4 * 3)
                                11 -> layoutDecorated(childAt, mScreenWidth / 4 * 3, mScreenHeight / 2, mScreenWidth, mScreenHeight / 4 * 3)
                                12 -> layoutDecorated(childAt, mScreenWidth / 4, mScreenHeight / 4 * 3, mScreenWidth / 2, mScreenHeight)
                                13 -> layoutDecorated(childAt, mScreenWidth / 2, mScreenHeight / 4 * 3, mScreenWidth / 4 * 3, mScreenHeight)
                            }
                        }
                        // The same first twelve tiles. The bottom three are quarter-width tiles
                        // shifted by W/8 so they are centred: at width 1080 they span x 135 to
                        // 405, 405 to 675 and 675 to 945. Their right edges are computed by
                        // division, so they do not depend on the remainder of the width.
                        15 -> {
                            when (count) {
                                0 -> layoutDecorated(childAt, 0, 0, mScreenWidth / 4, mScreenHeight / 4)
                                1 -> layoutDecorated(childAt, mScreenWidth / 4, 0, mScreenWidth / 2, mScreenHeight / 4)
                                2 -> layoutDecorated(childAt, mScreenWidth / 2, 0, mScreenWidth / 4 * 3, mScreenHeight / 4)
                                3 -> layoutDecorated(childAt, mScreenWidth / 4 * 3, 0, mScreenWidth, mScreenHeight / 4)
                                4 -> layoutDecorated(childAt, 0, mScreenHeight / 4, mScreenWidth / 4, mScreenHeight / 2)
                                5 -> layoutDecorated(childAt, mScreenWidth / 4, mScreenHeight / 4, mScreenWidth / 2, mScreenHeight / 2)
                                6 -> layoutDecorated(childAt, mScreenWidth / 2, mScreenHeight / 4, mScreenWidth / 4 * 3, mScreenHeight / 2)
                                7 -> layoutDecorated(childAt, mScreenWidth / 4 * 3, mScreenHeight / 4, mScreenWidth, mScreenHeight / 2)
                                8 -> layoutDecorated(childAt, 0, mScreenHeight / 2, mScreenWidth / 4, mScreenHeight / 4 * 3)
                                9 -> layoutDecorated(childAt, mScreenWidth / 4, mScreenHeight / 2, mScreenWidth / 2, mScreenHeight / 4 * 3)
                                10 -> layoutDecorated(childAt, mScreenWidth / 2, mScreenHeight / 2, mScreenWidth / 4 * 3, mScreenHeight / 4 * 3)
                                11 -> layoutDecorated(childAt, mScreenWidth / 4 * 3, mScreenHeight / 2, mScreenWidth, mScreenHeight / 4 * 3)
                                12 -> layoutDecorated(childAt, mScreenWidth / 8, mScreenHeight / 4 * 3, mScreenWidth / 8 * 3, mScreenHeight)
                                13 -> layoutDecorated(childAt, mScreenWidth / 8 * 3, mScreenHeight / 4 * 3, mScreenWidth / 8 * 5, mScreenHeight)
                                14 -> layoutDecorated(childAt, mScreenWidth / 8 * 5, mScreenHeight / 4 * 3, mScreenWidth / 8 * 7, mScreenHeight)
                            }
                        }
                        // The full four-by-four grid, and the largest count with a branch. At 1080
                        // by 1920 every tile is 270 by 480, and item 15 is (810, 1440, 1080,
                        // 1920).
                        16 -> {
                            when (count) {
                                0 -> layoutDecorated(childAt, 0, 0, mScreenWidth / 4, mScreenHeight / 4)
                                1 -> layoutDecorated(childAt, mScreenWidth / 4, 0, mScreenWidth / 2, mScreenHeight / 4)
                                2 -> layoutDecorated(childAt, mScreenWidth / 2, 0, mScreenWidth / 4 * 3, mScreenHeight / 4)
                                3 -> layoutDecorated(childAt, mScreenWidth / 4 * 3, 0, mScreenWidth, mScreenHeight / 4)
                                4 -> layoutDecorated(childAt, 0, mScreenHeight / 4, mScreenWidth / 4, mScreenHeight / 2)
                                5 -> layoutDecorated(childAt, mScreenWidth / 4, mScreenHeight / 4, mScreenWidth / 2, mScreenHeight / 2)
                                6 -> layoutDecorated(childAt, mScreenWidth / 2, mScreenHeight / 4, mScreenWidth / 4 * 3, mScreenHeight / 2)
                                7 -> layoutDecorated(childAt, mScreenWidth / 4 * 3, mScreenHeight / 4, mScreenWidth, mScreenHeight / 2)
                                8 -> layoutDecorated(childAt, 0, mScreenHeight / 2, mScreenWidth / 4, mScreenHeight / 4 * 3)
                                9 -> layoutDecorated(childAt, mScreenWidth / 4, mScreenHeight / 2, mScreenWidth / 2, mScreenHeight / 4 * 3)
                                10 -> layoutDecorated(childAt, mScreenWidth / 2, mScreenHeight / 2, mScreenWidth / 4 * 3, mScreenHeight / 4 * 3)
                                11 -> layoutDecorated(childAt, mScreenWidth / 4 * 3, mScreenHeight / 2, mScreenWidth, mScreenHeight / 4 * 3)
                                12 -> layoutDecorated(childAt, 0, mScreenHeight / 4 * 3, mScreenWidth / 4, mScreenHeight)
                                13 -> layoutDecorated(childAt, mScreenWidth / 4, mScreenHeight / 4 * 3, mScreenWidth / 2, mScreenHeight)
                                14 -> layoutDecorated(childAt, mScreenWidth / 2, mScreenHeight / 4 * 3, mScreenWidth / 4 * 3, mScreenHeight)
                                15 -> layoutDecorated(childAt, mScreenWidth / 4 * 3, mScreenHeight / 4 * 3, mScreenWidth, mScreenHeight)
                            }
                        }

                    }
                    // Moves to the next position. The loop ends after position itemCount - 1,
                    // using the count read once at the start of the pass.
                    count++
                } while (count < itemCount)
            }
        }
    }
}
