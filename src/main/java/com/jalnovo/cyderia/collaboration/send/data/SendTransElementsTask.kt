/*
 * Sends one transform, shared by a set of elements on a slide, as a TransformElements data command
 * with one series per element.
 */
package com.jalnovo.cyderia.collaboration.send.data

import CydeRia.Network.Protocols.CydeRiaProtocolCommon.DataCommand
import CydeRia.Network.Protocols.Data.TransformElementsMessage
import CydeRia.Network.Protocols.SampleSeries
import android.graphics.Matrix
import com.evrebex.synevel.display.element.ElementView
import com.google.protobuf.ByteString
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils

/**
 * 元素变换：每个元素带 3x3 矩阵（行数、列数与按行展开的值）
 */
class SendTransElementsTask(
    collManager: CollaborationManager,
    private val mElements: List<ElementView<*>>,
    private val mMatrix: Matrix,
    private val mSlideId: String,
    private val mDensity: Float
) : AbsSendDataTypeTask(collManager) {

    override fun getDataCommandType() = DataCommand.TransformElements

    override fun getDataCommandData(): ByteString {
        // The matrix is converted once with the screen density and reused, so every element's
        // series holds the same values.
        val values = CollConvertUtils.matrixToDoubleList(mMatrix, mDensity)
        val builder = TransformElementsMessage.newBuilder().setSlideId(mSlideId)
        for (element in mElements) {
            // Each series is named by the element id, and its start and end values carry the
            // matrix's row and column counts. Two elements give two series with identical samples.
            builder.addItems(
                SampleSeries.newBuilder()
                    .setName(element.id)
                    .setStartValue(MATRIX_SIZE)
                    .setEndValue(MATRIX_SIZE)
                    .addAllSamples(values)
                    .build()
            )
        }
        return builder.build().toByteString()
    }

    private companion object {
        const val MATRIX_SIZE = 3
    }
}
