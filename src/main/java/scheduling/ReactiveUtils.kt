package scheduling

import android.annotation.SuppressLint
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import device.Time
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import logger.SdkLog
import java.util.Locale
import java.util.concurrent.TimeUnit

val cpuScheduler: Scheduler
    get() = SdkSchedulers.cpu

/**
 * Runs f on the single-thread cpu scheduler, so tasks run one at a time. An exception from f is
 * logged and reported instead of propagating.
 */
fun scheduleOnCpu(f: () -> Unit): Disposable {
    return SdkSchedulers.cpu.scheduleDirect(FunctionRunnable(f))
}

fun scheduleOnCpuDelayed(delay: Time, f: () -> Unit): Disposable {
    return SdkSchedulers.cpu.scheduleDirect(FunctionRunnable(f), delay.toMillis(), TimeUnit.MILLISECONDS)
}

/**
 * The returned Disposable is dropped, so this subscription cannot be cancelled from here. Errors
 * are only logged under the given tags.
 */
@SuppressLint("CheckResult")
fun Completable.subscribeWithErrorLog(vararg errorLogTags: String, action: (() -> Unit)? = null) {
    val actionFn: () -> Unit = action ?: {}
    subscribe(actionFn, { SdkLog.error(*errorLogTags, throwable = it) })
}

@SuppressLint("CheckResult")
fun <T> Observable<T>.subscribeWithErrorLog(vararg errorLogTags: String, onNext: ((T) -> Unit)? = null) {
    val onNextFn: (T) -> Unit = onNext ?: {}
    subscribe(onNextFn, { SdkLog.error(*errorLogTags, throwable = it) })
}

/* Logs every error, hands it to onError and resubscribes, so the chain keeps emitting */
fun <T> Observable<T>.subscribeKeepDoing(
    vararg errorLogTags: String,
    onError: ((Throwable) -> Unit)? = null,
    onNext: ((T) -> Unit)? = null
) {
    // The always-true retry resubscribes on every upstream error, so each failure is logged here
    // and handed to onError, and the stream starts again.
    doOnError { SdkLog.error(*errorLogTags, throwable = it); onError?.invoke(it) }
        .retry { _: Throwable -> true }
        .subscribe(
            { value ->
                try {
                    // Exceptions from onNext are caught so that a failing consumer does not end
                    // the subscription; onError hears them.
                    onNext?.invoke(value)
                } catch (e: Throwable) {
                    SdkLog.error(*errorLogTags, throwable = e)
                    onError?.invoke(e)
                }
            },
            { SdkLog.error(*errorLogTags, throwable = it) }
        )
}

/**
 * Device wall-clock time in milliseconds, read again on every access.
 */
val currentDelay: Time
    get() = Time(System.currentTimeMillis(), TimeUnit.MILLISECONDS)

/**
 * The wrapper catches, logs and reports exceptions from f, so they do not escape onto the main
 * thread.
 */
fun scheduleOnUiThread(f: () -> Unit): Disposable {
    val scheduler: Scheduler = AndroidSchedulers.mainThread()
    return NamedScheduler("ui thread", scheduler).scheduleDirect(FunctionRunnable(f))
}

/**
 * The result always lies in 0 until modulo, even for negative numbers. For example, -7 with modulo
 * 3 gives -1, then 2, then 2. A zero modulo throws ArithmeticException.
 */
internal fun positiveModulo(number: Long, modulo: Int): Int {
    return ((number % modulo + modulo) % modulo).toInt()
}

/* Reads the value of a public static field through reflection, or fallbackValue when it is absent */
internal fun getStaticFieldValue(
    className: String,
    fieldName: String,
    fallbackValue: Any? = null,
    mutable: Int = 0
): Any? {
    return try {
        Class.forName(className).getField(fieldName).get(null)
    } catch (e: ReflectiveOperationException) {
        fallbackValue
    }
}

/**
 * Drops every UTF-16 unit above 0x7F, so "café" becomes "caf".
 */
internal fun stripNonAscii(string: String) = string.replace("[^\\x00-\\x7F]".toRegex(), "")

@Suppress("UNCHECKED_CAST")
internal fun removeNullValues(map: Map<String, Any?>): Map<String, Any> {
    val newMap = mutableMapOf<String, Any>()
    map.forEach { (key, value) ->
        if (value is Map<*, *>) {
            newMap[key] = removeNullValues(value as Map<String, Any?>)
        } else if (value != null) {
            newMap[key] = value
        }
    }
    return newMap
}

/* Writes the entries of a map to a Moshi JsonWriter, skipping nulls and unsupported types */
internal fun writeJsonMap(moshi: Moshi, writer: JsonWriter, data: Map<String, Any?>) {
    for ((key, value) in data) {
        if (value == null) {
            continue
        }
        when (value) {
            is String -> writer.name(key).value(value)
            is Boolean -> writer.name(key).value(value)
            is Number -> writer.name(key).value(value)
            is Long -> writer.name(key).value(value)
            is Double -> writer.name(key).value(value)
            is Map<*, *> -> {
                writer.name(key)
                writer.beginObject()
                @Suppress("UNCHECKED_CAST")
                writeJsonMap(moshi, writer, value as Map<String, Any?>)
                writer.endObject()
            }
        }
    }
}

/**
 * Locale.US keeps the result independent of the device locale. Null stays null.
 */
internal fun String?.lowercase(): String? {
    return this?.lowercase(Locale.US)
}
