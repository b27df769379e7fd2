/*
 * Supplies a value chosen by an integer kind fixed at construction, through the no-argument Kotlin
 * Function0 contract. Cases 14 to 19 and 22 build a fresh object on each invoke: Compose state,
 * LiveData, a GuideTimerTask or a BleScanner. Cases 10 to 12 return the shared
 * ComposeDefaultsHolder.defaults, and cases 20 and 21 look up SQLite framework methods by
 * reflection. Every other kind, including negative ones, yields Unit.INSTANCE. Case 21 depends on
 * what FrameworkDatabaseMethods.threadSessionMethod holds when it runs.
 */
package com.velronor.ui.sign.signin.phonepassword;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.velronor.camera.fragment.guides.GuideTimerTask;
import com.velronor.utils.ComposeDefaultsHolder;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.bluetooth.BleScanner;
import sqlite.FrameworkDatabaseMethods;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.MutableLiveData;

public final class PhonePasswordDefaultsProvider implements Function0 {

    /**
     * Selects the branch of invoke and never changes after construction, so one instance always
     * returns the same sort of value.
     */
    public final int kind;

    public PhonePasswordDefaultsProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Shared by cases 20 and 21 to hold the looked-up Method before it is returned.
        Method method;
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return ComposeDefaultsHolder.defaults;
            case 11:
                return ComposeDefaultsHolder.defaults;
            case 12:
                return ComposeDefaultsHolder.defaults;
            case 13:
                return Unit.INSTANCE;
            case 14:
                // Each call creates a new state object holding false with structural equality, so
                // no two invokes share state; case 15 does the same.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 15:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 16:
                return new MutableLiveData(Boolean.FALSE);
            case 17:
                // Starts with an empty string, unlike case 18, which leaves the LiveData without a
                // value until one is set.
                return new MutableLiveData("");
            case 18:
                return new MutableLiveData();
            case 19:
                return new GuideTimerTask(1);
            case 20:
                // Hidden SQLiteDatabase.getThreadSession(), or null when unavailable
                try {
                    method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    // Makes the found method callable despite its access level; if this step or
                    // the lookup throws, the catch turns the failure into a null result instead of
                    // an exception.
                    method.setAccessible(true);
                } catch (Throwable ignored) {
                    method = null;
                }
                return method;
            case 21:
                // beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal) on the thread session type
                try {
                    Method threadSessionMethod = FrameworkDatabaseMethods.threadSessionMethod.getValue();
                    if (threadSessionMethod != null) {
                        // The beginTransaction overload is searched on the class that the
                        // thread-session method returns. For example, if threadSessionMethod holds
                        // null, case 21 returns null without any lookup, and a missing overload
                        // also ends as null.
                        Class<?> returnType = threadSessionMethod.getReturnType();
                        method = returnType != null ? returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class) : null;
                    } else {
                        method = null;
                    }
                    return method;
                } catch (Throwable ignored) {
                    return null;
                }
            case 22:
                return new BleScanner();
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
