/*
 * Catches any uncaught exception in the process. It logs the exception, writes the stack trace to
 * a timestamped file in a configured folder, optionally schedules a chosen activity to open a
 * second later, and then kills the process. getInstance returns one shared handler, and setLogPath
 * and setRestartClass configure it. init installs it as the default handler and stores the
 * context, so init must run before any crash can be handled or any restart can be built.
 */
package com.ixsarex.daidaixiong.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.ixsarex.daidaixiong.util.Util;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常：写日志，然后从重启页重新打开应用
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private static String logPath;
    private Context context;
    private Class<?> restartClass;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public static void setLogPath(String dir) {
        logPath = dir;
    }

    public void init(Context context) {
        // The application context outlives any single activity, so it is still valid when the
        // crash arrives.
        this.context = context.getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void setRestartClass(Class<?> restartClass) {
        this.restartClass = restartClass;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Util.log("crash: " + ex);
        writeLog(ex);
        if (restartClass != null) {
            Intent intent = new Intent(context, restartClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent restart = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC fires at wall-clock time one second from now, after the process below has gone.
            // FLAG_ONE_SHOT lets the pending intent fire only once.
            alarm.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restart);
        }
        Process.killProcess(Process.myPid());
    }

    private void writeLog(Throwable ex) {
        // With no path set, nothing is written, and the crash still goes on to the restart and the
        // kill.
        if (logPath == null) {
            return;
        }
        try {
            File dir = new File(logPath);
            dir.mkdirs();
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
            // The file name follows crash-yyyy-MM-dd-HH-mm-ss.log. Two crashes in the same second
            // share a name, and FileWriter overwrites the earlier file.
            PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
            ex.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
            Util.log("crash log failed: " + e);
        }
    }
}
