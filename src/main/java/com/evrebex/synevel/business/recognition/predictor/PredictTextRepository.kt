/*
 * Sends handwritten strokes to a remote recognition service through a Retrofit client built once
 * per instance and returns the reply. Each request carries the current time and a Base64 code made
 * from that time and the app id. A failure returns null, except coroutine cancellation, which is
 * thrown on.
 */
package com.evrebex.synevel.business.recognition.predictor

import android.util.Base64
import com.evrebex.synevel.business.recognition.predictor.api.IPredictRepository
import com.evrebex.synevel.business.recognition.predictor.api.IPredictService
import com.evrebex.synevel.business.recognition.predictor.bean.SingleTextImList
import com.evrebex.synevel.business.recognition.predictor.bean.SingleTextParam
import com.evrebex.synevel.business.recognition.predictor.bean.SingleTextRespond
import com.evrebex.synevel.business.recognition.predictor.bean.StrokeParam
import com.evrebex.synevel.log.NLog
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException

class PredictTextRepository: IPredictRepository {

    companion object {
        private const val TAG = "TextPredictor"
        private const val BASE_URL = "https://res.predict-service.example"
        private const val DEFAULT_TIMEOUT = 10L
        private const val APP_ID = "YOUR_APP_ID"
    }

    /**
     * Built once at construction with Gson conversion and the client from getOkHttpClient, then
     * reused for every request.
     */
    private val mService =  Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .client(getOkHttpClient())
        .build()
        .create(IPredictService::class.java)

    override suspend fun getSingleText(strokeList: List<StrokeParam>) : SingleTextRespond? {
        val timeStamp = System.currentTimeMillis()
        // The code is the millisecond timestamp followed by APP_ID, encoded URL-safe on one line
        // without padding; the same timeStamp is also sent on its own.
        val code: String = Base64.encodeToString("$timeStamp$APP_ID".toByteArray(),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val singleTextParam = SingleTextParam(
            APP_ID, code, timeStamp,
            imList = ArrayList<SingleTextImList>().apply {
                // All strokes go into this one entry.
                add(SingleTextImList(0, strokeList))
            }
        )

        NLog.d(TAG, "start getOcrResult")
        var singleTextRespond: SingleTextRespond?
        try {
            singleTextRespond = mService.getSingleText(singleTextParam)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            singleTextRespond = null
        }
        return singleTextRespond
    }


    /**
     * Connect, read and write each time out after DEFAULT_TIMEOUT, 10 seconds.
     */
    private fun getOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS) // 连接超时
        .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS) // 读取超时
        .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS) // 写入超时
        .build()

}
