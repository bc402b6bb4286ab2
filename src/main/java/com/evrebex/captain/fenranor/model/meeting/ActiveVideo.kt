/*
 * Names a video source by uid and republishes its latest statistics to subscribers.
 */
package com.evrebex.captain.fenranor.model.meeting

import com.evrebex.captain.fenranor.model.media.StatisticsInfo
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class ActiveVideo(val name: String, val uid: String){

    /**
     * Seeded with a default UserStatistics, so each new subscriber gets either that value or the
     * latest one at once.
     */
    private val userStatics = BehaviorSubject.createDefault(StatisticsInfo.UserStatistics())

    val userStatisticsObservable: Observable<StatisticsInfo.UserStatistics>
        get() = userStatics

    fun setUserStatics(userStatistics: StatisticsInfo.UserStatistics) {
        userStatics.onNext(userStatistics)
    }
}
