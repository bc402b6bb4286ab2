package com.evrebex.captain.fenranor.model.media

import org.json.b_2

/**
 * Overwrites every field from one sample; timeInterval only feeds the bitrate and must be
 * non-zero.
 */
fun StatisticsInfo.AudioSendItem.update(obj: b_2, timeInterval: Int) {
    codec = obj.v("codec")
    level = obj.p("level")
    // Byte counts are cumulative totals; bitrate is taken against the total from the previous
    // update, so the first update measures from zero.
    setBytesSent(obj.t("bytesSent"), timeInterval)
    packetSent = obj.t("packetSent")
    rtt = obj.p("rtt")
    jitter = obj.t("jitter")
    packetLoss = obj.t("packetLoss")
    fractionLoss = obj.t("fractionLoss")
    totalFractionLoss = obj.t("totalFractionLoss")
}

fun StatisticsInfo.AudioReceiveItem.update(obj: b_2, timeInterval: Int) {
    codec = obj.v("codec")
    level = obj.p("level")
    // Same delta rule as sending: the previous received total is the baseline.
    setBytesRcvd(obj.t("bytesRcvd"), timeInterval)
    packetRcvd = obj.t("packetRcvd")
    jitterBuffer = obj.t("jitterBuffer")
    jitter = obj.t("jitter")
    packetLoss = obj.t("packetLoss")
    fractionLoss = obj.t("fractionLoss")
    totalFractionLoss = obj.t("totalFractionLoss")
}

fun StatisticsInfo.VideoSendItem.update(obj: b_2, timeInterval: Int) {
    codec = obj.v("codec")
    width = obj.p("width")
    height = obj.p("height")
    setBytesSent(obj.t("bytesSent"), timeInterval)
    packetSent = obj.t("packetSent")
    framerateSent = obj.t("framerateSent")
    preferredBitrate = obj.t("preferredBitrate")
    rtt = obj.p("rtt")
    nackRcvd = obj.t("nackRcvd")
    jitter = obj.t("jitter")
    packetLoss = obj.t("packetLoss")
    fractionLoss = obj.t("fractionLoss")
    totalFractionLoss = obj.t("totalFractionLoss")
}

fun StatisticsInfo.VideoReceiveItem.update(obj: b_2, timeInterval: Int) {
    codec = obj.v("codec")
    width = obj.p("width")
    height = obj.p("height")
    setBytesRcvd(obj.t("bytesRcvd"), timeInterval)
    packetRcvd = obj.t("packetRcvd")
    framerateRcvd = obj.t("framerateRcvd")
    framerateRender = obj.t("framerateRender")
    nackSent = obj.t("nackSent")
    jitter = obj.t("jitter")
    packetLoss = obj.t("packetLoss")
    fractionLoss = obj.t("fractionLoss")
    totalFractionLoss = obj.t("totalFractionLoss")
}
