/*
 * Copies one JSON statistics object into each of the four send and receive stat items, field by
 * field. Byte counters go through setBytesSent or setBytesRcvd, which derive bitrate from the
 * total kept by the previous call, so each update should run once per sample with the time elapsed
 * since the last one.
 */
package com.evrebex.captain.fenranor.model.media

import org.json.JSONObject

/**
 * Missing keys take org.json defaults: an empty string for codec and 0 for numbers, so absent
 * fields overwrite earlier values instead of keeping them.
 */
fun StatisticsInfo.AudioSendItem.update(obj: JSONObject, timeInterval: Int) {
    codec = obj.optString("codec")
    level = obj.optInt("level")
    // Turns the running byte total into bitrate: totals 10240 then 20480 with interval 1 give
    // (20480 - 10240) / 1 * 8 / 1024 = 80.0.
    setBytesSent(obj.optLong("bytesSent"), timeInterval)
    packetSent = obj.optLong("packetSent")
    rtt = obj.optInt("rtt")
    jitter = obj.optLong("jitter")
    packetLoss = obj.optLong("packetLoss")
    fractionLoss = obj.optLong("fractionLoss")
    totalFractionLoss = obj.optLong("totalFractionLoss")
}

fun StatisticsInfo.AudioReceiveItem.update(obj: JSONObject, timeInterval: Int) {
    codec = obj.optString("codec")
    level = obj.optInt("level")
    // Same delta rule as the send side, with received bytes.
    setBytesRcvd(obj.optLong("bytesRcvd"), timeInterval)
    packetRcvd = obj.optLong("packetRcvd")
    jitterBuffer = obj.optLong("jitterBuffer")
    jitter = obj.optLong("jitter")
    packetLoss = obj.optLong("packetLoss")
    fractionLoss = obj.optLong("fractionLoss")
    totalFractionLoss = obj.optLong("totalFractionLoss")
}

fun StatisticsInfo.VideoSendItem.update(obj: JSONObject, timeInterval: Int) {
    codec = obj.optString("codec")
    width = obj.optInt("width")
    height = obj.optInt("height")
    // A missing bytesSent reads as 0 and becomes the new stored total.
    setBytesSent(obj.optLong("bytesSent"), timeInterval)
    packetSent = obj.optLong("packetSent")
    framerateSent = obj.optLong("framerateSent")
    preferredBitrate = obj.optLong("preferredBitrate")
    rtt = obj.optInt("rtt")
    nackRcvd = obj.optLong("nackRcvd")
    jitter = obj.optLong("jitter")
    packetLoss = obj.optLong("packetLoss")
    fractionLoss = obj.optLong("fractionLoss")
    totalFractionLoss = obj.optLong("totalFractionLoss")
}

fun StatisticsInfo.VideoReceiveItem.update(obj: JSONObject, timeInterval: Int) {
    codec = obj.optString("codec")
    width = obj.optInt("width")
    height = obj.optInt("height")
    setBytesRcvd(obj.optLong("bytesRcvd"), timeInterval)
    packetRcvd = obj.optLong("packetRcvd")
    framerateRcvd = obj.optLong("framerateRcvd")
    framerateRender = obj.optLong("framerateRender")
    nackSent = obj.optLong("nackSent")
    jitter = obj.optLong("jitter")
    packetLoss = obj.optLong("packetLoss")
    fractionLoss = obj.optLong("fractionLoss")
    totalFractionLoss = obj.optLong("totalFractionLoss")
}
