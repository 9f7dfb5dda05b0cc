/*
 * Formats each Timber call into a timestamped line, writes it to a rolling log4j file, echoes it
 * to logcat on non-release builds and adds it to Crashlytics as a log entry. The constructor
 * configures log4j once. Before every file write, the configuration is rebuilt if the debug log
 * file has disappeared. readLog later reads the numbered backups and then the live file, copying
 * lines that fall inside a date window. Writing and reading share one date pattern, so the first
 * characters of each written line are its timestamp.
 */
package com.telsaria.china.log

import android.content.Context
import android.util.Log
import android.util.Log.ASSERT
import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telsaria.china.app.ApplicationBackgroundState
import com.telsaria.china.utils.isReleaseBuild
import com.telsaria.china.utils.isTrue
import de.mindpipe.android.logging.log4j.LogConfigurator
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.log4j.Level
import timber.log.Timber

class LogcatTree(val context: Context) : Timber.Tree() {

    /**
     * Set by getLogFilePath. On non-release builds with an external files dir it points at the
     * logs folder even when that folder could not be created.
     */
    lateinit var folderPath: String
    /**
     * Matches trailing numeric suffixes such as "$1$2", so that "Foo$1$2" becomes "Foo".
     */
    private val anonymousClassPattern = Pattern.compile("(\\$\\d+)+$")
    /**
     * Shared across threads, so getLogMessage only uses it inside a synchronized block, since
     * SimpleDateFormat is not thread-safe.
     */
    private val dateFormatter: SimpleDateFormat
    private lateinit var logConfigurator: LogConfigurator
    private lateinit var logger: org.apache.log4j.Logger
    private val crashlytics = FirebaseCrashlytics.getInstance()

    init {
        dateFormatter = SimpleDateFormat(dateFormat, Locale.ENGLISH)
        dateFormatter.timeZone = TimeZone.getDefault()
        initLogger()
    }

    private fun initLogger() {
        logConfigurator = LogConfigurator()
        config(logConfigurator)
        logConfigurator.configure()
        logger = org.apache.log4j.Logger.getLogger(context.packageName)
    }

    private fun config(logConfigurator: LogConfigurator) {
        logConfigurator.fileName = getLogFilePath()
        // Rotated files are named fileName.1 through fileName.40, and readLog walks exactly that
        // range.
        logConfigurator.maxBackupSize = MAX_BACKUP_FILES
        // Writes only the message and a newline, because getLogMessage already adds the time,
        // level, thread and tag.
        logConfigurator.filePattern = filePattern
        logConfigurator.rootLevel = Level.TRACE
        // Logcat output is produced separately by writeLogMessage, and only on non-release builds.
        logConfigurator.setUseLogCatAppender(false)
    }

    /**
     * Release builds use filesDir/app.log. Other builds use
     * <externalFilesDir>/<package>.logs/app.log when that folder exists or can be created, and
     * otherwise fall back to the internal path.
     */
    private fun getLogFilePath(): String {
        folderPath = context.filesDir.path
        var filePath = folderPath + File.separator + fileName

        if (!isReleaseBuild()) {
            val externalFilesDir = context.getExternalFilesDir(null)
            if (externalFilesDir != null && externalFilesDir.exists()) {
                val logsFolder = File(externalFilesDir, context.packageName + ".logs")
                folderPath = logsFolder.path
                if (logsFolder.exists() || logsFolder.mkdir()) {
                    filePath = logsFolder.path + File.separatorChar + fileName
                }
            }
        }
        return filePath
    }

    /**
     * Returns false only on non-release builds whose external dir exists but whose log file is
     * missing, which makes the next write rebuild the logger.
     */
    private fun isFolderPathExists(): Boolean {
        val externalFilesDir = context.getExternalFilesDir(null)
        return if (isReleaseBuild()) {
            true
        } else if (externalFilesDir != null && externalFilesDir.exists() ){
            val logsFolder = File(externalFilesDir, context.packageName + ".logs")
            File(logsFolder.path + File.separatorChar + fileName).exists()
        } else {
            true
        }
    }

    public override fun log(logLevel: Int, tag: String?, initialMessage: String, throwable: Throwable?) {
        // Without an explicit tag, the tag is taken from the calling class via the stack trace.
        val logMessageTag = tag ?: getTag()
        val logMessage = getLogMessage(logLevel, logMessageTag, initialMessage)
        // File failures are recorded to Crashlytics instead of being thrown, so a logging call
        // never fails here.
        try {
            writeLogMessageToFile(logLevel, logMessage)
        } catch (e: Exception) {
            crashlytics.recordException(e)
        }

        if (!isReleaseBuild()) {
            writeLogMessage(logLevel, logMessageTag, logMessage)
        }

        crashlytics.log(logMessage)
    }

    private fun getTag(): String {

        // The fixed index 7 assumes a set number of frames between here and the caller of Timber,
        // so adding or removing a wrapper shifts which class is picked.
        val tag = Throwable().stackTrace[7].className
        var className = tag
        var matcher: Matcher = anonymousClassPattern.matcher(className)
        if (matcher.find()) {
            className = matcher.replaceAll("")
        }

        // Example: "a.b.MainActivity$onCreate$1" loses "$1", then its package, then everything
        // after "$", giving "MainActivity".
        className = className.substring(className.lastIndexOf('.') + 1)
        if (className.contains("$")) {
            className = className.split("$")[0]
        }

        // Tags are cut to 40 characters.
        return if (className.length > MAX_TAG_LENGTH) className.substring(0, MAX_TAG_LENGTH) else className
    }

    private fun writeLogMessage(logLevel: Int, tag: String, msg: String) {
        when (logLevel) {
            VERBOSE -> Log.v(tag, msg)
            DEBUG -> Log.d(tag, msg)
            INFO -> Log.i(tag, msg)
            WARN -> Log.w(tag, msg)
            ERROR -> Log.e(tag, msg)
            // Logcat has no separate assert call here, so ASSERT is logged as an error; unknown
            // levels are dropped.
            ASSERT -> Log.e(tag, msg)
        }
    }

    private fun writeLogMessageToFile(logLevel: Int, msg: String) {
        recreateLogConfiguratorIfRequired()

        when (logLevel) {
            VERBOSE -> {
                // Trace, debug and info are guarded by the logger's enabled checks, while warn and
                // error are always written.
                if (logger.isTraceEnabled) {
                    logger.trace(msg)
                }
            }
            DEBUG -> {
                if (logger.isDebugEnabled) {
                    logger.debug(msg)
                }
            }
            INFO -> {
                if (logger.isInfoEnabled) {
                    logger.info(msg)
                }
            }
            WARN -> logger.warn(msg)
            ERROR -> logger.error(msg)
            ASSERT -> logger.error(msg)
        }
    }

    // In case log file was deleted during application runtime (in case of developer debug build)
    private fun recreateLogConfiguratorIfRequired() {
        if (!isFolderPathExists()) {
            initLogger()
        }
    }

    private fun getLogMessage(logId: Int, tag: String, msg: String): String {
        val timeZone = TimeZone.getDefault()
        val time = synchronized(dateFormatter) {
            // Refreshing the zone on each call makes a device time-zone change show up in new
            // timestamps.
            if (dateFormatter.timeZone != timeZone) {
                dateFormatter.timeZone = timeZone
            }
            dateFormatter.format(Date())
        }

        // Produces text such as "D[main, MainActivity] hello".
        val logMessage = String.format(
            Locale.ENGLISH,
            "%s[%s, %s] %s",
            getLogNameById(logId),
            Thread.currentThread().name,
            tag,
            msg
        )
        // The final line looks like "yy/MM/dd HH:mm:ss.SSS #D[main, Tag] hello" and is capped at
        // 20477 characters.
        return "$time #$logMessage".take(MAX_LOG_LENGTH - 3)
    }

    /**
     * Files are read from .40 down to .1 and then the live file. Reading stops at the first file
     * that reaches a line after endDate, so later files are skipped. Missing backups just make
     * readFile return false.
     */
    suspend fun readLog(stringBuilder: StringBuilder, startDate: Date?, endDate: Date?) {
        var success = false
        for (fileNumber in logConfigurator.maxBackupSize downTo 1) {
            val filename = logConfigurator.fileName + "." + fileNumber
            success = readFile(stringBuilder, startDate, endDate, filename, true)
            if (success) break
        }
        if (success) return
        val filename = logConfigurator.fileName
        readFile(stringBuilder, startDate, endDate, filename, true)
    }

    // Returns true only when reading stopped at a line after the end date
    private suspend fun readFile(
        stringBuilder: StringBuilder,
        startDate: Date?,
        endDate: Date?,
        filePath: String,
        breakIfAfterEndDate: Boolean
    ): Boolean {
        var bufferedReader: BufferedReader? = null
        try {
            bufferedReader = BufferedReader(FileReader(filePath))
            var line: String?
            // Lines without a timestamp are kept once a line at or after the start date was seen
            var startDateReached = false
            // Each readLine runs on the IO dispatcher, while appends run on Main, so the caller's
            // StringBuilder is only touched on the main thread.
            while (withContext(Dispatchers.IO) { bufferedReader.readLine() }.also { line = it } != null) {

                val format: DateFormat = SimpleDateFormat(dateFormat, Locale.ENGLISH)
                var date: Date? = null
                // The timestamp is the first 21 characters. Shorter or unparsable lines, such as
                // stack trace lines, are treated as continuations of the previous entry.
                if (line!!.length >= dateFormat.length) {
                    val timestamp = line!!.substring(0, dateFormat.length)
                    try {
                        date = format.parse(timestamp)
                    } catch (e: ParseException) {
                        date = null
                    }
                }
                var isCorrectDate = true
                if (date != null) {
                    if (startDate != null && date.before(startDate)) {
                        isCorrectDate = false
                    } else if (endDate != null && date.after(endDate)) {
                        // Lines are written in time order, so the first line past endDate means no
                        // later line can match.
                        if (breakIfAfterEndDate) {
                            return true
                        }
                        isCorrectDate = false
                        // This only matters when breakIfAfterEndDate is false, where a later
                        // undated line would otherwise be dropped.
                        startDateReached = true
                    } else {
                        startDateReached = true
                    }
                } else {
                    isCorrectDate = startDateReached
                }
                if (isCorrectDate) {
                    withContext(Dispatchers.Main) {
                        stringBuilder.append(line)
                        stringBuilder.append("\n")
                    } }
            }
            bufferedReader.close()
        } catch (e: IOException) {
            // An IOException, including a missing file, ends this file quietly and the method
            // returns false.
            e.printStackTrace()
        } finally {
            try {
                bufferedReader?.close()
            } catch (e: IOException) {
                e.message?.let { Logger.e(it, e) }
            }
        }
        return false
    }

    private fun getLogNameById(id: Int): String {
        // VERBOSE and any unknown level map to "T", matching the trace level used for the file.
        var name = "T"
        when (id) {
            DEBUG -> name = "D"
            INFO -> name = "I"
            WARN -> name = "W"
            ERROR -> name = "E"
            ASSERT -> name = "A"
        }
        return name
    }

    private fun backgroundStateMessage(): String =
        if (ApplicationBackgroundState.value.isTrue) "background" else "foreground"

    companion object {

        private const val fileName = "app.log"
        private const val filePattern = "%m%n"
        private const val MAX_LOG_LENGTH = 20480
        private const val MAX_TAG_LENGTH = 40
        private const val MAX_BACKUP_FILES = 40

        /**
         * Its 21-character length is also the prefix length readFile parses, so changing the
         * pattern changes both writing and reading.
         */
        private const val dateFormat = "yy/MM/dd HH:mm:ss.SSS"
    }
}
