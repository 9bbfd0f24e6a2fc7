package com.dravenex.kejibeidou.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出。
 * Every base activity adds itself in onCreate and removes itself in onDestroy, so the stack holds
 * the activities that are alive, the newest on top.
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        // The static stack is created here, so getAppManager must run before any other method
        // touches it.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public synchronized void addActivity(Activity activity) {
        // A second add of the same activity is ignored, so each live activity appears once.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 从堆栈移除Activity（不结束它）
     */
    public synchronized void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 结束指定类名的Activity：every live activity whose class is one of the given classes is
     * finished and taken off the stack.
     */
    public synchronized void finishActivity(Class<?>... classes) {
        if (classes == null || classes.length == 0) {
            return;
        }
        // Matches are collected first, because removing from the stack inside its for-each loop
        // would throw ConcurrentModificationException.
        List<Activity> toFinish = new ArrayList<Activity>();
        for (Activity activity : activityStack) {
            for (Class<?> cls : classes) {
                if (activity.getClass().equals(cls)) {
                    toFinish.add(activity);
                    break;
                }
            }
        }
        for (Activity activity : toFinish) {
            activityStack.remove(activity);
            // An activity that is already finishing is only taken off the stack.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public synchronized void finishAllActivity() {
        // The stack is copied and cleared first, so the removeActivity calls made from each
        // onDestroy find nothing left.
        List<Activity> all = new ArrayList<Activity>(activityStack);
        activityStack.clear();
        // Walks from the top of the stack down, so the newest activity is finished first.
        for (int i = all.size() - 1; i >= 0; i--) {
            Activity activity = all.get(i);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
