/*
 * Reads an Android ANR trace file into an ANRTrace holding the pid, the header time and the
 * process name, and optionally the state and stack of each thread. parse checks the path,
 * parseInner opens the file, and findFromReader scans it with the compiled patterns.
 * matcherPattern skips ahead to the next matching line, and getThreadState and getStackTrace read
 * each thread's block. All of them share one BufferedReader that only moves forward, so they must
 * be called in the order the file lays out. Results that fail ANRTrace.isValid are dropped and
 * null is returned.
 */
package com.renvivex.fridayreport.internal.crash.anr;

import com.renvivex.fridayreport.util.LogUtil;
import com.renvivex.fridayreport.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ANRTraceParser {
    private Pattern mTraceStartPattern;
    private Pattern mTraceEndPattern;
    private Pattern mProcessPattern;
    private Pattern mTracePattern;
    private Pattern mThreadNamePattern;
    private Pattern mTidPattern;
    private SimpleDateFormat mDateFormat;

    /**
     * Number of lines after each thread header that are kept as that thread's state.
     */
    private static final int LINE_OF_THREAD_STATE = 3;
    /**
     * Indexes into the two-element array returned by matcherPattern.
     */
    private static final int MATCHER_RESULT_POS_PATTERN = 0;
    private static final int MATCHER_RESULT_POS_STR = 1;

    /**
     * Constructs the parse ANR log file command
     */
    public ANRTraceParser() {
        // Header line: five dashes, pid, a number, at, a date and time, five dashes; split on
        // whitespace, token 2 is the pid and tokens 4 and 5 are the date and time.
        mTraceStartPattern =
                Pattern.compile("-{5}\\spid\\s\\d+\\sat\\s\\d+-\\d+-\\d+\\s\\d{2}:\\d{2}:\\d{2}\\s-{5}");
        // Footer line "----- end N -----"; split on whitespace, token 2 is the pid.
        mTraceEndPattern = Pattern.compile("-{5}\\send\\s\\d+\\s-{5}");
        // Group 1 is the first non-space token after "Cmd line: ".
        mProcessPattern = Pattern.compile("Cmd\\sline:\\s(\\S+)");
        // Thread header: a quoted name, an optional "daemon ", then prio= and tid= numbers;
        // matches() in matcherPattern requires the whole line to fit.
        mTracePattern =
                Pattern.compile("\".+\"\\s(daemon\\s){0,1}prio=\\d+\\stid=\\d+\\s.*");
        mThreadNamePattern = Pattern.compile("\".+\"");
        mTidPattern = Pattern.compile("tid=\\d+");
        // Locale.US keeps parsing independent of the device locale; the default time zone is used
        // to turn the time into epoch milliseconds.
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    /**
     * Gets ANR trace info
     * @param traceFilePath trace file path
     * @param isParseStacks need parse stacks if true or not need if false
     * @return ANR trace info
     */
    public ANRTrace parse(String traceFilePath, boolean isParseStacks) {
        // A blank path returns null without touching the file system.
        if (StringUtils.isBlank(traceFilePath)) {
            return null;
        }

        ANRTrace anrTrace = parseInner(traceFilePath, isParseStacks);
        if (anrTrace == null || !anrTrace.isValid()) {
            LogUtil.e("Parse trace fail!");
            anrTrace = null;
        }
        return anrTrace;
    }

    /**
     * Parse all ANR trace
     * @param traceFilePath log file path
     * @param isParseStacks need parse stacks if true or not need if false
     * @return process exception traces
     */
    private ANRTrace parseInner(String traceFilePath, boolean isParseStacks) {
        ANRTrace anrTrace = null;
        File anrFile = new File(traceFilePath);
        // File.length reports zero for a missing file, so this logs before the existence check.
        LogUtil.d("Start to parse trace, file size:" + anrFile.length());
        if (!anrFile.exists() || !anrFile.canRead()) {
            LogUtil.e("File don't exist or can't read, exists:"
                    + anrFile.exists() + " read:" + anrFile.canRead());
            return anrTrace;
        }

        try {
            FileReader fileReader = new FileReader(anrFile);
            anrTrace = findFromReader(fileReader, isParseStacks);
        } catch (IOException e) {
            LogUtil.e("IO error", e);
        }

        return anrTrace;
    }

    private ANRTrace findFromReader(Reader logReader, boolean isParseStacks) {
        BufferedReader reader = null;
        ANRTrace anrTrace = null;
        try {
            reader = new BufferedReader(logReader);
            Object[] matcherResult;
            // Each pass handles one header; after a mismatched footer the loop looks for the next
            // header and replaces anrTrace.
            while ((matcherResult = matcherPattern(reader, mTraceStartPattern)) != null) {
                String traceStartStr = matcherResult[MATCHER_RESULT_POS_STR].toString();
                String[] infoSplites = traceStartStr.split("\\s");
                long targetPid = Long.parseLong(infoSplites[2]);
                // A ParseException here jumps to the catch, and the trace from an earlier section,
                // or null, is returned.
                long timeStamp = mDateFormat.parse(infoSplites[4] + " " + infoSplites[5]).getTime();

                // The search starts after the header and may run into later sections; if no
                // process line remains, null is returned even when an earlier section was parsed.
                matcherResult = matcherPattern(reader, mProcessPattern);
                if (matcherResult == null) {
                    return null;
                }
                // matcherPattern returns only the line, so the pattern is applied again to get
                // group 1; the earlier match guarantees find succeeds.
                Matcher matcher = mProcessPattern.matcher(matcherResult[MATCHER_RESULT_POS_STR].toString());
                matcher.find();
                String processName = matcher.group(1);
                anrTrace = new ANRTrace();
                anrTrace.setPid(targetPid);
                anrTrace.setTimeStamp(timeStamp);
                anrTrace.setProcessName(processName);

                // Without stacks only the first header and process line are read.
                if (!isParseStacks) {
                    LogUtil.d("No need to parse stack traces and return");
                    return anrTrace;
                }

                // Lines that are neither a thread header nor a footer are skipped.
                while ((matcherResult = matcherPattern(reader, mTracePattern, mTraceEndPattern)) != null) {
                    if (matcherResult[MATCHER_RESULT_POS_PATTERN] == mTraceEndPattern) {
                        infoSplites = matcherResult[MATCHER_RESULT_POS_STR].toString().split("\\s");
                        targetPid = Long.parseLong(infoSplites[2]);
                        // The trace is returned only when the footer pid equals the header pid.
                        if (anrTrace.getPid() == targetPid && anrTrace.isValid()) {
                            LogUtil.d("ANR trace is valid and correct, return to client!");
                            return anrTrace;
                        } else {
                            break;
                        }
                    }

                    String traceStr = matcherResult[MATCHER_RESULT_POS_STR].toString();
                    Matcher threadNameMatcher = mThreadNamePattern.matcher(traceStr);
                    threadNameMatcher.find();
                    String threadName = threadNameMatcher.group();
                    // The name pattern is greedy, so it spans from the first to the last quote;
                    // for "main" prio=5 tid=1 Native it yields main.
                    threadName = threadName.substring(1, threadName.length() - 1);

                    Matcher tidMatcher = mTidPattern.matcher(traceStr);
                    tidMatcher.find();
                    String tidStr = tidMatcher.group();
                    // "tid=1" becomes "1".
                    tidStr = tidStr.substring(tidStr.indexOf('=') + 1);
                    int tid = Integer.parseInt(tidStr);

                    // State and stack must be read in this order: three state lines come first,
                    // then stack lines up to a blank line.
                    String threadState = getThreadState(reader);
                    String stackTrace = getStackTrace(reader);

                    // Stacks are only kept for a valid trace header
                    if (anrTrace.isValid()) {
                        if (anrTrace.getThreadStacks() == null) {
                            anrTrace.setThreadStacks(new HashMap<String, String[]>());
                        }
                        // The array holds state, stack and tid in that order; a repeated thread
                        // name replaces the earlier entry.
                        anrTrace.getThreadStacks().put(
                                threadName, new String[]{threadState, stackTrace, Integer.toString(tid)});
                    }

                }
            }
        } catch (IOException e) {
            // After an exception is logged, whatever trace was built so far is returned.
            LogUtil.e("IO error", e);
        } catch (ParseException e) {
            LogUtil.e("Paste error", e);
        } finally {
            // Closing the BufferedReader also closes the FileReader opened in parseInner.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogUtil.e("Close reader error", e);
                }
            }
        }

        return anrTrace;
    }

    /**
     *
     * @param reader trace buffered reader
     * @param patterns target patterns
     * @return The first element is the matched pattern and the second is the string seen on the reader.
     * @throws IOException
     */
    private Object[] matcherPattern(BufferedReader reader, Pattern... patterns) throws IOException {
        if (reader == null
                || patterns == null) {
            return null;
        }

        String traceStr;
        // Non-matching lines are consumed; for each line the patterns are tried in the order
        // given, and null is returned at end of file.
        while ((traceStr = reader.readLine()) != null) {
            for (Pattern pattern : patterns) {
                Matcher matcher = pattern.matcher(traceStr);
                if (matcher.matches()) {
                    return new Object[] {pattern, traceStr};
                }
            }
        }

        return null;
    }

    /**
     * Gets thread state
     * @param reader trace buffered reader
     * @return thread state
     * @throws IOException IOException
     */
    private String getThreadState(BufferedReader reader) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < LINE_OF_THREAD_STATE; i++) {
            String stateStr = reader.readLine();
            // Reaching end of file before three lines returns null rather than a partial state.
            if (stateStr != null) {
                stringBuilder.append(stateStr).append("\n");
            } else {
                return null;
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Gets stack trace info
     * @param reader trace buffered reader
     * @return stack trace
     * @throws IOException IOException
     */
    private String getStackTrace(BufferedReader reader) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        String traceStr;
        while ((traceStr = reader.readLine()) != null) {
            // The first blank or whitespace-only line ends the stack and is consumed; end of file
            // returns what was gathered.
            if (traceStr.trim().length() > 0) {
                stringBuilder.append(traceStr).append("\n");
            } else {
                break;
            }
        }

        return stringBuilder.toString();
    }
}
