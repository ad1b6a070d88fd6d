/*
 * An exception whose message reports an elapsed time and its threshold, both in milliseconds.
 */
package co.cyranex.cyranex.utils

class RunBlockingElapsedTimeExceededThresholdException(elapsedTime: Long, thresholdInMillis : Long) :
    Exception("Elapsed time of [$elapsedTime] milliseconds while threshold of [$thresholdInMillis] milliseconds") {
        
}
