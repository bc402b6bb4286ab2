/*
 * Models per-user media statistics as a small class tree. Item holds the fields shared by every
 * stream, AudioItem and VideoItem add level and frame size, and four concrete items split sending
 * from receiving. Each concrete item keeps its last byte total and turns the next total into a
 * bitrate, so one item must persist across samples for the figure to mean anything. UserStatistics
 * groups one item per direction for audio, video and desktop video.
 */
package com.evrebex.captain.fenranor.model.media

class StatisticsInfo {

    abstract class Item {
        var uid: String = ""

        var activeId: String = ""

        /**
         * Set only inside the module by the byte setters; the first call measures from 0, so it
         * counts the whole running total.
         */
        var bitrate: Double = 0.0
            internal set

        var codec: String = ""

        var jitter: Long = 0

        var packetLoss: Long = 0

        var fractionLoss: Long = 0

        var totalFractionLoss: Long = 0
    }

    abstract class AudioItem : Item() {

        var level: Int = 0
    }

    abstract class VideoItem : Item() {

        var width: Int = 0

        var height: Int = 0
    }

    class AudioSendItem : AudioItem() {

        var bytesSent: Long = 0
            internal set

        var packetSent: Long = 0

        var rtt: Int = 0

        // Bitrate in kbit/s from the byte delta over the interval
        fun setBytesSent(bytesSent: Long, timeInterval: Int) {
            // Example: previous total 0, new total 4096, interval 2 gives 4096 / 2 * 8 / 1024 =
            // 16.0; an interval of 0 gives an infinite or NaN value.
            this.bitrate = (bytesSent - this.bytesSent).toDouble() / timeInterval * 8 / 1024
            // Stored after computing bitrate so the subtraction sees the previous total.
            this.bytesSent = bytesSent
        }
    }

    class AudioReceiveItem : AudioItem() {

        var bytesRcvd: Long = 0
            internal set

        var packetRcvd: Long = 0

        var jitterBuffer: Long = 0

        // Bitrate in kbit/s from the byte delta over the interval
        fun setBytesRcvd(bytesRcvd: Long, timeInterval: Int) {
            this.bitrate = (bytesRcvd - this.bytesRcvd).toDouble() / timeInterval * 8 / 1024
            this.bytesRcvd = bytesRcvd
        }
    }

    class VideoSendItem : VideoItem() {

        /**
         * Unlike the other byte totals this has a public setter, and writing it changes the base
         * the next setBytesSent subtracts from.
         */
        var bytesSent: Long = 0

        var packetSent: Long = 0

        var framerateSent: Long = 0

        var preferredBitrate: Long = 0

        var rtt: Int = 0

        var nackRcvd: Long = 0

        // Bitrate in kbit/s from the byte delta over the interval
        fun setBytesSent(bytesSent: Long, timeInterval: Int) {
            this.bitrate = (bytesSent - this.bytesSent).toDouble() / timeInterval * 8 / 1024
            this.bytesSent = bytesSent
        }
    }

    class VideoReceiveItem : VideoItem() {

        var bytesRcvd: Long = 0
            internal set

        var packetRcvd: Long = 0

        var framerateRcvd: Long = 0

        var framerateRender: Long = 0

        var nackSent: Long = 0

        // Bitrate in kbit/s from the byte delta over the interval
        fun setBytesRcvd(bytesRcvd: Long, timeInterval: Int) {
            this.bitrate = (bytesRcvd - this.bytesRcvd).toDouble() / timeInterval * 8 / 1024
            this.bytesRcvd = bytesRcvd
        }
    }

    class UserStatistics {

        /**
         * Replacing one of these var items starts a fresh object whose byte total is 0.
         */
        var audioReceiveItem = AudioReceiveItem()

        var audioSendItem = AudioSendItem()

        var videoReceiveItem = VideoReceiveItem()

        var videoSendItem = VideoSendItem()

        /**
         * Desktop items reuse the video types but are val, so their byte totals last as long as
         * this UserStatistics.
         */
        val desktopReceiveItem = VideoReceiveItem()

        val desktopSendItem = VideoSendItem()
    }
}
