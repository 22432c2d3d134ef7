package com.symelor.Tencent;

/** Serves as the lock for the SDK singletons. */
public class QQPlatform {
}
