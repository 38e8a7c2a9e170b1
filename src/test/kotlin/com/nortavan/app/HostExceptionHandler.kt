package com.nortavan.app

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Gives the tests' host the default uncaught-exception handler that Android's runtime always has
 * (registered in META-INF/services, run before each test's Application starts). Crashlytics records
 * an uncaught exception and hands it on to that handler; without one it ends the process
 * (System.exit), which on a plain JVM ends the whole test run. This handler prints the exception,
 * as the JVM does when no handler is set.
 */
class HostExceptionHandler : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("Uncaught exception in thread \"${thread.name}\"")
                e.printStackTrace()
            }
        }
    }
}
